package com.example.verificationapp

import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.stubs.ApiStandIn

/**
 * The API stand-in, started once per JVM on 127.0.0.1 (port from the system property api.port,
 * any free one by default), and the app pointed at it before its first request.
 */
object StandIn {
    val server: ApiStandIn by lazy {
        ApiStandIn.start(Integer.getInteger("api.port", 0)).also {
            ApiProvider.baseUrl = it.url + "apis/"
            ApiProvider.bUrl = it.url
            ApiProvider.imagePath = ApiProvider.bUrl + "/documents/documents_images/"
            ApiProvider.userImage = ApiProvider.bUrl + "/images/user_images/"
            ApiProvider.audioPath = ApiProvider.bUrl + "/documents/documents_audio/"
            ApiProvider.documentUploadUrl = ApiProvider.bUrl + "/documents/document_upload/"
            ApiProvider.formUploadUrl = ApiProvider.bUrl + "/documents/form_data/"
        }
    }
}
