/*
 * Hosts a web game in a GameWebFragment and overlays controls for gifting, chatting, calling,
 * toggling gift effects and exiting, all aimed at one chat partner. Launch data arrives as intent
 * extras from start. initView reads them once into fields that every later handler reuses.
 * initObserve registers an IM custom-message listener and an unread watcher, and onDestroy removes
 * both. Custom messages from the current user or the partner are parsed by parseGiftModel and
 * passed to the gift play view. Confirming the exit dialog or receiving event type 161 reports
 * game state 4, releases the call state and finishes, and it can bring the audio call screen back
 * to the front.
 */
package com.zy.pelsatec.ui.mine.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.makeVisible
import com.pelsatec.base.setThrottledClickListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.base.IInterceptActivity
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.GlobalState
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityWebGameBinding
import com.zy.pelsatec.dialogs.DeleteDialog
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.family.InteractGiftFragment
import com.zy.pelsatec.family.affinity.AffinityGiftFragment
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.helper.TRTCCallHelper
import com.zy.pelsatec.ui.chat.chat.BackpackFragment
import com.zy.pelsatec.ui.chat.chat.GiftFragment
import com.zy.pelsatec.ui.chat.chat.VipKnapsackFragment
import com.zy.pelsatec.ui.chat.videocall.TCAudioCallActivity
import com.zy.pelsatec.utils.AppLogger
import com.zy.gamlib.base.ktx.getActivityViewModel
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.utils.BindEventBus
import com.zy.gamlib.base.utils.LogUtils2
import callback.FamilyGiftCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@BindEventBus
class GameWebActivity : BaseMvvmActivity<ActivityWebGameBinding, GameWebViewModel>(), IInterceptActivity {
    /**
     * Partner user id, left empty when the extra is absent; used as the gift view's group id, call
     * target, chat id and sender filter for incoming gifts.
     */
    private var toUserId = ""
    private var gameUrl = ""
    /**
     * Passed unchanged to updateGameState and the gift dialog.
     */
    private var gameIds = ""
    /**
     * Only the exact value "1" hides call, gift and effect buttons; any other value, including
     * empty, shows them.
     */
    private var sameGender = ""
    private var fragment: GameWebFragment? = null
    /**
     * Kept so that onDestroy removes the same listener instance that addMessageListener
     * registered.
     */
    private var msgListener: V2TIMSimpleMsgListener? = null

    /**
     * getViewModel hands this lazily created activity-scoped instance to the base class.
     */
    private val gameWebViewModel: GameWebViewModel by lazy { getActivityViewModel<GameWebViewModel>() }

    override fun getViewModel(): GameWebViewModel = gameWebViewModel

    /**
     * Shows the unread dot whenever the reported count is above zero; showChatSheet hides it until
     * the next positive count.
     */
    private val unreadWatcher = ConversationManagerKit.MessageUnreadWatcher { count ->
        binding.tvUnread.isVisible = count > 0
    }

    /**
     * Extras are read before the fragment is built because the fragment receives gameUrl when it
     * is created.
     */
    override fun initView() {
        toUserId = intent.getStringExtra("toUserId") ?: ""
        gameUrl = intent.getStringExtra("gameUrl") ?: ""
        gameIds = intent.getStringExtra("gameIds") ?: ""
        sameGender = intent.getStringExtra("sameGender") ?: ""
        fragment = GameWebFragment.newInstance(gameUrl)
        fragment?.let {
            // replace leaves only this fragment in the container, even if one was already there.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, it)
                .commit()
        }

        LogUtils2.log("fktest7", "gameUrl: $gameUrl")

        binding.groupGiftPlayView.setGroupId(toUserId)
        // When the play view needs gift assets, GiftAnimCache downloads them for toUserId;
        // groupGiftListener then puts the finished model at the front of the play queue.
        binding.groupGiftPlayView.setDownloadListener { familyGiftModel, _ ->
            GiftAnimCache.getInstance().downloadFamilyGift(
                familyGiftModel, toUserId, groupGiftListener
            )
        }

        if (sameGender == "1") {
            binding.tvCall.setGone()
            binding.tvGift.setGone()
            binding.tvNoAnim.setGone()
        } else {
            binding.tvCall.makeVisible()
            binding.tvGift.makeVisible()
            binding.tvNoAnim.makeVisible()
        }
    }

