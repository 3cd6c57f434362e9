/*
 * Builds the chat input's face panel: a ViewPager2 of emoji pages linked to a TabLayout, plus a
 * delete button and a search entry. onCreate reads the onlyEmoji argument and loads the emoji and
 * recent-emoji lists. onCreateView inflates the layout and runs initViews, which builds the pager
 * pages before attaching the tabs. FaceVPAdapter turns each EmojiBean's tag into a child fragment
 * and hands it the listener taken from the host activity in onAttach. Every page change looks up
 * the page at position 0 and asks it to refresh its recent emojis.
 */
package com.tencent.qcloud.tim.uikit.component.face

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.tencent.qcloud.tim.uikit.utils.findFragmentAtPosition
import com.zy.gamlib.base.ktx.setOnClickAction
import com.zy.gamlib.base.utils.CollectionUtils

class FaceFragmentV2 : BaseInputFragment(), View.OnClickListener {

    private lateinit var faceViewPager: ViewPager2
    /**
     * Exposes the same pager as faceViewPager once initViews has run, and stays null until then.
     */
    var viewPager2: ViewPager2? = null
    private lateinit var emojiDeleteIv: ImageView
    /**
     * Assigned by FaceVPAdapter when the "gif" page is created, so reading it before that page
     * exists throws.
     */
    private lateinit var likeEmoticonFragment: LikeEmoticonFragment
    /**
     * Read by the adapter only when it creates a "game" page, so it must be set before that page
     * is built.
     */
    var gifListener: OnEmoticonGifClickListener? = null
    private var mActivity: AppCompatActivity? = null

    // 使用表情区域的一些绑定参数
    private var onlyEmoji = false
    /**
     * Set in onCreate from the "recentFaceV2" collection, with an empty list used when that
     * collection is null; it stays null if loading throws.
     */
    private var recentlyEmojiList: ArrayList<Emoji>? = null
    private lateinit var tabLayout: TabLayout
    /**
     * Replaced in onCreate by FaceManager's list, and left as an empty list if that load or cast
     * throws.
     */
    private var emojiList = ArrayList<Emoji>()

    // 热门表情，初始为空，通过 setHotEmojiList 设置
    private val hotEmojiList = ArrayList<Emoji>()

    /**
     * Builds a new two-item "game" EmojiBean on every read, laid out with 4 columns, and gives
     * each item fixed width and height values.
     */
    private val emojiBean: EmojiBean
        get() {
            val gameList = ArrayList<Emoji>()
            var emoji = Emoji().apply {
                imageUrl = R.drawable.zentetec_ic_finger_guessing
                desc = "猜拳"
                pathSource = "resources"
                width = 177
                height = 171
            }
            gameList.add(emoji)
            emoji = Emoji().apply {
                imageUrl = R.drawable.zentetec_ic_dice
                desc = "骰子"
                pathSource = "resources"
                width = 218
                height = 194
            }
            gameList.add(emoji)
            val gameEmojiBean = EmojiBean().apply {
                emojiList = gameList
                tag = "game"
                spanCount = 4
            }
            return gameEmojiBean
        }

