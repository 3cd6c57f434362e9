/*
 * A modal download dialog that cannot be cancelled; callers update its progress bar, percentage
 * label and title.
 */
package com.zy.gamlib.base.download

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.zy.gamlib.R

class DownloadProgressDialog(context: Context) : Dialog(context) {

    lateinit var progressBar: ProgressBar
    lateinit var progressText: TextView
    lateinit var titleText: TextView

    init {
        setContentView(R.layout.dialog_download_progress)
        // Neither the back button nor a tap outside closes it, so the caller must dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        progressBar = findViewById(R.id.progressBar)
        progressText = findViewById(R.id.progressText)
        titleText = findViewById(R.id.titleText)
    }

    fun updateProgress(progress: Int) {
        progressBar.progress = progress
        // The label shows the raw value with a percent sign, so 42 shows "42%".
        progressText.text = "$progress%"
    }

    fun setTitleText(title: String) {
        titleText.text = title
    }
}
