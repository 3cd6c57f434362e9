/*
 * The home tab that hosts the moment feed as a child FindChildFragment, plus a button that opens
 * DynamicPublishActivity.
 */
package com.zy.pelsatec.ui.dynamic.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zy.pelsatec.DynamicDataBinding
import com.zy.pelsatec.R

/**
 * The 动态 tab of home: the moment feed and the way to publish a moment.
 */
class FindFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DynamicDataBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.publishTv).setOnClickListener {
            startActivity(Intent(requireContext(), DynamicPublishActivity::class.java))
        }
        // The feed is added only on first creation. After recreation the child fragment manager
        // restores it, and adding it again would stack two feeds. commitAllowingStateLoss lets the
        // commit go through even after the state has been saved.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.findChildContainer, FindChildFragment())
                .commitAllowingStateLoss()
        }
    }
}
