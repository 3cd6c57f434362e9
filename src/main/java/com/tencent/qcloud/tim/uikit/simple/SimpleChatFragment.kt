/*
 * Shows a two-pane chat inside a parent bottom sheet: a conversation list, and the messages of the
 * selected conversation. In message mode the list holds recent room conversations; in square mode
 * it holds group tabs fetched from the server, which the user joins on demand. Selecting a row
 * sets showIndex, marks the old conversation read and calls showItemHistory, which renews ticketId
 * and loads up to 100 history messages into chatProvider, which feeds messageAdapter. An IM event
 * listener adds live messages and merges conversation updates into the shared conversations list.
 * SimpleEvent posts track each send under the current ticketId, and onDestroyView unregisters the
 * listener and, in square mode, quits every tab group.
 */
package com.tencent.qcloud.tim.uikit.simple

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallback
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider
import com.tencent.qcloud.tim.uikit.databinding.FragmentSimpleChatBinding
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean
import com.tencent.qcloud.tim.uikit.modules.bean.CustomMessageBean
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.IChatMessage
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.Airdrop
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_FAIL
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SENDING
import com.tencent.qcloud.tim.uikit.simple.event.SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SUCCESS
import com.tencent.qcloud.tim.uikit.simple.event.SendMessageEvent
import com.tencent.qcloud.tim.uikit.simple.event.SimpleEvent
import com.tencent.qcloud.tim.uikit.simple.vm.SimpleChatViewModel
import com.tencent.qcloud.tim.uikit.simple.vm.SquareTabs
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.gone
import com.zy.gamlib.base.ktx.show
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.mvvm.v.BaseFrameFragment
import com.zy.gamlib.base.utils.TypeMarker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

/**
 * Through its IChatMessage members the fragment reports the current chat id, the time text colour
 * and whether the chat is a group, and it always asks for avatars to be hidden.
 */
@TypeMarker
class SimpleChatFragment : BaseFrameFragment<FragmentSimpleChatBinding, SimpleChatViewModel>(), IChatMessage {
    /**
     * Index into conversations of the selected row. Both adapters compare each row's adapter
     * position with it to draw the highlight. It starts at 0, so the first entry counts as
     * selected before any click, and every reader checks it against conversations.size because the
     * list is replaced on updates.
     */
    private var showIndex: Int = 0

    /**
     * Parent bottom sheet, assigned in onViewCreated by casting parentFragment. It is null when
     * there is no parent fragment, so every use goes through a safe call.
     */
    private var simpleChatBottomSheetFragment: SimpleChatBottomSheetFragment? = null
    /**
     * Tabs from the last successful querySquareTab call. They are kept so onDestroyView can quit
     * each tab's group.
     */
    private var squareTabs: SquareTabs? = null

