/*
 * Holds the parsed store list response: a message plus a list of store records, with each JSON key
 * mapped to a field through @SerializedName. Both classes implement Serializable, so the whole
 * object, nested entries included, can be written with Java serialization.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreListModel implements Serializable {

    @SerializedName("Message")
    public String message;

    @SerializedName("StoreList")
    public ArrayList<StoreList> storeList=null;

    public static class StoreList implements Serializable{

        @SerializedName("RollCd")
        public String rollCd;

        @SerializedName("PosStoreCode")
        public String posStoreCode;

        @SerializedName("LocationCode")
        public String locationCode;

        @SerializedName("Location")
        public String location;

        @SerializedName("Cluster")
        public String cluster;

        @SerializedName("Region")
        public String region;

        @SerializedName("latitude")
        public String latitude;

        @SerializedName("longitude")
        public String longitude;

        @SerializedName("oldprtycd")
        public String oldprtycd;
    }

}
