/*
 * Queues incoming family gift animations in five priority lists and plays them one at a time on a
 * bound AnimView (mp4) or SVGAImageView (svga). addGift screens each gift with a timestamp check
 * keyed by gift, sender and receiver. It then files the gift by diamond value, effect type 7, or
 * whether the logged-in user sent or received it, and starts playback only when both views are
 * idle and isFirst is set. playEffectAnim removes the gift from its queue and chooses mp4 or svga
 * by URL suffix. playNext takes the head of the first non-empty list in the order high, eggs,
 * mine, toMe, other. bindView must run before anything can play, and listener must be assigned
 * before a missing mp4 is played.
 */
package com.tencent.qcloud.tim.uikit.modules.family

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FamilyGiftPresenter {
    private val TAG = "FamilyGiftPresenter"


    /**
     * Called with the gift and groupId when the mp4 named by md5Key is not in the local directory;
     * being lateinit, reading it before assignment throws.
     */
    lateinit var listener: (model: FamilyGiftModel, groupId: String) -> Unit

    /**
     * While null, a gift whose mp4 file is missing is dropped without calling listener.
     */
    var groupId: String? = null

    /**
     * Gate for immediate playback in addGift: cleared when addGift starts a gift, set again by
     * reset or when playNext finds every queue empty; addGiftToFirst neither reads nor clears it.
     */
    private var isFirst = true

    // 按排序插入队列，已存在相同位置时插到其后
    private fun addMp4Gift(model: FamilyGiftModel, queue: MutableList<FamilyGiftModel>) {
        // Needs queue kept in the order of FamilyGiftModel's compareTo. With compare keys [1,3,5]
        // and a new 4, binarySearch returns -3, so i = 2. On a match it inserts just after the
        // element found, so an equal-ranked gift never jumps ahead of it.
        var i = Collections.binarySearch(queue, model)
        if (i < 0) {
            i = -(i + 1)
        } else {
            i += 1
        }
        // On an empty queue binarySearch returns -1, so i is 0 and both branches give the same
        // result.
        if (queue.isEmpty()) {
            queue.add(model)
        } else {
            queue.add(i, model)
        }
    }
    /**
     * 拆分发送多个礼物
     */
    private fun combGiftAdd(model: FamilyGiftModel): List<FamilyGiftModel> {
        val giftNum: Int = model.giftNum
        val list: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()
        // For giftNum 3 this returns three copies, each with giftNum 1; a giftNum of 0 or less
        // gives an empty list.
        for (i in 0 until giftNum) {
            val copy: FamilyGiftModel = model.copy()
            copy.giftNum = 1
            list.add(copy)
        }
        return list
    }

    /**
     * Returns the app's internal files path plus "Zentetec_vap/" with a trailing separator, so
     * callers append the file name directly; the directory is created on demand and the mkdirs
     * result is not checked.
     */
    private fun getSaveFileDir(): String {
        val sdPath =Utils.getApp().filesDir.path+File.separator

        val dir = "${sdPath}" + "Zentetec_vap/"
        val dirFile = File(dir)
        if (!dirFile.exists() || !dirFile.isDirectory) {

            dirFile.mkdirs()
        }
        return dir
    }

    /**
     * Maps "giftId_userId_toUserId" to the latest timestamp seen for an effectType 7 gift with
     * that key; only clearAll empties it.
     */
    private val timestampMap = ConcurrentHashMap<String, Long>()


    /**
     * Diamond threshold for highList, overwritten from each incoming gift's groupDiamond in
     * addGift.
     */
    private var splitReg: Int = 1000


    /**
     * 珍贵礼物
     */
    private val highList: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()

    /**
     * 彩蛋
     */
    private val eggsList: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()
    /**
     * 我送的礼物
     */
    private val mineList: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()
    /**
     * 送给我的礼物
     */
    private val toMeList: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()
    /**
     * 其他的
     */
    private val otherList: MutableList<FamilyGiftModel> = ArrayList<FamilyGiftModel>()


    /**
     * 都是绑定视图的，所以先初始化好
     */
    private var animView: AnimView? = null
    /**
     * Both stay null until bindView and again after destroy; while either is null no playback
     * starts from addGift or addGiftToFirst.
     */
    private var svgaImageView: SVGAImageView? = null


    private fun isCanAdd(model: FamilyGiftModel?): Boolean {
        if (model == null) return false
        // For giftId 12, userId "a" and toUserId "b" the key is "12_a_b"; a null extInfo puts
        // "null" in both user slots.
        val key = String.format(
            "%s_%s_%s",
            model.giftId,
            model.extInfo?.userId,
            model.extInfo?.toUserId
        )
        val lastEggTime = timestampMap[key]
        // The stored time is read before this update, so an effectType 7 gift is always accepted,
        // while any other gift with an egg at 500 is rejected at 400 and accepted at 500.
        updateEggGiftLastTime(model, key, lastEggTime)
        //消息时间需要比同一个连送后的时间大才加到队列
        return lastEggTime == null || model.effectType == 7 || model.getTimestamp() >= lastEggTime
    }

    /**
     * Lets the next added gift start playing at once again.
     */
    fun reset() {
        isFirst = true
    }

    private var isPaused: Boolean = false
    fun pause() {
        this.isPaused = true;
    }

    fun resume() {
        this.isPaused = false;
    }

    fun addGift(model: FamilyGiftModel) {
        // While paused, gifts are dropped rather than queued, and the timestamp map is not
        // updated.
        if (isPaused) return
        splitReg = model.groupDiamond

        if (!isCanAdd(model)) {
            return
        }
        // The checks run in order, so with groupDiamond 1000 a gift of 1200 diamonds goes to
        // highList even if its effectType is 7.
        if (model.giftDiamond >= splitReg) {
            addMp4Gift(model, highList)
        } else if (model.effectType == 7) {
            addMp4Gift(model, eggsList)
        } else if (model.extInfo.userId == TUILogin.getUserId()) {
            addMp4Gift(model, mineList)
        } else if (model.extInfo.toUserId == TUILogin.getUserId()) {
            addMp4Gift(model, toMeList)
        } else {
            addMp4Gift(model, otherList)
        }
        //立即播放
        if (animView != null && !animView!!.isRunning &&
            (svgaImageView != null && !svgaImageView!!.isAnimating) && isFirst
        ) {
            // After this, later adds only queue until reset or an empty playNext sets isFirst
            // again.
            isFirst = false
            // Plays the gift just added, not getTopGift, so it can overtake gifts already queued
            // ahead of it.
            playEffectAnim(model)
        }
    }

    /**
     * Puts the gift at the head of highList whatever its value, and ignores isFirst.
     */
    fun addGiftToFirst(giftModel: FamilyGiftModel) {
        if (isPaused) return

        if (!isCanAdd(giftModel)) {
            return
        }
        // add(0, …) on an empty list has the same effect, so both branches place the gift first.
        if (highList.isNotEmpty()) {
            highList.add(0, giftModel)
        } else {
            highList.add(giftModel)
        }

        if (this.animView != null && !this.animView!!.isRunning &&
            this.svgaImageView != null && !this.svgaImageView!!.isAnimating
        ) {
            // If a view is busy, delayUI only stops the current animation; this method does not
            // start the new gift itself.
            playEffectAnim(giftModel)
        } else {
            //如果当前动画还在执行，稍后停止掉
            delayUI()
        }
    }

    /**
     * 在view准备好后绑定进来
     * @param animView
     * @param svgaImageView
     */
    fun bindView(animView: AnimView, svgaImageView: SVGAImageView) {
        this.animView = animView
        this.svgaImageView = svgaImageView
    }

    /**
     * 清空队列
     */
    fun clearAll() {
        // Does not stop the current animation or touch isFirst.
        highList.clear()
        mineList.clear()
        toMeList.clear()
        eggsList.clear()
        otherList.clear()
        timestampMap.clear()
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Queues and timestamps survive this; bindView must be called again before anything can
        // play.
        if (animView != null) {
            animView!!.stopPlay()
        }
        if (svgaImageView != null) {
            svgaImageView!!.stopAnimation(true)
        }
        svgaImageView = null
        animView = null
    }

    fun getTopGift(): FamilyGiftModel? {
        // Fixed priority: highList, then eggsList, mineList, toMeList, otherList; returns null
        // only when all five are empty.
        return if (highList != null && !highList.isEmpty()) highList[0] else if (eggsList != null && !eggsList.isEmpty()) eggsList[0] else if (mineList != null && !mineList.isEmpty()) mineList[0] else if (toMeList != null && !toMeList.isEmpty()) toMeList[0] else if (otherList != null && !otherList.isEmpty()) otherList[0] else null
    }

    private fun playMp4(model: FamilyGiftModel) {
        // Removed first, so a gift that then fails here is not tried again from the queue.
        remove(model)
        //播放
        val md5Key = model.md5Key
        if (md5Key == null || md5Key.isEmpty()) {
            // Returns without playNext, so nothing further starts from this call.
            return
        }

        val file = File(getSaveFileDir() + md5Key + ".mp4")

        if (!file.exists()) {
            //重新下载
            groupId?.let { listener.invoke(model, it) }
            return
        }
        // The hex digest is compared ignoring case, so an upper-case digest still matches a
        // lower-case md5Key.
        val fileMD5 = FileUtils.getFileMD5ToString(file)
        // If the checksum does not match, nothing is re-requested and the next queued gift is tried.
        if (fileMD5.equals(md5Key, ignoreCase = true)) {
            startVideo(file)
        } else {
            playNext()
        }
    }

    private fun playNext() {
        val next = getTopGift()
        if (next != null) {
            playEffectAnim(next)
        } else {
            // With every queue empty, the next addGift plays at once.
            isFirst = true
        }
    }

    private fun playSvga(model: FamilyGiftModel) {
        remove(model)
        val animationUrl = model.animationUrl
        // A null animationUrl throws here; loadNetSvga ignores URLs that do not end in ".svga".
        loadNetSvga(animationUrl!!)
    }



    private fun startVideo(file: File) {
        // startPlay is called on a new background thread, and animView is read only when that
        // thread runs.
        Thread {
            if (animView != null) {
                animView!!.startPlay(file)
            }
        }.start()
    }

    //从网络地址加载svga动画
    private fun loadNetSvga(url: String) {
        // Returns without playNext, so playback does not advance from an unusable URL.
        if (TextUtils.isEmpty(url) || !url.endsWith(".svga")) {
            return
        }
        try {
            val parser = SVGAParser.shareParser()
            // The decoded frames are sized to the full screen width and height.
            parser.setFrameSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            parser.decodeFromURL(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        if (svgaImageView != null) {
                            svgaImageView!!.setVideoItem(videoItem)
                            svgaImageView!!.startAnimation()
                        }
                    }

                    // On failure, the next queued gift is tried.
                    override fun onError() {
                        if (svgaImageView != null) {
                            playNext()
                        }
                    }
                },
                null
            )
        } catch (e: MalformedURLException) {
            // A malformed URL is only logged; playNext is not called, so the queue does not
            // advance from here.
            e.printStackTrace()
        }
    }

    private fun delayUI() {
        // Runs on the main thread after 100 ms and stops whichever view is still running; the
        // fields are read only then, so a destroy in between leaves nothing to stop.
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            if (animView != null && animView!!.isRunning) {
                animView!!.stopPlay()
            }
            if (svgaImageView != null && svgaImageView!!.isAnimating) {
                svgaImageView!!.stopAnimation(true)
            }
        }
    }

    fun playEffectAnim(familyGiftModel: FamilyGiftModel) {
        val animationUrl = familyGiftModel.animationUrl
        // A null animationUrl throws; a URL with neither suffix does nothing and leaves the gift
        // in its queue.
        if (animationUrl!!.endsWith(".mp4")) {
            playMp4(familyGiftModel)
        } else if (animationUrl.endsWith(".svga")) {
            playSvga(familyGiftModel)
        }
    }

    fun remove(model: FamilyGiftModel) {
        // Removes one equal occurrence from the first list that holds it, in the same priority
        // order as getTopGift.
        if (highList.contains(model)) {
            highList.remove(model)
        } else if (eggsList.contains(model)) {
            eggsList.remove(model)
        } else if (mineList.contains(model)) {
            mineList.remove(model)
        } else if (toMeList.contains(model)) {
            toMeList.remove(model)
        } else if (otherList.contains(model)) {
            otherList.remove(model)
        }
    }

    /**
     * 防止队列插入相同的消息
     * @param model
     */
    fun removeElement(model: FamilyGiftModel) {
        // Drops every queued gift with the same gift, sender and receiver unless its effectType is
        // 7; eggsList is not scanned.
        val highIterator = highList.iterator()
        while (highIterator.hasNext()) {
            val giftModel = highIterator.next()
            if (isSameObject(giftModel, model)) {
                if (giftModel.effectType != 7) {
                    highIterator.remove()
                }
            }
        }
        val mineIterator = mineList.iterator()
        while (mineIterator.hasNext()) {
            val giftModel = mineIterator.next()
            if (isSameObject(giftModel, model)) {
                if (giftModel.effectType != 7) {
                    mineIterator.remove()
                }
            }
        }

        val toMeIterator = toMeList.iterator()
        while (toMeIterator.hasNext()) {
            val giftModel = toMeIterator.next()
            if (isSameObject(giftModel, model)) {
                if (giftModel.effectType != 7) {
                    toMeIterator.remove()
                }
            }
        }

        val otherIterator = otherList.iterator()
        while (otherIterator.hasNext()) {
            val giftModel = otherIterator.next()
            if (isSameObject(giftModel, model)) {
                if (giftModel.effectType != 7) {
                    otherIterator.remove()
                }
            }
        }
    }

    private fun updateEggGiftLastTime(model: FamilyGiftModel, key: String, lastEggTime: Long?) {
        // Keeps the largest timestamp per key for effectType 7 gifts: with 500 stored, an egg at
        // 450 leaves 500 and one at 600 stores 600.
        if (model.effectType == 7) { //彩蛋
            if (lastEggTime == null) {
                timestampMap[key] = model.getTimestamp()
            } else if (lastEggTime < model.getTimestamp()) {
                timestampMap[key] = model.getTimestamp()
            }
        }
    }

    //防止插入多个动画，这里判断
    private fun isSameObject(model: FamilyGiftModel, other: FamilyGiftModel): Boolean {
        // Matches on gift id, sender and receiver only, so timestamps and giftNum do not affect
        // the result.
        return model.giftId == other.giftId && model.extInfo.userId == other.extInfo.userId && model.extInfo.toUserId == other.extInfo.toUserId
    }
}
