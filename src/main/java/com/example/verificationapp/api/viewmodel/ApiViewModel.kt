/*
 * Exposes each server call of ApiRepository to the UI as a LiveData stream. Every method returns a
 * liveData block on Dispatchers.IO that first emits a loading state, then awaits one repository
 * call and emits success with its result, or error with the exception's message if anything in the
 * block throws. insertCaseData also turns the file paths in an UpdateCase into multipart parts and
 * reads the stored coordinates before uploading. The only state the methods share is the one
 * repository instance, and each block runs once its LiveData gets an active observer.
 */
package com.example.verificationapp.api.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.verificationapp.api.network.BaseRepository
import com.example.verificationapp.api.network.RetrofitProvider
import com.example.verificationapp.api.repo.ApiRepository
import com.example.verificationapp.model.CaseCount
import com.example.verificationapp.model.CaseDetailResponse
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.model.ProfileData
import com.example.verificationapp.model.UpdateCase
import com.example.verificationapp.model.User
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File

class ApiViewModel : ViewModel() {
    /**
     * One repository for the whole ViewModel, used by every method below; internal, so code in the
     * same module can also call it directly.
     */
    internal val apiRepo = ApiRepository(RetrofitProvider.apiProvider)

    /**
     * Observers see loading first, then exactly one of success or error; since e.message is
     * nullable, an exception without a message yields the text "null" as the error message.
     */
    fun loginUser(email: String,password:String): LiveData<BaseRepository<ProfileData?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.loginUser(email,password)
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }

    /**
     * No argument is passed; the success value may itself be null, as the list type allows.
     */
    fun getCaseById(): LiveData<BaseRepository<List<CaseResponse>?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.getCaseById()
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }
    /**
     * Same loading-then-result flow as getCaseById, but it calls the repository's getCompleteCase.
     */
    fun getCompleteCase(): LiveData<BaseRepository<List<CaseResponse>?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.getCompleteCase()
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }

    /**
     * caseId is forwarded unchanged; the result is a list of detail records rather than a single
     * one.
     */
    fun getCompleteCaseDetail(caseId: String): LiveData<BaseRepository<List<CaseDetailResponse>?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.getCompleteCaseDetail(caseId)
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }
    /**
     * Sends the case id and remark together; a success carries a User? as the repository returns
     * it.
     */
    fun rejectCase( caseId:String,remark:String): LiveData<BaseRepository<User?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.rejectCase(caseId,remark)
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }

    /**
     * Builds the multipart upload inside the try, so a failure while preparing files or reading
     * storage is emitted as an error state, just like a network failure.
     */
    fun insertCaseData(ctx: Context,updateCase: UpdateCase): LiveData<BaseRepository<User?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                Timber.e("Call " + updateCase.caseId)
                Timber.e("Call " + updateCase.remark)
                Timber.e("Call " + updateCase.imageList)
                Timber.e("Call " + updateCase.audioList)
                // Both lists start empty, so a null audio or image list in updateCase is sent as
                // an empty list of parts.
                val imagePart: MutableList<MultipartBody.Part> = ArrayList()
                val audioPart: MutableList<MultipartBody.Part> = ArrayList()
                if (updateCase.audioList != null){
                    for (s in updateCase.audioList!!) {
                        // Each entry is taken as a file path; asRequestBody reads the file only
                        // when the request is written, so a missing file fails during the
                        // repository call and ends in the catch below.
                        val file = File(s)
                        val requestFile: RequestBody =
                            file.asRequestBody("audio/*".toMediaTypeOrNull())
                        Timber.e("audioFile " + file.name)
                        // Every audio file uses the same field name "audio_file", so two
                        // recordings give two fields with that name.
                        audioPart.add(
                            MultipartBody.Part.createFormData(
                                "audio_file",
                                file.name,
                                requestFile
                            )
                        )
                    }
                }

                if (updateCase.imageList != null){
                    for (s in updateCase.imageList!!) {
                        val file = File(s)
                        val requestFile: RequestBody =
                            file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                        // Images are sent as JPEG under the repeated field name "file[]".
                        imagePart.add(MultipartBody.Part.createFormData("file[]", file.name, requestFile))
                    }
                }


                // Suspends for one second before the text fields are built; the coroutine waits
                // without blocking a thread.
                delay(1000)
                // toString() accepts null, so a null caseId or remark would be sent as the text
                // "null".
                val caseId: RequestBody = updateCase.caseId.toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val remark: RequestBody = updateCase.remark.toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())

                // If LocalStorage.getInstance() or the stored value is null, the chain gives null
                // and toString() sends "null"; the coordinates are the ones stored at upload time.
                val currentlat: RequestBody = LocalStorage.getInstance()?.getString(Key.LATITUDE)
                    .toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                val currentlong: RequestBody = LocalStorage.getInstance()?.getString(Key.LONGITUDE)
                    .toString()
                    .toRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The arguments are passed positionally, so their order must match the
                // repository's insertCaseData parameters.
                val response =
                    apiRepo.insertCaseData(audioPart, caseId, imagePart, remark, currentlat, currentlong)
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }

    /**
     * userId is forwarded as given, and the counts come back as a single CaseCount that may be
     * null.
     */
    fun caseCount(userId: String): LiveData<BaseRepository<CaseCount?>> {
        return liveData(Dispatchers.IO) {
            emit(BaseRepository.loading(null))
            try {
                val response = apiRepo.caseCount(userId)
                emit(BaseRepository.success(response))
            } catch (e: Exception) {
                emit(BaseRepository.error(null, e.message.toString()))
            }
        }
    }
}
