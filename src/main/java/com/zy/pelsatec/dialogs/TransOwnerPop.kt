/*
 * A popup that shows an avatar and a subtitle, both supplied by the caller. Set avatarUrl and
 * subTitleText before onCreate runs, because onCreate reads them only once.
 */
package com.zy.pelsatec.dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.imageview.ShapeableImageView
import com.zy.pelsatec.R
import com.zy.pelsatec.utils.ImageLoader2

class TransOwnerPop(val activity: AppCompatActivity) : BaseXpopup(activity) {
    public var avatarUrl = ""
    public var subTitleText = ""
    /**
     * Bound in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var avatar: ShapeableImageView
    lateinit var subTitle: AppCompatTextView

    override fun getImplLayoutId(): Int {
        return R.layout.base_confim_tranform_owner_popup
    }

    override fun onCreate() {
        super.onCreate()
        avatar = findViewById(R.id.avatar)
        subTitle = findViewById(R.id.subTitle)
        // Loads avatarUrl into the avatar with the corner value 8.
        ImageLoader2.loadRound(
            activity,
            avatarUrl,
            avatar,
            8
        )
        subTitle.text = subTitleText
    }
}
