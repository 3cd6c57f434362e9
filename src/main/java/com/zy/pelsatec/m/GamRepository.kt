package com.zy.pelsatec.m

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Base of the app's request repositories (red packets, chat, business, voice party). Subclasses
 * build their request bodies with [wrapRequestParam] and return cold flows made with [flow].
 */
open class GamRepository {

    /**
     * Nests the request fields under [key], e.g. wrapRequestParam("requestParam", {"id":1}) gives
     * {"requestParam":{"id":1}}. An empty key sends the fields at the top level as they are.
     */
    fun wrapRequestParam(key: String, value: JSONObject): JSONObject {
        if (key.isEmpty()) {
            return value
        }
        return JSONObject().put(key, value)
    }

    /** A cold flow running [block] on each collection (kotlinx.coroutines.flow.flow). */
    protected fun <T> flow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        kotlinx.coroutines.flow.flow(block)

    companion object {
        private val shared: GamRepository by lazy { GamRepository() }

        /** The shared repository the module registry hands out. */
        @JvmStatic
        fun getInstance(): GamRepository = shared
    }
}
