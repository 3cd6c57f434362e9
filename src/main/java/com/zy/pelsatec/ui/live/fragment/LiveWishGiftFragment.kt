/*
 * Fetches the gift list for the session user each time the view is created and shows it in a
 * four-column grid. A failed request shows the error text as a toast. A tap passes the tapped gift
 * to the GiftPanelListener, which must be set on the fragment beforehand; without it, taps do
 * nothing.
 */
package com.zy.pelsatec.ui.live.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.LiveWishGiftDataBinding
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.utils.ImageLoader2

/**
 * The gifts an anchor can wish for (request 1 of "gift"), four to a row; tapping one hands it on
 * with a count of one.
 */
class LiveWishGiftFragment : Fragment() {

    /**
     * Implemented by the host. From this fragment, sendGift always receives 1 as its second
     * argument.
     */
    interface GiftPanelListener {
        fun sendGift(gift: GiftListBean?, position: Int)
        fun dismiss()
    }

    private var listener: GiftPanelListener? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LiveWishGiftDataBinding

    /**
     * Lives as long as the fragment and is attached to each new RecyclerView, so a reload replaces
     * its list.
     */
    private val adapter = object :
        BaseQuickAdapter<GiftListBean, BaseViewHolder>(R.layout.item_live_wish_gift_choice) {
        override fun convert(holder: BaseViewHolder, item: GiftListBean) {
            holder.setText(R.id.tvGiftName, item.title)
            // diamond is written straight into the text; for example, 99 gives "99钻石".
            holder.setText(R.id.tvDiamond, "${item.diamond}钻石")
            ImageLoader2.loadImage(context, holder.getView<ImageView>(R.id.ivGift), item.staticImgUrl)
        }
    }

    fun setGiftPanelListener(listener: GiftPanelListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveWishGiftDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns: gifts fill each row left to right, so the fifth gift starts the second
        // row.
        binding.rcvGift.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rcvGift.adapter = adapter
        // getItem reads the adapter's current list at tap time.
        adapter.setOnItemClickListener { _, _, position -> listener?.sendGift(adapter.getItem(position), 1) }
        val params: MutableMap<String, Any?> = ArrayMap()
        params["userId"] = UserInfo.getInstance().userId
        ApiClient.request(viewLifecycleOwner, 1, "gift", params, GiftResourceResponse::class.java,
            object : ResponseCallback<GiftResourceResponse>() {
                override fun onSuccess(data: GiftResourceResponse?) {
                    // A null reply or a missing giftList reaches setList as null.
                    adapter.setList(data?.responseBean?.giftList)
                }

                override fun onFailure(code: Int, desc: String?) {
                    // desc may be null and is passed on as is.
                    ToastUtil.toastShortMessage(desc)
                }
            })
    }

    companion object {
        fun newInstance(): LiveWishGiftFragment = LiveWishGiftFragment()
    }
}
