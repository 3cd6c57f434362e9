/*
 * Shows an invite between two members: the avatars and names of the first two entries of the
 * invite's member list, plus the gift whose id matches the relation record's configId. inviteData
 * must be set before the popup is created, because onCreate reads it once. Each button reports
 * through the base popup's clickCallBack and then dismisses: accept passes the relation record id,
 * reject calls cancel, and close sends nothing.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.view.View
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.FamilyCpInviteDialogBinding
import com.zy.pelsatec.model.responseBean.CpInviteDetailsResponse
import com.zy.pelsatec.utils.ImageLoader2

class FamilyCpInviteDialog(context: Context) :
    BaseCenterPopWindow<FamilyCpInviteDialogBinding, Long>(context) {

    var inviteData : CpInviteDetailsResponse? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_family_cp_invite
    }

    override fun onCreate() {
        super.onCreate()
        val binding = dataBinding as FamilyCpInviteDialogBinding
        // Entries 0 and 1 of memberList fill the first and second slots; a null inviteData or
        // memberList gives a null URL and a null name.
        ImageLoader2.loadHeadImage(context,binding.ivUserHead1,inviteData?.memberList?.get(0)?.headImgUrl)
        ImageLoader2.loadHeadImage(context,binding.ivUserHead2,inviteData?.memberList?.get(1)?.headImgUrl)
        binding.tvUserName1.text = inviteData?.memberList?.get(0)?.nickName
        binding.tvUserName2.text = inviteData?.memberList?.get(1)?.nickName
        val configId = inviteData?.relationRecord?.configId
        // Every config whose id equals configId overwrites the gift views, so with duplicate ids
        // the last match wins. With a null configId or no match, the views keep their layout
        // defaults.
        inviteData?.configList?.forEach {
            if(configId != null && it.id == configId){
                ImageLoader2.loadImage(context,binding.ivGif,it.staticImgUrl)
                binding.tvGiftPrice.text = "${it.quartz}"
                binding.tvGiftName.text = it.title
            }
        }
        binding.ivUnit.setImageResource(R.mipmap.zentetec_ic_task_crystal)
        binding.ivReject.setOnClickListener(this::onRejectClick)
        binding.ivSuc.setOnClickListener(this::onAcceptClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAcceptClick(view: View) {
        // The result is the relation record id, which is null when inviteData or its
        // relationRecord is missing.
        clickCallBack?.onResult(inviteData?.relationRecord?.id)
        dismiss()
    }

    private fun onRejectClick(view: View) {
        clickCallBack?.cancel()
        dismiss()
    }

}
