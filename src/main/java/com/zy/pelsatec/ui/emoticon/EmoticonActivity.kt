/*
 * Shows the user's collected emoticons in a four-column grid whose position 0 is always an add
 * tile, and lets the user add new ones from the album, reorder them by long-press dragging, or, in
 * edit mode, pick up to 30 items to delete or move to the front. The activity owns one list,
 * emoticons, which is the adapter's data and is reached through getList(). Delete, move and add
 * change that list only inside a success callback with resultCode 0. Adding runs permission
 * request, photo picker, size check, compression, upload, then uploadEmoticonFile, which inserts
 * the server's emoticon at position 1. The right toolbar text toggles editMode, and
 * updateBottomBar keeps the delete and move buttons in step with selectedEmoticons.
 */
package com.zy.pelsatec.ui.emoticon

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelsatec.base.BaseMvvmActivity
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.setBottomMargin
import com.pelsatec.base.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.qcloud.tim.uikit.component.face.Emoticon
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.component.face.getDefaultEmotion
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.ActivityEmoticonBinding
import com.zy.pelsatec.family.BottomSheetListDialog
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.pvp.ChatViewModel
import com.zy.pelsatec.utils.AppLogger
import com.zy.pelsatec.utils.ImageFileUtils
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.gamlib.base.ktx.launchOnMain
import java.io.File
import upload.CosUploader
import picker.PhotoPicker
import callback.PhotoSelectCallback

class EmoticonActivity : BaseMvvmActivity<ActivityEmoticonBinding, ChatViewModel>() {
    /**
     * Returned by the getViewModel() override below.
     */
    private val viewModelLazy by viewModels<ChatViewModel>()
    private val adapter = EmoticonListAdapter()
    /**
     * Passed to the adapter in initView; the code below edits this list through getList() and then
     * calls a notify method on the adapter. Index 0 holds getDefaultEmotion(), which the adapter
     * draws as the add tile.
     */
    private val emoticons = arrayListOf<Emoticon>()

    /**
     * False means browse mode: tapping tile 0 opens the album and a long press drags. True means
     * taps toggle numbered selection badges and the bottom bar is visible.
     */
    private var editMode = false

    private val maxSelectCount = 30 // 最大选择个数
    /**
     * Kept in pick order; each selected item's selectIndex equals its 1-based place here, and
     * unselected items have selectIndex 0.
     */
    private val selectedEmoticons = arrayListOf<Emoticon>()
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, compared in compressPictures with the picked file's
     * length before compression.
     */
    private val maxFileSize = 5 * 1024 * 1024 // 表情包文件限制大小 5MB

