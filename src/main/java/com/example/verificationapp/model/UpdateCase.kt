/*
 * Carries one case update, with its images, audio and remark, as a Parcelable.
 */
package com.example.verificationapp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateCase(
    var caseId: String? = null,
    var pmsID: String? = null,
    var imageList: List<String>? = null,
    var remark: String? = null,
    var audioList: List<String>? = null
) : Parcelable