    companion object {
        @JvmStatic
        fun Instance(): FaceFragmentV2 {
            val fragment = FaceFragmentV2()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun Instance(onlyEmoji: Boolean): FaceFragmentV2 {
            val fragment = FaceFragmentV2()
            val bundle = Bundle()
            bundle.putBoolean("onlyEmoji", onlyEmoji)
            fragment.arguments = bundle
            return fragment
        }
    }

    var listener: OnEmojiClickListener? = null

    /**
     * The listener object is also passed to FaceEmojiFragment pages, so its callbacks can be fired
     * from there, not only from onClick.
     */
    interface OnEmojiClickListener {
        fun onEmojiDelete()
        fun onEmojiDeleteV2(emoji: Emoji)
        fun onEmojiClick(emoji: Emoji?)
        fun onCustomFaceClick(position: Int, emoji: Emoji?)
        fun onEmoticonMove(model: Emoji)
        fun onEmoticonSearch()
    }

    private fun initTabLayout() {
        // In emoji-only mode the pager has a single page, so only position 0 gets an icon, and
        // tinting is cleared so the icon keeps its own colours.
        if (onlyEmoji) {
            tabLayout.setTabIconTint(null)
            TabLayoutMediator(tabLayout, faceViewPager) { tab, position ->
                if (position == 0) {
                    tab.setIcon(R.mipmap.zentetec_ic_emoji)
                    tab.tag = "emoji"
                }
            }.attach()
        } else {
            // Positions map to the tags "emoji", "gif" and "game", and position 2 is labelled only
            // if the adapter reports a third page.
            TabLayoutMediator(tabLayout, faceViewPager) { tab, position ->
                when (position) {
                    0 -> {
                        tab.setIcon(R.mipmap.zentetec_ic_emoji_copy)
                        tab.tag = "emoji"
                    }
                    1 -> {
                        tab.setIcon(R.mipmap.zentetec_ic_emoji_like_copy)
                        tab.tag = "gif"
                    }
                    2 -> {
                        tab.setIcon(R.mipmap.zentetec_ic_emoji_recent)
                        tab.tag = "game"
                    }
                }
            }.attach()
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * 初始化 ViewPager 的数据源，并且通过 Adapter 的方式给 ViewPager 提供数据源
     */
    private fun initViewPager() {
        val emojiBeanList = ArrayList<EmojiBean>()
        //精选默认表情数据
        val emojiList = EmojiBean()
        emojiList.emojiList = this.emojiList
        emojiList.recentEmojiList = recentlyEmojiList
        emojiList.tag = "emoji"
        emojiList.spanCount = 7
        emojiBeanList.add(emojiList)
        //GIF表情
        if (!onlyEmoji) {
            // The GIF page carries only its tag, which is all the adapter needs to create a
            // LikeEmoticonFragment.
            val gifEmojiList = EmojiBean()
            gifEmojiList.emojiList
            gifEmojiList.recentEmojiList
            gifEmojiList.tag = "gif"
            emojiBeanList.add(gifEmojiList)
        }
        // requireActivity throws when the fragment is detached, and the cast fails unless the host
        // is an AppCompatActivity.
        mActivity = requireActivity() as AppCompatActivity
        val faceVPAdapter = FaceVPAdapter(this, mActivity!!, emojiBeanList)
        faceViewPager.adapter = faceVPAdapter
        // Registered here and removed in onDestroyView, so each view creation adds exactly one
        // callback.
        faceViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        //默认最初跳转到Emojis
        faceViewPager.setCurrentItem(0)
    }

    private fun initViews(view: View) {
        faceViewPager = view.findViewById(R.id.face_viewPager)
        viewPager2 = faceViewPager
        emojiDeleteIv = view.findViewById(R.id.emoji_delete_iv)
        tabLayout = view.findViewById(R.id.tabLayout)
        emojiDeleteIv.setOnClickListener(this)
        // A limit of 3 keeps every page built, whether there are one or two of them, so the pages
        // are not recreated while swiping.
        faceViewPager.offscreenPageLimit = 3
        val emojiGifSearchContainer = view.findViewById<View>(R.id.emojiGifSearchContainer)
        emojiGifSearchContainer.setOnClickAction {
            listener?.onEmoticonSearch() }
        // The pager must have its adapter before initTabLayout, because TabLayoutMediator.attach
        // throws when the pager has no adapter.
        initViewPager()
        initTabLayout()
    }

    override fun onAttach(activity: Activity) {
        // The activity becomes the listener only when it implements the interface; otherwise any
        // listener set from outside is kept.
        if (activity is OnEmojiClickListener) {
            listener = activity
        }
        super.onAttach(activity)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.emoji_delete_iv) {
            if (listener == null) return
            listener!!.onEmojiDelete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftKeyBoardUtil.getInstance().calculateHeight(activity)
        val bundle = arguments
        if (bundle != null) {
            onlyEmoji = bundle.getBoolean("onlyEmoji")
        }
        // If a load or cast fails, the trace is printed and all stored recent emojis are cleared,
        // while the fields keep their earlier values.
        try {
            emojiList = FaceManager.getEmojiList() as ArrayList<Emoji>
            recentlyEmojiList = RecentEmojiManager.getInstance().getCollection("recentFaceV2") as ArrayList<Emoji>? ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            RecentEmojiManager.getInstance().clearAllEmoji()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var layout: View? = null
        // Any exception from inflation or initViews is printed, and the method then returns
        // whatever layout was inflated, or null.
        try {
            layout = inflater.inflate(R.layout.fragment_facev2, container, false)
            initViews(layout!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers views whose setup failed before the pager was assigned.
        if (::faceViewPager.isInitialized) {
            faceViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            refreshRecentEmoji()
        }
    }

    /**
     * Position 0 is always the emoji page, found through the child fragment manager that
     * FragmentStateAdapter adds pages to. The listener is applied again because it may have
     * changed since that page was created.
     */
    fun refreshRecentEmoji() {
        if (!::faceViewPager.isInitialized) {
            return
        }
        val fragment: Fragment? = faceViewPager.findFragmentAtPosition(childFragmentManager, 0)
        if (fragment is FaceEmojiFragment) {
            fragment.refreshRecentEmoji()
            if (listener != null) {
                fragment.setListener(listener)
            }
        }
    }

    /**
     * ViewPager 的 Adapter
     */
    class FaceVPAdapter(private val faceFragmentV2: FaceFragmentV2, private val activity: AppCompatActivity, private val emojiBeanList: List<EmojiBean>) :
            FragmentStateAdapter(faceFragmentV2) {

        /**
         * Chooses the page by tag: "game" and "gif" get their own fragment types, and any other
         * tag gets a FaceEmojiFragment with its bean serialized into the arguments.
         */
        override fun createFragment(position: Int): Fragment {
            val tag = emojiBeanList[position].tag
            if (tag == "game") {
                val recentEmoticonFragment = RecentEmoticonFragment()
                recentEmoticonFragment.setListener(faceFragmentV2.gifListener)
                return recentEmoticonFragment
            } else if (tag == "gif") {
                // Each time the GIF page is recreated, the shared field is overwritten so it
                // points at the newest instance.
                faceFragmentV2.likeEmoticonFragment = LikeEmoticonFragment()
                return faceFragmentV2.likeEmoticonFragment
            }
            val emojiFragment = FaceEmojiFragment()
            val bundle = Bundle()
            bundle.putSerializable("emojiBean", emojiBeanList[position])
            emojiFragment.arguments = bundle
            emojiFragment.setListener(faceFragmentV2.listener)
            return emojiFragment
        }

        override fun getItemCount(): Int {
            return emojiBeanList.size
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun setHotEmojiList(list: List<Emoji>?) {
        // Null or empty input is ignored and the previous hot list is kept; otherwise the whole
        // list is replaced.
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        hotEmojiList.clear()
        hotEmojiList.addAll(list!!)
    }
}
