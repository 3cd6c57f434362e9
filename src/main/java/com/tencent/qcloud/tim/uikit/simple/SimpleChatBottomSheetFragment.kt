/*
 * Shows chat in a full-height bottom-sheet dialog that holds two chat pages, switched by tabs,
 * over a shared input bar with an emoji panel. onCreateView inflates the binding, onViewCreated
 * wires the tabs, pager, input and emoticon panel and binds the panel helper after a 500 ms delay,
 * and onStart sizes the sheet and stores its BottomSheetBehavior in bottomSheet. Sending always
 * reads the conversation of the pager's current page, so text, GIF and custom messages go to
 * whichever tab is selected. Nested scrolling is handed to the visible page's MessageLayout, and
 * the sheet is re-laid out so the behavior tracks that scroller. The last sheet state is kept in
 * savedState and re-applied in onResume.
 */
package com.tencent.qcloud.tim.uikit.simple

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.FaceFragmentV2
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.component.face.OnEmoticonGifClickListener
import com.tencent.qcloud.tim.uikit.databinding.FragmentBottomSheetChatSimpleBinding
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.PanelSwitchHelper
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.PanelHeightMeasurer
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnKeyboardStateListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnPanelChangeListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.interfaces.listener.OnViewClickListener
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.utils.isSystemInsetsAnimationSupport
import com.tencent.qcloud.tim.uikit.simple.panel.android.panel.view.panel.IPanelView
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.setFragments
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.ktx.show
import com.zy.gamlib.base.ktx.disableOverScroll
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 独立会话页
 */
class SimpleChatBottomSheetFragment : BottomSheetDialogFragment() {
    var isLive = false
    /**
     * Set only by newInstance. When the fragment is built any other way it stays null and show()
     * does nothing.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Built once by bindPanel, and only after the dialog window exists. Until then every
     * panelSwitchHelper?.hookSystemBackByPanelSwitcher() call is a no-op.
     */
    var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Invoked from onDismiss after the dialog's own dismiss handling, on every dismissal path: the
     * space tap, the hidden sheet state or a system dismiss.
     */
    var dismissListener: (() -> Unit)? = null
    var isInMiniGame = false
    private lateinit var binding: FragmentBottomSheetChatSimpleBinding
    /**
     * Assigned in scaleBottomSheet during onStart. Code that runs earlier, such as onViewCreated
     * on a first show, sees null here.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Updated on every sheet state change. It is re-applied in onResume and onViewCreated so a
     * recreated view returns to the last state.
     */
    private var savedState: Int? = null
    private var sendEnable: Boolean = false
    /**
     * Snapshot of the input text taken before each edit. afterTextChanged compares against it to
     * decide whether to re-render emoji.
     */
    private var mInputContent: String = ""
    /**
     * Main-thread handler for the delayed bindPanel call. onDestroyView clears all of its
     * callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    private val TAG = SimpleChatBottomSheetFragment::class.java.simpleName
    /**
     * Page order matters: index 0 is the TYPE_MESSAGE page and index 1 the TYPE_SQUARE page. Tab
     * index, pager position and mTitles index all line up with this list.
     */
    val fragments: List<SimpleChatFragment> by lazy {
        listOf(
            SimpleChatFragment.newInstance(Bundle().apply {
                putInt(SimpleChatFragment.TYPE_KEY, SimpleChatFragment.TYPE_MESSAGE)
            }),
            SimpleChatFragment.newInstance(Bundle().apply {
                putInt(SimpleChatFragment.TYPE_KEY, SimpleChatFragment.TYPE_SQUARE)
            })
        )
    }
    /**
     * Tab titles, set in the same order as fragments.
     */
    private val mTitles = arrayOf("消息", "广场")

    companion object {
        fun newInstance(hostActivity: AppCompatActivity): SimpleChatBottomSheetFragment {
            // 参数设置
            val fragment = SimpleChatBottomSheetFragment()
            fragment.activity = hostActivity
            return fragment
        }
    }

