/*
 * A bottom-sheet dialog that shows a live stream's program list and, when editable, lets the owner
 * add, rename, delete, reorder and hide programs through server requests. onViewCreated wires
 * listeners, builds the two adapters, then loads the list; each server reply feeds back into
 * onBillListLoaded or edits the adapters' lists in place. The showState field decides which layout
 * updateViewsForState draws: SHOW lists programs, ADD shows the insert list with a footer to
 * create entries, and REMOVE shows selection boxes and enables drag sorting. Renamed or new
 * programs wait in newBills until confirm sends them in one request.
 */
package com.zy.pelsatec.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener

import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.pelsatec.App
import com.zy.pelsatec.R
import com.pelsatec.base.setOnSingleClickListener
import com.zy.pelsatec.databinding.DialogLivePlayBillBinding
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.TextInputDialog
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.live.adapter.LiveInsertProgramAdapter
import com.zy.pelsatec.ui.live.adapter.LivePlaybillAdapter
import com.zy.pelsatec.ui.live.bean.LivePlayBillBean
import com.zy.pelsatec.ui.live.bean.PlayBill
import com.zy.gamlib.base.mvvm.v.BaseBottomSheetDialogFragment

import me.jessyan.autosize.utils.AutoSizeUtils

import org.json.JSONArray
import org.json.JSONObject

class LivePlaybillDialog : BaseBottomSheetDialogFragment() {
    /**
     * Tracks whether the select-all button is active; deselectAllBills and any single unselect
     * reset it.
     */
    private var allSelected = false
    /**
     * Mirrors the server's hide flag; starts true until the load reply says otherwise, and the
     * toggle button shows the opposite of it.
     */
    private var programHidden: Boolean = true
    private lateinit var binding: DialogLivePlayBillBinding
    private var playAdapter: LivePlaybillAdapter? = null
    private var insertAdapter: LiveInsertProgramAdapter? = null
    /**
     * Kept so editAndSaveBillName can tell whether a rename popup is already on screen.
     */
    private var inputDialog: TextInputDialog? = null
    /**
     * Set when a drag starts in REMOVE mode; confirm submits the new order only if it is true,
     * then clears it.
     */
    private var sortChanged = false
    /**
     * Bills renamed or created in ADD mode, held by reference until confirm sends them; cleared on
     * success or cancel.
     */
    private val newBills = ArrayList<PlayBill>()

    enum class ShowState {
        SHOW, ADD, REMOVE
    }

    /**
     * Called with the program whose gift icon was tapped; must be assigned before that tap, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var listener: (PlayBill) -> Unit
    private val tag = "LivePlaybillDialog"
    var showState = ShowState.SHOW
    /**
     * Read in initRecyclerViews and on every updateViewsForState call, so it must be set before
     * the dialog's view is created; false gives the read-only viewer layout.
     */
    var editable = false
    /**
     * liveId and anchorUserId are read once in onViewCreated to load the list, so both must be set
     * before the dialog is shown.
     */
    var liveId: String? = null
    var anchorUserId: String? = null

    /**
     * Fetches the program list for one anchor and live; the reply both fills the list and sets the
     * hide toggle from the server's flag.
     */
    private fun loadPlaybill(anchorUserId: String?, liveId: String?) {
        val data = ArrayMap<String, Any?>().apply {
            put("anchorUserId", anchorUserId)
            put("liveId", liveId)
        }
        ApiClient.request(
            this,
            69,
            "requestParam",
            data,
            LivePlayBillBean::class.java,
            object : ResponseCallback<LivePlayBillBean>() {
                override fun onSuccess(bean: LivePlayBillBean?) {
                    // The loading view is hidden only on success; a server failure shows the retry
                    // text instead.
                    binding.rlLoading.visibility = View.GONE
                    onBillListLoaded(bean?.responseBean)
                    // With no response bean, the toggle and programHidden keep their previous
                    // values.
                    bean?.responseBean?.let { infoBean ->
                        binding.btnToggle.isSelected = !infoBean.hide
                        programHidden = infoBean.hide
                    }
                }

                override fun onServerFailure(code: Int, msg: String?) {
                    super.onServerFailure(code, msg)
                    binding.tvRequest.visibility = View.VISIBLE
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    ToastUtil.toastShortMessage(errorMsg)
                }
            })
    }

