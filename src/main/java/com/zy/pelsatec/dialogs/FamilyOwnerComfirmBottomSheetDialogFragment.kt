/*
 * Bottom sheet that renders the owner protocol string as HTML and closes when its one button is
 * tapped. When its view is created, it stores true in a preferences file named after the current
 * user id, under a key that embeds familyId. For that reason familyId must be assigned before
 * show(). The hostActivity passed to the constructor supplies the fragment manager that show()
 * uses.
 */
package com.zy.pelsatec.dialogs

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelsatec.base.setOnSingleClickListener
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.BottomSheetFamilyOwnerConfirmResponsibilityBinding

class FamilyOwnerComfirmBottomSheetDialogFragment(val hostActivity: AppCompatActivity) : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetFamilyOwnerConfirmResponsibilityBinding
    /**
     * Read only in onViewCreated to build the preference key, so it must hold the target family
     * before the view is created.
     */
    var familyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it sits in onCreate rather than later
        // callbacks.
        setStyle(STYLE_NORMAL, R.style.CommonAppBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFamilyOwnerConfirmResponsibilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24, so older versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.content.text = Html.fromHtml(getString(R.string.user_family_owner_protocol),Html.FROM_HTML_MODE_LEGACY)
        }else{
            binding.content.text = Html.fromHtml(getString(R.string.user_family_owner_protocol))
        }
        // The button only dismisses. The flag below is written when the view is created, whether
        // or not the button is tapped.
        binding.positiveBtn.setOnSingleClickListener {
            dismiss()
        }
        // Naming the preferences file by user id keeps the flag per user, and the familyId suffix
        // keeps a separate flag for each family.
        val utils = SPUtils.getInstance(UserInfo.getInstance().userId)
        utils.put("sp_owner_acceopt_family_protocol_familyid_${familyId}",true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Shows the sheet through the host's supportFragmentManager, using the class name as a fixed
     * tag.
     */
    fun show() {
        this.show(hostActivity.supportFragmentManager, "FamilyOwnerComfirmBottomSheetDialogFragment")
    }
}
