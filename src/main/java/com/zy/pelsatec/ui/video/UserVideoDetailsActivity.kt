package com.zy.pelsatec.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.model.responseBean.UserBaseInfoBean

/**
 * Plays the cover video of the first user handed in (the home video tabs open it with the card
 * clicked, the user's video coupon count, whether it is opened from a list of its own, and the
 * source: "1" special offer, "2" pretty users).
 */
class UserVideoDetailsActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_USERS = "users"
        const val EXTRA_COUPON_NUM = "videoCouponNum"
        const val EXTRA_FROM_LIST = "fromList"
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun start(context: Context, users: ArrayList<UserBaseInfoBean>, videoCouponNum: Int,
                  fromList: Boolean, source: String) {
            val intent = Intent(context, UserVideoDetailsActivity::class.java)
                .putExtra(EXTRA_USERS, users)
                .putExtra(EXTRA_COUPON_NUM, videoCouponNum)
                .putExtra(EXTRA_FROM_LIST, fromList)
                .putExtra(EXTRA_SOURCE, source)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoView = VideoView(this)
        setContentView(videoView)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val users = intent.getSerializableExtra(EXTRA_USERS) as? ArrayList<UserBaseInfoBean>
        val url = users?.firstOrNull()?.userCoverVideo?.videoUrl
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        videoView.setVideoURI(Uri.parse(url))
        videoView.setOnPreparedListener { it.isLooping = true }
        videoView.start()
    }
}
