/*
 * Declares Koin modules telling the container how to build shared helpers and screen view models;
 * each get() argument is resolved by type from the loaded modules when the instance is first
 * created.
 */
package com.app.bbq.saathi.utilityPackage.di

import com.app.bbq.saathi.MyQueries.MyQueriesViewModel
import com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceRepository
import com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel
import com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel
import com.app.bbq.saathi.utilityPackage.AppExecutors
import com.app.bbq.saathi.utilityPackage.LocalStorage
import com.app.bbq.saathi.utilityPackage.SingleLiveEvent
import com.app.bbq.saathi.utilityPackage.sharePrefrences.PrefsUtil
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModule {
    /**
     * Inject related functions and classes here for application wide availability
     */
    val module = module {
        single { AppExecutors() }

        single { LocalStorage(get()) }
        single { PrefsUtil(get()) }
        // As a single, every class injecting SingleLiveEvent<Int> shares one instance and sees the
        // same values.
        single { SingleLiveEvent<Int>() }
    }

    val viewModels = module {
        // A factory builds a new repository on every request instead of sharing one.
        factory { AttendenceRepository() }

        // The view model is kept for the lifetime of its owning screen.
        viewModel { AttendenceViewModel(get()) }
        viewModel { HomeViewModel() }
        viewModel { MyQueriesViewModel() }
    }
}
