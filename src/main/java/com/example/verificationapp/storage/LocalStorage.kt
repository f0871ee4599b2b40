/*
 * Wraps one private SharedPreferences file behind a singleton that stays null until init is
 * called.
 */
package com.example.verificationapp.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's saved values, keyed by the names in Key. App creates the instance at start.
 */
class LocalStorage private constructor(private val preferences: SharedPreferences) {

    fun put(key: String, value: String?) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        preferences.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * An absent key reads as false, so after clear every flag reads false.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        var instance: LocalStorage? = null
            private set

        @JvmName("instanceOrNull")
        fun getInstance(): LocalStorage? = instance

        /**
         * Calling init again replaces the instance with a new wrapper over the same file.
         */
        fun init(context: Context) {
            instance = LocalStorage(context.getSharedPreferences("pms.app", Context.MODE_PRIVATE))
        }
    }
}
