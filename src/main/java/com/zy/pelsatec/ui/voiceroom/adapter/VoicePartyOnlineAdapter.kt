/*
 * Binds online-user rows, with LoadMoreModule for paging, and marks the room owner by comparing
 * each user's id with the owner id in voiceRoomManager's room state.
 */
package com.zy.pelsatec.ui.voiceroom.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.voiceroom.bean.AudienceInfo

/** Rows of the room's online-user sheet (paged by DataLoaderPresenter): avatar, name, and the owner mark. */
class VoicePartyOnlineAdapter :
    BaseQuickAdapter<AudienceInfo, BaseViewHolder>(R.layout.item_voice_party_online), LoadMoreModule {

    /**
     * Set from outside; while it is null no row gets the owner mark.
     */
    var voiceRoomManager: VoiceRoomManager? = null

    override fun convert(holder: BaseViewHolder, item: AudienceInfo) {
        Glide.with(holder.itemView).load(item.headImg).circleCrop()
            .into(holder.getView<ImageView>(R.id.ivAvatar))
        holder.setText(R.id.tvName, item.nickName)
        // ownerId is text, so the numeric userId is compared in its string form: userId 42 matches
        // ownerId "42".
        val isOwner = voiceRoomManager?.roomState?.ownerId == item.userId.toString()
        // Non-owners get empty text so that a recycled row does not keep another user's mark.
        holder.setText(R.id.tvSeat, if (isOwner) context.getString(R.string.voice_online_owner) else "")
    }
}
