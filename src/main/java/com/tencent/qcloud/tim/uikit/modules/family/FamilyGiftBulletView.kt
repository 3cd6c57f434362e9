/*
 * Shows incoming gift messages as at most two stacked, animated rows, each keyed by gift id,
 * recipient id, sender id and image URL. addGift and addMyselfGift either merge a gift into a row
 * with the same key, adding to its shown count, or queue it by descending diamond value. The
 * caller's own gifts sit in a separate queue that is served first. showGift builds or updates a
 * row, stamps it with the current time and takes the model off its queue; removeGiftView later
 * drops or reuses a row and pulls in the next queued gift. A timer started on attach checks the
 * rows every second and retires any whose stamp is at least four seconds old, and detaching clears
 * the queues, rows and timer.
 */
package com.tencent.qcloud.tim.uikit.modules.family

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tuicore.util.TUIImageLoader
import com.tencent.qcloud.tuicore.util.TextSpanUtils
import com.tencent.qcloud.tuicore.view.RadiusTextView
import java.util.Timer
import java.util.TimerTask

class FamilyGiftBulletView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pending gifts from others, sorted by giftDiamond from highest to lowest; only the head is
     * taken next.
     */
    private val giftList = ArrayList<FamilyGiftModel>()
    /**
     * Pending gifts the local user sent, sorted the same way; topGift and show() read this queue
     * before giftList.
     */
    private val myGiftList = ArrayList<FamilyGiftModel>()

    private var inAnim: TranslateAnimation? = null
    private var outAnim: TranslateAnimation? = null
    /**
     * Rows this view has added minus those removeGiftView took away; show() only starts a gift
     * while it is below 2, and release() resets it to 0.
     */
    private var childViewCount = 0
    /**
     * Set by pause(); while true both add methods drop incoming gifts, but queued gifts and the
     * timer keep running.
     */
    private var isPaused = false
    private var timer: Timer? = null
    /**
     * One instance is shared by all rows, so a count pop on one row cancels any pop still running
     * on another.
     */
    private var giftNumberAnim: NumberAnim? = null
    /**
     * Set to the gift last passed to showGift and cleared to null when a posted removeGiftView
     * block runs.
     */
    private var currentModel: FamilyGiftModel? = null

    /**
     * 获取背景色
     */
    private fun getBackColor(number: Int): IntArray {
        // Picks three gradient stops for a row background by count band: up to 30, 31 to 60, 61 to
        // 99, and 100 or more. Each band keeps one hue and lowers the alpha from start to end, and
        // the end stop is fully transparent. Example: a count of 45 falls in the second band.
        val backColors: IntArray = intArrayOf(0, 0, 0)
        if (number <= 30) {
            backColors[0] = Color.parseColor("#A6000000")
            backColors[1] = Color.parseColor("#1A000000")
            backColors[2] = Color.parseColor("#00000000")
        } else if (number <= 60) {
            backColors[0] = Color.parseColor("#A61C91FF")
            backColors[1] = Color.parseColor("#1A1C91FF")
            backColors[2] = Color.parseColor("#001C91FF")
        } else if (number <= 99) {
            backColors[0] = Color.parseColor("#A62A00FF")
            backColors[1] = Color.parseColor("#1A2A00FF")
            backColors[2] = Color.parseColor("#002A00FF")
        } else {
            backColors[0] = Color.parseColor("#A6FF29A2")
            backColors[1] = Color.parseColor("#1AFF29A2")
            backColors[2] = Color.parseColor("#00FF29A2")
        }
        return backColors
    }

    /**
     * 获取新礼物view
     */
    private fun getNewGiftView(model: FamilyGiftModel): View {
        // Inflates one row and stores on its views the values read back later: the root tag is the
        // key matched by hasGiftView, getNumber and showGift, giftIv holds the display time,
        // mtv_giftNum the count and giftBgTv the diamond value. Inflating with a null parent drops
        // the layout's root params, so WRAP_CONTENT params are set at the end.
        var convertView: View? = null
        val inflater = LayoutInflater.from(context)
        convertView = inflater.inflate(R.layout.layout_family_gift_bullet, null)
        // Same gift id and image between the same two users give the same key, so a later send is
        // merged into this row. E.g. gift 7 from user a to user b gives "7_b_a_" followed by the
        // URL.
        convertView.tag =
            model.giftId + "_" + model.extInfo.toUserId + "_" + model.extInfo.userId + "_" + model.imageUrl

        val giftIv = convertView.findViewById<ImageView>(R.id.giftIv)
        // Display time in milliseconds; clearTiming retires the row four seconds after it, and
        // showGift evicts the row with the smaller value when a third gift needs a row.
        giftIv.setTag(R.id.family_bullet_view, System.currentTimeMillis())
        TUIImageLoader.loadImage(context, giftIv, model.imageUrl)
        // Int.MIN_VALUE is Glide's original-size marker, so the image is requested without scaling
        // to the view.
        Glide.with(this).load(model.imageUrl).override(Int.MIN_VALUE, Int.MIN_VALUE)
            .into(giftIv)

        val number = convertView.findViewById<TextView>(R.id.mtv_giftNum)
        number.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
        // Kept as an Int so getNumber can read the shown count back and add new sends to it.
        number.tag = model.giftNum
        number.text = TextSpanUtils.setSpan(
            "X " + model.giftNum + " ", "X ", "#FFFFFF", 15
        )

        val sendGiftUserIconIv = convertView.findViewById<ImageView>(R.id.sendGiftUserIconIv)

        // When the sender hides, the avatar and name become a fixed mystery icon and label; the
        // recipient text is masked separately through isToHideMyself.
        if (model.isHideMyself) {
            sendGiftUserIconIv.setTag(R.drawable.zentetec_ic_mystery)
            sendGiftUserIconIv.setImageResource(R.drawable.zentetec_ic_mystery)
        } else {
            sendGiftUserIconIv.setTag(model.extInfo.headImgUrl)
            TUIImageLoader.loadImage(
                context,
                sendGiftUserIconIv,
                model.extInfo.headImgUrl
            )
        }

        val sendGiftUserNameTv = convertView.findViewById<TextView>(R.id.sendGiftUserNameTv)
        if (model.isHideMyself) {
            sendGiftUserNameTv.tag = "神秘人"
            sendGiftUserNameTv.text = "神秘人"
        } else {
            sendGiftUserNameTv.tag = model.extInfo.nickName
            sendGiftUserNameTv.text = model.extInfo.nickName
        }

        val sendGiftNameTv = convertView.findViewById<TextView>(R.id.sendGiftNameTv)
        if (model.isToHideMyself) {
            sendGiftNameTv.tag = model.giftName
            sendGiftNameTv.text = "送神秘人 " + model.giftName
        } else {
            sendGiftNameTv.tag = model.giftName
            sendGiftNameTv.text = "送" + model.extInfo.toUserNickName + " " + model.giftName
        }

        val giftBgTv = convertView.findViewById<RadiusTextView>(R.id.giftBgTv)
        // Colours follow the count band; showGift recomputes them when a merged count changes.
        giftBgTv.setStartColor(getBackColor(model.giftNum)[0])
        giftBgTv.setCenterColor(getBackColor(model.giftNum)[1])
        giftBgTv.setEndColor(getBackColor(model.giftNum)[2])
        giftBgTv.setCenterPosition(0.7f)
        // Read back by hasHighPriority to compare rows by value.
        giftBgTv.tag = model.giftDiamond

        val tvTag = convertView.findViewById<RadiusTextView>(R.id.tvTag)
        // The label view keeps the layout's own visibility unless extLabel has text.
        if (!TextUtils.isEmpty(model.extLabel)) {
            tvTag.visibility = VISIBLE
            tvTag.text = model.extLabel
            tvTag.tag = model.extLabel
        }

        val lp =
            convertView.findViewById<LinearLayout>(R.id.giftBgLayout)

        // The model is tagged here only when imageUrl has text; otherwise this tag stays unset.
        if (!TextUtils.isEmpty(model.imageUrl)) {
            lp.tag = model
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A plain pixel value, since LayoutParams margins are in pixels.
        layoutParams.topMargin = 10
        convertView.layoutParams = layoutParams
        return convertView
    }

    private fun getNumber(model: FamilyGiftModel): Int {
        // Returns the count stored on the row whose key matches, or 0 when none matches. Example:
        // a row showing 3 plus a send of 2 gives 5.
        val count = this.childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            if (view.tag.toString() == model.giftId + "_" + model.extInfo.toUserId + "_" + model.extInfo.userId + "_" + model.imageUrl) {
                return view.findViewById<TextView>(R.id.mtv_giftNum).tag as Int
            }
        }
        return 0
    }

    /**
     * 下一个要显示的礼物，自己送的礼物优先
     */
    private val topGift: FamilyGiftModel?
        get() {
            // Own gifts win even over a gift in giftList with a higher diamond value.
            if (!myGiftList.isEmpty()) {
                return myGiftList.get(0)
            } else if (!giftList.isEmpty()) {
                return giftList.get(0)
            }
            return null
        }

    init {
        // Runs after the primary constructor, so every overload ends up vertical with its
        // animations loaded.
        init(context)
    }

    fun init(context: Context?) {
        this.orientation = VERTICAL
        initAnim(context)
    }

    private fun initAnim(context: Context?) {
        giftNumberAnim = NumberAnim()
        // Loaded once; the same instances are started on every new row.
        inAnim = AnimationUtils.loadAnimation(context, R.anim.gift_in) as TranslateAnimation
        outAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out) as TranslateAnimation
    }

    /**
     * 添加送礼消息到列表（会自动显示）
     *
     * @param model FamilyGiftModel
     */
    fun addGift(model: FamilyGiftModel) {
        // While paused the gift is dropped rather than queued, so resume() does not bring it back.
        if (isPaused) {
            return
        }
        val index: Int
        // 存在礼物
        if (hasGiftView(model)) {
            // The model's count becomes the row's count plus this send, and showGift updates the
            // row in place.
            model.giftNum = getNumber(model) + model.giftNum
            showGift(model)
            // 插入礼物
        } else {
            if (!giftList.isEmpty()) {
                // Inserts before the first queued gift worth no more than this one, so among equal
                // values the newest goes first. Example: queue 100, 50, 20 and a new 50 gives
                // index 1 and 100, 50 (new), 50, 20.
                index = giftList.withIndex()
                    .indexOfFirst { it.value.giftDiamond <= model.giftDiamond }
                // When every queued gift is worth more, the gift goes to the end of the queue.
                giftList.add(if (index != -1) index else giftList.size, model)
            } else {
                giftList.add(model)
            }
            // show() only displays the queue heads, which may not be this gift, and does nothing
            // while two rows are counted.
            show()
        }
    }

    /**
     * 添加送礼消息到列表（会自动显示）
     *
     * @param model FamilyGiftModel
     */
    fun addMyselfGift(model: FamilyGiftModel) {
        val index: Int
        // Same merge-or-insert steps as addGift, but into myGiftList, which topGift and show()
        // read first.
        if (isPaused) {
            return
        }
        Log.d(TAG, "addMyselfGift: toUserId=" + model.extInfo.toUserId + ",name=" + model.extInfo.toUserNickName)
        if (hasGiftView(model)) {
            Log.d(TAG, "addMyselfGift: hasGiftView")
            model.giftNum = getNumber(model) + model.giftNum
            showGift(model)
        } else {
            if (!myGiftList.isEmpty()) {
                index = myGiftList.withIndex()
                    .indexOfFirst { it.value.giftDiamond <= model.giftDiamond }
                val insertIndex = if (index != -1) index else myGiftList.size
                Log.d(TAG, "addMyselfGift: insertIndex=$insertIndex")
                myGiftList.add(insertIndex, model)
            } else {
                myGiftList.add(model)
            }
            show()
        }
    }

    /**
     * 检查是否已有显示该礼物的view
     *
     * @param model FamilyGiftModel
     * @return true 表示已有该礼物的view
     */
    private fun hasGiftView(model: FamilyGiftModel): Boolean {
        // Builds the key the same way getNewGiftView does, with a null extInfo turning both ids
        // into empty text, and reports whether any current row carries it.
        val count = this.childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            val viewTag = view.tag.toString()
            val giftTag =
                model.giftId + "_" + (model.extInfo?.toUserId ?: "") + "_" + (model.extInfo?.userId ?: "") + "_" + model.imageUrl
            if (viewTag == giftTag) {
                return true
            }
        }
        return false
    }

    /**
     * 已有两个礼物view时，按钻石数和显示时间移除其中一个并显示新礼物
     *
     * @param model FamilyGiftModel
     */
    private fun hasHighPriority(model: FamilyGiftModel): Boolean {
        // Acts only with exactly two rows; with any other count it changes nothing and returns
        // false.
        if (childCount != 2) {
            return false
        }
        val firstView = getChildAt(0)
        val secondView = getChildAt(1)
        val firstHideGiftTag: String = firstView.findViewById<View>(R.id.giftBgLayout).tag as String
        val firstContainerView = firstView.findViewById<View>(R.id.giftBgTv)
        val firstGiftDiamond: Int = firstContainerView.tag as Int
        val firstTime: Long = firstView.findViewById<View>(R.id.giftIv).getTag(R.id.family_bullet_view) as Long
        val secondHideGiftTag: String = secondView.findViewById<View>(R.id.giftBgLayout).tag as String
        val secondContainerView = secondView.findViewById<View>(R.id.giftBgTv)
        val secondGiftDiamond: Int = secondContainerView.tag as Int
        val secondTime: Long = secondView.findViewById<View>(R.id.giftIv).getTag(R.id.family_bullet_view) as Long
        // When either row's giftBgLayout tag is empty text, the row with fewer diamonds is
        // removed; on a tie the one with the older display time goes, or the first on equal times.
        // The new gift is then shown.
        if (TextUtils.isEmpty(firstHideGiftTag) || TextUtils.isEmpty(secondHideGiftTag)) {
            if (firstGiftDiamond < secondGiftDiamond) {
                removeView(firstView)
            } else if (firstGiftDiamond > secondGiftDiamond) {
                removeView(secondView)
            } else {
                if (firstTime > secondTime) {
                    removeView(secondView)
                } else {
                    removeView(firstView)
                }
            }
            showGift(model)
            return true
        }
        return false
    }

    /**
     * 显示礼物（自动判断）
     *
     * @param model FamilyGiftModel
     */
    private fun showGift(model: FamilyGiftModel) {
        // Makes the container visible again in case release() hid it.
        visibility = VISIBLE
        currentModel = model
        // Looks the row up by key among the descendants; null means the gift needs a new row.
        val view =
            findViewWithTag<View>(model.giftId + "_" + model.extInfo.toUserId + "_" + model.extInfo.userId + "_" + model.imageUrl)
        Log.d(TAG, "showGift: toUserId=" + model.extInfo.toUserId + ",name=" + model.extInfo.toUserNickName + ",  " + view)
        Log.d(
            TAG, "showGift:" + myGiftList.size +
                    ",myGiftList=" + myGiftList
        )
        // 第一次添加
        if (view == null) {
            // 子view达到2个时删除较早显示的
            if (childCount >= 2) {
                // The row with the smaller display time is retired, or the first on a tie; a
                // missing time counts as 0, the oldest. The removal is posted, so the new row is
                // added first and there are briefly three.
                val firstView = getChildAt(0)
                val firstTime: Long = firstView.findViewById<ImageView>(R.id.giftIv).getTag(
                    R.id.family_bullet_view
                ) as? Long ?: 0L
                val secondView = getChildAt(1)
                val secondTime: Long = secondView.findViewById<ImageView>(R.id.giftIv).getTag(
                    R.id.family_bullet_view
                ) as? Long ?: 0L
                if (firstTime > secondTime) {
                    removeGiftView(secondView)
                } else {
                    removeGiftView(firstView)
                }
            }
            val giftView = getNewGiftView(model)
            addView(giftView)
            childViewCount++
            giftView.startAnimation(inAnim)
            val number = giftView.findViewById<TextView>(R.id.mtv_giftNum)
            // inAnim is one shared object, so this listener replaces the previous one and its end
            // callback pops the count of the row added last.
            inAnim!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    giftNumberAnim!!.showAnimator(number)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // 已存在该礼物，只更新礼物数量
        } else {
            val imageView = view.findViewById<ImageView>(R.id.giftIv)
            // Re-stamping restarts the row's four-second lifetime, so repeated sends keep it on
            // screen.
            imageView.setTag(R.id.family_bullet_view, System.currentTimeMillis())
            val number = view.findViewById<TextView>(R.id.mtv_giftNum)
            number.setShadowLayer(3F, 3F, 2F, Color.parseColor("#4D000000"))
            val num = model.giftNum
            number.text = TextSpanUtils.setSpan("X $num ", "X ", "#FFFFFF", 15)
            number.tag = num

            val container = view.findViewById<RadiusTextView>(R.id.giftBgTv)
            // Recomputed because the merged count may cross a band, e.g. 28 plus 5 moves from the
            // first band to the second.
            container.setStartColor(getBackColor(num)[0])
            container.setCenterColor(getBackColor(num)[1])
            container.setEndColor(getBackColor(num)[2])
            container.setCenterPosition(0.7f)
            giftNumberAnim!!.showAnimator(number)
        }
        // Runs on both paths, so a gift leaves its queue once shown, whether in a new row or
        // merged into an old one.
        remove(model)
    }

    /**
     * 从待显示列表中移除
     *
     * @param model FamilyGiftModel
     */
    private fun remove(model: FamilyGiftModel?) {
        if (model == null) {
            return
        }
        Log.d(TAG, "remove: toUserId=" + model.extInfo.toUserId + ",name=" + model.extInfo.toUserNickName + ", " + myGiftList.contains(model))
        // Both queues are checked because callers pass the model without saying which one holds
        // it; remove drops the first equal element.
        if (myGiftList.contains(model)) {
            myGiftList.remove(model)
        }
        if (giftList.contains(model)) {
            giftList.remove(model)
        }
        Log.d(TAG, "remove: " + myGiftList.size)
    }

    /**
     * 移除礼物view，有待显示的礼物时接着显示
     */
    private fun removeGiftView(view: View) {
        // Posted so rows are not removed while clearTiming walks them. Views may only be changed
        // on the UI thread.
        post {
            currentModel = null
            var isEmpty = true
            // With nothing queued the row is removed. Otherwise, if the next gift has no row, this
            // row is removed and the gift gets a new one; if it has a row, its count is merged
            // into that row and this row stays.
            if (topGift == null) {
                removeView(view)
                childViewCount--
            } else {
                isEmpty = false
            }
            if (!isEmpty) {
                val model = topGift
                if (model == null) {
                    return@post
                }
                if (!hasGiftView(model)) {
                    removeView(view)
                    childViewCount--
                } else {
                    model.giftNum = getNumber(model) + model.giftNum
                }
                showGift(model)
            }
        }
    }

    /**
     * 自动显示礼物
     */
    private fun show() {
        // Shows at most one gift per call, own gifts first; later gifts are pulled in by
        // removeGiftView as rows retire.
        if (childViewCount < 2) {
            if (!myGiftList.isEmpty()) {
                showGift(myGiftList[0])
            } else if (!giftList.isEmpty()) {
                showGift(giftList[0])
            }
        }
    }

    /**
     * 清理过时礼物
     */
    private fun clearTiming() {
        // Timer runs its task on its own thread, first at once and then every 1000 ms; post moves
        // each pass to the UI thread, where the rows may be touched.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                post {
                    val childCount = childCount
                    val time = System.currentTimeMillis()
                    for (i in 0 until childCount) {
                        val view = getChildAt(i) ?: continue
                        val timeTag: Long =
                            (view.findViewById<View>(R.id.giftIv).getTag(
                                R.id.family_bullet_view
                            )) as? Long ?: 0L
                        // A row stamped at 10000 ms is retired by the first pass at or after 14000
                        // ms. Each removal is posted again, so this loop still visits every row.
                        if (time - timeTag >= 4 * 1000) {
                            removeGiftView(view)
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Drops all queued and shown gifts, hides the view and stops the timer; the next attach
        // starts a new timer and the next showGift makes the view visible.
        giftList.clear()
        myGiftList.clear()
        removeAllViews()
        childViewCount = 0
        visibility = GONE
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    fun destroy() {
    }

    fun pause() {
        // Only gates addGift and addMyselfGift.
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer exists only while attached: it starts here and release() stops it on detach.
        clearTiming()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * 数量动画
     */
    inner class NumberAnim {
        /**
         * The animator last started on any row, replaced by each showAnimator call.
         */
        private var lastAnimator: Animator? = null
        fun showAnimator(target: View?) {
            // Listeners are removed before cancelling so the old animator's callbacks do not fire.
            if (lastAnimator != null) {
                lastAnimator!!.removeAllListeners()
                lastAnimator!!.cancel()
                lastAnimator!!.end()
            }
            // Pops the target by scaling from 1.3 to 1 and fading from 0.5 to 1 alpha together
            // over 200 ms.
            val scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.3F, 1F)
            val scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.3F, 1F)
            val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", 0.5F, 1F)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            animatorSet.duration = 200
            lastAnimator = animatorSet
            animatorSet.start()
        }
    }

    companion object {
        /**
         * Log tag taken from the class name.
         */
        private val TAG: String = FamilyGiftBulletView::class.java.getSimpleName()
    }
}
