/*
 * Store record that can be flattened into an Android Parcel and rebuilt from one. The parcel holds
 * nine strings in a fixed order, and nothing else marks which string is which field.
 */
package com.app.bbq.saathi.appModels.responseData

import android.os.Parcel
import android.os.Parcelable

data class StoreList(
    var Cluster: String,
    var Location: String,
    var LocationCode: String,
    var PosStoreCode: String,
    var Region: String,
    var RollCd: String,
    var latitude: String,
    var longitude: String,
    var oldprtycd: String?
) : Parcelable {

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, so
     * adding or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Cluster)
        parcel.writeString(Location)
        parcel.writeString(LocationCode)
        parcel.writeString(PosStoreCode)
        parcel.writeString(Region)
        parcel.writeString(RollCd)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(oldprtycd)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreList> {
        /**
         * Reads nine strings in the order they were written. The first eight are asserted non-null
         * with !!, so only oldprtycd may come back null.
         */
        override fun createFromParcel(parcel: Parcel): StoreList {
            return StoreList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<StoreList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreList> = Creator()
    }

}
