/*
 * Marks which state a BaseRepository result is in: done, failed or still loading.
 */
package com.example.verificationapp.api.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
