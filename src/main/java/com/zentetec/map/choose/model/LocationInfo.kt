/*
 * Holds one place as an immutable Parcelable, so it can be put in an Intent or Bundle and rebuilt
 * on the other side. The values are read through the read* accessors, and writeToParcel and
 * CREATOR must keep the same five-field order.
 */
package com.zentetec.map.choose.model

import android.os.Parcel
import android.os.Parcelable

/** A place handed between the location screens: position, zoom (null: the default), name and address. */
class LocationInfo(
    private val lat: Double,
    private val lng: Double,
    private val zoom: Float? = null,
    private val name: String? = null,
    private val address: String? = null,
) : Parcelable {

    fun readLatitude(): Double = lat
    fun readLongitude(): Double = lng
    fun readScale(): Float? = zoom
    fun readName(): String? = name
    fun readAddress(): String? = address

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        // writeValue stores the type along with the value, so a null zoom is written and read back
        // as null rather than as 0.
        dest.writeValue(zoom)
        dest.writeString(name)
        dest.writeString(address)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationInfo> {
            // Reads fields in the order writeToParcel wrote them; moving one read would shift
            // every field after it.
            override fun createFromParcel(source: Parcel) = LocationInfo(
                source.readDouble(), source.readDouble(), source.readValue(Float::class.java.classLoader) as Float?,
                source.readString(), source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationInfo>(size)
        }
    }
}
