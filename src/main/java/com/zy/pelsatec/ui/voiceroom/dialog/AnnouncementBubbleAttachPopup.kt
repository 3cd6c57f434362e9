package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.zy.pelsatec.R

/** The room announcement shown as a bubble under the announcement label. */
class AnnouncementBubbleAttachPopup(context: Context) : BubbleAttachPopupView(context) {

    private var content: String? = null

    override fun getImplLayoutId(): Int = R.layout.popup_voice_announcement

    /** Sets the announcement text; also updates a bubble already showing. */
    fun setContent(text: String?) {
        content = text
        findViewById<TextView>(R.id.tvAnnouncement)?.text = text
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(Color.WHITE)
        findViewById<TextView>(R.id.tvAnnouncement).text = content
    }
}
