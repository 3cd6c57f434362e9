/*
 * Declares a memory-only Glide option that carries the SVGA decode tag.
 */
package com.dallenix.glide

import com.bumptech.glide.load.Option

val SVGATAG: Option<String> = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.SVGATag", "")
