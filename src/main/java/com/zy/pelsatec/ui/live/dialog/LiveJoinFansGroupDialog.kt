/*
 * Shows a centered popup whose fields the caller fills before it is shown; onCreate binds the
 * layout once and applies them. Title, content and button text replace the layout's text only when
 * non-null. The join button gets the stored click listener, and both avatars load from their URLs.
 */
package com.zy.pelsatec.ui.live.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogJoinFansGroupBinding
import com.zy.pelsatec.utils.ImageLoader2

class LiveJoinFansGroupDialog(context: Context) : CenterPopupView(context) {

	private lateinit var binding: DialogJoinFansGroupBinding

	var title: String? = null
	var content: String? = null
	var btnText: String? = null
	var spanStr: SpannableStringBuilder? = null
	var myHeadUrl: String? = null
	var anchorHeadUrl: String? = null
	private var clickListener: View.OnClickListener? = null

	fun setClickListener(onClickListener: View.OnClickListener) {
		clickListener = onClickListener
	}

	override fun onCreate() {
		super.onCreate()

		binding = DialogJoinFansGroupBinding.bind(popupImplView)

		// title，content，btnText  参数空判断
		if (title != null) {
			binding.tvTitle.text = title
		}
		if (content != null) {
			binding.tvRemark.text = content
		}
		if (btnText != null) {
			binding.tvJoinFansGroup.text = btnText
		}
		// An empty or null content hides the remark and enlarges the title to 18.
		if (content.isNullOrEmpty()) {
			binding.tvRemark.visibility = View.GONE
			binding.tvTitle.textSize = 18f
		}
		// This check runs after the content check, so a non-null spanStr wins: the title ends at
		// 15 and the remark stays hidden even when content is set.
		if (spanStr != null) {
			binding.tvLevel.visibility = View.VISIBLE
			binding.tvTitle.textSize = 15f
			binding.tvRemark.visibility = View.GONE

			binding.tvLevel.text = spanStr
		}

		binding.tvJoinFansGroup.setOnClickListener(clickListener)

		ImageLoader2.loadImage(context, binding.ivMyHead, myHeadUrl)
		ImageLoader2.loadImage(context, binding.ivAnchorHead, anchorHeadUrl)
	}

	override fun getImplLayoutId(): Int {
		return R.layout.dialog_join_fans_group
	}

}
