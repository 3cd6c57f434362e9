/*
 * Binds room manager entries into rows showing avatar, nickname, an age badge styled by gender,
 * and a room-state marker. The unbind view is registered for child clicks in init, so taps on it
 * reach the adapter's child-click listener rather than the item-click listener. convert sets every
 * badge property on each bind because rows are recycled.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.view.RadiusTextView
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.voiceroom.bean.OptUser
import com.zy.pelsatec.utils.ImageLoader2

class RoomManagerAdapter : BaseQuickAdapter<OptUser, BaseViewHolder>(R.layout.showlive_item_live_room_manager) {
    init {
        addChildClickViewIds(R.id.unBindTv)
    }

    override fun convert(baseViewHolder: BaseViewHolder, liveRoomManager: OptUser) {
        // 头像
        val imageView = baseViewHolder.getView<ImageView>(R.id.iv_item_avatar)
        ImageLoader2.loadImage(baseViewHolder.itemView, imageView, liveRoomManager.headImgUrl)

        // 昵称
        baseViewHolder.setText(R.id.tv_item_name, liveRoomManager.nickName)

        // 年龄
        val tvAge = baseViewHolder.getView<RadiusTextView>(R.id.tv_age)
        // An age of 0 is shown as the unknown label rather than the number 0.
        tvAge.text = if (liveRoomManager.age == 0) "未知" else "${liveRoomManager.age}"
        // 性别
        when (liveRoomManager.gender) {
            // Gender 1 gets the male icon and a blue background, and 2 gets the female icon and a
            // pink one. Any other value hides the whole badge, age included.
            1 -> {
                // 男
                tvAge.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.zentetec_ic_man_small), null, null, null
                )
                tvAge.setBackgroundColor(Color.parseColor("#86B1FF"))
                // Visibility is set again here because a recycled row may have been hidden by the
                // else branch for an earlier item.
                tvAge.visibility = View.VISIBLE
            }

            2 -> {
                // 女
                tvAge.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.zentetec_ic_women_small), null, null, null
                )
                tvAge.setBackgroundColor(Color.parseColor("#FF86B1"))
                tvAge.visibility = View.VISIBLE
            }

            else -> {
                tvAge.visibility = View.GONE
            }
        }

        // 房间状态
        baseViewHolder.setVisible(R.id.tvRoomStatus, liveRoomManager.roomState == 1)
    }
}
