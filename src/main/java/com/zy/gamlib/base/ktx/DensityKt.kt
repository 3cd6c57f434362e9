/*
 * Converts between dp, sp and px using the receiver's display metrics, in Context and Fragment
 * forms that compute identically. Adding 0.5f before toInt rounds positive values to the nearest
 * pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.zy.gamlib.base.ktx

import android.content.Context
import androidx.fragment.app.Fragment

fun Context.dpToPx(dpValue: Float): Int =
    (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.dpToPx(dpValue: Float): Int =
    (dpValue * resources.displayMetrics.density + 0.5f).toInt()

fun Context.pxToDp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.pxToDp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.density + 0.5f).toInt()

/**
 * The sp conversions use scaledDensity, which includes the user's font scale, so they differ from
 * the dp results whenever the font size is changed.
 */
fun Context.pxToSp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

fun Fragment.pxToSp(pxValue: Float): Int =
    (pxValue / resources.displayMetrics.scaledDensity + 0.5f).toInt()

fun Context.spToPx(spValue: Float): Int =
    (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()

fun Fragment.spToPx(spValue: Float): Int =
    (spValue * resources.displayMetrics.scaledDensity + 0.5f).toInt()
