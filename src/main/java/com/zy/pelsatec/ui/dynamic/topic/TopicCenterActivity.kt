package com.zy.pelsatec.ui.dynamic.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R

/** The topic centre (话题), opened from the feed header; its list is not built yet. */
class TopicCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_center)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicCenterActivity::class.java))
        }
    }
}