    override fun initData() {
    }

    /**
     * Game state 3 is reported before teardown; removing the listener and watcher keeps later gift
     * messages and unread counts from reaching this activity's binding.
     */
    override fun onDestroy() {
        viewModel.updateGameState(3, "", "", "", "")
        super.onDestroy()
        msgListener?.let {
            V2TIMManager.getInstance().removeSimpleMsgListener(it)
        }
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher)
    }

    /**
     * Type 161 takes the same path as confirming the exit dialog; type 162 sends intValue 1 to
     * accept, 2 to decline and any other value to release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            161 -> {
                viewModel.updateGameState(4, "", gameIds, "", "")
                CallStateHelper.release(this@GameWebActivity)
                finish()
                // With an active call of callType 0, the audio call screen reopens in the
                // recover-full layout; REORDER_TO_FRONT brings an existing instance forward
                // instead of stacking a new one.
                if (CallConfig.isCalling && CallConfig.callType == 0) {
                    val intent = Intent(this@GameWebActivity, TCAudioCallActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    intent.putExtra("param_layout", "param_layout_recover_full")
                    startActivity(intent)
                }
            }


            162 -> {
                when (event.intValue) {
                    2 -> CallStateHelper.decline(this@GameWebActivity)

                    1 -> CallStateHelper.accept(this@GameWebActivity)

                    else -> CallStateHelper.release(this@GameWebActivity)
                }
            }

        }
    }


    override fun initObserve() {
        binding.tvGift.setThrottledClickListener {
            showGiftDialog()
        }

        addMessageListener()
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher)

        binding.tvMessage.setThrottledClickListener {
            showChatSheet()
        }

        binding.tvCall.setThrottledClickListener {
            KeyboardUtils.hideSoftInput(this@GameWebActivity)
            // Hides the keyboard first, then dials toUserId with call type 0 through the
            // permission check.
            TRTCCallHelper.getInstance().dialAfterPermission(this@GameWebActivity, toUserId, 0)
        }

        binding.tvFinish.setThrottledClickListener {
            showExitDialog(false)
        }

        binding.tvNoAnim.setThrottledClickListener {
            // The play view's visibility is the toggle state: hiding also stops and clears current
            // animations, while showing only resumes receiving newly arriving ones.
            if (binding.groupGiftPlayView.visibility == View.VISIBLE) {
                binding.groupGiftPlayView.setGone()
                binding.tvNoAnim.setImageResource(R.drawable.zentetec_ic_no_anim)
                ToastUtil.toastShortMessage("已关闭特效展示")

                binding.groupGiftPlayView.stopAndClearAnimations()
            } else {
                binding.groupGiftPlayView.makeVisible()
                binding.tvNoAnim.setImageResource(R.drawable.zentetec_ic_have_anim)
                ToastUtil.toastShortMessage("已开启特效展示")

                // 恢复接收和播放新到达的动画
                binding.groupGiftPlayView.resumeReceiveAnimations()
            }
        }
    }

    override fun setStatusBar() {
        // Hides the status bar so the game fills the screen; the transparent colour and dark font
        // apply if the bar shows again.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
    }


    /**
     * Builds a new dialog on every call with source "1", the chat scene and five tabs keyed by
     * fragment simple name; a C2C ChatInfo for toUserId directs gifts to the partner, and gameIds
     * is passed along.
     */
    fun showGiftDialog() {
        KeyboardUtils.hideSoftInput(this@GameWebActivity)

        // 使用自定义Dialog
        val dialog = GiftAndBackpackDialog(this)
        
        dialog.setSource("1")
        dialog.setSceneType(GiftAndBackpackDialog.SceneType.CHAT)
        
        // 添加所有Tab页
        dialog.addTab(GiftFragment::class.java.simpleName, "礼物")
        dialog.addTab(VipKnapsackFragment::class.java.simpleName, "特权")
        dialog.addTab(InteractGiftFragment::class.java.simpleName, "互动")
        dialog.addTab(AffinityGiftFragment::class.java.simpleName, "关系")
        dialog.addTab(BackpackFragment::class.java.simpleName, "背包")
        
        // 设置聊天信息
        val chatInfo = ChatInfo()
        chatInfo.setId(toUserId)
        chatInfo.setType(V2TIMConversation.V2TIM_C2C)
        dialog.setChatInfo(chatInfo)
        
        // 设置GameIds
        dialog.setGameIds(gameIds)
        
        // 显示Dialog
        dialog.show(supportFragmentManager, "GiftAndBackpackDialog")
    }



    fun showChatSheet() {
        // isInMiniGame is set before show so the sheet opens in its in-game mode.
        val sheet = SimpleChatBottomSheetFragment.newInstance(this)
        sheet.isInMiniGame = true
        sheet.show()
        // 清除未读红点（简略：隐藏即可，后续每次消息回调再点亮）
        binding.tvUnread.setGone()
    }

    /**
     * Nothing happens unless the user confirms; confirming reports state 4 with gameIds, releases
     * the call state, finishes, and may reopen the audio call exactly as event 161 does.
     */
    fun showExitDialog(isForced: Boolean) {
        val dialog = DeleteDialog(this)
        dialog.setTitle("是否退出游戏")
        dialog.setContent("如果游戏未结束，退出将自动判负")
        dialog.setSureTxt("确定")
        dialog.setCancelTxt("取消")
        dialog.setCallBack {
            dialog.dismiss()
            viewModel.updateGameState(4, "", gameIds, "", "")
            CallStateHelper.release(this@GameWebActivity)
            finish()
            if (CallConfig.isCalling && CallConfig.callType == 0) {
                val goChat = Intent(this@GameWebActivity, TCAudioCallActivity::class.java)
                goChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                goChat.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                goChat.putExtra("param_layout", "param_layout_recover_full")
                startActivity(goChat)
            }
        }

        // Shown through XPopup with a black navigation bar.
        XPopup.Builder(this)
            .navigationBarColor(Color.BLACK)
            .asCustom(dialog)
            .show()
    }

    /**
     * Back never finishes directly; only confirming the exit dialog closes the activity.
     */
    override fun onBackPressed() {
        // 返回也需要提醒离开游戏
        showExitDialog(false)
    }

    companion object {
        const val TAG = "GameWebActivityTag"
        /**
         * Null arguments are stored as null extras, which initView turns into empty strings.
         */
        fun start(context: Context, toUserId: String?, gameUrl: String?, gameIds: String?, sameGender: String?) {
            val intent = Intent(context, GameWebActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("gameUrl", gameUrl)
            intent.putExtra("gameIds", gameIds)
            intent.putExtra("sameGender", sameGender)
            context.startActivity(intent)
        }
    }

    private val groupGiftListener: FamilyGiftCallback = object : FamilyGiftCallback {
        override fun onDownloaded(model: FamilyGiftModel, userId: String) {
            binding.groupGiftPlayView.addToFirst(model)
        }
    }

    /**
     * Assigns a new msgListener and registers it with the IM manager; only the C2C custom-message
     * callback does any work.
     */
    fun addMessageListener(){
        msgListener = object : V2TIMSimpleMsgListener() {
            /**
             * 接收 c2c 的自定义消息
             *
             * @param msgID      消息 ID
             * @param sender     发送方
             * @param customData 自定义数据
             */
            override fun onRecvC2CCustomMessage(
                msgID: String,
                sender: V2TIMUserInfo,
                customData: ByteArray
            ) {
                // Example: {"customType":37,"content":"..."} is an interactive gift and
                // {"giftId":"12",...} is a normal gift; anything else returns early. Nothing is
                // played until GlobalState.isReady, and only gifts sent by the current user or the
                // partner are played.
                try {
                    val message = String(customData, Charsets.UTF_8)
                    AppLogger.error("收到自定义消息===:$message")
                    // 1.先检查 message 不为空，才解析 JSON
                    if (!TextUtils.isEmpty(message)) {
                        // 2.先检查全局是否准备好
                        if (GlobalState.isReady) {
                            val jsonFeed = JSONObject(message)
                            val isInteractGift =
                                jsonFeed.has("customType") && jsonFeed.getInt("customType") == 37
                            val isNormalGift = jsonFeed.has("giftId") &&
                                    jsonFeed.getString("giftId").isNotEmpty()
                            if (!isInteractGift && !isNormalGift) return

                            if (sender.userID == UserInfo.getInstance().userId || sender.userID == toUserId) {
                                val giftModel =
                                    parseGiftModel(jsonFeed, sender.userID, isInteractGift)
                                if (isInteractGift && giftModel != null) {
                                    // Marks interactive gifts so the play view can treat them as
                                    // interact effects.
                                    giftModel.giftType = "GIFT_INTERACT_EFFECT"
                                }
                                binding.groupGiftPlayView.receiveGift(giftModel)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, such as malformed JSON or a non-numeric customType, is caught
                    // and printed so that the IM callback never throws.
                    e.printStackTrace() // 抓取所有异常，避免崩溃
                }
            }

            /**
             * 接收 c2c 的文本消息
             *
             * @param msgID  消息 ID
             * @param sender 发送方
             * @param text   文本数据
             */
            override fun onRecvC2CTextMessage(msgID: String, sender: V2TIMUserInfo, text: String) {
                // Text messages and group custom messages go to the base listener; gifts are
                // handled only from C2C custom messages.
                super.onRecvC2CTextMessage(msgID, sender, text)

            }

            /**
             * 接收群组的自定义消息
             *
             * @param msgID      消息 ID
             * @param groupID    群组 ID
             * @param sender     发送方
             * @param customData 自定义数据
             */
            override fun onRecvGroupCustomMessage(
                msgID: String,
                groupID: String,
                sender: V2TIMGroupMemberInfo,
                customData: ByteArray
            ) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
            }
        }
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
    }

    /**
     * Returns null on any JSONException, such as a missing key. Interactive gifts read
     * animationUrl, md5Key and giftId from the JSON string nested in content. Gifts that carry
     * toUserId need only giftGifPath and md5Key and return null when the path is empty. Other
     * gifts also need name, giftIconPath and giftId.
     */
    fun parseGiftModel(
        jsonFeed: JSONObject,
        userID: String?,
        isInteractGift: Boolean
    ): FamilyGiftModel? {
        try {
            // Any field a branch does not read keeps its default: a single space for the paths and
            // empty strings for name and the ids.
            var giftGifPath = " "
            var giftImagePath = " "
            var name = ""
            var giftId = ""
            var md5Key = ""

            if (isInteractGift) {
                val content = jsonFeed.getString("content")
                val jsonObject = JSONObject(content)
                giftGifPath = jsonObject.getString("animationUrl")
                md5Key = jsonObject.getString("md5Key")
                giftId = jsonObject.getString("giftId")
            } else {
                if (jsonFeed.has("toUserId")) {
                    giftGifPath = jsonFeed.getString("giftGifPath")
                    md5Key = jsonFeed.getString("md5Key")
                    // 非交互礼物没有 giftId
                    if (StringUtils.isEmpty(giftGifPath)) return null
                } else {
                    giftGifPath = jsonFeed.getString("giftGifPath")
                    name = jsonFeed.getString("name")
                    giftImagePath = jsonFeed.getString("giftIconPath")
                    md5Key = jsonFeed.getString("md5Key")
                    giftId = jsonFeed.getString("giftId")
                }
            }

            // A giftNumber that is not numeric, for example "x", throws JSONException, so the
            // whole parse returns null.
            if (jsonFeed.has("giftNumber")) {
                jsonFeed.getInt("giftNumber")
            }

            AppLogger.info(jsonFeed.toString())
            val giftModel = FamilyGiftModel()
            giftModel.animationUrl = giftGifPath
            giftModel.giftName = name
            giftModel.imageUrl = giftImagePath
            giftModel.md5Key = md5Key
            giftModel.giftId = giftId

            val extInfo = FamilyGiftModel.DataExtInfo()
            // The sender id goes into extInfo so the model records who sent the gift.
            extInfo.userId = userID
            giftModel.extInfo = extInfo

            return giftModel

        } catch (e: JSONException) {
            return null
        }
    }
}
