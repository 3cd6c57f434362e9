/*
 * Shows one drill level's privilege list and, when a user privilege item is set, a gift block for
 * claiming an upgrade or retention gift. The level is read from the fragment arguments in
 * onCreateView. initView then obtains the DrillViewModel, fills the RecyclerView adapter from
 * privilegeCardItems and sets up the gift block. initObserve reacts to the claim result by marking
 * the gift as taken and posting an EventBus message. privilegeCardItems and userPrivilegeItem are
 * read only in initView, so their values at that moment decide what is shown.
 */
package com.zy.pelsatec.ui.mine.drill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelsatec.base.makeGone
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmFragment
import com.zy.pelsatec.databinding.FragmentDrillPrivilegeBinding
import com.zy.pelsatec.model.responseBean.PrivilegeCardItem
import com.zy.pelsatec.model.responseBean.UserPrivilegeItem
import com.zy.gamlib.base.ktx.unwrapFragmentProvider
import org.greenrobot.eventbus.EventBus

class DrillPrivilegeFragment :
    BaseMvvmFragment<FragmentDrillPrivilegeBinding, DrillViewModel>() {
    /**
     * Held as nullable so onDestroy can drop the view reference; every use goes through ?. except
     * the return in onCreateView.
     */
    var pageBinding: FragmentDrillPrivilegeBinding? = null
    var level:Int = 0
    var privilegeCardItems: List<PrivilegeCardItem> = listOf()
    var userPrivilegeItem: UserPrivilegeItem? = null
    /**
     * Assigned in initView, and getViewModel reads it, so calling getViewModel before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var drillViewModel: DrillViewModel

    override fun getViewModel(): DrillViewModel = drillViewModel

    companion object {
        const val LEVEL_KEY = "level"

        /**
         * Stores the level in the arguments Bundle so it survives fragment recreation and is read
         * back in onCreateView.
         */
        fun newInstance(level: Int): DrillPrivilegeFragment {
            val args = Bundle()
            args.putInt(LEVEL_KEY, level)
            val fragment = DrillPrivilegeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getInt yields 0 when the key is absent, and the elvis covers null arguments, so a
        // missing level becomes 0 and then fails the 1..7 checks below.
        level = arguments?.getInt(LEVEL_KEY) ?: 0
        pageBinding = FragmentDrillPrivilegeBinding.inflate(inflater, container, false)
        return pageBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        pageBinding = null
    }

    override fun initView() {
        drillViewModel = unwrapFragmentProvider(lazy {
            ViewModelProvider(this)
        }).get(DrillViewModel::class.java)

        pageBinding?.rvPrivilege?.layoutManager = LinearLayoutManager(requireContext())
        val adapter: DrillPrivilegeRvAdapter = DrillPrivilegeRvAdapter()
        pageBinding?.rvPrivilege?.adapter = adapter


        // Hands the list over once; the adapter treats its first entry as the title row and its
        // last entry as a spacer.
        adapter.updateData(privilegeCardItems)

        if (userPrivilegeItem==null){
            pageBinding?.groupGift?.makeGone()
        }else{
            pageBinding?.groupGift?.makeVisible()
            // Only the prop type "gp_upgrade" selects the upgrade texts; any other value,
            // including null, gets the retention texts.
            val isLevelUp = userPrivilegeItem?.itemPropType == "gp_upgrade"
            if (isLevelUp){
                // Guards the zero-based index into giftPrefix, so level 3 reads giftPrefix[2].
                // Outside 1..7 the gift title keeps its layout text, while the description is
                // still set.
                if (level in 1..7){
                    pageBinding?.tvGift?.text = DrillResUtils.giftPrefix[level - 1] + "升级礼包"
                }
                pageBinding?.tvGiftDesc?.text = "恭喜您升级成功，点击领取您的专属礼物吧~"
            }else{
                if (level in 1..7){
                    pageBinding?.tvGift?.text = DrillResUtils.giftPrefix[level - 1] + "保级礼包"
                }
                pageBinding?.tvGiftDesc?.text = "恭喜您保级成功，点击领取您的专属礼物吧~"
            }

            pageBinding?.ivGiftGet?.setThrottledClickListener {
                // Claims by the item's id converted to Int, and a null id sends nothing; the
                // outcome arrives through claimGiftResult in initObserve.
                userPrivilegeItem?.id?.let { it1 -> viewModel.claimGift(it1.toInt()) }
            }

        }


    }

    fun isReuseInstance(): Boolean {
        return true
    }

    override fun initObserve() {
        viewModel.claimGiftResult().observe(this){
            // Only a true result changes the UI: the button shows the claimed image, is disabled
            // against repeat taps, and MessageEvent(12) is posted. A false result leaves the
            // button as it is.
            if (it){
                pageBinding?.ivGiftGet?.setImageResource(R.drawable.zentetec_drill_gift_have_get)
                pageBinding?.ivGiftGet?.isEnabled = false
                EventBus.getDefault().post(MessageEvent(12))
            }
        }
    }
}
