/*
 * Binds blocked users into rows showing avatar, nickname and a labelled block time formatted with
 * timeFormat, and adds load-more support. Only the no-argument constructor registers the remove
 * button for child clicks; the constructor that takes a layout does not register it.
 */
package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.pelsatec.R
import com.zy.pelsatec.ui.voiceroom.bean.OptUser
import com.zy.pelsatec.utils.AgeUtils
import com.zy.pelsatec.utils.ImageLoader2
import com.chad.library.adapter.base.module.LoadMoreModule

class RoomBlackListAdapter : BaseQuickAdapter<OptUser, BaseViewHolder>,
    LoadMoreModule {

    private var timeFormat = "yyyy-MM-dd"

    constructor(layout: Int) : super(layout)

    constructor() : super(R.layout.item_blacklist_layout) {
        addChildClickViewIds(R.id.remove_btn)
    }

    override fun convert(baseViewHolder: BaseViewHolder, userListBean: OptUser) {
        ImageLoader2.loadImage(baseViewHolder.itemView, baseViewHolder.getView<ImageView>(R.id.head_img), userListBean.headImgUrl)
        baseViewHolder.setText(R.id.nickname_tv, userListBean.nickName)
            .setText(
                R.id.create_time_tv,
                "拉黑时间：" + AgeUtils.formatDate(
                    userListBean.createDate,
                    timeFormat
                )
            )
    }

    /**
     * 设置时间格式
     * @param timeFormat
     */
    fun setTimeFormat(timeFormat: String) {
        // The new format is not pushed to the list, so rows already on screen keep their old text
        // until they are bound again.
        this.timeFormat = timeFormat
    }
}
