// Stand-in for Google Play services' LocationServices and settings client. The host has no Play
// services app, so the settings check answers from the platform LocationManager: met when the GPS
// provider is on, else a ResolvableApiException whose resolution opens the location settings
// screen.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task

object LocationServices {
    fun getSettingsClient(context: Context) = SettingsClient(context)
}

class SettingsClient internal constructor(private val context: Context) {

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Task(LocationSettingsResponse(), null)
        }
        val resolution = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Task(null, ResolvableApiException(resolution))
    }
}
