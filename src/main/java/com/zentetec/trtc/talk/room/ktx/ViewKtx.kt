package com.zentetec.trtc.talk.room.ktx

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.zentetec.trtc.talk.room.ui.view.OnSingleClickListener

/** Shows the view when visible is true, otherwise removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Stops the animation the image view shows, if its drawable animates. */
fun ImageView.stopAnimation() {
    (drawable as? Animatable)?.stop()
}

/** A click listener that drops clicks coming within 500 ms of the last accepted one. */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    setOnClickListener(OnSingleClickListener(mListener = listener))
}
