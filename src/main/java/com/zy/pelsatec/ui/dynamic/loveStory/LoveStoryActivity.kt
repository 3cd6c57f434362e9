package com.zy.pelsatec.ui.dynamic.loveStory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R

/** The couples' stories, opened from the feed header's banner background; its list is not built yet. */
class LoveStoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_love_story)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, LoveStoryActivity::class.java)
    }
}
