/*
 * Renders a gift-interaction chat row with a sender avatar, a recipient avatar and a tip line. The
 * message's custom element bytes are parsed as JSON whose "content" field is itself a JSON string
 * holding content, fromHeadImgUrl and toHeadImgUrl. Non-empty content shows the row at full width
 * and 120.dp tall, and avatar taps go to onMessageContentClick tagged "left" or "right". Empty
 * content, or any parse or missing-key error, shrinks the container to 0×0 so the row takes no
 * space. The lateinit views come from initVariableViews and must be set before layoutViews runs.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.pelsatec.base.dp
import com.zy.gamlib.base.ktx.singleClick
import org.json.JSONObject

class MessageInteractGiftViewHolder(itemView: View) : MessageEmptyHolder(itemView) {

    private lateinit var avatarLeft: AvatarPanel
    private lateinit var avatarRight: AvatarPanel
    private lateinit var tvInteractTips: TextView
    private lateinit var clMessageInteractGift: ConstraintLayout

    override fun getVariableLayout(): Int {
        return R.layout.message_adapter_content_interact_gift
    }

    override fun initVariableViews() {
        avatarLeft = rootView.findViewById(R.id.avatar_left)
        avatarRight = rootView.findViewById(R.id.avatar_right)
        tvInteractTips = rootView.findViewById(R.id.tv_interact_tips)
        clMessageInteractGift = rootView.findViewById(R.id.cl_message_interact_gift)
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // The base layout runs first, even when msg is null.
        super.layoutViews(msg, position)
        if (msg == null) return
        try {
            var data = msg.timMessage.customElem.data
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            var jsonObject = JSONObject(String(data))

            // The outer "content" value is a string and is parsed a second time; getString throws
            // JSONException when a key is missing, and that exception lands in the catch below.
            var content = JSONObject(jsonObject.getString("content"))

            var currentMsgContent = content.getString("content")

            // Zero-length text collapses the row instead of showing two avatars with an empty tip.
            if (currentMsgContent.length > 0) {
                var fromHeadImgUrl = content.getString("fromHeadImgUrl")
                var toHeadImgUrl = content.getString("toHeadImgUrl")
                avatarLeft.apply {
                    loadAvatar(fromHeadImgUrl)
                }
                avatarRight.apply {
                    loadAvatar(toHeadImgUrl)
                }

                tvInteractTips.apply {
                    text = currentMsgContent
                }
                // An earlier call may have left this container at 0×0, so width and height are set
                // again on every visible bind.
                var layoutParams = clMessageInteractGift.layoutParams
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = 120.dp
                clMessageInteractGift.layoutParams = layoutParams

                // "right" is the recipient avatar (toHeadImgUrl) and "left" the sender
                // (fromHeadImgUrl); the third argument is always empty.
                avatarRight.singleClick {
                    onItemClickListener.onMessageContentClick(msg, "right", "")
                }
                avatarLeft.singleClick {
                    onItemClickListener.onMessageContentClick(msg, "left", "")
                }

            } else {
                clMessageInteractGift.apply {
                    var layoutParams = clMessageInteractGift.layoutParams
                    layoutParams.width = 0
                    layoutParams.height = 0

                    clMessageInteractGift.layoutParams = layoutParams
                }
            }

        } catch (e: Exception) {
            // Any failure, such as bad JSON or a missing key, hides the row the same way as empty
            // content.
            e.printStackTrace()

            clMessageInteractGift.let {
                var layoutParams = clMessageInteractGift.layoutParams
                layoutParams.width = 0
                layoutParams.height = 0

                clMessageInteractGift.layoutParams = layoutParams
            }
        }
    }


}
