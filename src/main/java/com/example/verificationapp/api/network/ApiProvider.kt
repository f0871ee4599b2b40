/*
 * Declares the server's HTTP endpoints as Retrofit suspend functions, and Gson turns each JSON
 * reply into the listed model type. Relative paths such as login.php resolve against baseUrl,
 * which RetrofitProvider passes to its builder. The companion also holds absolute folder URLs that
 * other code joins with file names from replies to open or load media.
 */
package com.example.verificationapp.api.network

import com.example.verificationapp.model.CaseCount
import com.example.verificationapp.model.CaseDetailResponse
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.model.ProfileData
import com.example.verificationapp.model.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiProvider {
    companion object {
        var baseUrl: String = "https://cms.verification.example/apis/"

        var bUrl: String = "https://cms.verification.example/"

        /**
         * These are built once from bUrl when the companion loads, so assigning bUrl later does
         * not change them.
         */
        var imagePath: String = bUrl + "/documents/documents_images/"
        var userImage: String = bUrl + "/images/user_images/"
        var audioPath: String = bUrl + "/documents/documents_audio/"
        var documentUploadUrl: String = bUrl + "/documents/document_upload/"
        var formUploadUrl: String = bUrl + "/documents/form_data/"
    }

    /* Authentication */
    @FormUrlEncoded
    @POST("login.php")
    suspend fun loginUser(
        @Field("username") email: String,
        @Field("password") password: String
    ): ProfileData

    @FormUrlEncoded
    @POST("docs_count.php")
    suspend fun caseCounts(
        @Field("userId") userId: String
    ): CaseCount

    /**
     * Sends userId and status twice, once in the form body and once in the query string, so the
     * server can read either.
     */
    @FormUrlEncoded
    @POST("case_by_doc.php")
    suspend fun getCaseById(
        @Field("userId") userId: String,
        @Field("status") status: String,
        @Query("userId") userId2: String,
        @Query("status") status2: String
    ): List<CaseResponse>

    /**
     * This uses the same endpoint and parameters as getCaseById, so the status value passed in
     * decides which cases come back.
     */
    @FormUrlEncoded
    @POST("case_by_doc.php")
    suspend fun getCompleteCase(
        @Field("userId") userId: String,
        @Field("status") status: String,
        @Query("userId") userId2: String,
        @Query("status") status2: String
    ): List<CaseResponse>

    /**
     * The id goes out under the field name docId, although the parameter is named caseId.
     */
    @FormUrlEncoded
    @POST("completed_cases.php")
    suspend fun getCompleteCaseDetail(
        @Field("docId") caseId: String
    ): List<CaseDetailResponse>

    /* upload case  */
    @Multipart
    @POST("case_submit.php")
    suspend fun insertCaseData(
        @Part audio_file: List<MultipartBody.Part?>,
        @Part("csId") caseId: RequestBody?,
        @Part file: List<MultipartBody.Part?>,
        @Part("remark") remark: RequestBody?,
        @Part("lat") lat: RequestBody?,
        @Part("long") lng: RequestBody?,
    ): User



    /* reject case */
    @FormUrlEncoded
    @POST("reject_case.php")
    suspend fun rejectCase(
        @Field("csId") caseId: String,
        @Field("remark") remark: String
    ): User

}
