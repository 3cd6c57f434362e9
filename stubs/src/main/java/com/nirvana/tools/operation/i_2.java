// Stand-in for a class of the number-auth SDK's tools (com.nirvana.tools.operation), not served by
// any registry: a plain stand-in under the (obfuscated) name the app uses. The app's network
// self-check uses it as the host of its progress dialog: it makes the toasts the check shows.
package com.nirvana.tools.operation;

import android.content.Context;
import android.widget.Toast;

public class i_2 {

    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    public Toast a(String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
