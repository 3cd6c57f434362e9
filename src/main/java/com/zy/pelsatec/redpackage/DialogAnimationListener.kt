/*
 * Implements every animation callback with an empty body, so attaching it changes nothing about
 * the animation.
 */
package com.zy.pelsatec.redpackage

import android.view.animation.Animation

class DialogAnimationListener: Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }
}
