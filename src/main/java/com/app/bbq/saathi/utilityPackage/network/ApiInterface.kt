/*
 * Declares the Retrofit endpoints, with paths resolved against Constants.BASE_URL. Most calls
 * return RxJava Observables. userLogin returns a Deferred and getPost returns LiveData, and these
 * depend on the coroutine and LiveData call adapters registered in provideRetrofit. Authenticated
 * calls take the token as a per-call "token" header.
 */
package com.app.bbq.saathi.utilityPackage.network

import androidx.lifecycle.LiveData

import com.app.bbq.saathi.appModels.requestData.PunchInReq
import com.app.bbq.saathi.appModels.responseData.EmpAttendanceResponse
import com.app.bbq.saathi.appModels.responseData.StoreListData
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.ApiResponse

import io.reactivex.Observable

import java.util.HashMap

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterface {

    @GET("StoreList")
    fun getStoreList(): Observable<StoreListData>

    @GET("getAttendanceForUser")
    fun getEmpAttendanceStatus(@Header("token") token:String):Observable<EmpAttendanceResponse>

    /**
     * Uses the same punchAttendance path as punchInAttendance, but sends a form field "type"
     * instead of a JSON body.
     */
    @FormUrlEncoded
    @POST("punchAttendance")
    fun punchOutAttendance(@Header("token") token:String,@Field("type") type:String):Observable<EmpAttendanceResponse>

    @POST("punchAttendance")
    fun punchInAttendance(@Header("token") token:String, @Body punchInReq:PunchInReq): Observable<EmpAttendanceResponse>

    @FormUrlEncoded
    @POST("updateUserAarogyaSetuStatus")
    fun aarogyaSetuStatus(@Header("token") token: String, @Field("status") status:Int): Observable<EmpAttendanceResponse>

    @FormUrlEncoded
    @POST
    fun getEmployeeAttendance(@Url url: String, @Field("EMPCD") EMPCD: String, @Field("Month") Month: String, @Field("Year") Year: String): Observable<Any>

    @FormUrlEncoded
    @POST
    fun storeList(@Url url: String, @Field("CompanyCode") CompanyCode: String): Observable<Any>

    /**
     * Each map entry is sent as its own form field.
     */
    @FormUrlEncoded
    @POST("addHrRequest")
    fun addHrRequest(@FieldMap data: HashMap<String, String>): Observable<Any>

    /**
     * The request is only sent once the coroutine call adapter is in place; the Deferred completes
     * with the raw Response, including error status codes.
     */
    @POST("userLogin")
    fun userLogin(
        @Body loginRequest: Any?
    ): Deferred<Response<Any?>>


    @GET("getPostFeedByIndex1")
    fun getPost():LiveData<ApiResponse<Any>>
}
