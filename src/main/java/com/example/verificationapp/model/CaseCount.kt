package com.example.verificationapp.model

/**
 * The signed-in user's case counts, named as docs_count.php answers them.
 */
data class CaseCount(
    val completed_count: String? = null,
    val pending_count: String? = null
)
