/*
 * Fills a chat profile header card from a ChatDetailResponse. The caller assigns activity and
 * dataBinding, sets the response and an optional InfoOnClickListener, then calls bind; both
 * lateinit fields must be set first or bind throws. bind reads toUserUB and shows the auth badge
 * and the age. It turns distance, or a shortened city, plus height and job into tag chips added to
 * llView. It then fills a horizontal photo strip and a declaration line with a gendered prefix or
 * a fallback, and sends photo and card taps to the listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.databinding.MessageChatUserInfoBinding
import com.tencent.qcloud.tim.uikit.modules.bean.ChatDetailResponse
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.setGone

class MessageHeaderBridge {

    private var chatDetailResponse: ChatDetailResponse? = null

    lateinit var activity: Activity

    lateinit var dataBinding: MessageChatUserInfoBinding

    private var isLikeMy: Boolean = false
    private val photoList = mutableListOf<String>()

    private var infoOnClickListener: InfoOnClickListener? = null

    fun getChatDetailResponse(): ChatDetailResponse? {
        return chatDetailResponse
    }

    fun setChatDetailResponse(data: ChatDetailResponse?) {
        this.chatDetailResponse = data

    }

    fun getInfoOnClickListener(): InfoOnClickListener? {
        return infoOnClickListener
    }

    fun setInfoOnClickListener(listener: InfoOnClickListener?) {
        this.infoOnClickListener = listener
    }

    /**
     * Tag texts waiting to become chips; addIfNotEmpty appends to it and bind turns each entry
     * into a chip.
     */
    var list = mutableListOf<String>()

    /**
     * TextUtils.isEmpty is true for null as well as "", so each value that reaches the add is
     * non-null and the !! cannot throw.
     */
    private fun addIfNotEmpty(vararg values: String?) {
        for (value in values) {
            if (!TextUtils.isEmpty(value))
                list.add(value!!)
        }
    }


    /**
     * Builds one tag chip: a single line of 12sp dark grey text on the card background, padded 9dp
     * left and right and 4dp top and bottom, with wrap-content size and a 6dp right margin.
     */
    private fun getTextView(tag: String): TextView {
        val tv = TextView(activity)
        tv.setBackgroundResource(R.drawable.shape_im_card_base_info_text_bg1)
        tv.text = tag
        tv.maxLines = 1
        tv.setTextColor(Color.parseColor("#333333"))
        tv.textSize = 12f
        tv.setPadding(
            ConvertUtils.dp2px(9f), ConvertUtils.dp2px(4f),
            ConvertUtils.dp2px(9f), ConvertUtils.dp2px(4f)
        )
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.rightMargin = ConvertUtils.dp2px(6f)
        tv.layoutParams = layoutParams
        return tv
    }


    fun bind() {
        chatDetailResponse?.run {
            // run is inline, so this return leaves bind itself and no view is touched when
            // toUserUB is null.
            val toUserUB = toUserUB ?: return
            dataBinding.realAuthLl.visibility = if (toUserUB.realityAuth == 1) View.VISIBLE else View.GONE
            // An empty or null birthday shows "未知" instead of a computed age.
            val age = if (TextUtils.isEmpty(toUserUB.birthday)) "未知" else
                DateTimeUtil.getAgeByBirthDay(toUserUB.birthday)
            this@MessageHeaderBridge.isLikeMy = this.isLikeMy

            // distance wins when it is non-empty. Otherwise a city over 4 characters keeps its
            // first 4 plus "...", so a 6-character city becomes 7 characters, and a 4-character
            // city stays whole. A null city passes through as null and addIfNotEmpty drops it.
            val distance = if (!StringUtils.isEmpty(distance)) {
                distance
            } else {
                val city = city
                if (!TextUtils.isEmpty(city) && city != null && city.length > 4) {
                    city.substring(0, 4)+"..."
                } else {
                    city
                }
            }
            // Chips appear in this order: distance or city, then highly, then job, each only if
            // non-empty.
            addIfNotEmpty(distance, toUserUB.highly, toUserUB.job)
            // Only gender 2 gets the pink age colour and female icon; every other value, including
            // 0 or unknown codes, falls to blue and the male icon.
            if (toUserUB.gender == 2) {
                dataBinding.ageTv.setTextColor(Color.parseColor("#FF487F"))
                dataBinding.genderIv.setImageResource(R.mipmap.zentetec_chat_ic_gender_female)
            } else {
                dataBinding.ageTv.setTextColor(Color.parseColor("#699CFF"))
                dataBinding.genderIv.setImageResource(R.mipmap.zentetec_chat_ic_gender_male)
            }
            dataBinding.ageTv.text = age
            list.forEach {
                dataBinding.llView.addView(getTextView(it))
            }

            // With no pictures, both the strip and space2 are hidden.
            if (pictures.isNullOrEmpty()) {
                dataBinding.rcvPic.visibility = View.GONE
                dataBinding.space2.setGone()
                if (this.toUserUB?.topicLeading != null) {

                }
            } else {
                dataBinding.rcvPic.layoutManager = LinearLayoutManager(
                    BaseApplication.appContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                val photoAdapter = UserInfoPhotoAdapter()
                dataBinding.rcvPic.adapter = photoAdapter
                // The adapter gets a fresh copy of photoList, not photoList itself.
                photoList.addAll(pictures)
                photoAdapter.setList(photoList.toMutableList())
                // Each photo tap calls onPhotoClick with no position, so the listener cannot tell
                // which photo was tapped.
                photoAdapter.setOnItemClickListener { adapter, view, position ->
                    infoOnClickListener?.onPhotoClick()
                }
            }

            val declaration = this.toUserUB?.declaration
            if (!declaration.isNullOrEmpty()) {
                dataBinding.tvDeclaration.visibility = View.VISIBLE
                // The prefix follows gender: 1 gives "他说：", 2 gives "她说：", and any other value
                // gives "Ta说：".
                when (toUserUB.gender) {
                    1 -> {
                        dataBinding.tvDeclaration.setText("他说：" + declaration)
                    }
                    2 -> {
                        dataBinding.tvDeclaration.setText("她说：" + declaration)
                    }
                    else -> {
                        dataBinding.tvDeclaration.setText("Ta说：" + declaration)
                    }
                }
            }

            // Puts in placeholder text when the declaration was null or empty or left the view blank.
            if (dataBinding.tvDeclaration.text.isNullOrBlank()) {
                dataBinding.tvDeclaration.setText("对方很懒，什么都没留下")
            }
            // A tap anywhere on the card root goes to onItemClick.
            dataBinding.clRoot.setOnClickListener {
                infoOnClickListener?.onItemClick()
            }
        }
    }

    /**
     * Callbacks for the header; within this class only onPhotoClick and onItemClick are invoked.
     */
    interface InfoOnClickListener {

        fun onPhotoClick()

        fun onItemClick()

        fun onFollowClick(isFollow: Boolean)

        fun onDismiss()

    }

}
