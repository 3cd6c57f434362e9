/*
 * Keeps a title and content text in fields until the popup's views exist, then writes them into
 * the layout's two text views in onCreate and wires the three tap targets to one listener. The
 * text is read only in onCreate, so setTitle and setContent take effect only if called before the
 * popup is first created. Later calls change only the stored fields.
 */
package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

/**
 * Asks a user who closes the recharge sheet to stay: title, content and the choices "去做任务"
 * (onDoTask), "继续充值" (onContinue) and the close mark (close). Each choice closes this popup
 * first and then tells the listener.
 */
public class ChargeExitDialog extends CenterPopupView {

    public interface ChargeExitListener {
        void onDoTask();

        void close();

        void onContinue();
    }

    private String title = "";
    private String content = "";
    /**
     * May stay null. Every click handler checks it, so the popup still closes without a listener.
     */
    private ChargeExitListener listener;

    public ChargeExitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_charge_exit;
    }

    public void setTitle(String title) {
        // Null becomes an empty string, so onCreate always passes setText a non-null value.
        this.title = title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    /**
     * One listener receives all three choices, not just the close mark.
     */
    public void setOnCloseListener(ChargeExitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleText = findViewById(R.id.tv_charge_exit_title);
        TextView contentText = findViewById(R.id.tv_charge_exit_content);
        titleText.setText(title);
        contentText.setText(content);
        findViewById(R.id.iv_charge_exit_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.close();
        });
        findViewById(R.id.tv_charge_exit_task).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDoTask();
        });
        findViewById(R.id.tv_charge_exit_continue).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onContinue();
        });
    }
}
