package com.app.bbq.saathi.attendanceActivityPackage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getLocationDetailsByIds: the last known location of each requested employee.
 * A latitude/longitude of "0.00000" means no location is known.
 */
public class CurrentLocationModel implements Serializable {

    public ArrayList<Data> data = null;

    public static class Data implements Serializable {
        public String userId;
        public String latitude;
        public String longitude;
        public String timestamp;
    }
}
