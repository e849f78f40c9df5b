/*
 * Scans a store list in list order and returns the first store lying within 200 metres of the
 * user's position, packed as a StoreIdLoc of coordinates, location code, location name and region.
 * Stores with a null or blank latitude or longitude are skipped. If no store qualifies, a
 * StoreIdLoc with LatLng(0.0, 0.0) and three empty strings is returned.
 */
package com.app.bbq.saathi.utilityPackage.locationPkg

import android.location.Location

import com.app.bbq.saathi.appModels.internal.StoreIdLoc
import com.app.bbq.saathi.appModels.responseData.StoreList
import com.google.android.gms.maps.model.LatLng

fun getNearestStore(userLat: Double?,userLong:Double?, storeList: ArrayList<StoreList>): StoreIdLoc {
    var latLong = LatLng(0.0,0.0)

    // One-element buffer reused for every store; Location.distanceBetween writes the distance in
    // metres into index 0. User coordinates must be non-null once any store has coordinates, or
    // the !! calls throw.
    var dist = FloatArray(1)
    for (j in 0..storeList.size-1) {
        val eachLat = storeList[j].latitude
        val eachLong = storeList[j].longitude

        // Stores without coordinates cannot be compared
        if (eachLat.isNullOrBlank() || eachLong.isNullOrBlank()) {
            continue
        }
        Location.distanceBetween(
            userLat!!,
            userLong!!,
            storeList[j].latitude.toDouble(),
            storeList[j].longitude.toDouble(),
            dist
        )
        // A store 150 m away returns at once, even if a later store is closer; list order decides
        // between several stores under 200 m.
        if(dist[0]<200){
            latLong = LatLng(storeList[j].latitude.toDouble(),storeList[j].longitude.toDouble())
            return StoreIdLoc(latLong,storeList[j].LocationCode,storeList[j].Location,storeList[j].Region)
        }
    }
    // latLong is still LatLng(0.0, 0.0) here, because the loop only reassigns it just before
    // returning.
    return StoreIdLoc(latLong,"","","")
}
