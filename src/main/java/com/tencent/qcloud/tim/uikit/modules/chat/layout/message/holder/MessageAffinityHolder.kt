/*
 * Shows an affinity-relation message. `initVariableViews` binds the relation text, the gift image
 * and the gift name from the `message_affinity_apply` layout. `layoutVariableViews` then reads
 * `irRecord` from the message's cloud custom data and fills these views, colouring the relation
 * text by the record's `subType`.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.bean.AffinityRelationRecord
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

class MessageAffinityHolder(itemView: View):
    MessageContentHolder(itemView) {
    /**
     * All three views are assigned in `initVariableViews`, which must run before
     * `layoutVariableViews`, or access throws `UninitializedPropertyAccessException`.
     */
    lateinit var tvRelation: TextView
    lateinit var ivGiftIcon: ImageView
    lateinit var tvGiftName1: TextView
    override fun getVariableLayout(): Int {
        return R.layout.message_affinity_apply;
    }

    override fun initVariableViews() {
        tvRelation = rootView.findViewById<TextView>(R.id.tv_relation)
        ivGiftIcon = rootView.findViewById<ImageView>(R.id.iv_gift_icon)
        tvGiftName1 = rootView.findViewById<TextView>(R.id.tv_gift_name)
    }

    /**
     * When there is no custom data or no irRecord, the texts and the gift image are cleared.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        var record : AffinityRelationRecord? = null
        val CloudCustomDataBean: CloudCustomDataBean? = MessageInfoUtil.getCloudCustomData(msg?.getTimMessage())
        if (CloudCustomDataBean != null) {
            record = CloudCustomDataBean.irRecord
        }
        if (record != null){
            tvRelation.text = record.content
            // The colour is set only in this branch, so the clearing branch leaves `tvRelation`
            // with the colour set last.
            tvRelation.setTextColor(Color.parseColor(getAffinityMainTextColor(record.subType)))
            GlideEngine.loadImage(ivGiftIcon, record.giftStaticImgUrl)
            tvGiftName1.text = record.giftTitle
        } else {
            // Every view is reset so that a reused holder does not show the previous record's
            // text.
            tvRelation.text = ""
            GlideEngine.loadImage(ivGiftIcon, null)
            tvGiftName1.text = ""
        }
    }
    /**
     * Maps `subType` values 1 to 7 to fixed hex colours. For example, 3 gives "#398EFF". Any other
     * value, including 0 or a negative number, falls back to "#1086EE".
     */
    fun getAffinityMainTextColor(type : Int) : String{
        var textColor = "#1086EE";
        when (type) {
            1 ->textColor= "#FC8745"
            2 ->textColor="#F63E83"
            3 ->textColor="#398EFF"
            4 ->textColor="#FF1BEB"
            5 ->textColor="#FC4860"
            6 ->textColor="#8F65F9"
            7 ->textColor="#5948FF"
        }
        return textColor
    }
}
