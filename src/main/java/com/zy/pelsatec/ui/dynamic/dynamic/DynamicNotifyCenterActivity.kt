package com.zy.pelsatec.ui.dynamic.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R

/** The moments' message centre, opened from the feed header's unread tip; its list is not built yet. */
class DynamicNotifyCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_notify_center)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicNotifyCenterActivity::class.java))
        }
    }
}
