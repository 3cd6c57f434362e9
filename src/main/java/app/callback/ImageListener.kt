/*
 * Single-method callback that passes a Bitmap to its implementer.
 */
package app.callback

import android.graphics.Bitmap

interface ImageListener {
    fun onImage(bitmap: Bitmap)
}
