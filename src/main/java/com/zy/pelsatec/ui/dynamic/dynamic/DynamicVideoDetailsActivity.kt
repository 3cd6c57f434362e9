/*
 * Shows a video moment, named by the extras momentId and targetUserId, and lets the user like or
 * unlike it. The presenter loads the details into showVideoDetails. The first load also starts a
 * TimerDispatchHelper timer; when it runs out, handleTimeEnd asks the presenter to track the view.
 * A successful like or unlike reloads the details, and onDestroy removes the timer and detaches
 * the presenter. The blacklist, add-like, hi, like-error and money callbacks do nothing here.
 */
package com.zy.pelsatec.ui.dynamic.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.moment2.DynamicLikePresenter
import app.moment2.VideoDetailsTimerListener
import app.moment2.VideoDetailsView
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.model.responseBean.VideoDetailsResponse

/**
 * The details of a video moment: its author, text and likes, loaded by [DynamicLikePresenter]
 * (request 42); tapping 赞 likes or unlikes it. A moment watched for [VIEW_SECONDS] seconds is
 * reported as viewed (trackDynamic) through [VideoDetailsTimerListener].
 */
class DynamicVideoDetailsActivity : AppCompatActivity(), VideoDetailsView {

    private val presenter = DynamicLikePresenter()
    /**
     * Null until the first details arrive. It also tells showVideoDetails whether this is the
     * first load.
     */
    private var moment: MomentData? = null

    /**
     * Both ids are read from the intent on each access, so they never change for this screen.
     */
    private val momentId get() = intent.getStringExtra(KEY_MOMENT_ID)
    private val targetUserId get() = intent.getStringExtra(KEY_USER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_video_details)
        presenter.onAttach(this)
        findViewById<TextView>(R.id.likeTv).setOnClickListener {
            // Taps made before the details have loaded are ignored.
            val m = moment ?: return@setOnClickListener
            // The moment's current isLike flag decides whether this tap likes or unlikes it.
            if (m.isLike) presenter.unLikeDynamic(m.momentId, m.userId) else presenter.likeDynamic(this, m)
        }
        presenter.loadVideoDetails(this, momentId, targetUserId)
    }

    override fun onDestroy() {
        // Removing the timer keeps it from firing once the screen is gone.
        TimerDispatchHelper.getInstance().removeTimer(TIMER_KEY + momentId)
        presenter.onDetach()
        super.onDestroy()
    }

    override fun showVideoDetails(response: VideoDetailsResponse?) {
        val m = response?.userMoment ?: return
        // Only the first response starts the timer. The reloads that follow a like or unlike leave
        // it running.
        if (moment == null) {
            TimerDispatchHelper.getInstance().addTimer(TIMER_KEY + m.momentId, VIEW_SECONDS, VideoDetailsTimerListener(this))
        }
        moment = m
        findViewById<TextView>(R.id.nickNameTv).text = m.nickName
        findViewById<TextView>(R.id.contentTv).text = m.description
        // The like string is chosen by isLike and filled in with likeCnt.
        findViewById<TextView>(R.id.likeTv).text =
            getString(if (m.isLike) R.string.moment_liked else R.string.moment_like, m.likeCnt)
    }

    /**
     * The details are reloaded so that the like state and count come from the server.
     */
    override fun likeDynamicSuccess() {
        presenter.loadVideoDetails(this, momentId, targetUserId)
    }

    /**
     * The details are reloaded, as after a like.
     */
    override fun unLikeDynamicSuccess() {
        presenter.loadVideoDetails(this, momentId, targetUserId)
    }

    override fun onBlacklistRemoved() {}

    override fun addLikeSuccess(resultInfo: String?) {}

    override fun onHiSent() {}

    override fun showLikeError(errorCode: Int) {}

    override fun moneyNotEnough() {}

    override fun showMessage(message: String?) {
        ToastUtil.toastShortMessage(message)
    }

    companion object {
        private const val KEY_MOMENT_ID = "momentId"
        private const val KEY_USER_ID = "targetUserId"
        private const val TIMER_KEY = "dynamic_video_view_"
        /**
         * How many seconds the moment must stay open before it counts as viewed.
         */
        private const val VIEW_SECONDS = 3

        /** Opens the moment [momentId] of [userId]; the flag of the caller (the user-detail card) changes nothing here. */
        @JvmStatic
        fun start(activity: Activity, momentId: String?, userId: String?, fromUserDetail: Boolean) {
            // fromUserDetail is not put into the intent.
            activity.startActivity(Intent(activity, DynamicVideoDetailsActivity::class.java)
                .putExtra(KEY_MOMENT_ID, momentId)
                .putExtra(KEY_USER_ID, userId))
        }

        /** The view timer of [activity] ran out: the moment counts as viewed. */
        @JvmStatic
        fun handleTimeEnd(activity: DynamicVideoDetailsActivity, key: String?) {
            // Nothing is reported once the screen is finishing. The key argument is not read.
            if (!activity.isFinishing) activity.presenter.trackDynamic(activity, activity.moment)
        }
    }
}
