/*
 * Creates a FollowFragment subclass whose likeType is fixed at 2, built through two factory
 * methods that attach the share-list dialog and, in one case, a share value.
 */
package com.zy.pelsatec.family

class FansFragment : FollowFragment() {
    companion object {

        fun create(shareUserListsBottomSheetDialogFragment: ShareUserListsBottomSheetDialogFragment): FollowFragment {

            return FansFragment().also {
                it.shareUserListsBottomSheetDialogFragment = shareUserListsBottomSheetDialogFragment

            }
        }

        /**
         * Same as the one-argument factory, but also sets share; the other leaves share at its
         * inherited value.
         */
        fun create(
            shareUserListsBottomSheetDialogFragment: ShareUserListsBottomSheetDialogFragment,
            share: Int
        ): FollowFragment {

            return FansFragment().also {
                it.shareUserListsBottomSheetDialogFragment = shareUserListsBottomSheetDialogFragment
                it.share = share
            }
        }
    }

    /**
     * Fixed at 2 for every instance; neither factory changes it.
     */
    override val likeType: Int
        get() = 2
}
