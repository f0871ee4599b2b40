/*
 * Holds a plain status reply with three text fields.
 */
package com.example.verificationapp.model

/**
 * All three fields are required and non-null.
 */
data class User(
    var success: String,
    var status: String,
    var message: String
)
