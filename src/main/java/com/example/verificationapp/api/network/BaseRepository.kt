/*
 * Wraps a result with a Status so callers can tell success, failure and loading apart.
 */
package com.example.verificationapp.api.network

data class BaseRepository<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        /**
         * A success carries data and no message.
         */
        fun <T> success(data: T): BaseRepository<T> {
            return BaseRepository(Status.SUCCESS, data, null)
        }

        /**
         * An error keeps any partial data and must have a message.
         */
        fun <T> error(data: T?, message: String): BaseRepository<T> {
            return BaseRepository(Status.ERROR, data, message)
        }

        /**
         * Loading may carry earlier data.
         */
        fun <T> loading(data: T?): BaseRepository<T> {
            return BaseRepository(Status.LOADING, data, null)
        }
    }
}
