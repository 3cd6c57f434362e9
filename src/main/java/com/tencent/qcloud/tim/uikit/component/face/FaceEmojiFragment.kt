/*
 * Shows one grid of emoji from the EmojiBean argument and, when the bean's tag is "emoji", adds
 * headers with a recent-emoji grid and a title. Clicks go to a
 * FaceFragmentV2.OnEmojiClickListener. Asset emoji are moved to the front of recentlyEmojiList and
 * persisted through RecentEmojiManager under "recentFaceV2". setListener must be called before
 * clicks have any effect. onViewCreated builds faceGVAdapter, and the refresh methods return early
 * until it exists.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment

import java.io.IOException

import me.jessyan.autosize.utils.AutoSizeUtils

class FaceEmojiFragment: BaseInputFragment() {

    private var emojiBean: EmojiBean? = null
    private var allEmojiRcv : RecyclerView? = null
    /**
     * Stays null until createHeaderView runs, so refreshes before that only update
     * recentlyEmojiList.
     */
    private var recentFaceGVAdapter: FaceGVAdapter? = null
    private var faceGVAdapter: FaceGVAdapter? = null
    /**
     * Shared by both refresh methods and insertToRecentList; an insert never grows it once it
     * holds seven entries.
     */
    private val recentlyEmojiList = ArrayList<Emoji>()
    /**
     * Set after the first setUpRecentEmoji call so headers are added at most once per instance.
     */
    private var isAddRecentEmoji = false

    private var listener: FaceFragmentV2.OnEmojiClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_face_v2, container, false)
        allEmojiRcv = view.findViewById(R.id.all_emoji_rcv)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the recent list from storage before any header is built, so createHeaderView shows
        // the saved entries.
        if (RecentEmojiManager.getInstance().getCollection("recentFaceV2")!=null){
            val recentlyEmojiV2 = RecentEmojiManager.getInstance().getCollection("recentFaceV2") as ArrayList<Emoji>
            recentlyEmojiList.addAll(recentlyEmojiV2)
        }
        emojiBean = arguments?.getSerializable("emojiBean") as EmojiBean
        if (emojiBean == null){
            return
        }
        val tag = emojiBean!!.tag
        val spanCount = emojiBean!!.spanCount
        val layoutManager = GridLayoutManager(context, spanCount)
        faceGVAdapter = FaceGVAdapter(R.layout.item_face)
        allEmojiRcv!!.layoutManager = layoutManager
        allEmojiRcv!!.adapter = faceGVAdapter
        faceGVAdapter!!.setList(emojiBean!!.emojiList)
        // Asset emoji go to onEmojiClick and are recorded as recent; any other pathSource goes to
        // onCustomFaceClick with the position and is not recorded.
        faceGVAdapter!!.setOnItemClickListener { adapter, view, pos ->
            if (listener == null)return@setOnItemClickListener
            val data = faceGVAdapter!!.data[pos]
            if (data.pathSource == "asset"){
                listener!!.onEmojiClick(data)
                insertToRecentList(data)
            }else{
                listener!!.onCustomFaceClick(pos,data)
            }
        }
        setUpRecentEmoji(emojiBean = tag)
    }

    private fun setUpRecentEmoji(emojiBean: String) {

        // onViewCreated already sets the flag, so calls from the refresh methods after that return
        // here.
        if (isAddRecentEmoji) {
            return
        }

        if (faceGVAdapter==null){
            return
        }

        // The parameter shadows the field, so the bean is reached via this@FaceEmojiFragment. The
        // recent header depends on the bean's own recentEmojiList, not the stored list.
        if (emojiBean == "emoji" && !this@FaceEmojiFragment.emojiBean!!.recentEmojiList.isNullOrEmpty()) {
            //添加Recent Emoji Header
            faceGVAdapter!!.addHeaderView(createHeaderView())
        } else {
            faceGVAdapter!!.removeAllHeaderView()
        }
         // Added after the recent header, so the order above the grid is the recent grid, then the
         // title.
         if (emojiBean == "emoji" ) {
            //添加Emoji Title Header
            faceGVAdapter!!.addHeaderView(createTitleHeaderView())
        } else {
            recentFaceGVAdapter?.removeAllHeaderView()
        }

         isAddRecentEmoji = true
    }

    /**
     * Replaces recentlyEmojiList with the stored "recentFaceV2" collection and hands the recent
     * adapter a copy. If that key is absent, the list is left unchanged.
     */
    fun refreshRecentEmoji(){
        if (faceGVAdapter == null){
            return
        }
        val tag = emojiBean!!.tag
        if (emojiBean!!.tag == "emoji"){
            setUpRecentEmoji(tag)
        }
        if (RecentEmojiManager.getInstance().getCollection("recentFaceV2")!=null){
            val recentlyEmojiV2 = RecentEmojiManager.getInstance().getCollection("recentFaceV2") as ArrayList<Emoji>
            if (recentlyEmojiList.isNotEmpty()){
                recentlyEmojiList.clear()
            }
            recentlyEmojiList.addAll(recentlyEmojiV2)
            recentFaceGVAdapter?.let { adapter->
                adapter.setNewInstance(recentlyEmojiList.toMutableList())
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same flow as refreshRecentEmoji but for tag "game", loading "recentGiftEmojiV2" into the
     * same shared list.
     */
    fun refreshRecentGif(){
        if (faceGVAdapter == null){
            return
        }
        val tag = emojiBean!!.tag
        if (emojiBean!!.tag == "game"){
            setUpRecentEmoji(tag)
        }
        if (RecentEmojiManager.getInstance().getCollection("recentGiftEmojiV2")!=null){
            val recentlyEmojiV2 = RecentEmojiManager.getInstance().getCollection("recentGiftEmojiV2") as ArrayList<Emoji>
            if (recentlyEmojiList.isNotEmpty()){
                recentlyEmojiList.clear()
            }
            recentlyEmojiList.addAll(recentlyEmojiV2)
            recentFaceGVAdapter?.let { adapter->
                adapter.setNewInstance(recentlyEmojiList.toMutableList())
                adapter.notifyDataSetChanged()
            }
        }
    }


    private fun createHeaderView(): View {

        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_face,null,false)

        val recentEmojiRcv = headerView.findViewById<RecyclerView>(R.id.recent_emoji_rcv)
        val recentTitleTv = headerView.findViewById<TextView>(R.id.recent_title_tv)

        // Seven columns match the seven-entry cap kept by insertToRecentList.
        val gridLayoutManager = GridLayoutManager(context, 7)
        recentFaceGVAdapter = FaceGVAdapter(R.layout.item_face)
        recentEmojiRcv.layoutManager = gridLayoutManager
        recentEmojiRcv.adapter = recentFaceGVAdapter

        // The adapter gets a copy, so later inserts reach the header grid only through a refresh
        // call.
        recentFaceGVAdapter!!.setNewInstance(recentlyEmojiList.toMutableList())

        // Recent entries are always sent to onEmojiClick and moved back to the front.
        recentFaceGVAdapter!!.setOnItemClickListener { adapter, view, pos ->
            if (listener == null)return@setOnItemClickListener
            listener?.onEmojiClick(recentFaceGVAdapter!!.data[pos])
            insertToRecentList(recentFaceGVAdapter!!.data[pos])
        }
        return headerView
    }
    /**
     * Builds the title label with 10dp left padding and 5dp top and bottom, converted with
     * AutoSizeUtils.
     */
    private fun createTitleHeaderView(): View {
        val textView = TextView(context)
        textView.text = "全部表情"
        textView.textSize = 14f
        textView.setTextColor(Color.parseColor("#CC141414"))
        textView.setPadding(AutoSizeUtils.dp2px(context,10f),
            AutoSizeUtils.dp2px(context,5f),
            0,
            AutoSizeUtils.dp2px(context,5f))
        return textView
    }

    /**
     * Move-to-front with a cap, matched by Emoji equality. From [A,B,C,D,E,F,G], tapping H drops G
     * to give [H,A,B,C,D,E,F]; tapping C from there gives [C,H,A,B,D,E,F].
     */
    private fun insertToRecentList(data: Emoji?) {
        if (data == null)return
        if (recentlyEmojiList.contains(data)) {
            val idx = recentlyEmojiList.indexOf(data)
            val removeAt = recentlyEmojiList.removeAt(idx)
            recentlyEmojiList.add(0,removeAt)
        } else {
            if (recentlyEmojiList.isEmpty()) {
                recentlyEmojiList.add(data)
            } else {
                if (recentlyEmojiList.size >= 7) {
                    recentlyEmojiList.removeAt(recentlyEmojiList.size - 1)
                    recentlyEmojiList.add(0, data)
                } else if (recentlyEmojiList.size < 7) {
                    recentlyEmojiList.add(0, data)
                }
            }
        }
        saveEmoji()
    }

    /**
     * Writes the current list under "recentFaceV2". An IOException is printed and dropped, so the
     * in-memory order survives a failed write.
     */
    private fun saveEmoji() {
        try {
            RecentEmojiManager.getInstance().putCollection("recentFaceV2",recentlyEmojiList)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Passing null makes both click handlers return without doing anything.
     */
    fun setListener(listener: FaceFragmentV2.OnEmojiClickListener?) {
        this.listener = listener
    }
}
