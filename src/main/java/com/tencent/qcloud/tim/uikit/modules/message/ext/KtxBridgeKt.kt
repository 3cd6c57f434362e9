/*
 * Extension helpers fill user-display views and convert profile objects. The noble helpers map a
 * level to an icon, shown either as a TextView's right-side drawable or in an image view, and to a
 * name color. bindMysteriousMan overwrites a name view with fixed text and clears its drawables,
 * so on the same TextView it must run after bindNobleIcon for its result to stay. The two
 * toPropBean functions copy fields from different sources into a new PropBean, and findTypeJO
 * picks an entry out of a JSON array by its type field.
 */
package com.tencent.qcloud.tim.uikit.modules.message.ext

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.PropBean
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.core.UserExt

import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns a fixed anonymous avatar URL when hide is true, otherwise the receiver string itself.
 */
fun String.anonymousOrNomarlAvatar(hide: Boolean): String {
    return if (hide) {
        "https://assets.example/common/anonymous_head_img.png"
    } else {
        this
    }
}

/**
 * Always applies the overwrite.
 */
fun TextView.bindMysteriousMan(color: Int = Color.BLACK){
    bindMysteriousMan(true, color)
}

fun TextView.bindMysteriousMan(mysteriousMan: Boolean, color: Int = Color.BLACK){
    // When mysteriousMan is false, the view's current text, color and drawables are left as they
    // are.
    if(!mysteriousMan) return
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    setTextColor(color)
    text = "神秘人"
}

/**
 * Also copies the city, family and new-member fields, which the UserExt version leaves at
 * PropBean's defaults. crystalLevel comes from getCrystalLevel().
 */
fun CloudCustomDataBean.toPropBean(): PropBean {
    val propBean = PropBean()
    propBean.age = age
    propBean.gender = gender
    propBean.richLevel = richLevel
    propBean.positionLevel = positionLevel
    propBean.crystalLevel = getCrystalLevel()
    propBean.charmLevel = charmLevel
    propBean.fullCardLevel = fullCardLevel
    propBean.hideLevel = hideLevel
    propBean.decorateResources = decorateResources
    propBean.newFamilyMemberMark = newFamilyMemberMark
    propBean.hideMyself = hideMyself
    propBean.city = city
    propBean.familyId = familyId
    propBean.familyName = familyName
    return propBean
}

/**
 * Sets fewer fields than the CloudCustomDataBean version: city, familyId, familyName and
 * newFamilyMemberMark are not set.
 */
fun UserExt.toPropBean(): PropBean {
    val propBean = PropBean()
    propBean.age = age
    propBean.gender = gender
    propBean.richLevel = richLevel
    propBean.positionLevel = positionLevel
    propBean.crystalLevel = crystalLevel
    propBean.hideLevel = hideLevel
    propBean.charmLevel = charmLevel
    propBean.fullCardLevel = fullCardLevel
    propBean.decorateResources = decorateResources
    propBean.hideMyself = hideMyself
    return propBean
}

fun TextView.bindNobleIcon(nobleLevel: Int) {
    // Level 0 clears all drawables, and 1 to 7 each set one right-side icon. Any other value,
    // negatives included, shows the emperor icon, so -1 and 8 look the same.
    when (nobleLevel) {
        0 -> setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        1 -> setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.mipmap.zentetec_noble_icon_knight,
            0
        )
        2 -> setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.mipmap.zentetec_noble_icon_baron,
            0
        )
        3 -> setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.mipmap.zentetec_noble_icon_viscount,
            0
        )
        4 -> setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zentetec_noble_icon_earl, 0)
        5 -> setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.mipmap.zentetec_noble_icon_marquis,
            0
        )
        6 -> setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zentetec_noble_icon_duke, 0)
        7 -> setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.zentetec_noble_icon_king, 0)
        else -> setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.mipmap.zentetec_noble_icon_emperor,
            0
        )
    }
}

fun TextView.bindNobleTextColor(nobleLevel: Int, unKing: Int = Color.BLACK) {
    // Levels 7 and above use the resource color, resolved through the application context rather
    // than the view's context.
    if (nobleLevel >= 7) {
        setTextColor(ContextCompat.getColor(BaseApplication.appContext, R.color.noble_king_color))
    } else {
        setTextColor(unKing)
    }
}

/**
 * Same logic as the TextView version. Kotlin resolves to this one for receivers statically typed
 * as AppCompatTextView.
 */
fun AppCompatTextView.bindNobleTextColor(nobleLevel: Int, unKing: Int = Color.BLACK) {
    if (nobleLevel >= 7) {
        setTextColor(ContextCompat.getColor(BaseApplication.appContext, R.color.noble_king_color))
    } else {
        setTextColor(unKing)
    }
}

fun AppCompatImageView.bindNobleIcon(nobleLevel: Int) {
    // Resets to visible first so that a reused view hidden for level 0 shows again when bound to a
    // non-zero level. Level 0 hides the view without clearing its old image.
    visibility = View.VISIBLE
    when (nobleLevel) {
        0 -> visibility = View.GONE
        1 -> setImageResource(R.mipmap.zentetec_noble_icon_knight)
        2 -> setImageResource(R.mipmap.zentetec_noble_icon_baron)
        3 -> setImageResource(R.mipmap.zentetec_noble_icon_viscount)
        4 -> setImageResource(R.mipmap.zentetec_noble_icon_earl)
        5 -> setImageResource(R.mipmap.zentetec_noble_icon_marquis)
        6 -> setImageResource(R.mipmap.zentetec_noble_icon_duke)
        7 -> setImageResource(R.mipmap.zentetec_noble_icon_king)
        else -> setImageResource(R.mipmap.zentetec_noble_icon_emperor)
    }
}


/**
 * Returns the first element whose integer type matches, or null for an empty array or no match.
 * getJSONObject and getInt throw JSONException if an element is not an object or lacks a numeric
 * type.
 */
fun JSONArray.findTypeJO(type: Int): JSONObject? {
    for(i in 0 until this.length()) {
        val item = this.getJSONObject(i)
        if(type == item.getInt("type")) {
            return item
        }
    }
    return null
}
