/*
 * Builds a user card popup from chatDetailResponse when the popup is created: it gathers age,
 * location, job and height into tag chips, picks the follow label from two like flags, and shows
 * either a horizontal photo strip or a declaration and topic section. chatDetailResponse must be
 * assigned before creation, since onCreate reads it once. Taps go to infoOnClickListener, and a
 * follow tap only flips the dialog's following flag. updateFollowState later writes the confirmed
 * state back into that flag and the label.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.zy.pelsatec.DialogChatUserInfoBinding
import com.zy.pelsatec.R
import com.tencent.qcloud.tim.uikit.modules.bean.ChatDetailResponse
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.UserInfoPhotoAdapter

class ChatUserInfoDialog(context: Context) : BaseAttachPopupWindow<DialogChatUserInfoBinding, ChatDetailResponse>(context) {

    /**
     * Whether the other user likes the current user, read from isLikeMy; only combined with
     * following to choose the "互关" label.
     */
    var likeMy: Boolean = false
    /**
     * Follow state shared by onCreate, the follow tap handler and updateFollowState.
     */
    private var following: Boolean = false
    var chatDetailResponse: ChatDetailResponse? = null
    var infoOnClickListener: InfoOnClickListener? = null
    /**
     * Tag texts collected by addTags and turned into chips in llView during onCreate.
     */
    var list: MutableList<String> = mutableListOf()
    var photoList = mutableListOf<String>()

    override fun onCreate() {
        super.onCreate()
        // With a null response nothing is filled and the layout keeps its defaults.
        chatDetailResponse?.run {
            val result = this

            // Because run is inline, this return leaves onCreate itself, so no click listeners are
            // set and the elevation stays unchanged.
            if (result.toUserUB == null) {
                return
            }
            val userInfo = result.toUserUB
            // An empty birthday gives "未知"; otherwise the age from DateTimeUtil gets "岁" appended,
            // e.g. 25 becomes "25岁".
            val age = if (TextUtils.isEmpty(userInfo.birthday)) "未知" else DateTimeUtil.getAgeByBirthDay(userInfo.birthday) + "岁"
            var following = result.isMyLike
            // Copies the server value into the field so the first tap toggles from the real state,
            // not from the default false.
            this@ChatUserInfoDialog.following = following
            val isShowLike = result.isShowLike
            likeMy = result.isLikeMy
            // Distance wins when present; otherwise a city longer than four characters keeps its
            // first four plus "...", while a null or empty city passes through and addTags then
            // drops it.
            val distance = if (!StringUtils.isEmpty(result.distance)) {
                result.distance
            } else {
                result.city.let {
                    if (!TextUtils.isEmpty(it)) {
                        if (it.length > 4) {
                            it.substring(0, 4) + "..."
                        } else {
                            it
                        }
                    } else {
                        result.city
                    }
                }
            }

            // The argument order is the chip order on screen.
            addTags(age, distance, userInfo.job, userInfo.highly)

            // Both likes give "互关", only following gives "已关注", anything else "关注".
            dataBinding.tvFollow.text = when {
                likeMy && following -> "互关"
                following -> "已关注"
                else -> "关注"
            }
            dataBinding.ivFollow.isVisible = !following

            // When isShowLike is false, the follow tap area, label and icon are all hidden.
            dataBinding.view.isVisible = isShowLike
            dataBinding.tvFollow.isVisible = isShowLike
            dataBinding.ivFollow.isVisible = isShowLike && !following

            list.forEach {
                dataBinding.llView.addView(createTagView(it))
            }
            // A non-empty picture list shows the photo strip. Otherwise the strip and title are
            // hidden and the declaration group is shown.
            if (result.pictures != null && result.pictures.isNotEmpty()) {
                dataBinding.groupDeclaration.isGone = true
                dataBinding.rcvPic.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val photoAdapter = UserInfoPhotoAdapter()
                dataBinding.rcvPic.adapter = photoAdapter
                photoList.addAll(result.pictures)
                // The adapter receives a separate copy of photoList.
                photoAdapter.setList(photoList.toMutableList())
                // Every photo tap reports the same event, without the position.
                photoAdapter.setOnItemClickListener { adapter, view, position ->
                    infoOnClickListener?.onPhotoClick()
                }
            } else {
                dataBinding.rcvPic.isGone = true
                dataBinding.tvTitle.isGone = true
                // Showing a declaration hides the follow controls. The prefix follows gender: 1
                // gives "他说：", 2 gives "她说：", any other value "Ta说：".
                if (!result.toUserUB?.declaration.isNullOrEmpty()) {
                    dataBinding.groupDeclaration.isGone = false
                    dataBinding.view.isGone = true
                    dataBinding.tvFollow.isGone = true
                    dataBinding.ivFollow.isGone = true
                    dataBinding.tvDeclaration.isVisible = true
                    when (userInfo.gender) {
                        1 -> {
                            dataBinding.tvDeclaration.text =
                                "他说：" + result.toUserUB.declaration

                        }
                        2 -> {
                            dataBinding.tvDeclaration.text =
                                "她说：" + result.toUserUB.declaration

                        }
                        else -> {
                            dataBinding.tvDeclaration.text =
                                "Ta说：" + result.toUserUB.declaration

                        }
                    }
                }
                // Checked apart from the declaration, so the declaration and the hobby tag can
                // both appear.
                if (result.toUserUB?.topicLeading != null) {
                    dataBinding.groupDeclaration.isGone = false
                    dataBinding.tvHobbyTag.isGone = false
                    dataBinding.view.isGone = true
                    dataBinding.tvFollow.isGone = true
                    dataBinding.ivFollow.isGone = true
                    dataBinding.tvHobbyTag.text = result.toUserUB?.topicLeading
                }
            }

            dataBinding.clRoot.setOnClickListener {
                infoOnClickListener?.onItemClick()
            }

            // The follow state is kept on the dialog and also set by updateFollowState. Each tap flips it and reports the new value, but
            // the label only changes through updateFollowState.
            dataBinding.view.setOnClickListener {
                this@ChatUserInfoDialog.following = !this@ChatUserInfoDialog.following
                infoOnClickListener?.onFollowClick(this@ChatUserInfoDialog.following)
            }
            // Zero elevation removes the shadow of the attach container.
            attachPopupContainer.elevation = 0f
        }
    }

    /**
     * Appends each non-null, non-empty tag in argument order.
     */
    fun addTags(vararg tags: String?) {
        // 使用 for 循环来遍历并添加非空标签
        for (tag in tags) {
            if (!tag.isNullOrEmpty()) {
                list.add(tag)
            }
        }
    }

    /**
     * 创建基础信息标签的 TextView
     */
    fun createTagView(text: String): TextView {
        // Chip with 13sp dark text, 9dp by 4dp padding and a 6dp right margin that spaces the
        // chips in a row.
        return TextView(context).apply {
            setBackgroundResource(R.drawable.shape_im_card_base_info_text_bg1)
            this.text = text
            setTextColor(Color.parseColor("#333333"))
            textSize = 13f
            setPadding(ConvertUtils.dp2px(9f), ConvertUtils.dp2px(4f), ConvertUtils.dp2px(9f), ConvertUtils.dp2px(4f))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.rightMargin = ConvertUtils.dp2px(6f)
            layoutParams = params
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_chat_user_info
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * The popup spans the full screen width, matching getMaxWidth.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    /**
     * Sets following to the confirmed value so the next tap flips from it, then derives the label
     * from likeMy the same way onCreate does and shows the icon only when not following.
     */
    fun updateFollowState(isLike: Boolean) {
        if (dataBinding == null) return
        following = isLike
        //false没有关注
        dataBinding.tvFollow.text = if (isLike) "已关注" else "关注"
        dataBinding.tvFollow.text = when {
            likeMy && isLike -> "互关"
            isLike -> "已关注"
            else -> "关注"
        }
        dataBinding.ivFollow.isVisible = !isLike
    }

    /**
     * The listener hears about the dismissal after the base popup has closed.
     */
    override fun dismiss() {
        super.dismiss()
        infoOnClickListener?.onDismiss()
    }

    /**
     * onFollowClick receives the already flipped state, so true means a follow was requested.
     */
    interface InfoOnClickListener {
        fun onItemClick()
        fun onPhotoClick()
        fun onFollowClick(isFollow: Boolean)
        fun onDismiss()
    }
}
