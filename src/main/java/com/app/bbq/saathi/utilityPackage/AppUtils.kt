/*
 * Reports whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means absent and yields false.
 */
package com.app.bbq.saathi.utilityPackage

import android.content.pm.PackageManager

fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
