/*
 * Builds its content view in code as a single FrameLayout and adds the fragment into it once; the
 * group id travels from start() to the fragment through the intent.
 */
package com.zy.pelsatec.redpackage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The send screen of a group red packet: hosts [LuckyRedPackageFragment] for the group whose id
 * comes under "extraCommon".
 */
class SendGroupRedPackageActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, groupId: String) {
            context.startActivity(Intent(context, SendGroupRedPackageActivity::class.java).putExtra("extraCommon", groupId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // Fragment transactions find their container by id, so the view created in code needs a
        // generated one.
        container.id = View.generateViewId()
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty group id.
            val groupId = intent.getStringExtra("extraCommon") ?: ""
            supportFragmentManager.beginTransaction()
                .add(container.id, LuckyRedPackageFragment.newInstance(groupId))
                .commit()
        }
    }
}
