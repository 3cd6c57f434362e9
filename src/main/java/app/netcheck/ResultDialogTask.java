/*
 * Runnable that builds and shows an alert dialog with a fixed title, the stored message and one
 * positive button wired to DismissClickListener. Because run creates and shows a dialog, it must
 * execute on a thread with a Looper, normally the UI thread.
 */
package app.netcheck;

import android.app.Activity;
import android.app.AlertDialog;

public final class ResultDialogTask implements Runnable {
    public final Activity activity;
    public final String message;

    public ResultDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("蜂窝网络环境自检结果");
        builder.setMessage(this.message);
        // Cancelable, so the back key also closes the dialog, not only the button.
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DismissClickListener(this));
        builder.create().show();
    }
}
