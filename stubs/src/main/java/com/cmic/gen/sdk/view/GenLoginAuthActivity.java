// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), not served by any registry:
// a plain stand-in. Only the login screen's class is referred to by the app.
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
