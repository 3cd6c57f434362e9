/*
 * Shows a bottom sheet of noble-privilege settings. Which rows appear and which actions are
 * allowed depend on the cardLevel of a NobleRightCard, which must be assigned before the view is
 * created. onViewCreated filters the rows and wires the click handlers, then loadData fetches the
 * current NobleSetting through the activity-scoped BusinessViewModel, and bindNobleSetting fills
 * the rows. The anti-harassment popup and the hide-myself switch update the screen first and then
 * send the change; on failure or a non-zero resultCode they put back the previous label or switch
 * state, which they share with their callbacks through harassmentLabel and revertingHidden.
 */
package com.zy.pelsatec.ui.noble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.dpToPx
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.setOnSingleClickListener
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.R
import com.zy.pelsatec.business.BusinessViewModel
import com.zy.pelsatec.business.NobleRightCard
import com.zy.pelsatec.business.NobleSetting
import com.zy.pelsatec.databinding.BottomSheetDialogNobleSettingBinding
import com.zy.pelsatec.family.ShareUserListsBottomSheetDialogFragment
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.mine.web.WebActivity

class NobleSettingBottomSheetDialogFragment(private val shownBy: BaseMvvmActivity<*, *>? = null) :
    BottomSheetDialogFragment() {
    /** The activity that shows the sheet; once the system has re-created it, the one it is attached to. */
    val mvvmActivity get() = shownBy ?: requireActivity() as BaseMvvmActivity<*, *>
    private lateinit var binding: BottomSheetDialogNobleSettingBinding
    /**
     * Scoped to mvvmActivity, so this is the same BusinessViewModel instance that other code gets
     * when it uses that activity as the owner.
     */
    private val viewModel by lazy {
        ViewModelProvider(mvvmActivity).get(BusinessViewModel::class.java)
    }
    /**
     * Must be set by the caller before show(); onViewCreated and every level check read it, and
     * the click handlers also dereference its userPrivilegeCard with !!.
     */
    lateinit var nobleRightCard:NobleRightCard
    /**
     * Holds the anti-harassment label from before the last popup pick, so a failed change can
     * restore it.
     */
    private var harassmentLabel: CharSequence = ""
    /**
     * True only while changeHidden resets the switch; the switch listener returns at once while it
     * is set.
     */
    private var revertingHidden = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the dialog is built later with this theme.
        setStyle(STYLE_NORMAL, R.style.CommonAppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogNobleSettingBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        dialog.let {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.getDelegate().findViewById<View?>(R.id.design_bottom_sheet)
                    ?: return
            // Fixes the sheet container at 370dp before the content is measured.
            bottomSheet.layoutParams.height = dpToPx(370)
            val contentView = requireView()
            // Posted because measuredHeight is only known after the next layout pass; read
            // earlier, it would still be zero.
            contentView.post{
                val parent = contentView.getParent() as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
                // With the peek equal to the content height and the state expanded, the whole
                // content shows at once instead of a partial peek.
                bottomSheetBehavior.setPeekHeight(contentView.measuredHeight)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are filtered and click handlers attached only if nobleRightCard was assigned before
        // the view was created. Re-created by the system, the sheet has no card, and closes.
        if (::nobleRightCard.isInitialized) {
            showNobleRightCard(nobleRightCard)
            setOnSingleClickListener(binding.oneContainer){
                showPopMenu()
            }
            binding.twoSwitchBtn.setOnCheckedChangeListener { buttonView, isChecked ->

            }
            setOnSingleClickListener(binding.fourContainer){
                // Row four needs level 6 or more; any lower level only gets a toast saying Duke or
                // above is required.
                if(nobleRightCard.userPrivilegeCard!!.cardLevel<6){
                    ToastUtils.showShort("需要公爵以上才能操作，您贵族等级不满足条件")
                    return@setOnSingleClickListener
                }
                // Opens the customer-service page, built from the service URL with the current
                // userId appended.
                WebActivity.start(context, WebUrls.getKefuUrl()+ UserInfo.getInstance().userId,"客服")
            }
            setOnSingleClickListener(binding.fiveContainer){
                // Same rule as row four, so a level-5 user sees row five (shown for level 5) but
                // gets the toast when tapping it.
                if(nobleRightCard.userPrivilegeCard!!.cardLevel<6){
                    ToastUtils.showShort("需要公爵以上才能操作，您贵族等级不满足条件")
                    return@setOnSingleClickListener
                }
                WebActivity.start(context, WebUrls.getKefuUrl()+ UserInfo.getInstance().userId,"客服")
            }
        } else {
            dismissAllowingStateLoss()
            return
        }
        // When showError passes data that is not null, its text replaces the message, and tapping
        // emptyLayout retries the request.
        binding.stateLayout.onError{ data: Any? ->
            if (data!=null)findViewById<TextView>(R.id.msg).setText(data.toString())
            setOnSingleClickListener(findViewById(R.id.emptyLayout)){
               loadData()
            }
        }
        // Replaces the listener set above, since a switch keeps only one OnCheckedChangeListener.
        binding.twoSwitchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (revertingHidden) return@setOnCheckedChangeListener
            // Below level 5 the switch is forced back off after 50ms, so the toggle never reaches
            // the server.
            if(nobleRightCard.userPrivilegeCard!!.cardLevel<5){
                ToastUtils.showShort("需要侯爵以上才能操作，您贵族等级不满足条件")
                binding.twoSwitchBtn.postDelayed({
                    binding.twoSwitchBtn.setChecked(false)
                },50)
                return@setOnCheckedChangeListener
            }
            changeHidden(isChecked)
        }
        // Called after all handlers are in place, so an error shown by the first request already
        // has its retry handler.
        loadData()
    }

    fun loadData(){
        binding.stateLayout.showLoading()
        viewModel.getNobleSettings(object : ResponseObserver<NobleSetting>(this) {
            override fun onSuccessful(response: GamResponse<NobleSetting>) {
                if (response.resultCode == 0) {
                    binding.stateLayout.showContent()
                    // A resultCode of 0 is taken to mean data is present; a null data here throws.
                    val data=response.data!!
                    bindNobleSetting(data)
                } else {
                    // A null resultInfo shows an empty error message.
                    binding.stateLayout.showError(response.resultInfo?:"")
                }
            }

            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                binding.stateLayout.showError(msg)
            }
        })
    }
    private fun hideAll(){
        binding.oneContainer.visibility=View.GONE
        binding.line1.visibility=View.GONE
        binding.twoContainer.visibility=View.GONE
        binding.line2.visibility=View.GONE
        binding.threeContainer.visibility=View.GONE
        binding.line3.visibility=View.GONE
        binding.fourContainer.visibility=View.GONE
        binding.line4.visibility=View.GONE
        binding.fiveContainer.visibility=View.GONE
        binding.line5.visibility=View.GONE
        binding.sixContainer.visibility=View.GONE
        binding.line6.visibility=View.GONE
    }
    private fun bindNobleSetting(data: NobleSetting){
        // Uses the same codes the popup sends: 0 means off, 2 means stranger messages are refused,
        // and any other value, such as 1, means only friends and followed users.
        binding.oneContent.text=when(data.muteMsg){
            0->"关闭防骚扰"
            2->"不接收陌生人消息"
            else->"仅接受好友和关注用户消息"
        }
        // Setting isChecked fires the switch listener when the value changes.
        binding.twoSwitchBtn.isChecked=data.hideMyself
        // Shows the remaining number of uses for this month, e.g. a muteUserCount of 3 reads as 3
        // times left.
        binding.threeContent.text="本月剩余次数"+data.muteUserCount+"次"
        // With no trial info the row shows "none" and loses its compound drawables, and no click
        // handler is attached.
        if(data.leftTrialInfo.isNullOrBlank()){
            binding.sixContent.text="暂无"
            binding.sixContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
        }else{
            binding.sixContent.text="剩余赠送数量："+data.leftTrialInfo
            // Opens the share-user list with share type 3, then closes this sheet.
            setOnSingleClickListener(binding.sixContainer){
                ShareUserListsBottomSheetDialogFragment(requireActivity() as AppCompatActivity).apply {
                    setShareType(3)
                    show()
                }
                dismiss()
            }
        }
    }
    private fun showNobleRightCard(data: NobleRightCard) {
        val card = data.userPrivilegeCard!!
        // Levels outside 1 to 5 match no branch, so every row keeps the visibility it was inflated
        // with.
        when(card.cardLevel){
            1,2,3->{
                //伯爵以下，仅防骚扰设置
                hideAll()
                binding.oneContainer.visibility=View.VISIBLE
                binding.line1.visibility=View.VISIBLE
            }
            4->{
                //伯爵，防骚扰设置、隐藏自己
                hideAll()
                binding.oneContainer.visibility=View.VISIBLE
                binding.line1.visibility=View.VISIBLE
                binding.twoContainer.visibility=View.VISIBLE
                binding.line2.visibility=View.VISIBLE
            }
            5->{
                //侯爵，防骚扰设置、隐藏自己、客服
                hideAll()
                binding.oneContainer.visibility=View.VISIBLE
                binding.line1.visibility=View.VISIBLE
                binding.twoContainer.visibility=View.VISIBLE
                binding.line2.visibility=View.VISIBLE
                binding.fiveContainer.visibility=View.VISIBLE
                binding.line5.visibility=View.VISIBLE
            }
        }
    }
    private fun showPopMenu() {
        // Returns quietly when the card has no privilege data, instead of failing on the !! below.
        if(nobleRightCard.userPrivilegeCard==null){
            return
        }
        // Changing the anti-harassment setting needs level 4 or more; lower levels get a toast
        // saying Earl or above is required.
        if(nobleRightCard.userPrivilegeCard!!.cardLevel<4){
            ToastUtils.showShort("需要伯爵以上才能操作，您贵族等级不满足条件")
            return
        }
        val popup=PopupMenu(mvvmActivity,binding.oneContent)
        popup.inflate(R.menu.popup_noble_harasment_menu)
        // Saves the current label before showing the picked title, so the change appears at once
        // and can still be undone if the request fails.
        popup.setOnMenuItemClickListener { item ->
            harassmentLabel = binding.oneContent.text
            binding.oneContent.text = item.title
            // Maps menu items to server codes: the first item is 0, the second is 2, and any other
            // item is 1.
            when (item.itemId) {
                R.id.menu_item1 ->changeHarssmentSetting(0)
                R.id.menu_item2 ->changeHarssmentSetting(2)
                else ->changeHarssmentSetting(1)
            }
            true
        }

        popup.setOnDismissListener {
        }

        popup.show()
    }

    private fun changeHarssmentSetting(setting:Int){
        viewModel.changeHarssmentSetting(menuType = setting, liveRequestCallback = object : ResponseObserver<Empty>(this){
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                // On a failed request the label goes back to the value saved before the popup
                // pick.
                binding.oneContent.text = harassmentLabel
                if(msg.isNotBlank())ToastUtils.showShort(msg)
            }

            override fun onSuccessful(response: GamResponse<Empty>) {
                // A completed response with a non-zero code is handled like a failure: the label
                // is restored, and resultInfo is toasted when it has text.
                if (response.resultCode != 0) binding.oneContent.text = harassmentLabel
                if (response.resultCode != 0&&!response.resultInfo.isNullOrBlank()) {
                    ToastUtils.showShort(response.resultInfo)
                }
            }

        })
    }
    /**
     * If the request fails or returns a non-zero resultCode, the switch is set back to the
     * opposite of the requested value; revertingHidden keeps that reset from sending a request.
     */
    private fun changeHidden(setting: Boolean){
        viewModel.doChangeHidden(hidden = setting, liveRequestCallback = object : ResponseObserver<Empty>(this){
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
                revertingHidden = true
                // setChecked calls the listener synchronously, so the flag is already set while
                // the listener runs and can be cleared right after.
                binding.twoSwitchBtn.setChecked(!setting)
                revertingHidden = false
                if(msg.isNotBlank())ToastUtils.showShort(msg)
            }
            override fun onSuccessful(response: GamResponse<Empty>) {
                if (response.resultCode != 0) {
                    revertingHidden = true
                    binding.twoSwitchBtn.setChecked(!setting)
                    revertingHidden = false
                    if(!response.resultInfo.isNullOrBlank())ToastUtils.showShort(response.resultInfo)
                }
            }
        })
    }
    fun show(){
        // Always shows through the supportFragmentManager of mvvmActivity, using the class name as
        // the tag.
        show(mvvmActivity.supportFragmentManager, "NobleSettingBottomSheetDialogFragment")
    }
}
