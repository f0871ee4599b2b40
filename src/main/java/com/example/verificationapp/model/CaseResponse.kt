/*
 * Holds one case record as read from JSON by Gson, where each @SerializedName names the JSON key
 * that fills the property beside it. Every property is nullable and defaults to null, so a key
 * that is absent from the payload leaves its property null rather than failing.
 */
package com.example.verificationapp.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are strings except finalRemarks, which is typed Any? so that Gson can keep
 * whatever JSON type arrives for that key instead of forcing it to a string.
 */
data class CaseResponse(
    @SerializedName("formUpload")
    val formUpload: String? = null,
    @SerializedName("fieldInitiatedTo")
    val fieldInitiatedTo: String? = null,
    @SerializedName("csId")
    val csId: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("mailTime")
    val mailTime: String? = null,
    @SerializedName("finalRemarks")
    val finalRemarks: Any? = null,
    @SerializedName("documentName")
    val documentName: String? = null,
    @SerializedName("pmsId")
    val pmsId: String? = null,
    @SerializedName("customerName")
    val customerName: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("documentUpload")
    val documentUpload: String? = null,
    @SerializedName("bankId")
    val bankId: String? = null,
    @SerializedName("bankName")
    val bankName: String? = null,
    @SerializedName("createdBy")
    val createdBy: String? = null,
    @SerializedName("caseId")
    val caseId: String? = null,
    @SerializedName("docVerificationPoint")
    val docVerificationPoint: String? = null,
    @SerializedName("fileId")
    val fileId: String? = null
)
