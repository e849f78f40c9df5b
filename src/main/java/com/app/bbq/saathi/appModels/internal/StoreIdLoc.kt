/*
 * Groups a store's LatLng coordinates with its location code, name and region.
 */
package com.app.bbq.saathi.appModels.internal

import com.google.android.gms.maps.model.LatLng

data class StoreIdLoc(var latLng: LatLng, var locationCode: String, var locationName : String,var region : String)
