/*
 * Maps a profile JSON payload onto Kotlin properties through Gson key names.
 */
package com.example.verificationapp.model

import com.google.gson.annotations.SerializedName

/**
 * Snake-case keys such as user_id become camelCase properties, and success stays a String rather
 * than a Boolean.
 */
data class ProfileData(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("user_image")
    val userImage: String? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("email")
    val email: String? = null
)
