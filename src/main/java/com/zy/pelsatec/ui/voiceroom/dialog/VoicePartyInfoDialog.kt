/*
 * Bottom sheet for editing a voice room's cover, name, visibility type and bulletin. Callers set
 * the public fields and the callback before showing it, because onCreate copies those fields into
 * the views only once. Name and bulletin edits open small input dialogs and go to the view model
 * through submitUpdate. A RoomUpdateCallback changes this sheet only after the server accepts the
 * update. Cover and manager actions, and type changes made while in a room, are handed to
 * EditCallback. The sheet is its own ViewModelStoreOwner, so its view model lives until the view
 * detaches.
 */
package com.zy.pelsatec.ui.voiceroom.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogVoiceRoomEditBinding
import com.zy.pelsatec.dialogs.InputDialog
import com.zy.pelsatec.dialogs.TextInputDialog
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.utils.GlideKtxUtils
import com.zy.pelsatec.utils.ImageLoader2

class VoicePartyInfoDialog(context: Context) : BottomPopupView(context), View.OnClickListener,
    ViewModelStoreOwner {

    /**
     * A new provider is built on each access, but the store keeps the first instance, so every
     * access returns the same view model until the store is cleared.
     */
    val viewModel: VoicePartyViewModel
        get() = ViewModelProvider(this).get(VoicePartyViewModel::class.java)

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() {
        return store
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the view model when the sheet leaves the window; a later access would create a
        // fresh one.
        store.clear()
    }

    lateinit var binding: DialogVoiceRoomEditBinding

    var type = 0// 0 不限制  1 家族可见
    var coverUrl: String? = null
    var roomName: String? = null
    var bulletin: String? = null
    var anchorUserId: String? = null

    var typeDialog: VoicePartyTypeDialog? = null
    var nameDialog: TextInputDialog? = null
    var bulletinDialog: InputDialog? = null

    interface EditCallback {
        fun onCoverClick()
        fun onTypeChanged(type: Int)
        fun onRoomNameChanged(roomName: String)
        fun onBulletinChanged(bulletin: String)
        fun onManagerEdit()
    }

    /**
     * While this is null, all callback calls are skipped, including type changes made in a room
     * and accepted updates.
     */
    internal var callback: EditCallback? = null
    var inRoom = false

    fun isInRoom() = inRoom

    fun showCover(url: String) {
        coverUrl = url
        // Only the local field and image change; nothing is sent. Needs the binding, so call it
        // only after the sheet is created.
        ImageLoader2.loadRound(context, coverUrl, binding.ivCover, 8)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivCover, R.id.tvEditCover -> callback?.onCoverClick()
            R.id.tvEditName -> showNameDialog(roomName)
            R.id.tvEditType -> showTypeDialog()
            R.id.tvEditManager -> callback?.onManagerEdit()
            R.id.tvEditBulletin -> showBulletinDialog()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The binding is lateinit, so showCover, submitUpdate results and every other use of it
        // require this step to have run first.
        binding = DialogVoiceRoomEditBinding.bind(popupImplView)

        // The fields are read only here. Later changes reach the views only through
        // updateTypeDesc, showCover or RoomUpdateCallback.
        if (type == 0) {
            binding.tvTypeDes.text = "公开可见"
        } else {
            binding.tvTypeDes.text = "仅家族可见"
        }

        GlideKtxUtils.loadRoundedView(binding.ivCover, coverUrl, binding.ivCover, 8)

        roomName?.let { binding.tvRoomName.text = it }

        if (!bulletin.isNullOrEmpty()) {
            binding.tvBulletin.text = bulletin
        }

        if (inRoom) {
            binding.managerView.visibility = View.VISIBLE
        } else {
            binding.managerView.visibility = View.GONE
        }

        binding.ivCover.setOnClickListener(this)
        binding.tvEditCover.setOnClickListener(this)
        binding.tvEditName.setOnClickListener(this)
        binding.tvEditType.setOnClickListener(this)
        binding.tvEditManager.setOnClickListener(this)
        binding.tvEditBulletin.setOnClickListener(this)
    }

    fun showTypeDialog() {
        // A fresh type dialog is built on each call; this guard only stops a second one from
        // opening while one is visible.
        if (null != typeDialog && typeDialog!!.isShow) {
            return
        }
        typeDialog = VoicePartyTypeDialog(context)
        typeDialog!!.type = type
        typeDialog!!.listener = {
            if (type != it) {
                type = it
                if (isInRoom()) {
                    callback?.onTypeChanged(type)
                } else {
                    updateTypeDesc(type)
                }
            }
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .asCustom(typeDialog).show()
    }

    fun showNameDialog(name: String?) {
        if (nameDialog != null && nameDialog!!.isShow) {
            return
        }
        nameDialog = TextInputDialog(context);
        // Together with the length check below, accepted names are 5 to 10 characters long. For
        // example, a 4-character name gets the minimum-length toast and no request is sent.
        nameDialog!!.setMaxLength(10)
        nameDialog!!.setFilterEmoji(true)
        nameDialog!!.setContent(name)
        nameDialog!!.setClickCallBack { content ->
            val newNickName = content.toString()
            if (roomName == newNickName) {
                ToastUtil.toastShortMessage("房间名称未更改")
                return@setClickCallBack
            }

            if (newNickName.length < 5) {
                ToastUtil.toastShortMessage("房间名称至少需要5个字哦")
                return@setClickCallBack
            }

            //请求修改
            anchorUserId?.let { submitUpdate("title", it, newNickName) }
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .autoOpenSoftInput(true)
            .autoDismiss(true)
            .asCustom(nameDialog).show()
    }

    fun showBulletinDialog() {
        if (null != bulletinDialog && bulletinDialog!!.isShowing) return
        bulletinDialog = InputDialog(context)
        bulletinDialog!!.setMaxLength(100)
        bulletinDialog!!.setTitleText("房间公告")
        bulletinDialog!!.setHintText("输入您的房间公告")
        bulletinDialog!!.setFilterEmoji(true)
        bulletinDialog!!.setContentText(binding.tvBulletin.text.toString())
        bulletinDialog!!.setOnConfirmListener(InputDialog.IInputDialogClickListener { contentString ->
            if (StringUtils.isEmpty(contentString)) return@IInputDialogClickListener
            // The check compares against the label on screen, not against the bulletin field, so
            // text that matches the displayed bulletin is dropped without a request.
            if (contentString == binding.tvBulletin.text.toString()) return@IInputDialogClickListener
            anchorUserId?.let { submitUpdate("tip", it, contentString) }
        })
        bulletinDialog!!.show()
    }

    /**
     * The callback captures kind and value, so this sheet changes only once the response has
     * result code 0.
     */
    fun submitUpdate(kind: String, anchorUserId: String, value: String) {
        viewModel.updateRoomInfo(
            kind,
            anchorUserId,
            value,
            RoomUpdateCallback(kind, this, value)
        )
    }

    /**
     * Uses the same mapping as onCreate: 0 shows the public label, and any other value shows the
     * family-only label.
     */
    fun updateTypeDesc(type: Int) {
        if (type == 0) {
            binding.tvTypeDes.text = "公开可见"
        } else {
            binding.tvTypeDes.text = "仅家族可见"
        }
    }

    fun setCallback(callback: EditCallback) {
        this.callback = callback
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_room_edit
    }
}
