package com.zy.pelsatec.dialogs;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.pelsatec.R;

/**
 * Download progress of a new app version: a progress bar with its percentage, or a status text
 * such as an install prompt or an error.
 */
public class UpdateAppDialog extends CenterPopupView {
    private ProgressBar progressBar;
    private TextView progressText;
    private int progress;
    private String text;

    public UpdateAppDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.update_progress);
        progressText = findViewById(R.id.update_progress_text);
        render();
    }

    /** Sets the download progress, 0 to 100. */
    public void setContent(int progress) {
        this.progress = progress;
        this.text = null;
        render();
    }

    /** Replaces the percentage with a status text. */
    public void setProgressText(String text) {
        this.text = text;
        render();
    }

    private void render() {
        if (progressBar == null) return;
        progressBar.setProgress(progress);
        progressText.setText(text != null ? text : progress + "%");
    }
}
