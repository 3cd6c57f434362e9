/*
 * Inflates base_confim_one_popup through BaseXpopup, which is built on the application context
 * rather than the passed activity.
 */
package com.zy.pelsatec.dialogs

import androidx.appcompat.app.AppCompatActivity
import com.zy.pelsatec.R
import com.zy.gamlib.base.BaseApplication

class ConfirmXPopup(
    val activity: AppCompatActivity
) : BaseXpopup(BaseApplication.appContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.base_confim_one_popup
    }
}
