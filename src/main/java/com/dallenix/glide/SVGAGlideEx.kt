package com.dallenix.glide

import androidx.annotation.NonNull
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.annotation.GlideOption
import com.bumptech.glide.annotation.GlideType
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

/**
 * Glide support for SVGA: registers the decoder and transcoder, and, through Glide's generated API,
 * adds asSvga() to the generated requests and cacheKey()/uniqueId() to the generated request
 * options.
 */
@GlideExtension
object SVGAGlideEx {

    /**
     * Streams decode into [SVGAResource] (movies unpacked under [cacheDir]), and an
     * [SVGAResource] is delivered as an [SVGAAnimationDrawable].
     */
    @JvmStatic
    fun register(glide: Glide, registry: Registry, cacheDir: String) {
        registry.append(
            InputStream::class.java,
            SVGAResource::class.java,
            SVGAResourceStreamDecoder(cacheDir)
        )
        registry.register(
            SVGAResource::class.java,
            SVGAAnimationDrawable::class.java,
            SVGAAnimationDrawableTranscoder()
        )
    }

    /** Loads the model as an SVGA movie, decoded only by [SVGAResourceStreamDecoder]. */
    @NonNull
    @JvmStatic
    @GlideType(SVGAAnimationDrawable::class)
    fun asSvga(
        requestBuilder: RequestBuilder<SVGAAnimationDrawable>
    ): RequestBuilder<SVGAAnimationDrawable> {
        return requestBuilder.apply(RequestOptions.decodeTypeOf(SVGAResource::class.java))
    }

    /** Names the SVGA data for the decoder ([SVGATAG]); it also separates memory cache entries. */
    @NonNull
    @JvmStatic
    @GlideOption
    fun cacheKey(options: BaseRequestOptions<*>, key: String): BaseRequestOptions<*> {
        return options.set(SVGATAG, key)
    }

    /** Same as [cacheKey]: a globally unique name for the SVGA data. */
    @NonNull
    @JvmStatic
    @GlideOption
    fun uniqueId(options: BaseRequestOptions<*>, id: String): BaseRequestOptions<*> {
        return options.set(SVGATAG, id)
    }
}
