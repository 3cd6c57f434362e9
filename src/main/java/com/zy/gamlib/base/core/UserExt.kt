/*
 * Keeps one user's profile attributes in a PrefsBase opened with a name built from "user-ext-" and
 * the userId, with each property delegating to a typed pref that has a default. Decorations are
 * stored as a JSON string and parsed on first read into an in-memory list, which the write-only
 * copy field can also set directly.
 */
package com.zy.gamlib.base.core

import android.content.Context
import app.prefs2.PrefsBase
import prefs.boolPref
import app.prefs2.intKeyPref
import app.prefs2.longKeyPref
import prefs.stringPref
import prefdefaults.withDefault
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.max

/**
 * 约定
 * boolPref 必须带 false 默认值
 * */
class UserExt(context: Context, val userId: String) : PrefsBase(context, "user-ext-$userId") {

    var hideMyself by boolPref().withDefault(false) // 是否隐身（隐身特权）
    var nickname by stringPref().withDefault("") // 昵称
    var familyName by stringPref().withDefault("") // 家族名称
    var familyId by intKeyPref().withDefault(0) // 家族id
    var city by stringPref().withDefault("") // 城市
    var province by stringPref().withDefault("") // 省份
    var familyProvince by stringPref().withDefault("") // 家族归属地
    var avatar by stringPref().withDefault("") // 头像
    var age by intKeyPref().withDefault(0) // 年龄
    var charmLevel by stringPref().withDefault("") // 魅力值等级
    var isVip by boolPref().withDefault(false) // 我是否是 vip 用户
    var newUser by boolPref().withDefault(false) // 我是否是新人用户
    var gender by intKeyPref().withDefault(0) // 性别
    var crystalLevel by intKeyPref().withDefault(0) // 贵族等级
    var msgTime by longKeyPref().withDefault(0L) // 消息时间
    var richLevel by stringPref().withDefault("") // 富豪等级
    var hideLevel by boolPref().withDefault(false) // 隐身权限
    var positionLevel by intKeyPref().withDefault(0) // 官衔等级
    var decorateResourcesJson by stringPref().withDefault("") // 可能用于展示的装饰，json 字符串
    /**
     * In-memory decoration list; null until a parse succeeds or a list is assigned through
     * decorateResourcesCopyField.
     */
    private var decorateResourcesCopy: List<Decorate>? = null
    var decorateResourcesCopyField: List<Decorate>? // 拷贝
        set(value) {
            // Replaces only the in-memory list and does not touch decorateResourcesJson, so the
            // stored JSON and the cached list can differ.
            decorateResourcesCopy = value
        }
        get() {
            // Write-only: any read throws, so callers must read decorateResources instead.
            throw UnsupportedOperationException("not gettable")
        }

    var openAppTimes by intKeyPref().withDefault(0) // 启动app次数
    var decorateCardLevel by intKeyPref().withDefault(0) // 装饰卡-自定义类型
    var fullCardLevel by intKeyPref().withDefault(0) // 全屏卡-自定义类型
    val decorateResources: List<Decorate>
        get() {
            // Once cached, later changes to decorateResourcesJson are not re-parsed.
            decorateResourcesCopy?.let { return it }
            try {
                decorateResourcesCopy =
                    Gson().fromJson<List<Decorate>>(
                        decorateResourcesJson,
                        object : TypeToken<List<Decorate>>() {}.type
                    )
            } catch (e: Exception) {
                // On a parse failure the cache stays null, an empty list is returned, and parsing
                // is tried again on the next read.
                e.printStackTrace()
            }
            return decorateResourcesCopy ?: emptyList()
        }

    fun getMaxCardLevel(): Int {
        // For example, decorateCardLevel 2 and fullCardLevel 5 give 5.
        return max(decorateCardLevel, fullCardLevel)
    }

    var leftFreeBulletMsgCount by intKeyPref().withDefault(0) // 免费公屏剩余次数
}
