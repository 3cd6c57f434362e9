package com.zy.pelsatec.newui;

import androidx.fragment.app.Fragment;

/**
 * The second version of the home page; of it only the selected tab id is read (by the list pages).
 */
public class ManHomeFragmentV2 extends Fragment {
    /** Id of the selected home tab (NearByFragment.ShowTypeDef values). */
    public static int selectedTabId;
}
