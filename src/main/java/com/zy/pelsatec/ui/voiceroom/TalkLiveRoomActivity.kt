/*
 * Hosts a single BaseRoomLiveFragment that runs a voice room. On a fresh start, onCreate inflates
 * the layout, starts loading games, stores the application in App.context and adds the fragment
 * with arguments copied from the launching intent. A recreated instance finishes instead of
 * restoring. Back presses go to the fragment's exit dialog, and the fragment is found again by its
 * tag to read the current room id.
 */
package com.zy.pelsatec.ui.voiceroom

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.zentetec.trtc.talk.room.databinding.ActivityViewTalkLiveRoomBinding
import com.zentetec.trtc.talk.room.system.App
import com.zy.pelsatec.ui.mine.web.GameWebViewModel
import com.zy.pelsatec.ui.voiceroom.fragment.BaseRoomLiveFragment
import com.zy.gamlib.base.ktx.getActivityViewModel

class TalkLiveRoomActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewTalkLiveRoomBinding

    private val partyViewModel: VoicePartyViewModel by viewModels()

    private val gameWebViewModel: GameWebViewModel by lazy { getActivityViewModel<GameWebViewModel>() }

    private val handler = Handler(Looper.getMainLooper())

    var roomId = ""

    /**
     * Held directly so onBackPressed can reach it without a lookup; only addRoomFragment attaches
     * it.
     */
    private val liveFragment: BaseRoomLiveFragment = BaseRoomLiveFragment()


    private fun addRoomFragment() {
        val bundle = Bundle().apply {
            // Sets the activity's own roomId, since Bundle has no such member; a missing extra
            // becomes an empty string.
            roomId = intent.getStringExtra(ROOM_ID_KEY) ?: ""
            putString(ROOM_ID_KEY, intent.getStringExtra(ROOM_ID_KEY) ?: "")
            // Missing extras default to party id 0, anchor false, exit true and from 0.
            putLong(PARTY_ID_KEY, intent.getLongExtra(PARTY_ID_KEY, 0L))
            putBoolean(ROOM_ANCHOR_KEY, intent.getBooleanExtra(ROOM_ANCHOR_KEY, false))
            putBoolean(ROOM_EXIT_KEY, intent.getBooleanExtra(ROOM_EXIT_KEY, true))
            putInt(FROM_KEY, intent.getIntExtra(FROM_KEY, 0))
            putString(SHARE_USER_KEY, intent.getStringExtra(SHARE_USER_KEY))
            putSerializable(ROOM_INFO_KEY, intent.getSerializableExtra(ROOM_INFO_KEY))

            // The params key is written either way and holds null when the intent has none.
            intent.getSerializableExtra(ROOM_PARAMS_KEY)?.let { params ->
                putSerializable(ROOM_PARAMS_KEY, params)
            } ?: putSerializable(ROOM_PARAMS_KEY, null)

        }

        liveFragment.arguments = bundle
        // The tag must match the one getCurrentRoomId searches for, and commitAllowingStateLoss
        // does not throw if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, liveFragment, "BaseRoomLiveFragment")
            .show(liveFragment)
            .commitAllowingStateLoss()
    }

    fun getCurrentRoomId(): String {
        val fagment =
            supportFragmentManager.findFragmentByTag("BaseRoomLiveFragment") as? BaseRoomLiveFragment
        // Returns an empty string when no fragment with that tag is attached.
        return fagment?.roomId ?: ""
    }


    companion object {
        const val ROOM_ID_KEY = "KEY_ROOM_ID"
        const val ROOM_ANCHOR_KEY = "KEY_ROOM_ANCHOR"
        const val PARTY_ID_KEY = "KEY_PARTY_ID"
        const val FROM_KEY = "KEY_FROM"
        const val SHARE_USER_KEY = "KEY_SHARE_USER"

        const val ROOM_PARAMS_KEY = "KEY_ROOM_PARAMS"
        const val ROOM_INFO_KEY = "KEY_ROOM_INFO"

        const val ROOM_EXIT_KEY = "KEY_ROOM_EXIT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh launch builds the screen; after recreation the activity finishes and
        // binding is never initialized on that path.
        if (savedInstanceState == null) {
            binding = ActivityViewTalkLiveRoomBinding.inflate(layoutInflater)
            gameWebViewModel.loadGames()
            App.context = application
            setContentView(binding.root)
            addRoomFragment()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback and message on handler so none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Does not call super, so back never closes the activity directly; the fragment's dialog
     * handles it.
     */
    override fun onBackPressed() {
        //传到Fragment处理
        liveFragment.showExitDialog()
    }


}
