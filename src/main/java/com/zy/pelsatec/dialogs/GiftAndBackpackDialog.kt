/*
 * Builds the whole panel in code in onCreateView: a tab row, an optional seat row, a frame that
 * holds the current page, and a send button. onCreateView reads tabs, showSeatList, singleMode and
 * seatUsers, so the setters for them must be called before the view is created. The picked gift is
 * shared state: a page tap or setSelectedGift sets it, a page switch clears it, and send reads it
 * together with the current page's holdsProps. Dismissal is passed on to the dialog listener.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zy.pelsatec.family.InteractGiftFragment
import com.zy.pelsatec.family.affinity.AffinityGiftFragment
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.ui.chat.chat.BackpackFragment
import com.zy.pelsatec.ui.chat.chat.GiftFragment
import com.zy.pelsatec.ui.chat.chat.VipKnapsackFragment
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.fragment.PartyGiftFragment

/**
 * The gift panel: one page per tab (named by its page class), the chosen gift is sent to the
 * listener with a count of 1; pages that hold props send them as props. With the seat list, the
 * users on the seats are picked as receivers (their SeatUser.isSelect).
 */
class GiftAndBackpackDialog(context: Context? = null) : BottomSheetDialogFragment() {
    enum class SceneType { CHAT, PARTY }

    interface OnGiftSendListener {
        fun onSelected(gift: GiftListBean, count: Int)
        fun onSendProp(gift: GiftListBean, count: Int)
        fun onSendGift(gift: GiftListBean, count: Int)
    }

    interface OnDialogListener {
        fun onResult(result: String?)
        fun dismiss()
    }

    /**
     * Each pair is (page class simple name, tab label). Their order is the tab order, and the
     * first pair opens by default.
     */
    private val tabs = ArrayList<Pair<String, String>>()
    var chatInfo: ChatInfo? = null
        private set
    /**
     * The list is held as given, and the seat row writes isSelect straight onto its items, so the
     * caller's own SeatUser objects carry the picks.
     */
    var seatUsers: List<SeatUser> = emptyList()
        private set
    /**
     * Set by a page tap or setSelectedGift. Send does nothing while it is null.
     */
    private var selectedGift: GiftListBean? = null
    private var showSeatList = false
    private var singleMode = false
    private var contractUserName = ""
    private var contractUserId = ""
    private var source = ""
    private var gameIds = ""
    private var sceneType = SceneType.CHAT
    private var sendListener: OnGiftSendListener? = null
    private var dialogListener: OnDialogListener? = null
    /**
     * The page shown last. Its holdsProps decides which send call is used, and a non-null value
     * tells showPage that a page switch is happening.
     */
    private var page: GiftPageFragment? = null

    fun addTab(pageName: String, title: String) = tabs.add(pageName to title)
    fun setChatInfo(info: ChatInfo) { chatInfo = info }
    fun setShowSeatList(show: Boolean) { showSeatList = show }
    fun setSingleMode(single: Boolean) { singleMode = single }
    fun setContractUserName(name: String) { contractUserName = name }
    fun setContractUserId(id: String) { contractUserId = id }
    fun setSource(s: String) { source = s }
    fun setGameIds(ids: String) { gameIds = ids }
    fun setSceneType(type: SceneType) { sceneType = type }
    fun setSeatUsers(users: List<SeatUser>) { seatUsers = users }
    fun setSelectedGift(gift: GiftListBean?) { selectedGift = gift }
    fun setOnGiftSendListener(l: OnGiftSendListener) { sendListener = l }
    fun setOnDialogListener(l: OnDialogListener) { dialogListener = l }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val tabRow = LinearLayout(ctx)
        root.addView(tabRow)
        if (showSeatList) {
            // The users on the seats: a tap picks (or drops) a receiver; one receiver in single mode.
            val seats = LinearLayout(ctx)
            val rows = seatUsers.map { user ->
                TextView(ctx).apply {
                    // Index 0 is the host seat, others show their number, e.g. index 3 with name
                    // "A" gives "3号麦 A". Trim drops the trailing space when the name is null.
                    text = ((if (user.index == 0) "房主位 " else "${user.index}号麦 ") + user.name.orEmpty()).trim()
                    setPadding(24, 12, 24, 12)
                    seats.addView(this)
                }
            }
            // Repaints every row from the isSelect flags, so a single call after any change keeps
            // all colours in step, including rows cleared by single mode.
            val mark = { rows.forEachIndexed { i, row -> row.setTextColor(if (seatUsers[i].isSelect) Color.parseColor("#FFFF4081") else Color.GRAY) } }
            rows.forEachIndexed { i, row ->
                row.setOnClickListener {
                    // The new state is read before single mode clears all flags. Read afterwards
                    // it would always be true, and tapping the picked seat could never drop it.
                    val pick = !seatUsers[i].isSelect
                    if (singleMode) seatUsers.forEach { it.isSelect = false }
                    seatUsers[i].isSelect = pick
                    mark()
                }
            }
            mark()
            root.addView(seats)
        }
        val pages = FrameLayout(ctx).apply { id = View.generateViewId() }
        // -1 is MATCH_PARENT. Height 0 with weight 1 gives the pages whatever height the tab row,
        // seats and send button leave.
        root.addView(pages, LinearLayout.LayoutParams(-1, 0, 1f))
        root.addView(TextView(ctx).apply {
            text = "赠送"
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            setOnClickListener { send() }
        })
        tabs.forEach { (name, title) ->
            tabRow.addView(TextView(ctx).apply {
                text = title
                setPadding(24, 24, 24, 24)
                setOnClickListener { showPage(pages.id, name) }
            })
        }
        // Posted so the first page is added once the returned view and its container are in the
        // dialog. With no tabs, no page opens.
        tabs.firstOrNull()?.let { root.post { showPage(pages.id, it.first) } }
        return root
    }

    private fun showPage(containerId: Int, name: String) {
        // Any name not listed falls back to VipKnapsackFragment.
        val fragment: GiftPageFragment = when (name) {
            PartyGiftFragment::class.java.simpleName -> PartyGiftFragment()
            BackpackFragment::class.java.simpleName -> BackpackFragment()
            GiftFragment::class.java.simpleName -> GiftFragment()
            InteractGiftFragment::class.java.simpleName -> InteractGiftFragment()
            AffinityGiftFragment::class.java.simpleName -> AffinityGiftFragment()
            else -> VipKnapsackFragment()
        }
        // A tap both stores the gift for send and reports it at once through onSelected with a
        // count of 1.
        fragment.onSelected = { gift -> selectedGift = gift; sendListener?.onSelected(gift, 1) }
        // Switching pages drops the earlier page's pick, so it is never sent under the new page's
        // holdsProps. On the first page, page is still null, so a gift given through
        // setSelectedGift is kept.
        if (page != null) selectedGift = null
        page = fragment
        // commitAllowingStateLoss lets a switch after the state is saved go ahead instead of
        // throwing.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    private fun send() {
        val gift = selectedGift ?: return
        // With no send listener the tap does nothing. In either case the dialog stays open after
        // sending.
        if (page?.holdsProps == true) sendListener?.onSendProp(gift, 1) else sendListener?.onSendGift(gift, 1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismissal handling, for each dismissal of the sheet.
        dialogListener?.dismiss()
    }
}
