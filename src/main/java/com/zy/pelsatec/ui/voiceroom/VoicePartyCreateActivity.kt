/*
 * Runs the screen where a user sets up and starts a voice party. initData fetches the owner's room
 * info into roomName, coverUrl and bulletin, and the info dialog later reads and edits these
 * fields. The create button calls createVoiceParty, which asks the view model to create the party,
 * routes into the live room (loading the native library first when needed) and finishes the
 * activity. The cover edit goes from the storage permission request to the cropping picker, then
 * imagePickLauncher, uploadImage and updateRoomInfo, which redraws the cover. partyType is shared
 * by both dialogs and is sent with the create and status-sync calls.
 */
package com.zy.pelsatec.ui.voiceroom

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import picker.PhotoPicker
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader
import com.yalantis.ucrop.UCrop
import com.zy.pelsatec.R
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.databinding.ActivityVoicePartyCreateBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.m.GlobalGamRepository
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyTypeDialog
import com.zy.pelsatec.ui.voiceroom.fragment.RoomManagerBottomSheetFragment
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.pelsatec.utils.ImageFileUtils
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.pelsatec.utils.PointReporter
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.launchInIo
import com.zy.gamlib.base.ktx.launchOnMain
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import me.jessyan.autosize.utils.AutoSizeUtils
import upload.CosUploader

/**
 * 语音房创建页面 / Voice room create page
 */
class VoicePartyCreateActivity : BaseMvvmActivity<ActivityVoicePartyCreateBinding, VoicePartyViewModel>() {

    /**
     * Kept so that a tap while the dialog is showing is ignored; otherwise a new dialog is built
     * on each open.
     */
    private var typeDialog: VoicePartyTypeDialog? = null
    private var infoDialog: VoicePartyInfoDialog? = null
    /**
     * 0 and 1 are shown as public and family-only by the type dialog listener; the value is sent
     * with createZegoVoiceParty and syncPartyStatus.
     */
    private var partyType: Int = 0
    /**
     * Stays 0 until a create response supplies an id, so any syncStatus call before that reports
     * against 0.
     */
    private var partyId: Long = 0L
    /**
     * These three values start empty and are filled by initData; the info dialog is seeded from
     * them and writes edits back into them.
     */
    private var roomName: String? = null
    private var coverUrl: String = ""
    private var bulletin: String = ""

    /**
     * Returned from getViewModel, so the base class's viewModel and this delegate are the same
     * instance.
     */
    private val partyViewModel by viewModels<VoicePartyViewModel>()

    override fun getViewModel(): VoicePartyViewModel = partyViewModel

    override fun initView() {
        // start always puts these extras, with "" in place of null, so a null name here means the
        // activity was launched some other way.
        val name = intent.getStringExtra("roomName")
        val cover = intent.getStringExtra("roomCover")
        GlideKtxUtils.loadRoundedActivity(this, cover, binding.ivHead, 6)
        // This label is a placeholder; initData overwrites it with the fetched room name once the
        // response arrives.
        binding.tvName.text = "${name}的房间"
        binding.roomTypeLayout.setOnClickListener { showTypeDialog() }
        binding.ivFaq.setOnClickListener {
            WebActivity.start(this, WebUrls.buildAppUrl(WebUrls.chatRulesUrl), "规则")
        }
        binding.btnCreate.setOnClickListener {
            // Throttles repeated taps, so a fast double click cannot send two create requests.
            if (DoubleClickUtils.isFastDoubleClick()) return@setOnClickListener
            PointReporter.trackEvent("createroom_create_click");
            createVoiceParty()
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.ivEdit.setOnClickListener { showInfoDialog() }
        PointReporter.logSimpleEvent("createroom_page")
    }

    override fun initData() {
        viewModel.getPartyOwnerInfo(object : ToastResponseHandler<VoiceRoomInfo>(this) {
            override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                if (response.resultCode == 0) {
                    response.data?.let {
                        // Each auditing value wins only when it is non-empty; for example, an
                        // auditingTitle of "" with a partyTitle of "A" gives "A".
                        roomName = if (it.auditingTitle.isNullOrEmpty()) it.partyTitle else it.auditingTitle
                        coverUrl = if (it.auditingAvatar.isNullOrEmpty()) it.partyAvatar else it.auditingAvatar
                        bulletin = if (it.auditingTip.isNullOrEmpty()) it.partyTip else it.auditingTip
                        binding.tvName.text = roomName
                        GlideKtxUtils.loadRoundedActivity(this@VoicePartyCreateActivity, coverUrl, binding.ivHead, 6)
                        // The background is loaded only when the server sends one; otherwise the
                        // layout's default stays, and the mipmap is used as the Glide placeholder
                        // or fallback.
                        if (it.partyBg != null) {
                            GlideKtxUtils.loadIconActivity(this@VoicePartyCreateActivity, it.partyBg, binding.ivPartyBg, R.mipmap.zentetec_view_bg_talk_live_room)
                        }
                    }
                }
            }
        })
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init() //必须调用方可应用以上所配置的参数
    }

