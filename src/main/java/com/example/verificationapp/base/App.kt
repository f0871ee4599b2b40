/*
 * At process start, plants a debug Timber tree only in debug builds, publishes this instance as
 * appInstance and initialises LocalStorage before activities use it.
 */
package com.example.verificationapp.base

import android.app.Application
import com.example.verificationapp.BuildConfig
import com.example.verificationapp.storage.LocalStorage
import timber.log.Timber

class App : Application() {

    companion object {
        @JvmStatic
        lateinit var appInstance: App
            private set
    }

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        appInstance = this
        LocalStorage.init(this)
    }
}
