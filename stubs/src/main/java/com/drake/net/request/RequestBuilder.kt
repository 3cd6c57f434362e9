// Stand-in for Drake Net (com.drake.net), not served by any registry: Request / Request.Builder extensions.
package com.drake.net.request

import com.drake.net.convert.NetConverter
import okhttp3.Request
import kotlin.reflect.KType

/** Records the type the response is to be converted into. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** Converter for this request: the one the client's setConverter tagged it with, else NetConverter.DEFAULT. */
fun Request.converter(): NetConverter = netConverterTag() ?: NetConverter.DEFAULT
