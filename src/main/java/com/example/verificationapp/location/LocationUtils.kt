/*
 * Reads back the shared-preferences flag that ForegroundOnlyLocationService writes, and formats a
 * location as text.
 */
package com.example.verificationapp.location

import android.content.Context
import android.location.Location
import androidx.preference.PreferenceManager

object LocationUtils {
    const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates"

    /**
     * True once ForegroundOnlyLocationService has started requesting updates.
     */
    fun requestingLocationUpdates(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)

    /**
     * A location at 12.5, 77.25 gives "(12.5, 77.25)"; null gives "Unknown location".
     */
    fun toText(location: Location?): String =
        if (location == null) "Unknown location" else "(${location.latitude}, ${location.longitude})"
}
