/*
 * Holds app-wide constants as static fields: two base URLs, relative endpoint names, attendance
 * and leave labels, error message texts, request codes, and two mutable coordinates. The base URLs
 * are read from JVM system properties once, when the class initializes, so a property set later
 * has no effect. The literal after each property key is the fallback value. Nothing here changes
 * at runtime except USER_LAT and USER_LONG.
 */
package com.app.bbq.saathi.utilityPackage;

public class Constants {

    //Base url
    public static final String BASE_URL = System.getProperty("saathi.base.url", "http://203.0.113.10/api/");
    /**
     * Both defaults end with a slash. An endpoint name appended to them, or resolved against them,
     * therefore becomes a final path segment rather than replacing the last one.
     */
    public static final String BBQ_BASE_URL = System.getProperty("saathi.hr.base.url", "http://hrms.example/EmployeeInfo/Service1.svc/");

    //Urls
    public static final String UPDATE_USER_AFTER_LOGIN = "addUpdateUser";
    /**
     * Endpoint names are relative, with no leading slash. Those ending in '/', such as
     * GET_TODAY_MENU, leave room for a further path segment to be concatenated after them.
     */
    public static final String ADD_UPDATE_LOCATION_DETAILS = "addUpdateLocationDetails";
    public static final String GET_TODAY_MENU = "getTodayMenu/";
    public static final String GET_MOBILE_BY_LOCATION = "getRegionMobileByLoationCode/";
    public static final String GET_DIY_BY_LOCATION = "getDiyByLocationCode/";
    public static final String GET_QUESTION = "getQuestion";
    public static final String GET_ANNOUNCEMENT = "getAnnouncement/";
    public static final String SUBMIT_ANSWER = "submitAnswer";
    public static final String LIKE = "likeDislikePost";
    public static final String ADD_REQUEST_MESSAGE = "addRequestMessage";
    public static final String GET_CONVERSATION_BY_REQID = "getConversationByReqId/";

    public static final String UPLOAD_POST = "addUpdatePost";
    public static final String GET_POST = "getPostFeed";
    public static final String GET_POST_BY_INDEX = "getPostFeedByIndex";
    public static final String ADD_COMMENT = "addComment";
    public static final String GET_COMMENT = "getComment";
    public static final String LIKE_USER_LIST = "userPostLike";


    public static final String GET_HR_REQUEST_BY_USER = "getHrRequestsByUser";
    public static final String ADD_HR_REQUEST = "addHrRequest";


    public static final String GET_ALL_HR_OPTIONS = "getAllHrOptions";

    public static final String ADD_FEEDBACK = "addFeedback";
    public static final String GET_ALL_CATEGORY = "getAllCategory";
    public static final String GET_ALL_HEAD = "getAllHead";

    public static final String NEWS_LETTER = "getNewsletter";

    public static final String SEND_OTP = "sendOtp";
    public static final String LEADRRBOARD = "getLeaderboard";

    public static final String EMPLOYEE_INFO = "employeeInfo";
    public static final String ATTENDANCE = "Attendance";
    public static final String STORE_LIST = "StoreList";

    public static final String SETTINGS = "getSettings";


    public static final String ABSENT = "Absent";
    public static final String PRESENT = "Present";
    public static final String HOLIDAY = "Holiday";

    //Error Constant
    public static final String FAILED_TO_SERVER = "Failed to connect to server";
    public static final String CONNECTION_TIME_OUT = "Connection timed out";
    public static final String NO_NETWORK_CONNECTION = "No network connection";
    public static final String AUTH_FAILURE = "Authentication failure when performing a Request";
    public static final String DATA_PARSING_ERROR = "Data parsing error";
    public static final String SERVER_WRONG = "The server has gone wrong.";
    public static final String ERROR_MESSAGE = "Something went wrong please try again";

    public static final String WEEKLY_OFF = "Weekly Off";
    public static final String OFFICIAL_TOUR = "Official Tour";

    public static final String GSI = "GSI";
    public static final String ZOMATO = "zomato";

    public static final String COMPENSATORY_LEAVE = "Compensatory Leave";
    public static final String PRIVILEGE_LEAVE = "Privilege Leave";


    public static final String CASUAL_L = "Casual Leave";

    public static final String SICK_L = "Sick Leave";


    public static final int AlarmTime = 10000;

    public static final String AAROGYASETU_APP_NAME = "nic.goi.aarogyasetu";

    //Request codes
    public static final int GPS_REQUEST = 1001;
    /**
     * The request codes are distinct ints, so a result or permission callback can tell which
     * request it answers. A new code must not reuse 1000, 1001 or 1003.
     */
    public static final int LOCATION_REQUEST = 1000;
    public static final int REQUEST_CODE_PICK_IMAGE = 1003;
    /**
     * Unlike every other field, USER_LAT and USER_LONG are non-final statics shared across the
     * process. They hold 0.0 until something assigns them, so a reader cannot tell 0.0 from an
     * unset value.
     */
    public static double USER_LAT ;
    public static double USER_LONG;

}
