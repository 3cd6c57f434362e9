/*
 * Holds an event's type code and message text, exposed only through the two getters.
 */
package com.zy.pelsatec.service

data class ServiceEvent(
    private val type: Int,
    private val content: String
)
{
    public fun getTypeCode(): Int {
        return type
    }

    public fun getMessage(): String {
        return content
    }
}
