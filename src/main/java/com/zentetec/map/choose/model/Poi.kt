package com.zentetec.map.choose.model

/** A place a POI search found: name, address, position, distance (metres) from the search centre, and whether it is chosen. */
class Poi(
    private val name: String?,
    private val address: String?,
    private val latitude: Double,
    private val longitude: Double,
    private val distance: Float,
) {
    private var select = false

    fun readName(): String? = name
    fun readAddress(): String? = address
    fun readLatitude(): Double = latitude
    fun readLongitude(): Double = longitude
    fun readDistance(): Float = distance
    fun readSelect(): Boolean = select

    fun setSelect(select: Boolean) {
        this.select = select
    }
}
