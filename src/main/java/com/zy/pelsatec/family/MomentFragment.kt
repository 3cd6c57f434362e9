/*
 * Shows one family's moments as a list page on top of FindChildFragment. newInstance stores the
 * family id in the arguments, onAttach reads it back together with the host FamilyDataActivity,
 * and bindPresenter copies the id once into a new MomentPresenter. The host's scrolling is
 * switched off when the view is created and switched back on only when a page with at least one
 * item arrives.
 */
package com.zy.pelsatec.family

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData
import com.zy.pelsatec.DynamicChildDataBinding
import com.zy.pelsatec.R
import com.pelsatec.base.dpToPx
import com.zy.pelsatec.ui.dynamic.dynamic.FindChildFragment

/**
 * 家族动态
 * */
class MomentFragment : FindChildFragment() {

    override val entry: Int
        get() = 1

    var familyId : Int = 0

    override val itemEmptySearch: Int
        get() = R.layout.statelayout_scroller_family_empty

    /**
     * Set only when the fragment is attached to a FamilyDataActivity; under any other host,
     * reading it in onViewCreated or getDataSuccess throws.
     */
    lateinit var activity : FamilyDataActivity

    override fun bindPresenter() {
        // Creates the presenter only once, so the presenter keeps whatever familyId held at that
        // moment, as a string; an id of 0 becomes "0".
        if (isPresenterEmpty()) {
            val momentPresenter = MomentPresenter().apply {
                familyId = this@MomentFragment.familyId.toString()
            }
            presenter = momentPresenter
            momentPresenter.onAttach(this@MomentFragment)
        }
    }

    override fun getDataSuccess(isRefresh: Boolean, dataList: MutableList<MomentData>?) {
        super.getDataSuccess(isRefresh, dataList)
        // A null or empty page leaves the host's scrolling off, as onViewCreated set it.
        if (dataList != null && dataList.isNotEmpty()) {
            activity.canScroll(true)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        // Read before super.onAttach so the id is set before base-class setup runs. It throws if
        // the fragment has no arguments, which newInstance always supplies.
        familyId = arguments?.getInt("extraCommon")!!
        if (context is FamilyDataActivity) {
            activity = context
        }
        super.onAttach(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(type : Int, familyId : Int): FindChildFragment {
            val fragment = MomentFragment()
            val args = Bundle()
            args.putInt("extra_type", type)
            // Stored under the same key that onAttach reads back.
            args.putInt("extraCommon", familyId)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dataBinding as DynamicChildDataBinding).dynamicRv.setPadding(0, 0, 0,  dpToPx(50))
        (dataBinding as DynamicChildDataBinding).dynamicRv.setClipToPadding(false);
        activity.canScroll(false)
    }
}
