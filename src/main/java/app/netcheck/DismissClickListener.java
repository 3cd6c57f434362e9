/*
 * Dialog button listener that closes whichever dialog reported the click, whichever button was
 * pressed.
 */
package app.netcheck;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(ResultDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