    /**
     * Asks the server to change visibility and updates local state only after success, so a failed
     * request leaves the toggle unchanged.
     */
    private fun setProgramHidden(hidden: Boolean) {
        val data = ArrayMap<String, Any?>().apply {
            put("hideProgram", hidden)
        }
        ApiClient.request(this, 62, "privacyConf", data, object : ResponseCallback<BaseResponse<*>>() {
            override fun onSuccess(response: BaseResponse<*>) {
                programHidden = hidden
                binding.btnToggle.isSelected = !hidden
                // Hiding clears expectation values on the server side per the confirm text, so the
                // local copies are zeroed to match without a reload.
                if (programHidden) {
                    resetBillExpiry()
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                ToastUtil.toastShortMessage(errorMsg)
            }
        })
    }

    private fun resetBillExpiry() {
        playAdapter?.data?.forEach { bill ->
            bill.exp = 0
        }
        playAdapter?.notifyDataSetChanged()
    }

    /**
     * Wires the buttons of all three modes; the list adapters are referenced through safe calls
     * because initRecyclerViews runs after this method.
     */
    private fun initClickListeners() {
        binding.ivRemoveMenu.setOnSingleClickListener {
            playAdapter?.setSelectMode(true)
            playAdapter?.notifyDataSetChanged()
            showState = ShowState.REMOVE
            updateViewsForState(playAdapter?.itemCount)
        }
        // Editing existing programs: the insert list is filled with the current play list so they
        // can be renamed.
        binding.ivAddMenu.setOnSingleClickListener {
            showState = ShowState.ADD
            insertAdapter?.setList(playAdapter?.data)
            updateViewsForState(playAdapter?.itemCount)
        }
        // Shown only when the list is empty; opens ADD mode with an empty insert list, and the
        // title count is 0.
        binding.btnInsert.setOnSingleClickListener {
            showState = ShowState.ADD
            insertAdapter?.setList(null)
            updateViewsForState(0)
        }
        binding.btnConfirm.setOnSingleClickListener {
            // count feeds the title; in ADD mode it is taken before the server replies, and the
            // insert reply's onBillListLoaded redraws it with the server's size.
            var count = 0
            when {
                showState == ShowState.ADD -> {
                    insertNewBills()
                    count = insertAdapter?.itemCount ?: 0
                }

                showState == ShowState.REMOVE -> {
                    // 拖拽排序有变动时才提交新排序
                    if (sortChanged) {
                        submitSortedList()
                    }
                    sortChanged = false
                    playAdapter?.setSelectMode(false)
                    playAdapter?.data?.let {
                        deselectAllBills(it)
                    }
                    count = playAdapter?.itemCount ?: 0
                }
            }
            showState = ShowState.SHOW
            updateViewsForState(count)
        }
        // Cancel drops queued renames and clears selections but sends nothing, so drag moves
        // already made in the adapter stay until the next load.
        binding.btnCancel.setOnSingleClickListener {
            when {
                showState == ShowState.ADD -> {
                    newBills.clear()
                    insertAdapter?.setList(null)
                }
            }

            when {
                showState == ShowState.REMOVE -> {
                    playAdapter?.setSelectMode(false)
                    playAdapter?.data?.let {
                        deselectAllBills(it)
                    }
                }
            }

            showState = ShowState.SHOW
            updateViewsForState(playAdapter?.itemCount)
        }
        // 节目单开关
        binding.btnToggle.setOnSingleClickListener {
            // Showing again needs no confirmation; hiding first asks via showDialog, because it
            // clears expectation values.
            if (programHidden) {
                setProgramHidden(false)
            } else {
                showDialog()
            }
        }
        // Toggles between selecting and clearing every row; after a single row is unselected,
        // allSelected is false, so the next press selects all again rather than clearing.
        binding.tvSelectAll.setOnSingleClickListener {
            if (allSelected) {
                playAdapter?.data?.let {
                    deselectAllBills(it)
                }
            } else {
                isSelected = true
                allSelected = true
                playAdapter?.data?.let {
                    selectAllBills(it)
                }
            }
        }
        // Deletes on the server every row marked selected; the title count is computed now, before
        // the reply removes the rows.
        binding.tvRemove.setOnSingleClickListener {
            binding.tvSelectAll.isSelected = false
            allSelected = false
            playAdapter?.setSelectMode(false)
            playAdapter?.let {
                deleteSelectedBills(it.data)
            }
            showState = ShowState.SHOW
            updateViewsForState(playAdapter?.itemCount)
        }
    }

    /**
     * Removes selected rows in place through the iterator, since removing from the list inside a
     * for-each would throw ConcurrentModificationException.
     */
    private fun removeSelectedBills(data: MutableList<PlayBill>) {
        data.iterator().let {
            while (it.hasNext()) {
                val bill = it.next()
                if (bill.isSelect) {
                    it.remove()
                }
            }
        }
        playAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds the play list adapter (drag, select, gift) and the insert adapter (rename, remove,
     * footer to add).
     */
    private fun initRecyclerViews() {
        playAdapter = LivePlaybillAdapter().apply {
            this.setEditable(editable)
            // Only the drag start matters: any drag marks the order changed, even one that ends
            // where it started.
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(source: RecyclerView.ViewHolder?, position: Int) {
                    sortChanged = true
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                }
            })
            setOnItemClickListener { _, _, _ ->
            }
            // ivGift hands the program to the caller and closes the dialog; ivSelect flips the
            // row's stored selection and its view together.
            setOnItemChildClickListener { adapter, view, position ->

                // 每个子view都有一个唯一的id，叫view.id
                val viewId = view.id
                val billBill = adapter.getItem(position) as PlayBill

                if (viewId == R.id.ivGift) {
                    listener.invoke(billBill)
                    dismiss()
                } else if (viewId == R.id.ivSelect) {
                    val oldSelectState = billBill.isSelect
                    view.isSelected = !oldSelectState
                    // 记录节目单item状态
                    billBill.isSelect = !oldSelectState
                    // Unselecting one row means not all rows are selected, so the select-all
                    // button is reset.
                    if (oldSelectState) {
                        binding.tvSelectAll.isSelected = false
                        allSelected = false
                    }
                }
            }

            binding.rcvPlay.layoutManager = LinearLayoutManager(requireContext())
            binding.rcvPlay.adapter = this
        }

        // The footer row creates a blank program in the insert list and scrolls to it; blank
        // entries only reach the server once they are renamed, since only a rename queues a bill
        // in newBills.
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_live_program_footer, null)
        val appCompatImageView = inflate.findViewById<ImageView>(R.id.ivInsert)
        inflate.setOnClickListener {
            val bill = PlayBill()
            bill.name = ""
            insertAdapter?.addData(bill)
            insertAdapter?.let {
                // The scroll target is the last index, so with 4 items it scrolls to position 3.
                binding.rcvInsert.smoothScrollToPosition(it.itemCount - 1)
            }
        }
        insertAdapter = LiveInsertProgramAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as PlayBill
                if (view.id == R.id.ivRemove) {
                    // A program without an id exists only locally and is just dropped; one with an
                    // id is deleted on the server first and removed from both lists on success.
                    if (item.id == null) {
                        insertAdapter?.removeAt(position)
                    } else {
                        item.isSelect = true
                        deleteBill(item)
                    }
                }
            }

            // Tapping a row in the insert list opens the rename popup for that row.
            setOnItemClickListener { adapter, _, i ->
                editAndSaveBillName(adapter.getItem(i) as PlayBill, i)
            }
            binding.rcvInsert.layoutManager = LinearLayoutManager(requireContext())
            binding.rcvInsert.adapter = this
            addFooterView(inflate)
        }
    }

    /**
     * Opens a popup to rename one program in the insert list; an accepted name is written into the
     * bill and the bill is queued for confirm.
     */
    private fun editAndSaveBillName(bean: PlayBill, index: Int) {
        val dialog = inputDialog
        // Ignores taps while a rename popup is still open, so two popups cannot edit at once.
        if (dialog != null && dialog.isShow) return
        inputDialog = TextInputDialog(requireContext())
        inputDialog?.maxLength = 10
        inputDialog?.setFilterEmoji(true)
        inputDialog?.setContent(bean.name)
        inputDialog?.setClickCallBack {
            val name = it.toString()
            // Empty names are rejected with a toast and the bill is left unchanged.
            if (name.isEmpty()) {
                ToastUtil.toastShortMessage("节目名称不能为空")
                return@setClickCallBack
            }

            // An unchanged name does nothing; a new name equal to another insert-list entry's name
            // is rejected, e.g. renaming "A" to "B" while "B" exists.
            if (bean.name != name) {
                if (isNameDuplicate(name)) {
                    return@setClickCallBack
                }
                // The bill is queued by reference, so the name assigned below is what
                // buildNewBillsJson sends on confirm. A bill is queued at most once.
                if (newBills.none { it === bean }) {
                    newBills.add(bean)
                }
                bean.name = name
                insertAdapter?.notifyItemChanged(index)
            }
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .autoOpenSoftInput(true)
            .autoDismiss(true)
            .asCustom(inputDialog)
            .show()
    }

    /**
     * Confirmation popup before hiding the program list; only its confirm button sends the hide
     * request.
     */
    private fun showDialog() {
        val content = BaseXpopup(requireContext()).apply {
            setContent("观众将不可见，期待值将被清空")
            setTitle("是否关闭展示")
            setCancelText("取消")
            setConfirmText("不展示")
            setOnBtnClickListener {
                setProgramHidden(true)
            }
        }
        XPopup.Builder(requireContext()).navigationBarColor(Color.BLACK)
            .asCustom(content).show()

    }

    /**
     * Callback for the sort request, whose reply is not used.
     */
    class EmptyBillListCallback : ResponseCallback<LivePlayBillBean>() {

        override fun onSuccess(data: LivePlayBillBean?) {

        }

        override fun onFailure(errorCode: Int, errorMsg: String?) {

        }
    }

    /**
     * A null response changes nothing; an empty or missing list redraws the empty layout without
     * touching the adapter's list.
     */
    private fun onBillListLoaded(bean: LivePlayBillBean?) {
        if (bean == null) return
        if (bean.list.isNullOrEmpty()) {
            updateViewsForState(0)
        } else {
            updateViewsForState(bean.list?.size)
            playAdapter?.setList(bean.list)
        }
    }

    /**
     * Redraws the layout for the current mode and list size; each branch sets the visibility of
     * all sixteen views it manages, so no view keeps a setting from the previous mode.
     */
    private fun updateViewsForState(listSize: Int?) {
        val isEmpty = listSize == 0
        // A size of 3 gives the title with "(3)"; 0 gives the bare title.
        binding.tvTitle.text =
            if (isEmpty) "节目单" else "节目单(${listSize})"
        // Viewer layout: no editing controls, just the list or an empty message.
        if (!editable) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.textView1.visibility = View.VISIBLE
            binding.textView2.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE
            binding.btnConfirm.visibility = View.GONE
            binding.ivAddMenu.visibility = View.GONE
            binding.ivRemoveMenu.visibility = View.GONE
            binding.tvDescription.visibility = View.GONE
            binding.line.visibility = View.GONE
            binding.toggleGroup.visibility = View.GONE
            binding.rcvInsert.visibility = View.GONE
            binding.tvSelectAll.visibility = View.GONE
            binding.tvRemove.visibility = View.GONE
            binding.btnInsert.visibility = View.GONE

            if (isEmpty) {
                binding.emptyGroup.visibility = View.VISIBLE
                binding.rcvPlay.visibility = View.GONE
                binding.textView1.visibility = View.GONE
                binding.textView2.visibility = View.GONE
                binding.tvEmpty.text = "主播还没有添加节目单"
            } else {
                binding.emptyGroup.visibility = View.GONE
                binding.rcvPlay.visibility = View.VISIBLE
            }
        } else {
            // Owner layouts; drag sorting is enabled only in REMOVE mode and switched off in the
            // others.
            when (showState) {
                ShowState.ADD -> {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.ivAddMenu.visibility = View.GONE
                    binding.ivRemoveMenu.visibility = View.GONE
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.toggleGroup.visibility = View.GONE
                    binding.rcvInsert.visibility = View.VISIBLE
                    binding.rcvPlay.visibility = View.GONE
                    binding.tvSelectAll.visibility = View.GONE
                    binding.tvRemove.visibility = View.GONE
                    binding.btnInsert.visibility = View.GONE
                    binding.emptyGroup.visibility = View.GONE
                    binding.textView1.visibility = View.GONE
                    binding.textView2.visibility = View.GONE
                    playAdapter?.draggableModule?.isDragEnabled = false
                }

                ShowState.REMOVE -> {
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.ivAddMenu.visibility = View.GONE
                    binding.ivRemoveMenu.visibility = View.GONE
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.toggleGroup.visibility = View.VISIBLE
                    binding.rcvInsert.visibility = View.GONE
                    binding.rcvPlay.visibility = View.VISIBLE
                    binding.tvSelectAll.visibility = View.VISIBLE
                    binding.tvRemove.visibility = View.VISIBLE
                    binding.btnInsert.visibility = View.GONE
                    binding.emptyGroup.visibility = View.GONE
                    binding.textView1.visibility = View.VISIBLE
                    binding.textView2.visibility = View.VISIBLE
                    playAdapter?.draggableModule?.isDragEnabled = true
                }

                else -> {
                    binding.btnCancel.visibility = View.GONE
                    binding.btnConfirm.visibility = View.GONE
                    binding.tvSelectAll.visibility = View.GONE
                    binding.tvRemove.visibility = View.GONE
                    binding.rcvInsert.visibility = View.GONE
                    playAdapter?.draggableModule?.isDragEnabled = false
                    // An empty owner list shows only the empty view and the insert button;
                    // otherwise the list with its menus and toggle.
                    if (isEmpty) {
                        binding.btnInsert.visibility = View.VISIBLE
                        binding.emptyGroup.visibility = View.VISIBLE
                        binding.tvTitle.visibility = View.GONE
                        binding.ivAddMenu.visibility = View.GONE
                        binding.ivRemoveMenu.visibility = View.GONE
                        binding.tvDescription.visibility = View.GONE
                        binding.line.visibility = View.GONE
                        binding.toggleGroup.visibility = View.GONE
                        binding.rcvPlay.visibility = View.GONE
                        binding.textView1.visibility = View.GONE
                        binding.textView2.visibility = View.GONE
                    } else {
                        binding.emptyGroup.visibility = View.GONE
                        binding.btnInsert.visibility = View.GONE
                        binding.tvTitle.visibility = View.VISIBLE
                        binding.ivAddMenu.visibility = View.VISIBLE
                        binding.ivRemoveMenu.visibility = View.VISIBLE
                        binding.tvDescription.visibility = View.VISIBLE
                        binding.line.visibility = View.VISIBLE
                        binding.toggleGroup.visibility = View.VISIBLE
                        binding.rcvPlay.visibility = View.VISIBLE
                        binding.textView1.visibility = View.VISIBLE
                        binding.textView2.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Deletes one program by id in a one-element array; without an id no request is made.
     */
    private fun deleteBill(bill: PlayBill) {
        val jsonArray = JSONArray()
        bill.id?.let {
            jsonArray.put(it)
            ApiClient.request(
                this,
                67,
                "requestList",
                jsonArray,
                LivePlayBillBean::class.java,
                object : ResponseCallback<LivePlayBillBean>() {
                    override fun onSuccess(data: LivePlayBillBean?) {
                        removeBill(bill)
                    }

                    // On failure the play list is redrawn so the rows show their current state
                    // again.
                    override fun onFailure(errorCode: Int, errorMsg: String?) {
                        playAdapter?.notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * Sends the ids of selected rows and, on success, removes those rows from the same list object
     * that was passed in.
     */
    private fun deleteSelectedBills(bills: MutableList<PlayBill>?) {
        if (bills == null) return
        ApiClient.request(
            this,
            67,
            "requestList",
            buildSelectedIdsJson(bills),
            LivePlayBillBean::class.java,
            object : ResponseCallback<LivePlayBillBean>() {
                override fun onSuccess(data: LivePlayBillBean?) {
                    removeSelectedBills(bills)
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    playAdapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Collects ids of selected rows in list order, e.g. rows with ids 5 (selected), 6, 9
     * (selected) give [5, 9].
     */
    private fun buildSelectedIdsJson(list: List<PlayBill>): JSONArray {
        val jsonArray = JSONArray()
        list.forEach {
            if (it.isSelect) {
                jsonArray.put(it.id)
            }
        }
        return jsonArray
    }

    /**
     * Sends queued renames and new programs; the reply carries the updated list, which replaces
     * the adapter's list, and a non-empty checkMsg is shown as a toast.
     */
    private fun insertNewBills() {
        ApiClient.request(
            this,
            66,
            "requestList",
            buildNewBillsJson(),
            LivePlayBillBean::class.java,
            object : ResponseCallback<LivePlayBillBean>() {
                override fun onSuccess(data: LivePlayBillBean?) {
                    onBillListLoaded(data?.responseBean)
                    newBills.clear()
                    if (!data?.responseBean?.checkMsg.isNullOrEmpty()) {
                        ToastUtil.toastShortMessage(data?.responseBean?.checkMsg)
                    }
                }

                // On failure the queue is kept, so a later confirm sends the same bills again.
                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    ToastUtil.toastShortMessage(errorMsg)
                }
            })
    }

    /**
     * Builds one object per queued bill: existing bills carry their id, new ones only a name, e.g.
     * [{"id":7,"name":"X"},{"name":"Y"}].
     */
    private fun buildNewBillsJson(): JSONArray {
        val jsonArray = JSONArray()

        // 只提交有名称的节目
        newBills.forEach {
            val jsonObject = JSONObject()
            it.id?.let { id ->
                jsonObject.putOpt("id", id)
            }
            if (!TextUtils.isEmpty(it.name)) {
                jsonObject.putOpt("name", it.name)
            } else {
                // The object built so far is discarded, so an id without a name is never sent.
                return@forEach
            }
            jsonArray.put(jsonObject)
        }

        return jsonArray
    }

    /**
     * Sends every row's id with its position as sort, so the order [c, a, b] becomes c=0, a=1,
     * b=2.
     */
    private fun submitSortedList() {
        // 1. 创建一个JSONArray来存储排序后的ID
        val jsonArray = JSONArray()

        playAdapter?.data?.forEachIndexed { index, playBill ->
            // 2. 创建一个JSONObject来存储每个项目
            val jsonObject = JSONObject()

            // 3. 将id和sort值添加到JSONObject中
            jsonObject.put("id", playBill.id)
            jsonObject.put("sort", index) // sort值是当前的index

            // 4. 将JSONObject添加到JSONArray中
            jsonArray.put(jsonObject)
        }

        ApiClient.request(
            this,
            68,
            "requestList",
            jsonArray,
            LivePlayBillBean::class.java,
            EmptyBillListCallback()
        )
    }

    /**
     * The same bill object is removed from both lists, since the insert list may have been filled
     * from the play list.
     */
    private fun removeBill(bill: PlayBill) {
        insertAdapter?.remove(bill)
        playAdapter?.remove(bill)
    }

    /**
     * Checks the name only against the insert list and toasts when it is taken.
     */
    private fun isNameDuplicate(name: String?): Boolean {
        val isDuplicate = insertAdapter?.data?.any { program -> program.name == name } == true
        if (isDuplicate) {
            ToastUtil.toastShortMessage("已存在相同的节目")
        }
        return isDuplicate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLivePlayBillBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are wired first and the adapters are built before loading, so the load reply has a
     * play adapter to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        initRecyclerViews()
        loadPlaybill(anchorUserId, liveId)
    }

    /**
     * Fixed sheet height of 385 dp converted to pixels for the screen.
     */
    override fun getBottomSheetHeight(): Int {
        return AutoSizeUtils.dp2px(App.getAppContext(), 385f)
    }

    private fun selectAllBills(list: List<PlayBill>) {
        for (item in list) {
            item.isSelect = true
        }
        playAdapter?.notifyDataSetChanged()
    }

    /**
     * Also resets the select-all button, so every path that clears selections leaves it inactive.
     */
    private fun deselectAllBills(list: List<PlayBill>) {
        binding.tvSelectAll.isSelected = false
        allSelected = false
        for (item in list) {
            item.isSelect = false
        }
        playAdapter?.notifyDataSetChanged()
    }
}
