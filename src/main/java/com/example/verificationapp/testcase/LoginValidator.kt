/*
 * Checks login input, accepting any email or password that is non-empty.
 */
package com.example.verificationapp.testcase

object LoginValidator {
    fun validEmail(text: String): Boolean {
        return text.isNotEmpty()
    }

    fun validPassword(text: String): Boolean {
        return text.isNotEmpty()
    }

}
