package com.zy.gamlib.base.utils

object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
