/*
 * Defines one preferences file name plus constant key strings for first-run, login, sign-up,
 * verification and profile fields of the user.
 */
package com.syletix.app.my_utils.sharePrefrences

object PrefsConst {

    // Shared Preferences Name
    val PREFRENCE_NAME: String = "SYLETIX_PREFS"

    /**
     * The string value, not the property name, is the key text, so editing a value makes data
     * saved under the old text unreachable.
     */
    val userFirstTime: String = "firstTimeUser"
    val userLoggedIn: String = "userLoggedIn"
    val userSignedUp: String = "userSignedUp"
    val userVerified: String = "userVerified"
    val userEmailVerified: String = "userEmailVerified"
    val userMobileVerified: String = "userMobileVerified"
    val userMobileNumber: String = "userMobileNumber"
    val userFirstName: String = "userFirstName"
    val userLastName: String = "userLastName"
    val userFullName: String = "userFullName"
    val userGender: String = "userGender"
    val profileCompleted: String = "profileCompleted"



}
