/*
 * Gson-mapped shape of the attendance response: the employee's own records under MySelf, team
 * records under MyTeam, and a message. Each part holds dated attendance entries and leave
 * balances, all as strings. The fragment reads eMPCD, shiftDate and status from these entries and
 * compares dates as yyyy-MM-dd text.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable on every class lets these objects be placed in Intent extras or Bundles.
 */
public class AttendanceModel implements Serializable {

    /**
     * Keys missing from the JSON leave these fields null, which is why the fragment checks mySelf
     * and myTeam before use.
     */
    @SerializedName("MySelf")
    public MySelf mySelf;
    @SerializedName("MyTeam")
    public MyTeam myTeam;
    @SerializedName("Message")
    public String message;

    public static class MyTeam implements Serializable {
        @SerializedName("LeaveBalance")
        public ArrayList<LeaveBalanceMyTeam> leaveBalance = null;

        /**
         * Each entry ties one employee code to one shiftDate with its status, punches and
         * coordinates.
         */
        public static class AttendanceDetailMyTeam implements Serializable {
            @SerializedName("EMPCD")
            public String eMPCD;
            @SerializedName("ShiftDate")
            public String shiftDate;
            @SerializedName("ShiftName")
            public String shiftName;
            @SerializedName("Status")
            public String status;
            @SerializedName("LocationName")
            public String locationName;
            @SerializedName("latitude")
            public String latitude;
            @SerializedName("longitude")
            public String longitude;
            @SerializedName("FirstPunch")
            public String firstPunch;
            @SerializedName("LastPunch")
            public String lastPunch;
            /**
             * Without SerializedName, Gson maps these to JSON keys spelled exactly "timeStamp" and
             * "Name".
             */
            public String timeStamp;
            public String Name;

        }
        @SerializedName("AttendanceDetails")
        public ArrayList<AttendanceDetailMyTeam> attendanceDetails = null;

        public static class LeaveBalanceMyTeam implements Serializable {

            @SerializedName("EMPCD")
            public String eMPCD;
            @SerializedName("Type")
            public String type;
            @SerializedName("OpeningBalance")
            public String openingBalance;
            @SerializedName("Taken")
            public String taken;
            @SerializedName("Balance")
            public String balance;
            @SerializedName("AsOnDate")
            public String asOnDate;

        }

    }
    /**
     * The employee's own records, parallel to MyTeam but with a source field and no shift name.
     */
    public static class MySelf implements Serializable {

        @SerializedName("LeaveBalance")
        public ArrayList<LeaveBalanceMySelf> leaveBalance = null;

        public static class AttendanceDetailMySelf implements Serializable {

            @SerializedName("EMPCD")
            public String eMPCD;
            @SerializedName("ShiftDate")
            public String shiftDate;
            /**
             * The calendar task recognises only "Present", "Absent", "Weekly Off", "Holiday" and
             * "Privilege Leave" here.
             */
            @SerializedName("Status")
            public String status;
            @SerializedName("Source")
            public String source;
            @SerializedName("LocationName")
            public String locationName;
            @SerializedName("latitude")
            public String latitude;
            @SerializedName("longitude")
            public String longitude;
            @SerializedName("FirstPunch")
            public String firstPunch;
            @SerializedName("LastPunch")
            public String lastPunch;
        }
        @SerializedName("AttendanceDetails")
        public ArrayList<AttendanceDetailMySelf> attendanceDetails = null;

        /**
         * Leave figures are kept as strings, so any arithmetic needs parsing first.
         */
        public static class LeaveBalanceMySelf implements Serializable {

            @SerializedName("EMPCD")
            public String eMPCD;
            @SerializedName("Type")
            public String type;
            @SerializedName("OpeningBalance")
            public String openingBalance;
            @SerializedName("Taken")
            public String taken;
            @SerializedName("Balance")
            public String balance;
            @SerializedName("AsOnDate")
            public String asOnDate;

        }



    }
}