    /**
     * Bound to the toolbar navigation icon; uses the same exit animation as the back key in
     * onKeyUp.
     */
    fun onNavigationClick(view: View) {
        finish()
        overridePendingTransition(R.anim.fade_in_50, R.anim.slide_in_exit) // 退出动画
    }

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 如果不是编辑模式，则第一个表情是添加图标
        // 点击时调用当前回调
        if (!editMode) {
            if (position == 0) {
                onAddEmoticonClick()
            }
        } else {
            // Tile 0 is the add tile and cannot be selected, so in edit mode tapping it does
            // nothing; in browse mode taps on other tiles do nothing.
            if (position == 0) {
                return
            }
            toggleSelection(position, adapter)
        }
    }

    fun onItemLongClick(itemTouchHelper: ItemTouchHelper, adapter: BaseQuickAdapter<*, *>, v: View, position: Int): Boolean {
        // A drag starts only outside edit mode and never on tile 0; returning true consumes the
        // long press. The animator set here is removed again by the drag-finished listener in
        // initView.
        return if (!editMode && position != 0) {
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            val holder = binding.recyclerView.findViewHolderForLayoutPosition(position)!!
            itemTouchHelper.startDrag(holder)
            true
        } else {
            false
        }
    }

    // 更新底部区域显示
    fun updateBottomBar() {
        // The bottom bar is shown only in edit mode.
        binding.bottomContainer.visibility = if (editMode) View.VISIBLE else View.GONE

        // With a selection the delete label carries the count, e.g. three selected items give
        // "删除(3)", and both buttons are enabled; with none, both are disabled, recolored and the
        // label loses its count.
        if (selectedEmoticons.size > 0) {
            binding.delete.text = "删除(${selectedEmoticons.size})"
            binding.move.setTextColor(Color.BLACK)
            binding.delete.setTextColor(Color.parseColor("#FD454F"))
            binding.move.isEnabled = true
            binding.delete.isEnabled = true
        } else {
            binding.move.setTextColor(Color.parseColor("#ACACAC"))
            binding.delete.setTextColor(Color.parseColor("#FFC7D0"))
            binding.delete.setText("删除")
            binding.move.isEnabled = false
            binding.delete.isEnabled = false
        }
    }

    // 删除表情
    fun deleteSelected() {
        showLoading()
        // The request gets a copy of the current selection list.
        viewModel.deleteEmoticon(ArrayList(selectedEmoticons), object : ToastResponseHandler<Empty>(this) {
            override fun onFailure(errorCode: Int, error: String) {
                super.onFailure(errorCode, error)
                hideLoading()
            }

            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                hideLoading()
                // On resultCode 0 each selected item is removed from the grid list by equality and
                // the selection is cleared; on failure the list and selection stay as they were.
                if (response.resultCode == 0) {
                    for (emoticon in selectedEmoticons) {
                        getList().remove(emoticon)
                    }
                    selectedEmoticons.clear()
                    updateBottomBar()

                    getAdapter().notifyDataSetChanged()
                }
            }
        })
    }

    fun showDeleteDialog() {
        // With nothing selected no dialog is shown.
        if (selectedEmoticons.isEmpty()) {
            return
        }
        BottomSheetListDialog(this).apply {
            // Row 0 is a warning caption and row 1 the delete action with the selected count.
            datas = (
                listOf(
                    SpanUtils.with(null).append("删除的表情无法恢复").setForegroundColor(Color.parseColor("#919191")).setFontSize(12, true).create(),
                    SpanUtils.with(null).append("删除(${selectedEmoticons.size})").setForegroundColor(Color.parseColor("#FD454F")).setFontSize(15, true).create()
                )
            )
            onItemClickListener = { i, sp ->
                when (i) {
                    // Only row 1 deletes; tapping the caption row does nothing here.
                    1 -> {
                        deleteSelected()
                    }
                }
            }
            show()
        }
    }

    // 保存排序
    fun saveSortedOrder() {
        showLoading()
        // The copy starts from the grid list without the add tile. Selected items are taken out, the rest are
        // sorted, and then the selected items are put back at the front in the order they were
        // picked. Example: picking C then A from [+, A, B, C] puts C and A first.
        val sortedEmoticons = ArrayList<Emoticon>(getList().subList(1, getList().size))
        for (it in selectedEmoticons) {
            sortedEmoticons.remove(it)
        }
        sortedEmoticons.sort()
        sortedEmoticons.addAll(0, selectedEmoticons)

        // Only the ids are sent, in the new order.
        getViewModel().moveEmoticon(sortedEmoticons.map { it.id }, object : ToastResponseHandler<Empty>(this) {
            override fun onFailure(errorCode: Int, error: String) {
                super.onFailure(errorCode, error)
                hideLoading()
            }

            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                hideLoading()
                // On success the badges are reset and the grid list is rebuilt as the add tile
                // followed by the new order; EmoticonCollectionManager gets the same order, so
                // grid and collection match what was sent.
                if (response.resultCode == 0) {
                    for (emoticon in selectedEmoticons) {
                        emoticon.selectIndex = 0
                    }
                    selectedEmoticons.clear()

                    getList().clear()
                    getList().add(getDefaultEmotion())
                    getList().addAll(sortedEmoticons)
                    getAdapter().notifyDataSetChanged()

                    EmoticonCollectionManager.apply {
                        addAllEmoticons(sortedEmoticons)
                        update()
                    }

                    updateBottomBar()
                }
            }
        })
    }

    // 上传排序的列表
    fun uploadOrder() {
        // Builds the id order from the grid list minus tile 0, sorted with Emoticon's ordering;
        // the grid list itself is not changed here.
        val sortedEmoticons = ArrayList<Emoticon>(getList().subList(1, getList().size))
        sortedEmoticons.sort()

        // No failure override, so only ToastResponseHandler's own failure handling runs.
        getViewModel().moveEmoticon(sortedEmoticons.map { it.id }, object : ToastResponseHandler<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                if (response.resultCode == 0) {
                    // 接口回调成功后才更新到本地
                    EmoticonCollectionManager.apply {
                        addAllEmoticons(sortedEmoticons)
                        update()
                    }
                    updateBottomBar()
                }
            }
        })
    }

    // 勾选指定位置表情
    fun toggleSelection(position: Int, adapter: BaseQuickAdapter<*, *>) {
        val item = getList()[position]

        if (item.selectIndex > 0) {
            // 当前已选中的情况
            // 1.取消该位置选中状态，刷新选中值
            item.selectIndex = 0
            adapter.notifyItemChanged(position)

            // 2.从已选择记录删除当前项，刷新后面选中的角标值
            selectedEmoticons.remove(item)
            // Renumbers the remaining picks: with badges X=1, Y=2, Z=3, deselecting Y leaves X=1
            // and Z=2. Z's position is not tracked, so the whole grid is refreshed.
            for ((index, it) in selectedEmoticons.withIndex()) {
                it.selectIndex = index + 1
            }
            adapter.notifyDataSetChanged()
        } else {
            // 当前未选中的情况
            // 1.如果达到最大个数，不允许选择
            if (selectedEmoticons.size >= maxSelectCount) {
                ToastUtils.showShort("最多同时选择${maxSelectCount}个")
                return
            }

            // 2.如果还没超过最大个数，正常选中
            // (1)添加到已选选项
            selectedEmoticons.add(item)

            // (2)设置当前角标数
            item.selectIndex = selectedEmoticons.size

            adapter.notifyItemChanged(position)
        }

        updateBottomBar()
    }

    fun uploadEmoticonFile(file: File, accessUrl: String) {
        // MD5 of the file that was uploaded, sent with its access URL.
        val md5 = EncryptUtils.encryptMD5File2String(file)
        viewModel.likeEmoticon(md5, accessUrl, object : ToastResponseHandler<EmoticonWrapper>(this) {
            override fun onSuccessful(response: GamResponse<EmoticonWrapper>) {
                super.onSuccessful(response)
                if (response.resultCode == 0 && response.data != null) {
                    // 当前已经存在的表情位置(不存在为-1)
                    var emojiIndex = -1

                    // Scans the whole list, tile 0 included, matching by id or by md5, and keeps
                    // the last matching index.
                    for ((index, emoticon) in getList().withIndex()) {
                        if (emoticon.id == response.data!!.emoticon.id) {
                            emojiIndex = index
                        } else if (emoticon.md5 == response.data!!.emoticon.md5) {
                            emojiIndex = index
                        }
                    }

                    // 如果已经存在这种表情包，先删除，然后再插入到顶部显示
                    if (emojiIndex > 0) {
                        getList().removeAt(emojiIndex)
                        getAdapter().notifyItemRemoved(emojiIndex)
                    }
                    getList().add(1, response.data!!.emoticon)
                    getAdapter().notifyItemInserted(1)
                    binding.recyclerView.scrollToPosition(1)
                    ToastUtil.toastShortMessage("已添加表情")
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The list is rebuilt from scratch with the add tile at 0.
        getList().clear()
        getList().add(getDefaultEmotion())

        // Cached emoticons from EmoticonCollectionManager are used when present; otherwise the
        // list is fetched from the server.
        if (EmoticonCollectionManager.origin().isNotEmpty()) {
            getList().addAll(EmoticonCollectionManager.origin())
            adapter.notifyDataSetChanged()
        } else {
            viewModel.getMyLikeEmoticonList(object : ToastResponseHandler<EmoticonPackget>(this@EmoticonActivity) {
                override fun onSuccessful(response: GamResponse<EmoticonPackget>) {
                    super.onSuccessful(response)
                    if (response.data != null) {
                        // If the response data or myEmoticons is null, the grid keeps only the add
                        // tile.
                        if (response.data!!.myEmoticons != null) {
                            getList().addAll(response.data!!.myEmoticons!!)
                            getAdapter().notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // Four tiles per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        adapter.setNewInstance(emoticons)
        binding.recyclerView.adapter = adapter
        // No item animator in normal use; onItemLongClick sets one only for the span of a drag.
        binding.recyclerView.itemAnimator = null

        // 点击事项整块区域
        binding.bottomContainer.setOnSingleClickListener { }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        var itemTouchHelper: ItemTouchHelper
        // DragCallBack gets the same list the adapter shows; when a drag finishes the animator is
        // removed again and the new order is uploaded.
        val dragCallBack = DragCallBack(adapter, getList())
        dragCallBack.setOnDragFinishedListener {
            binding.recyclerView.itemAnimator = null
            uploadOrder()
        }
        // Built after the callback and captured by the long-click listener below, which passes it
        // to onItemLongClick.
        itemTouchHelper = ItemTouchHelper(dragCallBack)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        adapter.setOnItemLongClickListener { adapter, view, position ->
            onItemLongClick(itemTouchHelper, adapter, view, position)
        }

        binding.delete.setOnSingleClickListener {
            showDeleteDialog()
        }

        binding.move.setOnSingleClickListener {
            saveSortedOrder()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is handled on key up, finishing with the same exit animation as the
        // navigation icon; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.fade_in_50, R.anim.slide_in_exit) // 退出动画
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    fun selectAlbum() {
        // The explanation dialog is shown and the permission request is made right after it,
        // without waiting for the dialog.
        DialogHelper.getInstance().showPermissionDesDialog(
            this,
            "存储", "需要开启存储权限，以保证您能正常获取本地相册。", PermissionUtils2.STORAGE_PERMISSIONS
        )

        PermissionUtils2.requestPermissions(this, object : PermissionUtils2.PermissionCallback {
            override fun onRequestSuccess() {
                selectPhotoByEasyPhotos()
            }

            override fun onForwardToSettings(deniedList: MutableList<String>) {
                // Builds a readable list of denied permissions: starting from " ", each
                // WRITE_EXTERNAL_STORAGE adds "存储 ", then the string is trimmed and inner spaces
                // become "、". One match gives "存储"; other permissions add nothing.
                var permissionDeny = " "
                for (deny in deniedList) {
                    if (deny == "android.permission.WRITE_EXTERNAL_STORAGE") {
                        permissionDeny += "存储 "
                    }
                }
                permissionDeny = permissionDeny.trim { it <= ' ' }
                if (permissionDeny.contains(" ")) {
                    permissionDeny = permissionDeny.replace(" ".toRegex(), "、")
                }
                DialogHelper.getInstance().showPermissionDialog(this@EmoticonActivity, permissionDeny)
            }

            override fun onRequestFail() {
            }

            override fun onExplainResult(deniedList: MutableList<String>) {
            }
        }, *PermissionUtils2.STORAGE_PERMISSIONS)
    }

    // 第三方拍照与选拍封装
    fun selectPhotoByEasyPhotos() {
        // 单图选取
        PhotoPicker.getInstance().select(this, 1, object : PhotoSelectCallback {
            override fun onSelected(photos: ArrayList<Photo>, isOriginal: Boolean) {
                if (photos.isNotEmpty()) {
                    // Only the first photo's path is used, wrapped in a one-item list.
                    compressPictures(arrayListOf(File(photos[0].path)))
                }
            }
        })
    }

    // 上传图片
    fun compressPictures(files: List<File>) {
        // Only files[0] is checked and used, and the check is on the original size, so a 6 MB
        // picture is refused even if compression would shrink it.
        if (files[0].length() > maxFileSize) {
            ToastUtils.showShort("表情包不能超过5MB")
            return
        }

        // The loading indicator is hidden again on compression failure, upload failure, or either
        // upload success callback.
        showLoading()
        ImageFileUtils.compressImage(this, files[0], object : ImageFileUtils.CompressCallback {
            override fun OnDone(mList: List<File>) {
                LogUtils.e("mList compress", mList[0].path)
                CosUploader.getInstance().upload(mList, object : CosUploader.UploadCallback {
                    override fun cosUploadSuccess(accessUrl: MutableList<String>) {
                        // Upload callbacks switch to the main thread with launchOnMain before
                        // touching the UI.
                        launchOnMain(this@EmoticonActivity) {
                            hideLoading()
                        }

                        // The first returned URL is paired with the first compressed file, so the
                        // MD5 in uploadEmoticonFile is taken from the compressed file, not the
                        // picked one.
                        if (accessUrl.isNotEmpty()) {
                            launchOnMain(this@EmoticonActivity) {
                                uploadEmoticonFile(mList[0], accessUrl[0])
                            }
                        }
                    }

                    override fun cosUploadSuccess(accessUrl: String) {
                        launchOnMain(this@EmoticonActivity) {
                            hideLoading()
                        }
                    }

                    override fun cosUploadFail() {
                        launchOnMain(this@EmoticonActivity) {
                            hideLoading()
                        }
                    }
                })
                AppLogger.e("压缩成功")
            }

            override fun OnDone(file: File) {

            }

            override fun OnFail() {
                hideLoading()
            }
        })
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).run {
            statusBarView(binding.statusBar)
            fitsSystemWindows(false)
            fullScreen(true)
            statusBarDarkFont(true)
            autoNavigationBarDarkModeEnable(true)
            navigationBarColor(R.color.black)
            init()
        }

        // After 120 ms the bottom bar gets a bottom margin equal to the navigation bar height
        // reported by ImmersionBar.
        binding.bottomContainer.postDelayed({
            var height = ImmersionBar.getNavigationBarHeight(this)
            binding.bottomContainer.setBottomMargin(height)
        }, 120L)

        // 右上按钮可以投入和完成两种状态
        binding.rightText.setOnSingleClickListener {
            // Each tap flips the mode; leaving edit mode resets every badge and clears the
            // selection without any server call.
            editMode = !editMode

            // 整理 - 需要展开底部区域
            if (editMode) {
                binding.rightText.setText("取消")
            } else {
                binding.rightText.setText("整理")

                for (emoticon in selectedEmoticons) {
                    emoticon.selectIndex = 0
                }
                selectedEmoticons.clear()
            }

            updateBottomBar()
            // A full refresh is needed because every tile shows or hides its badge label by
            // editMode.
            getAdapter().notifyDataSetChanged()
        }
    }

    override fun getViewModel(): ChatViewModel {
        return viewModelLazy
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getAdapter(): EmoticonListAdapter {
        return adapter
    }

    // 点击添加图标时打开相册
    fun onAddEmoticonClick() {
        selectAlbum()
    }

    /**
     * Returns the list itself, not a copy, so callers' edits appear in the grid after a notify
     * call.
     */
    fun getList(): ArrayList<Emoticon> {
        return emoticons
    }

    // 设置适配器
    inner class EmoticonListAdapter : BaseQuickAdapter<Emoticon, BaseViewHolder>(R.layout.recyclerview_emoticon_item) {
        override fun convert(holder: BaseViewHolder, item: Emoticon) {
            // The add tile is chosen by the holder's position, not by the item.
            val absoluteAdapterPosition = holder.absoluteAdapterPosition
            // 第一个是添加图标
            if (absoluteAdapterPosition == 0) {
                holder.setImageResource(R.id.iconImageView, R.mipmap.zentetec_icon_emoticon_plus_new)
            }
            // 其他添加gif就行了
            else {
                // asBitmap makes Glide show a still image even when the source is animated.
                Glide.with(context).asBitmap().load(item.gif).into(holder.getView<ImageView>(R.id.iconImageView))
            }

            val label = holder.getView<AppCompatTextView>(R.id.selectorLabel)
            // The badge label is visible only in edit mode and never on tile 0.
            label.visibility = if (editMode && absoluteAdapterPosition != 0) View.VISIBLE else View.GONE

            // Outside edit mode the label's text and background are left untouched, since it is
            // hidden.
            if (editMode) {
                // 设置勾选角标
                if (item.selectIndex > 0) {
                    label.text = item.selectIndex.toString()
                    label.setBackgroundResource(R.drawable.shape_emoticon_select_icon)
                } else {
                    label.text = ""
                    label.setBackgroundResource(R.mipmap.zentetec_icon_emoticon_unselect)
                }
            }
        }
    }
}
