/*
 * Single-method callback through which a Bitmap is handed over.
 */
package app.callback

import android.graphics.Bitmap

interface BitmapListener {
    fun onBitmap(bitmap: Bitmap)
}
