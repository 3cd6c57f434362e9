/*
 * Lets a user send a lucky red packet of diamonds to a group. Two numeric fields take the total
 * diamonds and the packet count, a third takes a greeting, and a row opens a cover picker.
 * onAttach reads the group id from the arguments, onViewCreated wires the views and then the
 * inputs, and onResume refreshes the diamond balance each time the screen returns. Sending checks
 * the fields against fixed bounds and calls the view model; on success it finishes the host
 * activity and later posts the packet on the event bus. toastUtils is built in
 * setupInputsAndCover, so every toast path needs the view to exist first.
 */
package com.zy.pelsatec.redpackage

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.databinding.GamRagmentLuckyRedPackageBinding
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmFragment
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.dp
import com.pelsatec.base.toJson
import com.zy.pelsatec.family.Available
import com.zy.pelsatec.family.CheckRedPacketStatusResult
import com.zy.pelsatec.family.CoverData
import com.zy.pelsatec.family.CoverItem
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.clickWithDebounce
import diamond.DiamondConfig
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus

class LuckyRedPackageFragment : BaseMvvmFragment<GamRagmentLuckyRedPackageBinding, RedPacketViewModel>(),
    RedPacketCallback, PaymentBalanceCallback {

    companion object {
        const val REQUEST_CODE_PRIMARY = 1111
        const val REQUEST_CODE_SECONDARY = 1112

        /**
         * Puts the group id under "extraCommon", the same key onAttach reads back into groupId.
         */
        fun newInstance(gid: String): LuckyRedPackageFragment =
            LuckyRedPackageFragment().apply {
                arguments = Bundle().apply {
                    putString("extraCommon", gid)
                }
            }
    }

    private var hostActivity: SendGroupRedPackageActivity? = null

    private var result: PaymentBalanceResult? = null

    override fun onResult(result: PaymentBalanceResult) {

    }

    /**
     * Handler whose queued work cancelPendingCallbacks drops; it is null until something assigns
     * it.
     */
    private var callbackHandler: Handler? = null

    /**
     * Assigned in setupInputsAndCover, so any toast shown before onViewCreated throws because the
     * property is lateinit.
     */
    lateinit var toastUtils: ToastUtils

    private var tag = "LuckyRedPackageFragment"

    private var page = 1

    /**
     * trySendRedPacket returns at once while this is false; the failure callbacks set it back to
     * true.
     */
    private var canSend = true

    /**
     * Empty until onAttach copies it from the arguments; trySendRedPacket turns it into the number
     * sent with the packet.
     */
    private var groupId = ""

    private val redPacketViewModel: RedPacketViewModel by viewModels()

    override fun getViewModel(): RedPacketViewModel = redPacketViewModel

    override fun initData() {}
    override fun initObserve() {}

    /**
     * Mirrors the whole-number value of the money field into the total, so "120" shows 120 and an
     * empty or unparsable field shows 0. Only the money field is read, even when the count field
     * triggered the call.
     */
    private fun updateAmount() {
        val textInt = binding.etMoney.text.toString().toIntOrNull()
        if (textInt != null) {
            binding.amount.setText("$textInt")
        } else {
            binding.amount.setText("0")
        }
    }

    /**
     * Rounds half up to two places, but from the exact binary value of the double, so 2.5 gives
     * "2.50" while 1.005, stored just below 1.005, gives "1.00".
     */
    fun Double.formatMoney(): String {
        val bigDecimal =
            BigDecimal(this).setScale(2, RoundingMode.HALF_UP) // 保留两位小数，四舍五入模式
        return bigDecimal.toString()
    }


    private fun setupInputsAndCover() {
        // Stays hidden until loadBalance gets a balance back.
        binding.rlBalanceContainer.visibility = View.INVISIBLE

        // 监听输入变化
        binding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateAmount() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etRedPackage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateAmount() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.recharge.clickWithDebounce {
            DialogHelper.getInstance()
                .showRechargeDialog(requireActivity(), "FAMILY", DiamondConfig.requiredDiamond)
        }

        // 延迟 300ms 弹出键盘
        getMainHandler().postDelayed({
            // Runs 300 ms later on the main thread, after the view setup in onViewCreated has
            // finished.
            KeyboardUtils.showSoftInput(binding.etMoney)
            binding.etMoney.requestFocus()
        }, 300)

        toastUtils = ToastUtils.make()
        toastUtils.setBgColor(Color.BLACK)
        toastUtils.setTextColor(Color.WHITE)
        toastUtils.setGravity(Gravity.BOTTOM, 0, dp(100))

        // Only the first cover in the list decides the label: its name if checked is 1, otherwise
        // the default label. The default label is also used for an empty or missing list. A
        // non-zero resultCode leaves the label untouched.
        viewModel.queryRedPacketCover(object : ResponseObserver<CoverData>(this) {
            override fun onSuccessful(response: GamResponse<CoverData>) {
                if (response.resultCode == 0) {
                    val coversList = response.data?.list ?: emptyList()
                    if (!coversList.isNullOrEmpty()) {
                        val cover = coversList.first()
                        if (cover.checked == 1) {
                            binding.rightArrow.text = cover.name
                        } else {
                            binding.rightArrow.text = "默认封面"
                        }
                    } else {
                        binding.rightArrow.text = "默认封面"
                    }

                }
            }
        })


    }

    /**
     * Checks the fields and then submits. An out-of-range field is replaced with the nearest
     * bound, the cursor moves to its end, a toast is shown, and the method returns without
     * sending, so the user must tap again. For example, 30 diamonds becomes 50, 2500 becomes 2000,
     * a count of 3 becomes 5 and 12 becomes 10. Money is checked before count, so at most one
     * field is corrected per tap.
     */
    private fun trySendRedPacket() {
        if (!canSend) return
        val money = binding.etMoney.text.toString().toIntOrNull()
        // 最小50
        if (money == null || money < 50) {
            binding.etMoney.setText("50")
            binding.etMoney.setSelection(binding.etMoney.length())
            toastUtils.show("红包金额最少50钻石哦~")
            return
        }
        if (money > 2000) {
            binding.etMoney.setText("2000")
            binding.etMoney.setSelection(binding.etMoney.length())
            toastUtils.show("红包金额最多2000钻石哦~")
            return
        }
        val count = binding.etRedPackage.text.toString().toIntOrNull()
        // 最小5个
        if (count == null || count < 5) {
            binding.etRedPackage.setText("5")
            binding.etRedPackage.setSelection(binding.etRedPackage.length())
            toastUtils.show("红包个数不能少于5个~")
            return
        }
        if (count > 10) {
            binding.etRedPackage.setText("10")
            binding.etRedPackage.setSelection(binding.etRedPackage.length())
            toastUtils.show("红包个数不能大于10个~")
            return
        }
        showLoading()
        // Blocks repeat taps while the request is in flight; each response path except a
        // successful send turns the button back on.
        binding.rlBtnSend.isEnabled = false
        // The request carries the number extracted from groupId, not the raw group id.
        var tgsId = ChatSquareMemoryCache.extractTgsNumber(groupId)
        viewModel.sendRedPackage(money, count, binding.rlEtContent.text.toString().trim(), tgsId,
            object : ResponseObserver<CheckRedPacketStatusResult>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    hideLoading()
                    binding.rlBtnSend.isEnabled = true
                    canSend = true
                    if (msg.isNotBlank()) {
                        toastUtils.show(msg)
                    }
                }

                override fun onSuccessful(response: GamResponse<CheckRedPacketStatusResult>) {
                    hideLoading()
                    if (response.resultCode == 0) {
                        LogUtils.e("response.data:${response.data!!.toJson()}")
                        // This uses a new main-thread Handler, not callbackHandler, so
                        // cancelPendingCallbacks and the finish just below do not cancel it. The
                        // event with code 109 carries the server's packet data.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // 延迟 700ms 发出红包事件
                            EventBus.getDefault().post(
                                MessageEvent(
                                    109,
                                    response.data
                                )
                            )
                        }, 700)
                        requireActivity().finish()
                        return
                    } else if (response.resultCode == 9) {
                        response.data?.let {
                            if (it.requiredDiamond > 0) {
                                DiamondConfig.requiredDiamond = it.requiredDiamond
                            }
                        }
                        binding.recharge.performClick()
                    }else if (response.resultCode in 120210..120217) {
                        DialogHelper.getInstance()
                            .showTipMessageDialog(context, response.resultInfo)
                    }
                    else if (
                        !response.resultInfo.isNullOrBlank()
                    ) {
                        toastUtils.show(response.resultInfo)
                    }
                    binding.rlBtnSend.isEnabled = true
                }
            })
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.etMoney.hint = "50钻石起"
        binding.payUnit.text = "钻石"
        binding.rlBalance.text = "钻石余额:0"
        // Tapping the row focuses the money field, toggles the keyboard and puts the cursor at the
        // end; rlRlTwo does the same for the count field.
        binding.rlRlOne.setOnClickListener {
            binding.etMoney.requestFocus()
            val inputMethodManager: InputMethodManager =
                binding.etMoney.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // 切换键盘显示状态
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            val editText: EditText = binding.etMoney
            editText.setSelection(editText.text.toString().length)
        }
        binding.rlRlTwo.setOnClickListener {
            binding.etRedPackage.requestFocus()
            val inputMethodManager: InputMethodManager =
                binding.etRedPackage.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            val editText: EditText = binding.etRedPackage
            editText.setSelection(editText.text.toString().length)
        }
        // Request code 1 is the one onActivityResult handles.
        binding.rlRlThree.clickWithDebounce {
            startActivityForResult(
                Intent(
                    requireActivity(), CoverSelectorActivity::class.java
                ), 1
            )
        }

        binding.etMoney.inputType = InputType.TYPE_CLASS_NUMBER

        // 设置 EditText 输入限制
        binding.etRedPackage.addTextChangedListener(MinValueClearWatcher(0))
        binding.etMoney.addTextChangedListener(MaxValueTextWatcher(2000))
        binding.etMoney.addTextChangedListener(MinValueClearWatcher(0))
        binding.etRedPackage.addTextChangedListener(MaxValueTextWatcher(10))
        binding.etRedPackage.inputType = InputType.TYPE_CLASS_NUMBER

        binding.rlEtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Counts down from 22 characters, so a 5-character greeting shows 17 left.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val word = binding.rlEtContent.text.toString()
                val length = if (TextUtils.isEmpty(word)) 0 else word.length
                binding.rlTvInputLeft.text = "还可以输入${22 - length}个字符"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.rlBtnSend.clickWithDebounce { trySendRedPacket() }
        binding.rlTvLeftMoney.text = "总钻石数"
    }

    //查询钻石余额
    private fun loadBalance() {
        // This runs on every onResume, so the balance is fetched again when the user comes back,
        // for example from recharging. A failure hides the balance row, while success with no data
        // leaves it as it was.
        viewModel.queryAvailableDiamond(object : ResponseObserver<Available>(this) {
            override fun onSuccessful(response: GamResponse<Available>) {
                response.data?.let {
                    binding.rlBalanceContainer.visibility = View.VISIBLE
                    binding.rlBalance.text = "钻石余额:${it.diamondBalance}"
                }
            }

            override fun onFailure(code: Int, msg: String) {
                binding.rlBalanceContainer.visibility = View.INVISIBLE
            }
        })

    }

    /**
     * A non-empty reason goes into the warning text view; an empty one falls back to a generic
     * busy toast. Both paths reset canSend.
     */
    override fun onError(code: Int, reason: String) {
        cancelPendingCallbacks()
        if (!TextUtils.isEmpty(reason)) {
            binding.rlTvWarning.visibility = View.VISIBLE
            binding.rlTvWarning.text = reason
        } else {
            toastUtils.show("服务器繁忙，请稍后重试！")
        }
        canSend = true
    }

    override fun onSuccess() {

    }

    /**
     * Only request code 1 with RESULT_OK is handled. The chosen cover comes back as JSON under
     * "extraCommon", and an id of -1 selects the default label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val result = data?.getStringExtra("extraCommon")
                    val fromJson = GsonUtils.fromJson(result, CoverItem::class.java)
                    if (fromJson.id == -1) {
                        binding.rightArrow.text = "默认封面"
                    } else {
                        binding.rightArrow.text = fromJson.name
                    }
                }
            }
        }
    }

    /**
     * Shows a fixed toast whatever reason arrives, then allows sending again.
     */
    override fun onFailure2(code: Int, reason: String) {
        cancelPendingCallbacks()
        canSend = true
        toastUtils.show("余额获取失败")
    }

    /**
     * Reads the arguments before super.onAttach; hostActivity stays null when the host is another
     * activity type.
     */
    override fun onAttach(context: Context) {
        if (context is SendGroupRedPackageActivity) {
            hostActivity = context
        }
        groupId = arguments?.getString("extraCommon") ?: ""
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Drops queued callbacks before the views go away.
     */
    override fun onDestroyView() {
        cancelPendingCallbacks()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loadBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupInputsAndCover()
    }

    override fun initView() {

    }

    /**
     * Sets light status bar text on red and a black navigation bar that switches to dark icons
     * automatically.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this).run {
            fitsSystemWindows(true)
            autoNavigationBarDarkModeEnable(true)
            navigationBarColor(R.color.base_black)
            statusBarDarkFont(false)
            statusBarColor(R.color.base_red_ff4333)
            init()
        }
    }

    /**
     * Passing null removes every callback and message queued on the handler; nothing happens while
     * callbackHandler is null.
     */
    private fun cancelPendingCallbacks() {
        callbackHandler?.removeCallbacksAndMessages(null)
    }
}
