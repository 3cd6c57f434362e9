/*
 * Displays one privilege in a centered pop window built from four constructor values. Two image
 * URLs are loaded with Glide and two strings are set as text, all applied once in onCreate.
 * Tapping the outer background dismisses the window.
 */
package com.zy.pelsatec.ui.mine.drill

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.pelsatec.base.setThrottledClickListener
import com.zy.pelsatec.PrivilegeDrillDialogBinding
import com.zy.pelsatec.R
import com.zy.pelsatec.dialogs.BaseCenterPopWindow

class DrillPrivilegeDetailDialog(
    context: Context,
    val urlImage: String,
    val urlTitle: String,
    val privilegeString: String,
    val privilegeRequire: String,
) :
    BaseCenterPopWindow<PrivilegeDrillDialogBinding, String>(context) {
    override fun onCreate() {
        super.onCreate()

        dataBinding.clDrillLightBg.setThrottledClickListener {
            dismiss()
        }

        // Consumes clicks on the detail panel
        dataBinding.clDetailBg.setThrottledClickListener {
        }
        // Glide loads asynchronously, so the images can appear after the two texts are already
        // set.
        Glide.with(context)
            .load(urlImage)
            .into(dataBinding.ivDrillImage)
        Glide.with(context)
            .load(urlTitle)
            .into(dataBinding.ivPrivilegeName)
        dataBinding.tvPrivilegeDetail.text = privilegeString
        dataBinding.tvRequire.text = privilegeRequire
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_drill_privilege
    }

    /**
     * Caps the pop window width at the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
