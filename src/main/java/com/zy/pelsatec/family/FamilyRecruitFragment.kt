package com.zy.pelsatec.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The family-recruit page of the chat square (its last tab). What the page lists is not known from
 * its callers, so it is an empty page for now.
 */
class FamilyRecruitFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    companion object {
        @JvmStatic
        fun create(): FamilyRecruitFragment = FamilyRecruitFragment()
    }
}
