/*
 * Glide configuration module that turns off manifest scanning and picks a default decode format
 * from the system memory state when Glide is set up. It also registers SVGA support, backed by a
 * cache directory under internal files storage.
 */
package com.zy.gamlib.base.glide

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.dallenix.glide.SVGAGlideEx
import java.io.File

@GlideModule
class CustomGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE)
                    as? ActivityManager
        // If the service is missing or is not an ActivityManager, Glide keeps its own default
        // options. lowMemory is read only once, so later memory changes do not change the format.
        am?.let {
            val mInfo = ActivityManager.MemoryInfo()
            it.getMemoryInfo(mInfo)

            // Use RGB_565 when the system reports low memory, otherwise ARGB_8888.
            val options = RequestOptions().format(
                if (mInfo.lowMemory) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
            )

            builder.setDefaultRequestOptions(options)
        }

    }

    override fun registerComponents(
        context: Context, glide: Glide,
        registry: Registry
    ) {
        super.registerComponents(context, glide, registry)
        LogUtils.i("registerComponents")
        // Resolves to <filesDir>/glide-svga, which is passed to SVGAGlideEx as a string path.
        val cacheDir = context.filesDir.absolutePath + File.separatorChar + "glide-svga"
        SVGAGlideEx.register(glide, registry, cacheDir);
    }
}