    /**
     * The null check on panelSwitchHelper makes repeat calls harmless. The window check returns
     * without building when the dialog has no window yet.
     */
    private fun bindPanel() {
        if (panelSwitchHelper == null && dialog?.window != null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(
                dialog?.window,
                binding.root
            )
                .addKeyboardStateListener(object : OnKeyboardStateListener {
                    override fun onKeyboardChange(visible: Boolean, height: Int) {
                        Log.d(TAG, "系统键盘是否可见 : $visible 高度为：$height")
                    }
                })
                .addEditTextFocusChangeListener(object : OnEditFocusChangeListener {
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                        Log.d(TAG, "输入框是否获得焦点 : $hasFocus")
                    }
                })
                .addViewClickListener(object : OnViewClickListener {
                    override fun onClickBefore(view: View?) {
                        Log.d(TAG, "点击了View : $view")
                    }
                })
                .addPanelChangeListener(object : OnPanelChangeListener {
                    // With no panel open the sheet may be dragged again. This undoes the lock set
                    // in onPanel.
                    override fun onNone() {
                        Log.d(TAG, "隐藏所有面板")
                        bottomSheet?.isDraggable = true
                    }

                    override fun onPanel(view: IPanelView?) {
                        Log.d(TAG, "唤起面板 : $view")
                        // Dragging is locked while the emoji panel is open, so swipes inside the
                        // panel do not move the sheet.
                        bottomSheet?.isDraggable = false
                    }

                    override fun onKeyboard() {
                        Log.d(TAG, "唤起系统输入法")
                    }

                    override fun onPanelSizeChange(
                        panelView: IPanelView?,
                        portrait: Boolean,
                        oldWidth: Int,
                        oldHeight: Int,
                        width: Int,
                        height: Int
                    ) {
                    }
                })
                .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    // The emoji button is the view whose click opens the panel.
                    override fun getPanelTriggerId(): Int {
                        return binding.emojiIv.id
                    }

                    override fun getTargetPanelDefaultHeight(): Int {
                        // Panel height is fixed at 225 dp, converted to pixels for the current
                        // density.
                        return ConvertUtils.dp2px(225f)
                    }

                    override fun synchronizeKeyboardHeight(): Boolean {
                        return false
                    }
                })
                .logTrack(true)
                .build()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.zy.gamlib.R.style.BaseLibCommonAppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetChatSimpleBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping pending callbacks stops the delayed bindPanel from running against a destroyed
        // view.
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        // Pairs with the register call in onViewCreated, giving one EventBus registration per view
        // lifetime. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * Priority 2 lets this subscriber receive MAIN-mode MessageEvents before lower-priority
     * subscribers. It reacts only to type 148 events that carry an Emoji.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == 148 && event.objValue is Emoji) {
            ToastUtils.showShort("表情涉嫌违规，加载失败")
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the sheet state recorded by the BottomSheetCallback. It is a no-op until both
        // the behavior and a saved state exist.
        savedState?.let { bottomSheet?.state = it }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its design_bottom_sheet container exist by then.
        scaleBottomSheet()
    }

    /**
     * Re-applies the nested-scroll choice for the current page. It then requests a layout, so
     * BottomSheetBehavior looks up its scrolling child again in onLayoutChild.
     */
    fun setUpNestScroll() {
        setPageViewNestedScrollEnable(binding.viewPager2.currentItem)
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.requestLayout()
    }

    fun show() {
        if (activity != null) {
            show(activity!!.supportFragmentManager, "SimpleChatBottomSheetFragment")
        }
    }

    /**
     * Updates only when the given conversation equals the one on the current page, so updates for
     * the hidden tab are ignored. An id of "-1" hides the input bar.
     */
    fun showConversation(conversationInfo: ConversationInfo) {
        if (getCurrentConversationInfo() != conversationInfo) {
            return
        }
        if (conversationInfo.id == "-1") {
            disableInputContainer()
        } else {
            enableInputContainer()
        }
        binding.title.text = conversationInfo.title
        if (conversationInfo.isGroup) {
            // Group conversations hide subTitle. myFamily is shown only for groups that are not
            // square conversations.
            if (conversationInfo.isSquare) {
                binding.myFamily.setGone()
            } else {
                binding.myFamily.show()
            }
            binding.subTitle.setGone()
        } else {
            binding.myFamily.setGone()
            // When the last message's status is 3, custom data is parsed from the TIM message's
            // localCustomData; otherwise it comes from the MessageInfo itself.
            val cloudCustomData: CloudCustomDataBean? =
                if (conversationInfo.lastMessage?.status == 3) {
                    conversationInfo.lastMessage?.timMessage?.localCustomData
                        ?.let { MessageInfoUtil.getCloudCustomData(it) }
                } else {
                    conversationInfo.lastMessage
                        ?.let { MessageInfoUtil.getCloudCustomData(it) }
                }
            if (cloudCustomData == null) {
                binding.subTitle.visibility = View.GONE
            } else {
                val closeNum = cloudCustomData.showCloseNum.orEmpty()
                try {
                    if (!StringUtils.isEmpty(closeNum) && closeNum.toDouble() >= 0.1) {
                        binding.subTitle.text = "${closeNum}℃"
                        binding.subTitle.visibility = View.VISIBLE
                    } else {
                        binding.subTitle.visibility = View.GONE
                    }
                } catch (t: Throwable) {
                    binding.subTitle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns null when the current page has no chat open.
     */
    private fun getCurrentConversationInfo(): ConversationInfo? {
        return fragments[binding.viewPager2.currentItem].getCurrentChatInfo()
    }

    private fun initEmoticonPanel() {

        // An existing panel is looked up by tag first, so a recreated view reuses the restored
        // FaceFragmentV2 instead of adding a second one into face_container.
        var emoticonFragment =
            childFragmentManager.findFragmentByTag("FaceFragmentV2") as? FaceFragmentV2
        if (emoticonFragment == null) {
            emoticonFragment = FaceFragmentV2.Instance()
            childFragmentManager.beginTransaction()
                .add(R.id.face_container, emoticonFragment, "FaceFragmentV2")
                .show(emoticonFragment)
                .commitAllowingStateLoss()
        }

        // The listeners are attached on every call, whether the panel fragment is new or reused.
        emoticonFragment?.listener = (object : FaceFragmentV2.OnEmojiClickListener {
            override fun onCustomFaceClick(code: Int, emoji: Emoji?) {
                // Code -1 opens the emoticon activity, 0 sends a buildGuessTheBoxMessage message
                // and 1 sends a buildSieveMessage message, both built for the current chat id. Any
                // other code sends the emoji as a GIF.
                when (code) {
                    -1 -> {
                        openEmoticonActivity()
                    }

                    0 -> {
                        sendMessage(
                            MessageInfoUtil.buildGuessTheBoxMessage(
                                getCurrentChatId()
                            )!!
                        )
                    }

                    1 -> {
                        sendMessage(
                            MessageInfoUtil.buildSieveMessage(
                                getCurrentChatId()
                            )!!
                        )
                    }

                    else -> {
                        sendGifMessage(emoji)
                    }
                }
            }

            override fun onEmojiClick(emoji: Emoji?) {
                val index = binding.chatMessageInputView.selectionStart
                val editable = binding.chatMessageInputView.text!!
                // Only asset-sourced emoji are inserted, at the cursor position. selectionStart is
                // -1 when the field has no selection, which skips the insert. The whole text is
                // re-rendered either way.
                if (emoji != null && index >= 0 && emoji.pathSource == "asset") {
                    editable.insert(index, emoji.filter)
                }
                FaceManager.handlerEmojiText(
                    binding.chatMessageInputView,
                    editable.toString(),
                    true,
                    binding.chatMessageInputView.textSize
                )
            }

            override fun onEmojiDelete() {
                val index = binding.chatMessageInputView.selectionStart
                val editableText = binding.chatMessageInputView.text!!
                if (index <= 0) {
                    return
                }

                var isDeleted = false
                // A trailing ']' triggers a backward scan to the nearest '['. For example, with
                // text "ab[abc]" and the cursor at 7, the scan stops at index 2 and deletes
                // "[abc]" as one unit if FaceManager.isFaceChar accepts it. Otherwise a single
                // character is removed.
                if (editableText[index - 1] == ']') {
                    for (i in index - 2 downTo 0) {
                        if (editableText[i] == '[') {
                            val content = editableText.subSequence(i, index).toString()
                            if (FaceManager.isFaceChar(content)) {
                                editableText.delete(i, index)
                                isDeleted = true
                            }
                            // The scan stops at the first '[' it finds, whether or not that token
                            // is a face.
                            break
                        }
                    }
                }
                if (!isDeleted) {
                    editableText.delete(index - 1, index)
                }
                FaceManager.handlerEmojiText(
                    binding.chatMessageInputView,
                    editableText.toString(),
                    true,
                    binding.chatMessageInputView.textSize
                )
            }

            override fun onEmojiDeleteV2(emoji: Emoji) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onEmoticonMove(emoji: Emoji) {
                onEmojiMove(emoji)
            }

            override fun onEmoticonSearch() {
                showSearchEmojiDialog(emptyList())
            }

        })
        emoticonFragment?.gifListener = (object : OnEmoticonGifClickListener {
            override fun onClose() {
            }

            override fun onCustomFaceClick(code: Int, emoji: Emoji?) {
                sendGifMessage(emoji)
            }

            override fun onSearchOnClick(list: List<Emoji>?) {
                panelSwitchHelper?.hookSystemBackByPanelSwitcher()
                // The list is copied into an ArrayList before the search dialog is opened, and
                // null stays null.
                showSearchEmojiDialog(list?.let { ArrayList(it) })
            }
        })
        BaseApplication.application.getModuleRegistry().registerChatListener(requireActivity())
    }

    /**
     * Returns an empty string when the current page has no chat.
     */
    private fun getCurrentChatId(): String {
        val currentItem = fragments[binding.viewPager2.currentItem]
        return currentItem.getCurrentChatInfo()?.id.orEmpty()
    }

    private fun sendTextMessage() {
        val content = binding.chatMessageInputView.text.toString()
        if (content.isBlank()) return
        // The field is cleared before the conversation lookup, so it empties even when no
        // conversation is open.
        binding.chatMessageInputView.setText("")
        val currentItem = fragments[binding.viewPager2.currentItem]
        val conversationInfo = currentItem.getCurrentChatInfo() ?: return
        MessageHepler.sendTextMessage(
            currentItem.ticketId,
            content,
            conversationInfo.title,
            conversationInfo.id,
            conversationInfo.isGroup
        )
    }

    private fun sendGifMessage(emoji: Emoji?) {
        val currentItem = fragments[binding.viewPager2.currentItem]
        val info =
            currentItem.getCurrentChatInfo() ?: return
        // Applies the closeness check from isCanSendGif. Group chats always pass.
        if (!isCanSendGif(info)) {
            ToastUtils.showShort("需要亲密度达到0.8℃后才可发送收藏表情")
            return
        }
        MessageHepler.sendGifMessage(
            currentItem.ticketId,
            emoji ?: Emoji(),
            info.title,
            info.id,
            info.isGroup
        )
    }

    private fun sendMessage(messageInfo: MessageInfo) {
        val currentItem = fragments[binding.viewPager2.currentItem] ?: return
        val info = currentItem.getCurrentChatInfo() ?: return
        MessageHepler.sendMessage(
            currentItem.ticketId,
            messageInfo.timMessage,
            messageInfo.extra.toString(),
            info.title,
            info.id,
            info.isGroup
        )
    }

    private fun initEditText() {
        binding.chatMessageInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Runs before every change. It captures the old text for the comparison in the
                // second watcher, since each beforeTextChanged call fires ahead of any
                // afterTextChanged.
                mInputContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.chatMessageInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Trims characters at or below ' ' from both ends to decide whether Send is enabled.
            // For example, "  hi \n" gives first=2 and last=3, so text is "hi". An all-whitespace
            // string ends with first>last and yields "".
            override fun afterTextChanged(s: Editable?) {
                val s = s!!.toString()
                val len = s.length
                var first = 0
                var last = len - 1
                var start = true
                while (first <= last) {
                    if (start) {
                        if (s[first] > ' ') {
                            start = false
                        } else {
                            first++
                        }
                    } else {
                        if (s[last] <= ' ') {
                            last--
                        } else {
                            break
                        }
                    }
                }
                val text = s.subSequence(first, last + 1).toString()
                if (TextUtils.isEmpty(text)) {
                    sendEnable = false
                    binding.sendTv.alpha = 0.5f
                } else {
                    sendEnable = true
                    binding.sendTv.alpha = 1.0f
                    // Re-rendering is skipped when the content equals the pre-edit snapshot, so
                    // edits that leave the characters unchanged do not call handlerEmojiText
                    // again.
                    if (TextUtils.equals(mInputContent, binding.chatMessageInputView.text.toString())) {
                        return
                    }
                    FaceManager.handlerEmojiText(
                        binding.chatMessageInputView,
                        binding.chatMessageInputView.text.toString(),
                        true
                    )
                }
            }
        })
    }

    private fun showSearchEmojiDialog(list: List<Emoji>?) {
        panelSwitchHelper?.hookSystemBackByPanelSwitcher()
        val text = binding.chatMessageInputView.text.toString()
        BaseApplication.application.getModuleRegistry().showEmoticonSearchBottomSheet(
            requireActivity(),
            text
        ) {
            // A blank result from the search sheet sends nothing. Otherwise the result is parsed
            // from JSON into an Emoji and sent as a GIF.
            if (it.isBlank()) {
                return@showEmoticonSearchBottomSheet
            } else {
                sendGifMessage(GsonUtils.fromJson(it, Emoji::class.java))
            }
        }
    }

    private fun isCanSendGif(conversationInfo: ConversationInfo): Boolean {
        if (conversationInfo.isGroup) {
            return true
        }
        val cloudCustomData =
            if (conversationInfo.lastMessage?.status == 3) {
                conversationInfo.lastMessage?.timMessage?.localCustomData
                    ?.let { MessageInfoUtil.getCloudCustomData(it) }
            } else {
                conversationInfo.lastMessage
                    ?.let { MessageInfoUtil.getCloudCustomData(it) }
            }
        if (cloudCustomData == null) {
            // Besides answering, this hides subTitle when the last message carries no custom data.
            binding.subTitle.visibility = View.GONE
            return false
        } else {
            val closeNum = cloudCustomData.showCloseNum.orEmpty()
            if (StringUtils.isEmpty(closeNum)) {
                return false
            }
            return closeNum.toDoubleOrNull()?.let { it >= 0.8 } ?: false
        }
    }

    private fun enableInputContainer() {
        // The visibility flag makes repeat calls no-ops. Cancelling any running animation first
        // keeps a pending hide from undoing this show.
        if (isInputContainerVisiable) {
            return
        }
        isInputContainerVisiable = true
        binding.inputContainer.animate()
            .cancel()
        // Starts at 40% alpha, the same value the hide animation ends at, then animates back to
        // full alpha and zero offset over 250 ms.
        binding.inputContainer.alpha = 0.4f
        binding.inputContainer.show()
        binding.inputContainer.animate()
            .translationY(0F)
            .alpha(1F)
            .setDuration(250)
            .start()
    }

    /**
     * Starts true because the input bar is visible in the layout at first.
     */
    private var isInputContainerVisiable = true
    fun disableInputContainer() {
        if (!isInputContainerVisiable) {
            return
        }
        isInputContainerVisiable = false
        binding.inputContainer.animate()
            .cancel()
        // Slides the bar down by its own measured height while fading it to 40%. It becomes GONE
        // only when the animation ends.
        binding.inputContainer.animate()
            .translationY(binding.inputContainer.measuredHeight.toFloat())
            .alpha(0.4f)
            .setDuration(250L)
            .withEndAction {
                binding.inputContainer.setGone()
            }
            .start()
    }

    private fun setNestedScrollEnable() {
        // ViewPager2 keeps its pages in an internal RecyclerView. Turning off that view's nested
        // scrolling and overscroll leaves only the page content as a candidate scroller for the
        // sheet.
        binding.viewPager2.disableOverScroll()
        (binding.viewPager2.children.firstOrNull {
            it is RecyclerView
        } as? RecyclerView)?.let {
            it.isNestedScrollingEnabled = false
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                setPageViewNestedScrollEnable(i)
                // After the page changes, the sheet is laid out again so BottomSheetBehavior picks
                // the newly enabled MessageLayout as its nested scrolling child. The header is
                // then refreshed for the new page's conversation.
                dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.requestLayout()
                fragments[i].getCurrentChatInfo()?.let {
                    showConversation(it)
                }
            }
        })
    }

    /**
     * Only the MessageLayout of the current page keeps nested scrolling. Earlier pages are
     * switched off so the sheet drags against one scroller. Pages after currentItem are switched
     * off too. This relies on the RecyclerView being the pager's first child.
     */
    private fun setPageViewNestedScrollEnable(currentItem: Int) {
        // findViewByPosition returns null for pages that are not laid out, so those are skipped.
        // They are updated on the next page change or setUpNestScroll call.
        for (i in 0 until fragments.size) {
            val pageView = (
                    binding.viewPager2.getChildAt(0) as RecyclerView)
                .layoutManager?.findViewByPosition(i)
            pageView?.also {
                findFirstScrollChild(it, i == currentItem)
            }
        }
    }

    /**
     * Walks the whole subtree rather than stopping at the first match. Every MessageLayout found,
     * including ones nested inside another, gets the same enable flag.
     */
    private fun findFirstScrollChild(view: View, enable: Boolean) {
        if (view is MessageLayout) {
            view.overScrollMode = View.OVER_SCROLL_NEVER
            view.isNestedScrollingEnabled = enable
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                findFirstScrollChild(child, enable)
            }
        }
    }

    private fun openEmoticonActivity() {
        val activity = requireActivity()
        // The activity class is loaded by name through reflection. Class.forName throws
        // ClassNotFoundException when it is not on the classpath.
        val intent = Intent(activity, Class.forName("com.zy.pelsatec.ui.emoticon.EmoticonActivity"))
        requireActivity().startActivity(intent)
        val view = dialog?.window?.decorView
        // The custom enter and exit animation is applied only when the dialog's decor view
        // supports system insets animation.
        if (view != null && view.isSystemInsetsAnimationSupport) {
            requireActivity().overridePendingTransition(
                R.anim.slide_in_enter,
                R.anim.fade_out_300
            )
        }
    }

    private fun onEmojiMove(emoji: Emoji) {
        ToastUtils.showShort("当前模式下不支持该操作")
    }

    private fun scaleBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val sheet =
            bottomSheetDialog.delegate.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
        // The full screen height in pixels serves as the peek height, so the collapsed sheet
        // already fills the screen.
        val peek = (ScreenUtils.getScreenHeight() * 1f).toInt()
        // 底部弹窗高度撑满
        sheet!!.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The fragment's root view sits inside the design_bottom_sheet frame, whose
        // CoordinatorLayout params hold the BottomSheetBehavior.
        val bottomSheetFrame = requireView().parent as View
        val parameters = bottomSheetFrame.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = parameters.behavior as BottomSheetBehavior<View>
        bottomSheet = behavior
        val activity = requireActivity()
        val window = bottomSheetDialog.window!!
        // The behavior is configured after the view's next layout pass, through post, and only
        // then is it forced to the collapsed state.
        requireView().post {
            behavior.apply {
                peekHeight = peek
                // Both branches come out as the full screen height, since peek is derived from the
                // same screen height.
                maxHeight = if (!window.decorView.isSystemInsetsAnimationSupport) {
                    ScreenUtils.getScreenHeight()
                } else {
                    peek
                }
                isFitToContents = true
                // BottomSheetBehavior rejects a half-expanded ratio of 0 or 1 or anything outside
                // that range. 0.99999 is as close to full height as it allows.
                halfExpandedRatio = 0.99999f
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        bottomSheet!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheetView: View, newState: Int) {
                // Every new state is remembered so onResume and onViewCreated can restore it.
                savedState = newState
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (!window.decorView.isSystemInsetsAnimationSupport) {
                            panelSwitchHelper?.hookSystemBackByPanelSwitcher()
                        }
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Swiping the sheet fully away closes the dialog. Because the call allows
                        // state loss, it also works after state has been saved.
                        dismissAllowingStateLoss()
                    }

                    else -> {}
                }
            }

            override fun onSlide(
                bottomSheetView: View,
                slideOffset: Float
            ) {
            }
        }

        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page-change callback is registered before the adapter is set, so page selections
        // from then on adjust nested scrolling.
        setNestedScrollEnable()
        EventBus.getDefault().register(this)
        binding.segmentTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(i: Int) {
                binding.viewPager2.currentItem = i
            }

            override fun onTabReselect(i: Int) {
            }
        })
        binding.viewPager2.setFragments(
            childFragmentManager,
            lifecycle,
            fragments
        )
        // Swiping between pages is turned off, so the tab layout is the only way to change pages.
        binding.viewPager2.isUserInputEnabled = false
        binding.segmentTabLayout.setTabData(mTitles)
        binding.space.layoutParams = binding.space.layoutParams.apply {
            // The space view takes a quarter of the screen height, and tapping it dismisses the
            // sheet.
            height = (0.25f * ScreenUtils.getScreenHeight()).toInt()
        }
        binding.space.setThrottledClickListener {
            dismissAllowingStateLoss()
        }
        // bindPanel is delayed by 500 ms so the dialog window exists when PanelSwitchHelper is
        // built. onDestroyView cancels the call if the view goes away first.
        handler.postDelayed({
            bindPanel()
        }, 500)
        binding.sendTv.setThrottledClickListener {
            sendTextMessage()
        }
        binding.autoHideFrameLayout.block = {
            panelSwitchHelper?.hookSystemBackByPanelSwitcher()
        }
        // On a first show bottomSheet is still null here because onStart has not run. This matters
        // only when the view is recreated on the same fragment instance.
        savedState?.let { bottomSheet?.state = it }
        initEmoticonPanel()
        initEditText()
    }
}
