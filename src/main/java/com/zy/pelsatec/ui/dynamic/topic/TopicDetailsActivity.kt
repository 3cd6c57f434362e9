package com.zy.pelsatec.ui.dynamic.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean
import com.zy.pelsatec.R

/** One topic (extra "topic"), opened from the feed header's topic grid; its moments are not built yet. */
class TopicDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_details)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, topic: TopicBean?) {
            context.startActivity(Intent(context, TopicDetailsActivity::class.java).putExtra("topic", topic))
        }
    }
}
