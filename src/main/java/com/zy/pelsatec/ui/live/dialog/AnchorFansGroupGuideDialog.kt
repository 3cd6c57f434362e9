/*
 * Shows a positioned popup that guides the anchor toward the fan group. The caller must assign
 * listener before the popup is created, because onCreate hands it to the guide button. Creating
 * the popup also records that the guide has been shown, in preferences scoped to the current user
 * id.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.PositionPopupView
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogAnchorFansGroupGuideBinding
import me.jessyan.autosize.utils.AutoSizeUtils

class AnchorFansGroupGuideDialog(context: Context) : PositionPopupView(context) {
    private lateinit var binding: DialogAnchorFansGroupGuideBinding
    /**
     * Start margin, in pixels, applied to the guide image; defaults to 100dp converted with the
     * app context and must be changed before onCreate to take effect.
     */
    var offsetX = AutoSizeUtils.dp2px(App.getApp(), 100f)

    lateinit var listener: View.OnClickListener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_anchor_fans_group_guide
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogAnchorFansGroupGuideBinding.bind(popupImplView)
        binding.cancelBtn.setOnClickListener { dismiss() }
        // listener is lateinit, so reaching this line without assigning it throws
        // UninitializedPropertyAccessException.
        binding.ivGuideBtn.setOnClickListener(listener)
        var paramLayout = binding.imageView.layoutParams as LinearLayout.LayoutParams
        paramLayout.marginStart = offsetX
        binding.imageView.layoutParams = paramLayout

        // The user id is used as the preference file name, so each account keeps its own shown
        // flag.
        SPUtils
            .getInstance(UserInfo.getInstance().userId)
            .put("sp_live_anchor_fans_group_guide", true)
    }
}
