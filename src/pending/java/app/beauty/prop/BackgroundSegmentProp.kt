/*
 * A Prop whose setBackground passes tex_bg_seg to d along with an RGBA buffer and its size, and
 * whose clearBackground passes only that key to e.
 */
package app.beauty.prop

import com.faceunity.core.model.prop.Prop
import e9.d_2

class BackgroundSegmentProp(controlBundle: d_2) : Prop(controlBundle) {
    fun setBackground(rgba: ByteArray, width: Int, height: Int) {
        d("tex_bg_seg", rgba, width, height)
    }

    fun clearBackground() {
        e("tex_bg_seg")
    }
}
