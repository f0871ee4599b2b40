/*
 * Passes the app's case calls through to ApiProvider, each suspend method returning the provider's
 * result unchanged and letting any exception it throws reach the caller. The two case-list methods
 * take the user id from LocalStorage, so they depend on LocalStorage having been initialised and
 * Key.ID saved. The other methods take any ids from their callers.
 */
package com.example.verificationapp.api.repo

import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.model.CaseCount
import com.example.verificationapp.model.CaseDetailResponse
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.model.ProfileData
import com.example.verificationapp.model.User
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ApiRepository(private val apiProvider: ApiProvider) {

    suspend fun loginUser(email: String, password: String): ProfileData {
        return apiProvider.loginUser(email, password)
    }

    /**
     * The user id is read from LocalStorage on every call, and the text "null" is sent when no
     * instance exists. The id and the "pending" status are each passed twice, in the order the
     * provider takes them.
     */
    suspend fun getCaseById(): List<CaseResponse> {
        return apiProvider.getCaseById(
            LocalStorage.getInstance()?.getString(Key.ID).toString(),
            "pending",
            LocalStorage.getInstance()?.getString(Key.ID).toString(),
            "pending"
        )
    }

    /**
     * Mirrors getCaseById, passing "completed" in place of "pending" in both status positions.
     */
    suspend fun getCompleteCase(): List<CaseResponse> {
        return apiProvider.getCompleteCase(
            LocalStorage.getInstance()?.getString(Key.ID).toString(),
            "completed",
            LocalStorage.getInstance()?.getString(Key.ID).toString(),
            "completed"
        )
    }

    /**
     * The parts arrive already built by the caller and are forwarded positionally, so reordering
     * these parameters changes what the provider receives in each slot.
     */
    suspend fun insertCaseData(
        audioFile: List<MultipartBody.Part>,
        caseId: RequestBody,
        imageFiles: List<MultipartBody.Part>,
        remark: RequestBody,
        lat: RequestBody,
        lng: RequestBody
    ): User {
        return apiProvider.insertCaseData(
            audioFile,
            caseId,
            imageFiles,
            remark,
            lat,
            lng
        )
    }

    suspend fun getCompleteCaseDetail(caseId: String): List<CaseDetailResponse> {
        return apiProvider.getCompleteCaseDetail(caseId)
    }

    suspend fun rejectCase(caseId: String, remark: String): User {
        return apiProvider.rejectCase(caseId, remark)
    }

    /**
     * Unlike the list methods, the user id comes from the caller rather than from LocalStorage.
     */
    suspend fun caseCount(userId: String): CaseCount {
        return apiProvider.caseCounts(userId)
    }
}
