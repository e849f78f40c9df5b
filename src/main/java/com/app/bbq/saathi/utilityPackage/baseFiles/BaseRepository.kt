/*
 * Gives repository subclasses an API client, preference helper and executor holder, each resolved
 * lazily from Koin on first read rather than when the repository is built.
 */
package com.app.bbq.saathi.utilityPackage.baseFiles

import com.app.bbq.saathi.utilityPackage.AppExecutors
import com.app.bbq.saathi.utilityPackage.network.ApiInterface
import com.app.bbq.saathi.utilityPackage.sharePrefrences.PrefsUtil
import org.koin.java.KoinJavaComponent.inject

open class BaseRepository {
    val apiInterface: ApiInterface by inject(ApiInterface::class.java)
    val prefsUtil: PrefsUtil by inject(PrefsUtil::class.java)
     val appExecutors: AppExecutors by inject(AppExecutors::class.java)
}
