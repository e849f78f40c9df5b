/*
 * Wraps a remote fetch in a NetworkBoundResource built on the base repository's appExecutors and
 * apiInterface. The returned object's createCall issues apiInterface.getPost and casts its
 * LiveData to the resource's ApiResponse type. onFetchFailed only writes an error log. The `var`
 * property always returns a fixed string.
 */
package com.app.bbq.saathi.attendanceActivityPackage.attendence

import android.util.Log
import androidx.lifecycle.LiveData
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseRepository
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.ApiResponse
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.NetworkBoundResource
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.vo.Resource

class AttendenceRepository : BaseRepository() {
    val `var`: String
        get() {
            return "Variable recieved"
        }

    fun callStoreListAPI(): NetworkBoundResource<Resource<Any>, Resource<Any>> {
        val map: MutableMap<String?, String?> = HashMap()
        map.put("CompanyCode", "02")
        return object :
            NetworkBoundResource<Resource<Any>, Resource<Any>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Resource<Any>>> {
                return apiInterface.getPost() as LiveData<ApiResponse<Resource<Any>>>
            }

            // Failure handling is just this log entry; nothing is retried or rethrown here.
            override fun onFetchFailed() {
                Log.e(AttendenceRepository::class.java.getSimpleName(), " onFetchFailed")
            }
        }
    }
}