    private fun showTypeDialog() {
        if (typeDialog?.isShow == true) return
        typeDialog = VoicePartyTypeDialog(this).apply {
            type = partyType
            // Only 0 and 1 have labels, so any other selected value changes partyType but leaves
            // the old label text.
            listener = {
                partyType = it
                when (partyType) {
                    0 -> this@VoicePartyCreateActivity.binding.tvRoomType.text = "公开可见"
                    1 -> this@VoicePartyCreateActivity.binding.tvRoomType.text = "仅家族可见"
                }
            }
        }
        XPopup.Builder(this).navigationBarColor(Color.BLACK).asCustom(typeDialog).show()
    }

    /**
     * 创建语音房间，channel 默认为 1
     */
    fun createVoiceParty(channel: Int = 1) {
        // The check runs before any network call, so the mysterious-noble mode blocks creation
        // locally and shows a toast.
        if (BaseApplication.application.getModuleRegistry().isHideMyself()) {
            ToastUtil.toastShortMessage("贵族神秘人特权开启中，请关闭后在创建房间")
            return
        }
        // Result codes split into three cases: 0 enters the new room, 3 shows the no-permission
        // dialog, and any other code enters the returned party if it is still live, or otherwise
        // toasts resultInfo.
        viewModel.createZegoVoiceParty(channel, partyType, object : ToastResponseHandler<VoiceRoomInfo>(this) {
            override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                if (response.resultCode == 0) {
                    response.data?.let { info ->
                        partyId = info.id
                        // For channel 1, the native library must be loaded before routing, so the
                        // route and finish run inside the loadingSo callback; finishing earlier
                        // would close the activity that loadingSo was given.
                        if (info.partyChannel == 1 && !ZegoSoLoader.isLoaded) {
                            Router.loadingSo(this@VoicePartyCreateActivity) {
                                Router.routeTalkLiveRoom(info.roomId, true, partyId, 0)
                                finish()
                            }
                        } else {
                            Router.routeTalkLiveRoom(info.roomId, true, partyId, 0)
                            finish()
                        }
                    }
                } else if (response.resultCode == 3) {
                    showCreatePermissionDialog()
                } else {
                    // A non-zero code can still carry an existing party; if its partyStatus is 0,
                    // the user enters that room. For example, code 2 with data {partyStatus 0}
                    // routes in, while partyStatus 1 shows resultInfo.
                    response.data?.let {
                        partyId = it.id
                        if (it.partyStatus == 0) {
                            if (it.partyChannel == 1 && !ZegoSoLoader.isLoaded) {
                                Router.loadingSo(this@VoicePartyCreateActivity) {
                                    Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                    finish()
                                }
                            } else {
                                Router.routeTalkLiveRoom(it.roomId, true, partyId, 0)
                                finish()
                            }
                        } else {
                            ToastUtil.toastShortMessage(response.resultInfo)
                        }
                    }
                    // The branch above does nothing when data is null, so this check makes sure
                    // the error message is still shown.
                    if (response.data == null) {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            }
        })
    }

    /**
     * Creates the room through VoiceRoomManager and reports status 4 on failure and 0 on success.
     * syncStatus uses the partyId field, while the route uses this parameter.
     */
    fun createRoom(roomId: String, title: String, partyId: Long) {
        VoiceRoomManager().createVoiceRoom(roomId, title) { code, msg ->
            if (code != 0) {
                syncStatus(4)
                ToastUtil.toastShortMessage(msg)
            } else {
                syncStatus(0)
                Router.routeToTalkLiveRoom(roomId, true, partyId, 0, "")
                finish()
            }
        }
    }

    private fun syncStatus(status: Int) {
        // The sync runs on an IO coroutine, and each response is collected and dropped, so a sync
        // failure gives the user no feedback.
        launchInIo {
            GlobalGamRepository.getInstance().syncPartyStatus(partyId, status, partyType).collect(object : FlowCollector<GamResponse<Empty>> {
                override suspend fun emit(value: GamResponse<Empty>) {

                }
            })
        }
    }

    /**
     * Registered as a property initializer, because AndroidX requires registerForActivityResult to
     * be called before the activity reaches STARTED. The UCrop output URI is turned into a file
     * and uploaded.
     */
    private val imagePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.let { it1 ->
                val imgFile = ImageFileUtils.getImageFile(this, UriUtils.uri2File(UCrop.getOutput(it1)))
                // The toast shows when ImageFileUtils cannot produce a usable file from the
                // cropped image.
                if (imgFile == null) {
                    ToastUtil.toastShortMessage("图片解析失败，换一张图片吧")
                    return@registerForActivityResult
                }
                uploadImage(imgFile)
            }
        }
    }

    /**
     * 显示权限不足弹框
     */
    private fun showCreatePermissionDialog() {
        // The dialog cannot be closed by tapping outside or pressing back. The cancel button
        // ("了解派对") opens the rules page, and the confirm button only closes the dialog.
        val dialog = BaseXpopup(this)
        dialog.title = "温馨提示"
        dialog.content = "当前没有创建权限，先加入别人的派对玩玩吧"
        dialog.cancelText = "了解派对"
        dialog.confirmText = "好的"
        dialog.onBtnClickListener = object : BaseXpopup.OnBtnClickListener {
            override fun cancel() {
                WebActivity.start(this@VoicePartyCreateActivity, WebUrls.buildAppUrl(WebUrls.chatRulesUrl), "规则")
            }

            override fun onConfirm() {
            }
        }
        XPopup.Builder(this@VoicePartyCreateActivity).navigationBarColor(Color.BLACK).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show()
    }
    /**
     * 显示恢复派对弹框
     */
    private fun showRecoverDialog(name: String, roomId: Long, roomInfo: String) {
        // The button text offers "restart" on cancel and "recover" on confirm; both clicks go to
        // RetryCreateListener, which gets the name, the room id and this activity.
        val dialog = BaseXpopup(this)
        dialog.title = "温馨提示"
        dialog.content = "派对意外中断了，是否恢复上次派对？"
        dialog.cancelText = "重新开播"
        dialog.confirmText = "恢复派对"
        dialog.onBtnClickListener = RetryCreateListener(name, roomId, this)
        XPopup.Builder(this@VoicePartyCreateActivity).navigationBarColor(R.color.black).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show()
    }

    private fun showInfoDialog() {
        if (infoDialog?.isShow == true) return
        // The dialog is seeded with the current screen state. Its callbacks write edits straight
        // back into the activity's fields, so a later createVoiceParty uses the edited partyType.
        infoDialog = VoicePartyInfoDialog(this).apply {
            type = partyType
            roomName = this@VoicePartyCreateActivity.roomName
            coverUrl = this@VoicePartyCreateActivity.coverUrl
            bulletin = this@VoicePartyCreateActivity.bulletin
            anchorUserId = UserInfo.getInstance().userId
            callback = object : VoicePartyInfoDialog.EditCallback {
                override fun onCoverClick() {
                    requestStoragePermission()
                }

                override fun onRoomNameChanged(name: String) {
                    this@VoicePartyCreateActivity.binding.tvName.text = name
                    this@VoicePartyCreateActivity.roomName = name
                }

                override fun onTypeChanged(type: Int) {
                    // Unlike the type dialog listener, this change does not update the tvRoomType
                    // label.
                    partyType = type
                }

                override fun onManagerEdit() {

                }

                override fun onBulletinChanged(bulletin: String) {
                    this@VoicePartyCreateActivity.bulletin = bulletin
                }
            }
        }
        XPopup.Builder(this).navigationBarColor(Color.BLACK).moveUpToKeyboard(false).asCustom(infoDialog).show()
    }

    /**
     * 显示房间管理界面（直接显示底部组件内容）
     */
    private fun showRoomManagerSheet() {
        val bottomSheet = RoomManagerBottomSheetFragment()
        bottomSheet.show(supportFragmentManager, "LiveRoomManager")
    }

    private fun uploadImage(file: File?) {
        // A null file is ignored with no message to the user.
        if (file == null) {
            return
        }
        CosUploader.getInstance().uploadFile(file, object : CosUploader.UploadCallback {
            override fun cosUploadSuccess(accessUrl: String) {
                // The upload callback writes the URL at once, and then moves to the main thread
                // because updateRoomInfo touches the views; upload failures are silent.
                coverUrl = accessUrl
                launchOnMain {
                    // The user's id is passed as the roomId argument, and "avatar" selects the
                    // cover-refresh branch in updateRoomInfo.
                    updateRoomInfo("avatar", UserInfo.getInstance().userId, accessUrl)
                }
            }

            override fun cosUploadSuccess(list: MutableList<String>?) {
            }

            override fun cosUploadFail() {
            }

        })
    }

    private fun updateRoomInfo(kind: String, roomId: String, url: String) {
        // On success with kind "avatar", the cover is saved and redrawn in both the open info
        // dialog and the header; other kinds change nothing on screen. A non-zero code shows
        // resultInfo.
        viewModel.updateRoomInfo(kind, roomId, url, object : ResponseObserver<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty>) {
                if (response.resultCode == 0) {
                    if (kind == "avatar") {
                        coverUrl = url
                        infoDialog?.showCover(coverUrl)
                        GlideKtxUtils.loadRoundedActivity(this@VoicePartyCreateActivity, coverUrl, binding.ivHead, 6)
                    }
                } else {
                    com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(response.resultInfo)
                }
            }
        })
    }

    private fun requestStoragePermission() {
        val strings = PermissionUtils2.STORAGE_PERMISSIONS
        // The explanation dialog is shown before the system request, so the user sees why storage
        // access is needed; only a granted request goes on to the picker.
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储权限说明", "需要开启存储权限，以保证您能正常选择照片和视频。", strings)
        PermissionUtils2.requestPermissions(
            this@VoicePartyCreateActivity, object : PermissionUtils2.PermissionCallback {
                override fun onRequestSuccess() {
                    pickImage()
                }

                override fun onRequestFail() {

                }

                override fun onExplainResult(deniedList: List<String>) {
                }

                override fun onForwardToSettings(deniedList: List<String>) {
                    // Only WRITE_EXTERNAL_STORAGE adds text; other denied permissions add nothing,
                    // so the settings dialog may get just a space.
                    var reason = ""
                    deniedList.forEach {
                        if (it == Manifest.permission.WRITE_EXTERNAL_STORAGE) reason += "存储"
                    }
                    DialogHelper.getInstance().showPermissionDialog(this@VoicePartyCreateActivity, " $reason")
                }
            }, *strings
        )

    }

    private fun pickImage() {
        // Opens the picker with a 1:1 crop ratio and a 200dp square output size; the result comes
        // back through imagePickLauncher.
        PhotoPicker.getInstance().openCropPicker(this, imagePickLauncher, 1, 1, AutoSizeUtils.dp2px(this, 200f), AutoSizeUtils.dp2px(this, 200f))
    }

    /**
     * Starts creation on channel 0 and returns true so that the long click is consumed.
     */
    fun onCreateLongClick(v: View): Boolean {
        createVoiceParty(0)
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, roomName: String?, roomCover: String?) {
            val intent = Intent(context, VoicePartyCreateActivity::class.java)
            intent.putExtra("roomName", roomName ?: "")
            intent.putExtra("roomCover", roomCover ?: "")
            context.startActivity(intent)
        }
    }

}
