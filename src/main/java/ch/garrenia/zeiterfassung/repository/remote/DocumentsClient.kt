/*
 * Declares the Retrofit endpoints for sending work reports, absences, expenses and tasks as
 * multipart bodies, and for streaming a file download. Every upload defaults its @Tag to
 * ACCESS_TOKEN, which AuthorizationInterceptor reads to add a Bearer header, while loadFile makes
 * callers choose the type. Each method returns a Call that has not yet run, so the caller decides
 * whether to enqueue or execute it.
 */
package ch.garrenia.zeiterfassung.repository.remote

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

interface DocumentsClient {
    @Multipart
    @Headers("Accept: application/json")
    @POST("/api/app/work-report")
    fun createNewWorkReport(
        @Part parts: List<MultipartBody.Part>, @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    /**
     * The id fills the {id} path segment, so updating report 42 sends PUT /api/app/work-report/42
     * with the given parts.
     */
    @Multipart
    @Headers("Accept: application/json")
    @PUT("/api/app/work-report/{id}")
    fun updateWorkReport(
        @Path("id") id: Long,
        @Part parts: List<MultipartBody.Part>,
        @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @Multipart
    @Headers("Accept: application/json")
    @POST("/api/v2/app/absences")
    fun createNewAbsence(
        @Part parts: List<MultipartBody.Part>, @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @Multipart
    @Headers("Accept: application/json")
    @PUT("/api/v2/app/absences/{id}")
    fun updateAbsence(
        @Path("id") id: Long,
        @Part parts: List<MultipartBody.Part>,
        @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @Multipart
    @Headers("Accept: application/json")
    @POST("/api/app/expenses")
    fun sendNewExpense(
        @Part parts: List<MultipartBody.Part>, @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @Multipart
    @Headers("Accept: application/json")
    @POST("/api/v2/app/tasks/create")
    fun sendNewTask(
        @Part parts: List<MultipartBody.Part>, @Tag authorizationType: RemoteManager.AuthorizationType = RemoteManager.AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @Streaming
    @GET
    fun loadFile(
        @Url url: String,
        @Header("Accept") expectedMimeType: String,
        @Tag authorizationType: RemoteManager.AuthorizationType
    ): Call<ResponseBody>

}
