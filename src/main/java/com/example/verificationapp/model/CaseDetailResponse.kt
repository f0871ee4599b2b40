/*
 * Holds one case's details as read from a JSON response. Gson matches each JSON key to a property
 * through its SerializedName annotation. Every value stays a nullable String, so any parsing or
 * null check falls to the caller.
 */
package com.example.verificationapp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the annotation strings, not the property names. For example, image_path fills
 * image1, and snake_case keys such as case_status fill camelCase properties. So renaming a
 * property is harmless, but editing an annotation value breaks that field's mapping. A key missing
 * from the JSON leaves its property null.
 */
data class CaseDetailResponse(
    @SerializedName("formUpload") val formUpload: String? = null,
    @SerializedName("fieldInitiatedTo") val fieldInitiatedTo: String? = null,
    @SerializedName("csId") val csId: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("mailTime") val mailTime: String? = null,
    @SerializedName("finalRemarks") val finalRemarks: String? = null,
    @SerializedName("documentName") val documentName: String? = null,
    @SerializedName("pmsId") val pmsId: String? = null,
    @SerializedName("image_path") val image1: String? = null,
    @SerializedName("image2") val image2: String? = null,
    @SerializedName("customerName") val customerName: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("documentUpload") val documentUpload: String? = null,
    @SerializedName("bankId") val bankId: String? = null,
    @SerializedName("bankName") val bankName: String? = null,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("case_status") val caseStatus: String? = null,
    @SerializedName("caseId") val caseId: String? = null,
    @SerializedName("doc_Remark") val docRemark: String? = null,
    @SerializedName("verifier_remark") val verifierRemark: String? = null,
    @SerializedName("docVerificationPoint") val docVerificationPoint: String? = null,
    @SerializedName("audio") val audio: String? = null,
    @SerializedName("fileId") val fileId: String? = null
)