    companion object {
        const val TYPE_MESSAGE = 1
        const val TYPE_SQUARE = 2
        const val TYPE_KEY = "type_key"
        /**
         * The bundle should carry TYPE_KEY. onViewCreated reads it with requireArguments, so a
         * fragment built without arguments fails there, and any value other than TYPE_MESSAGE
         * takes the square path.
         */
        fun newInstance(bundle: Bundle): SimpleChatFragment {
            val fragment = SimpleChatFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val TAG = "SimpleChatFragment"
    /**
     * Scoped to this fragment and handed to the base class through getViewModel.
     */
    private val chatViewModel by viewModels<SimpleChatViewModel>()
    override fun getViewModel(): SimpleChatViewModel = chatViewModel
    /**
     * Main-looper handler that only posts the delayed recharge dialog. onDestroyView clears all of
     * its callbacks, so a pending dialog does not open after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read from the arguments in onViewCreated. It picks which page is set up, hides the share bar
     * in square mode, and makes onRefreshConversation ignore updates in square mode.
     */
    private var chatType = TYPE_MESSAGE // 1：消息页, 2：广场

    /**
     * 加载的数据
     */
    private val conversations = ArrayList<ConversationInfo>()
    /**
     * Holds the visible messages and is bound to messageAdapter in onViewCreated. loadData
     * replaces them with fetched history, and addMessageInfo appends live or outgoing ones.
     */
    val chatProvider = ChatProvider()

    /**
     * Outgoing messages keyed by message id. An entry is added when a sending event arrives and
     * looked up when the matching success or failure event arrives, so the same MessageInfo object
     * gets its status changed. Nothing in this class removes entries.
     */
    private val messageMap = ConcurrentHashMap<String, MessageInfo>()

    /**
     * 标记id
     */
    var ticketId: String = UUID.randomUUID().toString()

    /**
     * The list adapters are given the fragment so convert can read showIndex when drawing the
     * selection.
     */
    private val squareAdapter by lazy { SquareAdapter(this) }
    private val usersAdapter by lazy { UsersAdapter(this) }
    private val messageAdapter by lazy { MessageListAdapter() }

    /**
     * Returned by chatTimeTextColor.
     */
    private val timeTextColor: Int = Color.parseColor("#A5A5A5")

    /**
     * elapsedRealtime of the last accepted list click. Both list click handlers drop a click that
     * comes within 1000 ms of it. Example: a click at 5000 is accepted, one at 5600 is dropped,
     * and one at 6100 is accepted.
     */
    var lastTime = 0L

    /**
     * Assigned in initMessageListener, which both page setups call. onDestroyView still checks
     * isInitialized before removing it.
     */
    private lateinit var imEventListener: IMEventListener

    /**
     * Routes message clicks by msgType. Red packets and family gift bags have their own handlers,
     * types 528 and 521 are accepted behind a 500 ms repeat-click guard, and every other type
     * shows the unsupported-operation toast.
     */
    private fun initMessageAdapterListener() {
        messageAdapter.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                when {
                    messageInfo?.msgType == MessageInfoUtil.MSG_TYPE_RED_PACKET -> {
                        clickRedPacket(position, messageInfo)
                    }
                    messageInfo?.msgType == MessageInfoUtil.MSG_TYPE_FAMILY_GIFT_BAG -> {
                        clickFamilyGiftBag(messageInfo, position)
                    }
                    messageInfo?.msgType == 528 -> {
                        // When DoubleClickUtils reports a repeat click inside 500 ms, the whole
                        // callback returns without sending a second accept.
                        if (DoubleClickUtils.isFastDoubleClickL(500L)) return
                        acceptChatterBoxes(requireActivity(), messageInfo)
                    }
                    // The clicked row's position is passed on as selectPosition, and acceptTruth
                    // uses it as an index into the message's option list.
                    messageInfo?.msgType == 521 -> {
                        if (DoubleClickUtils.isFastDoubleClickL(500L)) return
                        acceptTruth(messageInfo, position)
                    }
                    else -> {
                        ToastUtils.showShort("当前模式下不支持该操作")
                    }
                }
            }

            override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                // Only msgType 0 with a text element is copied; a null text copies an empty
                // string.
                if (messageInfo?.msgType == 0 && messageInfo.timMessage != null && messageInfo.timMessage.textElem != null) {
                    ClipboardUtils.copyText(messageInfo.timMessage.textElem.text ?: "")
                }
            }

            override fun onMessageContentClick(
                messageInfo: MessageInfo?,
                key: String?,
                value: String?
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageNameClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onFamilyNameClick(position: Int) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageUrlClick(view: View?, position: Int, messageInfo: MessageInfo?, url: String?) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageIntentClick(view: View?, position: Int, key: String?) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageIntentClick(
                view: View?,
                position: Int,
                key: String?,
                value: String?
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            // Icon clicks do nothing here, while the other unsupported callbacks show a toast.
            override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
            }

            override fun onUserIconLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageSendGiftClick(status: View?, position: Int, msgInfo: MessageInfo?) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageGetSeverClick(
                statusImage: View?,
                position: Int,
                msgInfo: MessageInfo?,
                msgId: String?
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageExpandClick(
                status: View?,
                position: Int,
                gropId: Int,
                order_id: Int,
                type: Int
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onCallClick(type: Int) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onReEditRevokeMessage(
                view: View?,
                position: Int,
                messageInfo: MessageInfo?
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }

            override fun onMessageReply(
                statusImage: View?,
                position: Int,
                id: Int,
                name: String?
            ) {
                ToastUtils.showShort("当前模式下不支持该操作")
            }
        })
    }

    /**
     * Parses the custom element bytes as a TipCustomMessage and the cloud custom data as a
     * CloudCustomDataBean. It then sends the message's sender as toUserId, the current user as
     * formUserId, the fixed value 2, the key and time, and the describe list. The result callback
     * is ignored, and a message without a custom element returns before any parsing.
     */
    private fun acceptChatterBoxes(activity: FragmentActivity, messageInfo: MessageInfo) {
        val toUserId = messageInfo.fromUser
        val formUserId = UserInfo.getInstance().userId
        val customElem = messageInfo.timMessage.customElem ?: return
        val tipCustomMessage = Gson().fromJson<TipCustomMessage>(
            String(customElem.data), TipCustomMessage::class.java
        )
        val cloudCustomDataBean = GsonUtils.fromJson(
            messageInfo.timMessage.cloudCustomData,
            CloudCustomDataBean::class.java
        )
        val msgKey = cloudCustomDataBean.msgKey
        val msgTime = cloudCustomDataBean.msgTime
        // StringUtils.isEmpty is true for null as well as "", so a missing msgKey or msgTime is
        // sent as an empty string.
        val key = if (!StringUtils.isEmpty(msgKey)) msgKey else ""
        val time = if (!StringUtils.isEmpty(msgTime)) msgTime else ""
        val userQuestionList = tipCustomMessage.describe
        viewModel.acceptChatterBoxes(toUserId, formUserId, 2, key, time, userQuestionList) { _, _ -> }
    }

    /**
     * Parses the same two payloads as acceptChatterBoxes. It then builds a question-and-answer
     * text from the tip's content and the option chosen by selectPosition, and sends it through
     * the view model with the result ignored.
     */
    fun acceptTruth(messageInfo: MessageInfo, selectPosition: Int) {
        val toUserId = messageInfo.fromUser
        val formUserId = UserInfo.getInstance().userId
        val customElem = messageInfo.timMessage.customElem ?: return
        val tipCustomMessage = Gson().fromJson<TipCustomMessage>(
            String(customElem.data), TipCustomMessage::class.java
        )
        val cloudCustomDataBean = GsonUtils.fromJson(
            messageInfo.timMessage.cloudCustomData,
            CloudCustomDataBean::class.java
        )
        val msgKey = cloudCustomDataBean.msgKey
        val msgTime = cloudCustomDataBean.msgTime
        var answer = ""
        val key = if (!StringUtils.isEmpty(msgKey)) msgKey else ""
        val time = if (!StringUtils.isEmpty(msgTime)) msgTime else ""
        val expand = tipCustomMessage.expand
        // expand holds a JSON array of CustomMessageBean options. The answer is the title at
        // selectPosition only when that index exists. Example: with three options, position 1
        // gives the second title and position 5 leaves the answer empty.
        if (!StringUtils.isEmpty(expand)) {
            val options = GsonUtils.fromJson<List<CustomMessageBean>>(
                expand, object : TypeToken<List<CustomMessageBean>>() {
                }.type
            )
            if (options.size > selectPosition) {
                answer = options[selectPosition].title
            }
        }
        // trimIndent drops the common indentation and the blank first and last lines, leaving
        // exactly two lines: the question line and the answer line.
        val content = """
            问：${tipCustomMessage.content}
            答：$answer
            """.trimIndent()
        viewModel.acceptTruth(toUserId, formUserId, 2, key, time, content) { _, _ -> }
    }

    /***
     * 点击红包
     */
    private fun clickRedPacket(position: Int, messageInfo: MessageInfo) {
        if (messageInfo.body !is RedPacketMsgBody) {
            LogUtils.e("clickRedPacket")
            return
        }
        val bodyBean = messageInfo.body as RedPacketMsgBody
        messageInfo.timMessage

        val body = messageInfo.body as RedPacketMsgBody

        if (bodyBean.isGet) {//已经领取过,直接弹出领取详细列表
            val tracker = BaseApplication.application.getModuleRegistry()
            val msgBody = GsonUtils.toJson(bodyBean)
            tracker.openRedPacketDetail(requireActivity(), msgBody)
        } else {
            LogUtils.e("clickRedPacket RedPacketStatusDialog")
            val tracker = BaseApplication.application.getModuleRegistry()
            tracker.showRedPacketDialog(
                requireActivity() as AppCompatActivity, body, messageInfo, position
            ) {
                messageAdapter.notifyItemChanged(position)
            }
        }
    }

    /***
     * 点击家族礼包
     */
    private fun clickFamilyGiftBag(
        messageInfo: MessageInfo,
        position: Int
    ) {
        // Shows the server's resultInfo only when it is not blank.
        fun toast(response: GamResponse<AirdropDetails>) {
            if (!response.resultInfo.isNullOrBlank()) {
                ToastUtils.showShort(response.resultInfo)
            }
        }

        val airdrop = messageInfo.body as Airdrop
        // localCustomInt values 1, 2 and 3 only show the unsupported toast. Any other value, for
        // example 0, calls ropAirdrop and redraws the row after the response, whatever its
        // outcome.
        val localCustomInt = messageInfo.timMessage.localCustomInt
        if (localCustomInt == 1 ||
            localCustomInt == 2 ||
            localCustomInt == 3
        ) {
            ToastUtils.showShort("当前模式下不支持该操作")
        } else {
            val airdropId = airdrop.id
            viewModel.ropAirdrop(airdropId) { _, gamResponse ->
                gamResponse?.let { toast(it) }
                messageAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Starts two independent calls. The server joinSquareChat receives the number extracted from
     * the group id, and its result is only logged. The IM SDK joinGroup decides what is shown:
     * success or error 10013 loads the history, 10014 shows the members-full error, and any other
     * code shows a generic join error.
     */
    private fun joinGroup(
        conversationInfo: ConversationInfo, position: Int, groupId: String
    ) {
        // 加入广场
        viewModel.joinSquareChat(ChatSquareMemoryCache.extractTgsNumber(groupId).toString()) { code, response ->
            run {
                if (code == 200) {
                    // 成功
                    LogUtils.i(TAG, "joinSquareChat success: ${GsonUtils.toJson(response)}")
                } else {
                    // 失败
                    LogUtils.e(TAG, "joinSquareChat fail: $code")
                }
            }
        }
        ChatSquareMemoryCache.extractTgsNumber(groupId)
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                LogUtils.i(TAG, "enter room success. roomId: $groupId")
                showItemHistory(conversationInfo, position)
            }

            override fun onError(code: Int, desc: String?) {
                LogUtils.i(TAG, "enter room fail, code:$code msg:$desc")
                when (code) {
                    10013 -> {
                        showItemHistory(conversationInfo, position)
                    }
                    10014 -> {
                        binding.stateLayout.showError("群成员已满")
                    }
                    else -> {
                        // 其他错误
                        binding.stateLayout.showError("加入频道异常")
                    }
                }
            }
        })
    }

    /**
     * Leaves an IM group; both success and error are ignored.
     */
    private fun quitGroup(groupId: String?) {
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Binds usersAdapter to conversations, loads the room conversation list as the initial fill,
     * and installs the row click handler.
     */
    private fun initMessagePage() {
        usersAdapter.setNewInstance(conversations)
        binding.usersRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.usersRecyclerView.itemAnimator = DefaultItemAnimator()
        loadConversation(true)
        usersAdapter.setOnItemClickListener { _, _, position ->
            run {
                // Clicks on the row that is already selected, or within 1000 ms of the last
                // accepted click, are ignored.
                if (showIndex == position) return@run
                val currentTimestamp = SystemClock.elapsedRealtime()
                if (currentTimestamp - lastTime < 1000) {
                    return@run
                }
                lastTime = currentTimestamp
                val oldPosition = showIndex
                // The conversation being left is marked read here; the newly selected one is
                // marked read inside showItemHistory.
                if (oldPosition >= 0) {
                    // 取消上一次选择的状态并进行标记已读
                    ConversationManagerKit.getInstance().markConversationAsRead(
                        conversations[oldPosition].conversationId, null
                    )
                }
                // 当前选中
                showIndex = position
                conversations[position].unRead = 0
                // The item animator is removed so the new and old rows redraw without a change
                // animation. Posting restores it after the current layout pass.
                binding.usersRecyclerView.itemAnimator = null
                // 刷新item
                usersAdapter.notifyItemChanged(position)
                usersAdapter.notifyItemChanged(oldPosition)
                binding.usersRecyclerView.post { binding.usersRecyclerView.itemAnimator = DefaultItemAnimator() }
                // 展示当前消息
                val conversationInfo = conversations[position]
                showItemHistory(conversationInfo, showIndex)
            }
        }
    }

    /**
     * Turns each tab into a group ConversationInfo. The "group_" prefix on conversationId makes
     * showItemHistory fetch group history. The two known group ids get fixed titles and short
     * labels; any other tab uses its tab name, or "" when null, with the label "同省". The tab list
     * and every familyId must be non-null because of the !! operators.
     */
    private fun buildSqaureConversation(tabs: SquareTabs) {
        tabs.squareTabs!!.forEach {
            val conversation = ConversationInfo()
            conversation.id = it.groupId
            conversation.title = if (it.groupId == ChatSquareMemoryCache.WROLD_GROUP) {
                "世界广场"
            } else if (it.groupId == ChatSquareMemoryCache.CPDD_GROUP) {
                "CP滴滴"
            } else {
                it.tab ?: ""
            }
            conversation.atInfoText = if (it.groupId == ChatSquareMemoryCache.WROLD_GROUP) {
                "世界"
            } else if (it.groupId == ChatSquareMemoryCache.CPDD_GROUP) {
                "CP"
            } else {
                "同省"
            }

            conversation.isGroup = true
            conversation.unRead = 0
            conversation.conversationId = "group_${it.groupId}"
            conversation.orderKey = it.familyId!!.toLong()
            conversations.add(conversation)
            squareAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the first tab after the tabs are built, passing showIndex along as the position.
     */
    private fun initSquareMessagePage() {
        val conversation = conversations.first()
        val oldPosition = showIndex
        val groupId = conversation.id
        queryOrJoinGroup(groupId, conversation, oldPosition)
    }

    /**
     * Replaces the usersAdapter set in onViewCreated with squareAdapter on the same list. The list
     * stays hidden until the tab query succeeds; on code 200 with data the tabs are stored, built
     * into conversations, shown, and the first one is opened, and anything else shows the load
     * error.
     */
    private fun initSquarePage() {
        binding.usersRecyclerView.gone()
        binding.usersRecyclerView.adapter = squareAdapter
        binding.usersRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.bottomSheetShareItem.gone()
        squareAdapter.setNewInstance(conversations)
        binding.stateLayout.showLoading()
        viewModel.querySquareTab { code, gamResponse ->
            run {
                if (code == 200 && gamResponse!!.data != null) {
                    LogUtils.e(TAG, "gamResponse:" + GsonUtils.toJson(gamResponse))
                    squareTabs = gamResponse.data!!
                    buildSqaureConversation(gamResponse.data!!)
                    binding.usersRecyclerView.show()
                    initSquareMessagePage()
                } else {
                    binding.stateLayout.showError("广场加载错误")
                }
            }
        }

        // Follows the same selection steps as the message page. It differs only at the end, going
        // through queryOrJoinGroup because the user may not yet be a member of the tapped group.
        squareAdapter.setOnItemClickListener { _, _, position ->
            run {
                if (showIndex == position) return@run
                val currentTimestamp = SystemClock.elapsedRealtime()
                if (currentTimestamp - lastTime < 1000) {
                    return@run
                }
                lastTime = currentTimestamp
                val oldPosition = showIndex
                if (oldPosition >= 0) {
                    // 取消上一次选择的状态并进行标记已读
                    ConversationManagerKit.getInstance().markConversationAsRead(
                        conversations[oldPosition].conversationId, null
                    )
                }
                // 当前选中
                showIndex = position
                conversations[position].unRead = 0
                binding.usersRecyclerView.itemAnimator = null
                // 刷新item
                squareAdapter.notifyItemChanged(position)
                squareAdapter.notifyItemChanged(oldPosition)
                binding.usersRecyclerView.post { binding.usersRecyclerView.itemAnimator = DefaultItemAnimator() }
                // 展示当前消息
                val conversationInfo = conversations[position]
                val groupId = conversationInfo.id
                queryOrJoinGroup(groupId, conversationInfo, position)
            }
        }
    }

    /**
     * Fetches the groups the user has already joined. If groupId is not among them, it joins
     * first, and joinGroup then loads the history; otherwise the history loads directly. A failed
     * lookup shows the error state.
     */
    private fun queryOrJoinGroup(
        groupId: String,
        conversation: ConversationInfo,
        oldPosition: Int
    ) {
        V2TIMManager.getGroupManager().getJoinedGroupList(object :
            V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onError(code: Int, desc: String) {
                binding.stateLayout.showError("获取广场失败")
            }

            override fun onSuccess(groups: List<V2TIMGroupInfo>?) {
                // A null group list counts as empty, so a join is attempted.
                val joinedGroupIds = groups?.map { it?.groupID } ?: emptyList()
                LogUtils.d(TAG, "joined group list:$joinedGroupIds")
                if (!joinedGroupIds.contains(groupId)) {
                    joinGroup(conversation, oldPosition, groupId)
                } else {
                    showItemHistory(conversation, showIndex)
                }
            }

        })
    }

    /**
     * Appends a message to the visible list through chatProvider.
     */
    fun addMessage(messageInfo: MessageInfo) {
        chatProvider.addMessageInfo(messageInfo)
    }

    /**
     * 切换会话
     */
    private fun showItemHistory(conversationInfo: ConversationInfo, position: Int) {
        LogUtils.i(TAG, "showItemHistory conversationId:${conversationInfo.conversationId},conversationInfo.id:${conversationInfo.id}")
        ticketId = UUID.randomUUID().toString()
        binding.stateLayout.showLoading()
        if (conversationInfo.id == "-1") {
            simpleChatBottomSheetFragment?.disableInputContainer()
            binding.bottomSheetShareItem.visibility = View.GONE
        } else {
            if (chatType != TYPE_SQUARE &&
                simpleChatBottomSheetFragment?.isInMiniGame == false
            ) {
                binding.bottomSheetShareItem.visibility = View.VISIBLE
            } else {
                binding.bottomSheetShareItem.visibility = View.GONE
            }
        }
        ConversationManagerKit.getInstance()
            .markConversationAsRead(conversationInfo.conversationId, null)
        simpleChatBottomSheetFragment?.showConversation(conversationInfo)
        val time = SystemClock.elapsedRealtime()
        // A conversationId starting with "group_" selects group history and anything else C2C
        // history. Both calls use conversationInfo.id as the target and ask for at most 100
        // messages.
        if (conversationInfo.conversationId.startsWith("group_")) {
            // 群聊
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversationInfo.id,
                100,
                null,
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onError(code: Int, desc: String) {
                        // Results that arrive after the fragment is detached or no longer added
                        // are dropped before touching binding.
                        if (isDetached || !isAdded) return
                        Log.e(TAG, "code:$code,desc:$desc")
                        chatProvider.clear()
                        binding.stateLayout.showContent()
                    }

                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                        if (isDetached || !isAdded) return
                        binding.messageRecyclerView.setNestedScrollingEnabled(true)
                        Log.e(TAG, "onSuccess$v2TIMMessages")
                        // Launched on the view lifecycle scope on the main dispatcher, so loadData
                        // runs on the main thread and does not run once the view is destroyed.
                        this@SimpleChatFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            chatProvider.loadData(v2TIMMessages, time)
                        }
                    }
                })
        } else {
            V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList(conversationInfo.id, 100, null, object :
                    V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(v2TIMMessages: List<V2TIMMessage>) {
                        if (isDetached || !isAdded) return
                        Log.e(TAG, "onSuccess$v2TIMMessages")
                        this@SimpleChatFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            chatProvider.loadData(v2TIMMessages, time)
                        }
                    }

                    override fun onError(code: Int, desc: String) {
                        Log.e(TAG, "code" + code + ",desc:" + desc)
                        chatProvider.clear()
                        binding.stateLayout.showContent()
                    }
                })
        }
    }

    //消息监听
    private fun initMessageListener() {
        // Registers one listener with TUIKitImpl for new messages, modified messages and
        // conversation refreshes; onDestroyView removes it.
        imEventListener = object : IMEventListener() {
            override fun onNewMessage(message: V2TIMMessage) {
                super.onNewMessage(message)
                // A new message is appended only when it belongs to the shown conversation.
                // Messages with a non-blank groupID are matched on groupID, and all others on
                // userID against conversationInfo.id. With nothing selected, every message is
                // ignored.
                val conversationInfo = getCurrentChatInfo() ?: return
                if (message.groupID?.isBlank() == false) {
                    if (message.groupID == conversationInfo.id) {
                        val messageInfo = MessageInfoUtil.createMessageInfo(message)
                        chatProvider.addMessageInfo(messageInfo)
                    }
                } else {
                    if (message.userID == conversationInfo.id) {
                        val messageInfo = MessageInfoUtil.createMessageInfo(message)
                        chatProvider.addMessageInfo(messageInfo)
                    }
                }
            }

            override fun onRecvMessageModified(msg: V2TIMMessage) {
                super.onRecvMessageModified(msg)
                val c2CChatInfo = getCurrentChatInfo()
                // Modified messages are handled only while a C2C chat is shown. A message whose
                // userID is the peer goes through updateCloseNum. A message whose sender is the
                // peer or the current user is updated from its cloud data when msgFromType is 12,
                // 15, 20 or 23, so one message can be updated by both checks.
                if (c2CChatInfo != null && c2CChatInfo.isC2C) {
                    if (!TextUtils.isEmpty(msg.userID) && msg.userID == c2CChatInfo.id) {
                        updateCloseNum(msg)
                    }
                    if (!TextUtils.isEmpty(msg.sender) && (msg.sender == c2CChatInfo.id || msg.sender == UserInfo.getInstance().userId)) {
                        val cloudCustomString = msg.cloudCustomData
                        if (TextUtils.isEmpty(cloudCustomString)) return
                        val cloudCustomData =
                            GsonUtils.fromJson(
                                cloudCustomString,
                                CloudCustomDataBean::class.java
                            )
                        val msgFromType = cloudCustomData.msgFromType
                        when (msgFromType) {
                            12, 15, 20, 23 -> {
                                updateRewardMessage(msg.msgID, cloudCustomData)
                            }
                        }
                    }
                }
            }

            override fun onRefreshConversation(conversations: List<V2TIMConversation>) {
                // Square mode ignores conversation refreshes, so the tab list is never replaced by
                // IM conversations.
                if (chatType == TYPE_SQUARE) {
                    return
                }
                conversationChange(conversations)
            }
        }
        TUIKitImpl.addIMEventListener(imEventListener)
    }

    // 会话变更
    private fun conversationChange(_conversations: List<V2TIMConversation>) {
        // Returns until the first load has filled the list. After converting, only C2C and group
        // conversations are kept; groups with a negative tgs id and any that ChatConfigProvider
        // filters are dropped.
        if (conversations.isEmpty()) return
        val convList: List<ConversationInfo> =
            _conversations.map(ConversationUtils::convertV2TIMConversation)
        val filteredConversations = convList.filter ret@{ conversationInfo ->
            val conversation = conversationInfo.conversation
            when (conversation?.type) {
                V2TIMConversation.V2TIM_C2C, V2TIMConversation.V2TIM_GROUP -> {
                    // 判断是否广场聊天
                    if (conversationInfo.isGroup) {
                        val groupId = conversationInfo.conversationId.replace("group_", "")
                        if (ChatSquareMemoryCache.isNegativeTgsId(groupId)) {
                            return@ret false
                        }
                    }
                    return@ret !ChatConfigProvider.isFilterMessage(conversationInfo)
                }
            }
            return@ret false
        }
        LogUtils.i(TAG, "conversationChange: ${filteredConversations.size}")
        if (filteredConversations.isEmpty()) {
            LogUtils.e(TAG, "conversationChange: conversations is empty")
            return
        }
        // The selection is read before the list is replaced, because getCurrentChatInfo indexes
        // conversations by showIndex.
        val conversationInfo = getCurrentChatInfo()
        // 合并mutableList
        val newConversations = ArrayList(conversations).associateBy { it.conversationId }
            .toMutableMap().apply {
                filteredConversations.forEach { conv ->
                    this[conv.conversationId] = conv
                }
            }.values.toMutableList()
        // Family groups get orderKey Long.MAX_VALUE, so the descending sort always pins them to
        // the top; the others follow by orderKey.
        newConversations.forEach { conv ->
            if (conv.isFamilyGroup) {
                conv.orderKey = Long.MAX_VALUE
            }
        }
        newConversations.sortByDescending { it.orderKey }

        conversations.clear()
        conversations.addAll(newConversations)
        usersAdapter.setDiffNewData(newConversations)
        usersAdapter.getDiffer().addListListener { previousList, currentList ->
            if (previousList.isNotEmpty() && currentList.isNotEmpty()) {
                if (previousList.first().conversationId != currentList.first().conversationId) {
                    LogUtils.i(TAG, "conversationChange: first conversation changed")
                }
            }
        }
        if (conversationInfo != null) {
            // The selection follows the conversation, not the row. Example: if the selected
            // conversation was at index 2 and moves to the top below one family group, showIndex
            // becomes 1.
            conversations.forEachIndexed { index, conv ->
                if (conv.conversationId == conversationInfo.conversationId) {
                    this.showIndex = index
                }
            }
        }
    }

    override val rootView: View get() = binding.root

    /**
     * The order matters: chatType must be read before the page setup, and chatProvider must be
     * bound to messageAdapter before any history loads. The click listener is installed last,
     * after the chosen page is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.i(TAG, "onViewCreated")
        simpleChatBottomSheetFragment =
            parentFragment as SimpleChatBottomSheetFragment?
        if (simpleChatBottomSheetFragment?.isLive == true) {
            binding.shareContentTv.text = "分享此直播至聊天中"
        }
        binding.usersRecyclerView.adapter = usersAdapter
        // Rows are the same item when their conversationId matches. Contents count as unchanged
        // only when lastMessage is the very same object and unread, title and avatar are equal, so
        // a new lastMessage object always redraws the row.
        usersAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ConversationInfo>() {
            override fun areItemsTheSame(
                oldItem: ConversationInfo,
                newItem: ConversationInfo
            ): Boolean {
                return oldItem.conversationId == newItem.conversationId
            }

            override fun areContentsTheSame(
                oldItem: ConversationInfo,
                newItem: ConversationInfo
            ): Boolean {
                return oldItem.lastMessage === newItem.lastMessage && oldItem.unRead == newItem.unRead && oldItem.title == newItem.title && oldItem.avatar == newItem.avatar
            }

        })
        chatType = requireArguments().getInt(TYPE_KEY, TYPE_MESSAGE)
        messageAdapter.onAttachedToRecyclerView(binding.messageRecyclerView)
        messageAdapter.setLifecycleOwner(this)
        chatProvider.setAdapter(messageAdapter)
        binding.messageRecyclerView.adapter = messageAdapter
        binding.messageRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // While a finger is down on the conversation list, the bottom sheet's dragging is turned
        // off so list scrolling is not taken by the sheet. It is turned back on at up or cancel,
        // and returning false lets the list still handle every event.
        binding.usersRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        simpleChatBottomSheetFragment?.bottomSheet?.isDraggable = false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        simpleChatBottomSheetFragment?.bottomSheet?.isDraggable = true
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        })
        binding.closeShareItemIv.setThrottledClickListener {
            binding.bottomSheetShareItem.visibility = View.GONE
        }
        binding.shareItemBtn.setThrottledClickListener {

            shareParty()
        }
        binding.stateLayout.showLoading()
        when (chatType) {
            TYPE_MESSAGE -> {// 消息页
                initMessagePage()
                initMessageListener()
            }
            else -> {// 广场
                initSquarePage()
                initMessageListener()
            }
        }
        initMessageAdapterListener()
    }

    /**
     * Clears pending handler posts and unregisters the IM listener. The shown conversation is
     * marked read only when showIndex is still in range. In square mode the fragment quits each
     * tab group with a non-blank id.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        if (::imEventListener.isInitialized) {
            TUIKitImpl.removeIMEventListener(imEventListener)
        }
        if (showIndex >= 0 && showIndex < conversations.size) {
            ConversationManagerKit.getInstance()
                .markConversationAsRead(conversations[showIndex].conversationId, null)
        }
        squareAdapter.data
        usersAdapter.data
        if (chatType == TYPE_SQUARE) {
            squareTabs?.squareTabs?.forEach {
                if (!it.groupId.isNullOrBlank()) {
                    quitGroup(it.groupId)
                }
            }
        }
    }

    private fun shareParty() {
        if (conversations.isEmpty() || showIndex < 0 || showIndex >= conversations.size) {
            LogUtils.e(TAG, "shareParty: conversations is empty or showIndex out of bounds")
            return
        }
        val msgBody = ArrayMap<String, Any>()
        val toUserIdList = ArrayList<Long>()
        val conversationInfo = conversations[showIndex]
        if (conversationInfo.isGroup) {
            val id = conversationInfo.id
            msgBody["familyId"] = id.replace("@TGS#_", "").toInt()
            msgBody["shareType"] = 2
        } else {
            val id = conversations[showIndex].id
            toUserIdList.add(id.toLong())
            msgBody["shareType"] = 1
        }
        msgBody["toUserIdList"] = toUserIdList
        EventBus.getDefault().post(MessageEvent(106, msgBody))
        binding.bottomSheetShareItem.gone()
    }

    /**
     * Returns the selected conversation's id, or "" when nothing valid is selected.
     */
    override val chatId: String get() {
        val chatInfo = getCurrentChatInfo()
        return if (chatInfo != null) {
            chatInfo.id
        } else {
            ""
        }
    }

    /**
     * Updates the shown message only when the cloud data can be read and its msgState is above 0.
     */
    private fun updateCloseNum(v2TIMMessage: V2TIMMessage) {
        val cloudCustomData = MessageInfoUtil.getCloudCustomData(v2TIMMessage) ?: return
        val msgState = cloudCustomData.msgState
        if (msgState > 0) {
            updateRewardMessage(v2TIMMessage.msgID, cloudCustomData)
        }
    }

    /**
     * Scans from the newest message backwards and stops at the first id match. The bean is stored
     * on the MessageInfo and, serialized, on its IM message, and the adapter is told about that
     * index with change type 4. No match changes nothing.
     */
    fun updateRewardMessage(msgId: String, cloudCustomDataBean: CloudCustomDataBean) {
        val dataSource = chatProvider.getDataSource() ?: return
        for (i in dataSource.size - 1 downTo 0) {
            val messageInfo = dataSource[i]
            if (messageInfo.id == msgId) {
                val timMessage = messageInfo.timMessage
                messageInfo.cloudCustomData = cloudCustomDataBean
                timMessage.cloudCustomData = GsonUtils.toJson(cloudCustomDataBean)
                messageAdapter.notifyDataSourceChanged(4, i)
                return
            }
        }
    }

    override val chatTimeTextColor: Int? get() {
        return timeTextColor
    }

    override fun isGroupChatting(): Boolean {
        val conversationInfo = getCurrentChatInfo()
        // Returns false when no conversation is selected.
        return conversationInfo?.isGroup ?: false
    }

    override fun hideAvatar(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadConversation(isInit: Boolean) {
        ConversationManagerKit.getInstance().getRoomConversationList(53,
            object : IUIKitCallback<List<ConversationInfo>> {
                override fun onSuccess(infos: List<ConversationInfo>?) {
                    run {
                        binding.stateLayout.showLoading()
                        // A null or empty result shows the empty-list error and leaves
                        // conversations unchanged.
                        if (infos.isNullOrEmpty()) {
                            binding.stateLayout.showError("群聊列表为空")
                            return
                        }
                        val list = mutableListOf<ConversationInfo>()
                        infos.forEach {
                            // filter negative number
                            if (it.isGroup) {
                                val groupId = it.conversationId.replace("group_", "")
                                if (ChatSquareMemoryCache.isNegativeTgsId(groupId)) return@forEach
                            }

                            if (!ChatConfigProvider.isFilterMessage(it)) {
                                list.add(it)
                            }
                        }
                        LogUtils.e("$TAG :loadConversation getRoomConversationList:${list.size}")
                        // The initial fill may be empty after filtering. In that case the list is
                        // cleared and given an empty diff, and no error is shown.
                        if (isInit) {
                            conversations.clear()
                            conversations.addAll(list)
                            usersAdapter.setDiffNewData(list)
                            return
                        }
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        val conversationInfo = getCurrentChatInfo()
                        // 合并mutableList
                        val newConversations = ArrayList(conversations).associateBy { it.conversationId }
                            .toMutableMap().apply {
                                list.forEach { conv ->
                                    this[conv.conversationId] = conv
                                }
                            }.values.toMutableList()

                        conversations.clear()
                        conversations.addAll(newConversations)
                        usersAdapter.setDiffNewData(newConversations)
                        // After a merge the selection follows the previously selected
                        // conversationId to its new index.
                        if (conversationInfo != null) {
                            conversations.forEachIndexed { index, conv ->
                                if (conv.conversationId == conversationInfo.conversationId) {
                                    showIndex = index
                                }
                            }
                        }
                    }

                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    LogUtils.e("$TAG :loadConversation getRoomConversationList onError:$errMsg")
                    binding.stateLayout.showError(errMsg)
                }
            })
    }

    /**
     * Returns null when the list is empty or showIndex is out of range; each call logs the
     * outcome.
     */
    fun getCurrentChatInfo(): ConversationInfo? {
        if (conversations.isEmpty() || showIndex < 0 || showIndex >= conversations.size) {
            LogUtils.e(TAG, "getCurrentChatInfo: showIndex out of bounds")
            return null
        }
        val conversationInfo = conversations[showIndex]
        LogUtils.i(TAG, "getCurrentChatInfo: ${conversationInfo.conversationId}")
        return conversationInfo
    }

    /**
     * Draws square tabs as text labels instead of avatars and never shows an unread badge. The row
     * whose absoluteAdapterPosition equals showIndex gets the grey background and the select mark.
     */
    class SquareAdapter(val fragment: SimpleChatFragment) :
        BaseQuickAdapter<ConversationInfo, BaseViewHolder>(
            R.layout.recyclerview_item_user_avatar
        ) {
        override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
            holder.setGone(R.id.avatarImageView, true)
            holder.setGone(R.id.unreadTv, true)
            holder.setGone(R.id.avatarTextImageView, false)
            holder.setText(R.id.avatarTextImageView, item.atInfoText ?: "")
            if (holder.absoluteAdapterPosition == fragment.showIndex) {
                holder.setBackgroundColor(
                    R.id.itemContainer, Color.parseColor("#F6F6F6")
                )
                holder.setGone(R.id.selectImageView, false)
            } else {
                holder.setBackgroundColor(
                    R.id.itemContainer, Color.WHITE
                )
                holder.setGone(R.id.selectImageView, true)
            }
        }
    }

    /**
     * Loads the avatar with Glide, falling back to the default head image while loading and on
     * error. Unread counts above 99 show "99+"; for example, 150 shows "99+". The selected row
     * always hides the badge, and other rows show it only when unRead is above 0.
     */
    class UsersAdapter(val fragment: SimpleChatFragment) :
        BaseQuickAdapter<ConversationInfo, BaseViewHolder>(
            R.layout.recyclerview_item_user_avatar
        ) {
        override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
            Glide.with(holder.itemView.context).load(item.avatar)
                .placeholder(R.drawable.zentetec_default_head)
                .error(R.drawable.zentetec_default_head)
                .into(holder.getView<ImageView>(R.id.avatarImageView))
            val unReadString =
                if (item.unRead > 99) "99+" else item.unRead.toString()
            holder.setText(R.id.unreadTv, unReadString)
            if (holder.absoluteAdapterPosition == fragment.showIndex) {
                holder.setBackgroundColor(
                    R.id.itemContainer, Color.parseColor("#F6F6F6")
                )
                holder.setGone(R.id.selectImageView, false)
                holder.setGone(R.id.unreadTv, true)
            } else {
                holder.setBackgroundColor(
                    R.id.itemContainer, Color.WHITE
                )
                holder.setGone(R.id.selectImageView, true)
                if (item.unRead > 0) {
                    holder.setGone(R.id.unreadTv, false)
                } else {
                    holder.setGone(R.id.unreadTv, true)
                }
            }
        }
    }

    /**
     * Handles the send life cycle on the main thread. A sending event creates the MessageInfo,
     * remembers it in messageMap and appends it. Success sets status 2 on the remembered object.
     * Failure sets status 3 and may show a toast chosen by the error code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(simpleEvent: SimpleEvent) {
        when (simpleEvent.type) {
            SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SUCCESS -> {//消息发送成功
                val origin = simpleEvent.data
                // If the data is not a SendMessageEvent, the else branch evaluates null ?: return
                // and leaves the handler.
                val data = if (origin is SendMessageEvent) origin else null ?: return
                if (data.v2TIMMessage === null) {
                    LogUtils.e(TAG, "onMessageEvent: v2TIMMessage is null")
                    return
                }
                if (data.ticketId != ticketId) {
                    LogUtils.e(TAG, "ticketId change: ${data.ticketId} != $ticketId")
                    return
                }
                // If no sending event was recorded for this id, the lookup finds nothing and the
                // status stays unchanged.
                val messageInfo = messageMap[data.v2TIMMessage!!.msgID]
                messageInfo?.apply {
                    status = 2 // 发送成功
                    chatProvider.updateMessageInfo(this)
                }
            }
            SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_FAIL -> {//消息发送失败
                LogUtils.e(TAG, "onMessageEvent: ${simpleEvent.data}")
                val origin = simpleEvent.data

                val data = if (origin is SendMessageEvent) origin else null ?: return
                if (data.v2TIMMessage === null) {
                    LogUtils.e(TAG, "onMessageEvent: v2TIMMessage is null")
                    return
                }
                if (data.ticketId != ticketId) {
                    LogUtils.e(TAG, "ticketId change: ${data.ticketId} != $ticketId")
                    return
                }
                val messageInfo = messageMap[data.v2TIMMessage!!.msgID]
                messageInfo?.apply {
                    status = 3 // 发送失败
                    chatProvider.updateMessageInfo(this)
                    val code = data.code
                    val desc = data.desc

                    // Two separate if-chains run. The first covers 10017 and 10004, and the second
                    // covers the rest, so a code outside both chains shows no toast.
                    if (code == 10017) {
                        ToastUtils.showShort("您已被家族管理禁言")
                    } else if (10004 == code) {
                        if (ChatSquareMemoryCache.isInChatSquare) {
                            ToastUtils.showShort("被@的用户已离开`")
                        } else {
                            ToastUtils.showShort("被@的用户已离开")
                        }
                    }
                    if (code == 20007) {
                        ToastUtils.showShort("您的消息已经发出, 但被对方拒收")
                    } else if (code == 20006) {
                        ToastUtils.showShort("消息发送异常")
                    } else if (code == 10016) {
                        ToastUtils.showShort("消息发送异常")
                    } else if (code == 120012) {
                        ToastUtils.showShort(if (TextUtils.isEmpty(desc)) "字数需不少于4个字，有效的回复，得到回复的几率会更大哦~" else desc)
                    } else if (code == 120006) {
                        ToastUtils.showShort("余额不足，做任务和充值都可以继续聊天哟~")
                        // On 120006 the fragment shows a toast, hands the system back key to the
                        // panel switcher, and opens the recharge dialog 800 ms later.
                        // onDestroyView's handler clear cancels that post if the view goes first.
                        simpleChatBottomSheetFragment?.panelSwitchHelper?.hookSystemBackByPanelSwitcher()
                        // 余额不足
                        handler.postDelayed({
                            BaseApplication.application.getModuleRegistry().showRechargeDialog(requireActivity())
                        }, 800L)
                    } else if (code == 120007) {
                        ToastUtils.showShort("消息发送异常")
                    } else if (code in 120210 until 120218) {
                        if (!desc.isNullOrBlank()) {
                            ToastUtils.showShort(desc)
                        }
                    } else if (code in 120001 until 130001 && !desc.isNullOrBlank()) {
                        ToastUtils.showShort(desc)
                    }
                }
            }
            SIMPLE_EVENT_TYPE_MESSAGE_SEND_MESSAGE_SENDING -> {//消息发送中
                LogUtils.e(TAG, "onMessageEvent sending ticketId:${ticketId} data: ${simpleEvent.data.toString()}, isThisPage:${(simpleEvent.data as SendMessageEvent).isThisPage(ticketId)}")
                val origin = simpleEvent.data
                val data = if (origin is SendMessageEvent) origin else null ?: return
                if (data.v2TIMMessage === null) {
                    LogUtils.e(TAG, "onMessageEvent: v2TIMMessage is null")
                    return
                }
                if (data.ticketId != ticketId) {
                    LogUtils.e(TAG, "ticketId change: ${data.ticketId} != $ticketId")
                    return
                }
                // If createMessageInfo returns null, the event is only logged.
                val messageInfo = MessageInfoUtil.createMessageInfo(data.v2TIMMessage)
                if (messageInfo == null) {
                    LogUtils.e(TAG, "messageInfo is null")
                    return
                }
                // The message is stored before it is appended so the later success or failure
                // event finds this same object by id.
                messageMap[messageInfo.id] = messageInfo
                chatProvider.addMessageInfo(messageInfo)
            }
        }
    }

}
