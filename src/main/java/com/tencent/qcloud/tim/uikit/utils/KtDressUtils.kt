/*
 * Reads decoration resources from a list of Decorate entries and turns their image URLs into
 * variant URLs. Each getter walks the list in order and answers from the first entry whose numeric
 * type matches: type 2 gives the avatar pendant, type 3 the chat bubble, and type 4 the message
 * title. The bubble getters either read the stored url as is or pass it through one of three
 * helpers. Those helpers insert "_hd", "_mir" or "_hd_mir" before a ".png" or ".jpg" ending.
 * downloadBubble queues a download of a URL into the app's files directory.
 */
package com.tencent.qcloud.tim.uikit.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.core.Decorate
import com.download.library.DownloadImpl
import java.io.File

object KtDressUtils {

    // 获取头像挂件
    fun getHeadAvatarUrl(decorateResources: List<Decorate?>? = null): String? {
        // A null list, or a list with no type-2 entry, returns null. Only the first matching entry
        // counts, and any later duplicates are ignored.
        decorateResources?.forEach {
            if (it?.type == 2) {
                return it.url
            }
        }
        return null
    }

    // 获取聊天气泡
    fun getBubbleUrl(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 3) {
                // The plain bubble reads url2, while the HD and mirrored variants below are
                // derived from url instead.
                return it.url2
            }
        }
        return null
    }

    // 获取聊天气泡
    fun getBubbleHUrl(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 3) {
                // A null url becomes "", and get2xImage returns "" unchanged, so the caller gets
                // an empty string, not null.
                return get2xImage(it.url ?: "")
            }
        }
        return null
    }

    // 获取倒置聊天气泡
    fun getBubbleReverseUrl(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 3) {
                return getMirImage(it.url ?: "")
            }
        }
        return null
    }

    // 获取倒置聊天气泡
    fun getBubbleReverseHUrl(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 3) {
                return get2xMirImage(it.url ?: "")
            }
        }
        return null
    }

    // 获取聊天气泡字体颜色
    fun getBubbleFontColor(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 3) {
                return it.fontColor
            }
        }
        // The fixed colour is used only when no type-3 entry exists. A matched entry whose
        // fontColor is null still returns null.
        return "#181818"
    }

    // 获取消息称号
    fun getDesignationUrl(decorateResources: List<Decorate?>? = null): String? {
        decorateResources?.forEach {
            if (it?.type == 4) {
                return it.url
            }
        }
        return null
    }


    fun get2xImage(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return if (url.endsWith(".png")) {
            // indexOf finds the first ".png", so "x/b.png" becomes "x/b_hd.png", but "a.png.png"
            // becomes "a_hd.png". The suffix check is case-sensitive, so ".PNG" falls through
            // unchanged.
            val substring = url.substring(0, url.indexOf(".png"))
            "${substring}_hd.png"
        } else if (url.endsWith(".jpg")) {
            val substring = url.substring(0, url.indexOf(".jpg"))
            "${substring}_hd.jpg"
        } else {
            // Other extensions, or none, return the URL unchanged, so callers may get the base
            // image back.
            url
        }
    }

    fun getMirImage(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return if (url.endsWith(".png")) {
            // For example, "b.jpg" becomes "b_mir.jpg". The same first-occurrence rule as
            // get2xImage applies.
            val substring = url.substring(0, url.indexOf(".png"))
            "${substring}_mir.png"
        } else if (url.endsWith(".jpg")) {
            val substring = url.substring(0, url.indexOf(".jpg"))
            "${substring}_mir.jpg"
        } else {
            url
        }
    }

    fun get2xMirImage(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return url
        }
        return if (url.endsWith(".png")) {
            // The HD marker comes before the mirror marker: "b.png" becomes "b_hd_mir.png".
            val substring = url.substring(0, url.indexOf(".png"))
            "${substring}_hd_mir.png"
        } else if (url.endsWith(".jpg")) {
            val substring = url.substring(0, url.indexOf(".jpg"))
            "${substring}_hd_mir.jpg"
        } else {
            url
        }
    }

    /**
     * 下载聊天气泡
     */
    fun downloadBubble(context: Context, url: String) {
        // The target is filesDir plus the file name taken from the URL. Two URLs ending in the
        // same file name therefore share one local path.
        DownloadImpl.getInstance(BaseApplication.application).url(url)
                .closeAutoOpen()
                .setForceDownload(false)
                .target(Utils.getApp().filesDir.toString() + File.separator + FileUtils.getFileName(url))
                .enqueue()
    }
}
