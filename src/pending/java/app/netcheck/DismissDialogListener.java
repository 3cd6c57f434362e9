/*
 * View click handler that, when the host's s field is non-null, casts it to CallStateHelper and
 * dismisses its dialog field; otherwise nothing happens.
 */
package app.netcheck;

import android.view.View;

import com.nirvana.tools.operation.i_2;

public class DismissDialogListener implements View.OnClickListener {
    public final i_2 host;

    public DismissDialogListener(i_2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DialogActionListener state = this.host.s;
        if (state != null) {
            ((CallStateHelper) state).dialog.dismiss();
        }
    }
}
