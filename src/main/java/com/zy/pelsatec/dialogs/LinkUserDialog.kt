/*
 * Shows a bottom sheet with two tabs of link-up users and a settings panel of three switches.
 * Assigning data runs buildLists, which rebuilds applyList and micList from the response and
 * stamps each user's row type. onCreate then gives applyList to the adapter, restores the switches
 * from userAnchorInfo and, if link is true, jumps to the mic tab, so data and link must be set
 * before the popup is created. Row clicks and switch changes are reported through
 * linkClickCallBack and the inherited clickCallBack.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogLinkUserBinding
import com.zy.pelsatec.ui.live.bean.LinkUser
import com.zy.pelsatec.ui.live.bean.LinkUserResponse

class LinkUserDialog(context: Context) :
    BaseBottomPopWindow<DialogLinkUserBinding, LinkUser>(context) {

    /**
     * The stored value is the same response that was passed in; the setter's real effect is the
     * side effect of rebuilding both lists.
     */
    var data : LinkUserResponse? = null
         set(value) {
             field = buildLists(value)
         }


    var applyList : MutableList<LinkUser>? = null

    var micList : MutableList<LinkUser>? = null

    var linkUserAdapter : LinkUserAdapter? = null

    var linkClickCallBack : LiveLinkCallback? = null

    override fun onCreate() {
        super.onCreate()
        dataBinding.tvTitle1.setOnClickListener { showApplyList(it) }
        dataBinding.tvTitle2.setOnClickListener { showMicList(it) }
        dataBinding.ivSetting.setOnClickListener { showSettingPanel(it) }
        dataBinding.ivBack.setOnClickListener { showLinkPanel(it) }

        dataBinding.rcvLink.layoutManager = LinearLayoutManager(context)
        linkUserAdapter = LinkUserAdapter()
        dataBinding.rcvLink.adapter = linkUserAdapter
        linkUserAdapter?.setList(applyList)
        // A mic icon tap flips micState between 1 and 3 (any other value becomes 1), reports the
        // negation of isMicEnabled as read after the flip, and redraws all rows. Any other
        // registered child tap, which is the action label, hands the item to clickCallBack and
        // closes the dialog.
        linkUserAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = linkUserAdapter?.getItem(position)
            if (view.id == R.id.ivLinkMute && item != null) {
                if(item.micState == 1) {
                    item.micState = 3
                } else {
                    item.micState = 1
                }
                linkClickCallBack?.onLinkUserChanged(!item.isMicEnabled, item)
                adapter.notifyDataSetChanged()
            } else {
                clickCallBack?.onResult(item)
                dismiss()
            }
        }
        // Switch states are set before their listeners are attached, so restoring them does not
        // fire onSeatUpdated; a missing response or missing anchor info leaves all three switches
        // off.
        dataBinding.swFansLink.isChecked = data?.userAnchorInfo?.micOnlyFans == 1
        dataBinding.swInviteLink.isChecked = data?.userAnchorInfo?.micOnlyInvite == 1
        dataBinding.swLink.isChecked = data?.userAnchorInfo?.micViewDisable == 1
        dataBinding.swFansLink.setOnCheckedChangeListener { buttonView, isChecked ->
            onFansLinkToggled(buttonView, isChecked)
        }
        dataBinding.swInviteLink.setOnCheckedChangeListener { buttonView, isChecked ->
            onInviteLinkToggled(buttonView, isChecked)
        }
        dataBinding.swLink.setOnCheckedChangeListener { buttonView, isChecked ->
            onLinkToggled(buttonView, isChecked)
        }
        // performClick runs the same handler as a user tap, which restyles the titles and swaps in
        // micList.
        if(link) {
            dataBinding.tvTitle2.performClick()
        }
    }

    var link: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.dialog_link_user

    private fun showApplyList(view: View) {
        dataBinding.tvTitle1.textSize = 16f
        dataBinding.tvTitle2.textSize = 14f
        dataBinding.tvTitle1.setTypeface(null, Typeface.BOLD)
        dataBinding.tvTitle2.setTypeface(null, Typeface.NORMAL)
        dataBinding.tvTitle1.setTextColor(Color.parseColor("#000000"))
        dataBinding.tvTitle2.setTextColor(Color.parseColor("#99333333"))
        linkUserAdapter?.setList(applyList)
    }

    private fun showMicList(view: View) {
        dataBinding.tvTitle2.textSize = 16f
        dataBinding.tvTitle1.textSize = 14f
        dataBinding.tvTitle2.setTypeface(null, Typeface.BOLD)
        dataBinding.tvTitle1.setTypeface(null, Typeface.NORMAL)
        dataBinding.tvTitle2.setTextColor(Color.parseColor("#000000"))
        dataBinding.tvTitle1.setTextColor(Color.parseColor("#99333333"))
        linkUserAdapter?.setList(micList)
    }

    private fun showSettingPanel(view: View) {
        dataBinding.groupSetting.visibility = View.VISIBLE
        dataBinding.groupLink.visibility = View.GONE
    }

    private fun showLinkPanel(view: View) {
        dataBinding.groupSetting.visibility = View.GONE
        dataBinding.groupLink.visibility = View.VISIBLE
    }

    /**
     * Builds each tab as a header followed by its users: applyList gets the applicants as type 2,
     * micList gets the connected users as type 4, and both then get the invitable users as type 3.
     * An empty or null source list adds no header. The type is written onto the response's own
     * LinkUser objects. Example: 2 applicants, no mic users and 3 invitable users give applyList 7
     * rows (header, 2 users, header, 3 users) and micList 4 rows (header, 3 users).
     */
    fun buildLists(responseBean: LinkUserResponse?) : LinkUserResponse? {
        val applyUserList = responseBean?.applyUserList
        val inviteUserList = responseBean?.inviteUserList
        val micUserList = responseBean?.micUserList
        // Fresh lists are made on each call, so a null response leaves both tabs empty rather than
        // keeping the old rows.
        applyList = mutableListOf()
        micList = mutableListOf()
        applyUserList?.let {
            if(it.isNotEmpty()) {
                val item = LinkUser()
                item.type = 1
                item.showContent = "已申请的观众(" + applyUserList.size + ")"
                applyList?.add(0, item)
                applyUserList.forEach { item ->
                    item.type = 2
                    applyList?.add(item)
                }
            }
        }

        micUserList?.let {
            if(it.isNotEmpty()) {
                val item = LinkUser()
                item.type = 1
                item.showContent = "连麦观众"
                micList?.add(0, item)
                micUserList.forEach { item ->
                    item.type = 4
                    micList?.add(item)
                }
            }
        }

        // Invitable users are appended to both lists, sharing one header item
        inviteUserList?.let {
            if(it.isNotEmpty()) {
                val item = LinkUser()
                item.type = 1
                item.showContent = "可邀请观众(" + inviteUserList.size + ")"
                applyList?.add(item)
                micList?.add(item)
                inviteUserList.forEach { item ->
                    item.type = 3
                    applyList?.add(item)
                    micList?.add(item)
                }
            }
        }
        return responseBean
    }

    /**
     * Every toggle sends all three switch states as 1 or 0, in the order fans, invite, link, not
     * just the one that changed.
     */
    fun notifySwitchChanged() {
        linkClickCallBack?.onSeatUpdated(
            if (dataBinding.swFansLink.isChecked) 1 else 0,
            if (dataBinding.swInviteLink.isChecked) 1 else 0,
            if (dataBinding.swLink.isChecked) 1 else 0
        )
    }

    private fun onFansLinkToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySwitchChanged()
    }

    private fun onInviteLinkToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySwitchChanged()
    }

    private fun onLinkToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        notifySwitchChanged()
    }
}
