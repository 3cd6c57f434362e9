/*
 * Binds SeatEntity items to avatar cells. Occupied seats show the occupant's name, avatar, mute
 * state, party score, gender and frame; empty seats show a placeholder, which may be locked. Each
 * bind records the cell's view in map (by occupant id) and indexViewMap (by seat index), and tags
 * the view with the user id and the whole SeatEntity. voiceRoomManager must be assigned before the
 * first bind, because convert reads its seatState and userManager. Seat index 8 uses the noble
 * colour and default image throughout.
 */
package com.zentetec.trtc.talk.room.ui.adapter

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.entities.SeatEntity
import com.zentetec.trtc.talk.room.ui.view.AvatarLiveCenterView

class TalkLiveAdapter :
    BaseQuickAdapter<SeatEntity, BaseViewHolder>(R.layout.recyclerview_item_item_avatar) {

    lateinit var voiceRoomManager: VoiceRoomManager

    /**
     * Keyed by occupant user id. Only non-blank ids are added, and this class never removes
     * entries.
     */
    var map: HashMap<String, View> = HashMap()
    /**
     * Keyed by SeatEntity.index, which is seatInfo.index when present and indexShow otherwise.
     * Binding the same index again replaces the stored view.
     */
    val indexViewMap = SparseArray<View>()

    // 贵宾位颜色
    val colorNoble = Color.parseColor("#FFCA67")
    private val colorWhite = Color.parseColor("#FFFFFF")

    init {
        // Taps on the avatar go to the adapter's child-click listener, not the item-click
        // listener.
        addChildClickViewIds(R.id.civ_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: SeatEntity) {
        val userId = item.seatInfo?.getUserId()
        if (userId.isNullOrBlank().not()) {
            map[userId ?: ""] = holder.itemView
        }
        indexViewMap.put(item.index, holder.itemView)
        // This is null or blank for an empty seat, so a lookup by tag finds nothing there.
        holder.itemView.tag = userId
        holder.itemView.setTag(R.id.room_seat_info, item)
        val avatarLiveCenterView =
            holder.getView<AvatarLiveCenterView>(R.id.talkLiveAvatarPanel)
        // 8 is the noble seat
        if (item.index == 8) {
            avatarLiveCenterView.setTitleColor(colorNoble)
            avatarLiveCenterView.defaultSeatRes = R.mipmap.zentetec_common_default_noble_seat_empty
            avatarLiveCenterView.setWaveColor(colorNoble)
        } else {
            avatarLiveCenterView.defaultSeatRes = R.mipmap.zentetec_common_default_seat_empty
            avatarLiveCenterView.setTitleColor(Color.WHITE)
            avatarLiveCenterView.setWaveColor(colorWhite)
        }

        // A seat counts as occupied only when its userId value is non-blank, the same test as
        // SeatEntity.hasOccupied.
        if (item.seatInfo != null && item.seatInfo!!.userId.value.isNullOrBlank().not()) {
            val seatUserId = item.seatInfo!!.userId.value!!
            avatarLiveCenterView.startWave(false)
            avatarLiveCenterView.isBindInfo = true
            avatarLiveCenterView.setTitle(item.seatInfo?.name?.value ?: "")
            avatarLiveCenterView.loadAvatar(item.seatInfo?.avatarUrl?.value ?: "")
            // A user who has just taken a seat is shown unmuted and then removed from
            // newOnSeatInfoMap. So only the first bind after sitting skips the hasAudioStream
            // check.
            if (voiceRoomManager.seatState.newOnSeatInfoMap.get(seatUserId) != null) {
                avatarLiveCenterView.setMuteStatus(0)
                voiceRoomManager.seatState.newOnSeatInfoMap.remove(seatUserId)
            } else {
                // Only an explicit false shows muted (1). Null userInfo, null hasAudioStream or
                // true all show unmuted (0).
                if (item.userInfo?.hasAudioStream != null) {
                    if (item.userInfo?.hasAudioStream == false) {
                        avatarLiveCenterView.setMuteStatus(1)
                    } else {
                        avatarLiveCenterView.setMuteStatus(0)
                    }
                } else {
                    avatarLiveCenterView.setMuteStatus(0)
                }
            }
            avatarLiveCenterView.setSeatTag(item.index)
            // If there is no party value, the score, gender and frame setters are skipped, and the
            // view keeps whatever it last displayed.
            val partyValue = voiceRoomManager.userManager.getUserPartyValue(seatUserId)
            if (partyValue != null) {
                avatarLiveCenterView.setPartyValue(partyValue.score)
                avatarLiveCenterView.setSeatGender(partyValue.gender)
                avatarLiveCenterView.loadAvatarFrameV2(partyValue.getAvatarDecorate()?.url ?: "")
            }
        } else {
            // For an empty seat, seat 8 is titled "贵宾位" and any other seat shows its index.
            avatarLiveCenterView.startWave(false)
            avatarLiveCenterView.setEmptyHeader()
            if (item.index == 8) {
                avatarLiveCenterView.setTitle("贵宾位")
            } else {
                avatarLiveCenterView.setIndex(item.index)
            }
            avatarLiveCenterView.setMuteStatus(0)
            avatarLiveCenterView.setPartyValueVisible(false)
            avatarLiveCenterView.isBindInfo = false
            // The lock is drawn only for empty seats, and it is tinted only on seat 8.
            if (item.seatInfo != null && item.seatInfo?.isLocked?.value == true) {
                avatarLiveCenterView.showSeatLock()
                if (item.index == 8) {
                    avatarLiveCenterView.tintSeatLock(colorNoble)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        // Holders are kept out of RecyclerView's reuse pool, so each view stays with the item it
        // was bound to.
        baseViewHolder.setIsRecyclable(false)
        return baseViewHolder
    }
}
