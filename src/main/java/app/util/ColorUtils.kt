/*
 * Colour and size helpers: blendColors clamps rate to 0..1 and interpolates each ARGB channel
 * linearly between the two colours, while dpToPx scales by the display density and rounds.
 */
package app.util

import android.content.Context
import android.graphics.Color

object ColorUtils {
    @JvmStatic
    fun blendColors(startColor: Int, endColor: Int, rate: Float): Int {
        var rate = rate
        if (rate < 0) {
            rate = 0f
        }
        if (rate > 1) {
            rate = 1f
        }
        val aDiff = Color.alpha(endColor) - Color.alpha(startColor)
        val rDiff = Color.red(endColor) - Color.red(startColor)
        val gDiff = Color.green(endColor) - Color.green(startColor)
        val bDiff = Color.blue(endColor) - Color.blue(startColor)

        // Example: alpha going from 0 to 255 at rate 0.5 gives round(0 + 255 * 0.5) = round(127.5)
        // = 128, because Math.round rounds halves up.
        val a = Math.round(Color.alpha(startColor) + aDiff * rate)
        val r = Math.round(Color.red(startColor) + rDiff * rate)
        val g = Math.round(Color.green(startColor) + gDiff * rate)
        val b = Math.round(Color.blue(startColor) + bDiff * rate)
        return Color.argb(a, r, g, b)
    }

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.getDisplayMetrics().density
        // Adding 0.5 before toInt rounds positive values to the nearest pixel; for example, 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
