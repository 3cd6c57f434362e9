package com.zy.pelsatec.ui.voiceroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

/**
 * Shown when a voice party has ended (the owner closed it, or it was over on entry): says so and
 * names the party when the room passed its info. Only the id is known when the owner leaves from
 * the dashboard path.
 */
class VoicePartyOverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getSerializableExtra(KEY_INFO) as? VoiceRoomInfo
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        root.addView(TextView(this).apply { setText(R.string.voice_party_over); textSize = 18f })
        if (info != null) {
            root.addView(TextView(this).apply { text = info.partyTitle })
        }
        root.setOnClickListener { finish() }
        setContentView(root)
    }

    companion object {
        private const val KEY_INFO = "KEY_ROOM_INFO"
        private const val KEY_PARTY_ID = "KEY_PARTY_ID"

        fun start(context: Context, info: VoiceRoomInfo) {
            context.startActivity(Intent(context, VoicePartyOverActivity::class.java).putExtra(KEY_INFO, info)
                .putExtra(KEY_PARTY_ID, info.id))
        }

        fun start(context: Context, partyId: Long) {
            context.startActivity(Intent(context, VoicePartyOverActivity::class.java).putExtra(KEY_PARTY_ID, partyId))
        }
    }
}
