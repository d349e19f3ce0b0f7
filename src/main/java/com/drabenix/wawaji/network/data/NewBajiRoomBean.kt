/*
 * Holds one record of fourteen fields and lets it travel between Android components as a
 * Parcelable, or as a Java Serializable. Because a Parcel carries no field names, writeToParcel
 * writes the fields in declaration order and the Parcel constructor reads them back in that same
 * order with the same types. The two must change together, or every later field is read from the
 * wrong position.
 */
package com.drabenix.wawaji.network.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NewBajiRoomBean(
    val _id        :String,
    val uid        :Int,
    val user       :String,
    val room       :String,
    val bill       :String,
    val price      :Int,
    val minutes    :Int,
    val startTime  :Long,
    val endTime    :Long,
    val seconds    :Int,
    val coins      :Int,
    val desc       :String,
    val status     :Int,
    val type       :Int
):Parcelable, Serializable {
    /**
     * Each string read uses !!, so a null string in the parcel throws NullPointerException here
     * instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeInt(uid)
        parcel.writeString(user)
        parcel.writeString(room)
        parcel.writeString(bill)
        parcel.writeInt(price)
        parcel.writeInt(minutes)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(seconds)
        parcel.writeInt(coins)
        parcel.writeString(desc)
        parcel.writeInt(status)
        parcel.writeInt(type)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks this object up by the name CREATOR when it rebuilds instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NewBajiRoomBean> {
        override fun createFromParcel(parcel: Parcel): NewBajiRoomBean {
            return NewBajiRoomBean(parcel)
        }

        override fun newArray(size: Int): Array<NewBajiRoomBean?> {
            return arrayOfNulls(size)
        }
    }

}
