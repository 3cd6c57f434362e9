/*
 * Activity that waits five seconds after creation, then loads a single remote image into the bound
 * image view through ImageLoader2, with the view model left unimplemented.
 */
package com.zy.pelsatec.family

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.pelsatec.base.BaseMvvmActivity
import com.zy.pelsatec.databinding.ActivityMvvmTestBinding
import com.zy.pelsatec.pvp.ChatViewModel
import com.zy.pelsatec.utils.ImageLoader2

class TestGlideActivity : BaseMvvmActivity<ActivityMvvmTestBinding, ChatViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageview = binding.imageView
        // Load the test image after a 5 second delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The request is built on the main looper's thread: the view's context starts it, the
            // URL is loaded and the same bound view receives the image.
            ImageLoader2.with(imageview.context)
                .load("http://media.example/moment/cover-image/1971486084584046611.jpg%231920_1080")
                .into(binding.imageView)
        }, 5000)
    }

    override fun getViewModel(): ChatViewModel {
        TODO("Not yet implemented")
    }

}
