/*
 * Receives GPS fixes for a bound client and republishes them. A client binds, gets this instance
 * through LocalBinder.getService and calls requestLocationUpdates. That call registers the service
 * with LocationManager on the main looper. It also records in default shared preferences whether
 * the request succeeded, and LocationUtils.requestingLocationUpdates reads that value back.
 * onLocationChanged then stores and broadcasts each fix, and onDestroy unregisters the listener.
 */
package com.example.verificationapp.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import timber.log.Timber

/**
 * Bound by BaseActivity. Each GPS fix is stored under Key.LATITUDE / Key.LONGITUDE and broadcast
 * to the activity's receiver.
 */
class ForegroundOnlyLocationService : Service(), LocationListener {

    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): ForegroundOnlyLocationService = this@ForegroundOnlyLocationService
    }

    /**
     * Every bind returns the same binder, so all clients reach this one instance.
     */
    override fun onBind(intent: Intent): IBinder = binder

    fun requestLocationUpdates() {
        // Asks for updates at most every 1000 ms with no minimum distance, delivered on the main
        // thread.
        try {
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 1000L, 0f, this, Looper.getMainLooper()
            )
            setRequesting(true)
        } catch (e: SecurityException) {
            Timber.e(e)
            setRequesting(false)
        }
    }

    private fun setRequesting(requesting: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean(LocationUtils.KEY_REQUESTING_LOCATION_UPDATES, requesting).apply()
    }

    override fun onLocationChanged(location: Location) {
        // Coordinates are stored as strings, so a latitude of 12.5 becomes "12.5"; nothing is
        // stored if LocalStorage.init has not run.
        LocalStorage.getInstance()?.put(Key.LATITUDE, location.latitude.toString())
        LocalStorage.getInstance()?.put(Key.LONGITUDE, location.longitude.toString())
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(ACTION_BROADCAST).putExtra(EXTRA_LOCATION, location)
        )
    }

    override fun onDestroy() {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onDestroy()
    }

    companion object {
        const val ACTION_BROADCAST = "com.dbts.chitchat.location.broadcast"
        const val EXTRA_LOCATION = "com.dbts.chitchat.location.location"
    }
}
