/*
 * Checks and requests the call-log and location runtime permissions. Checks return false for a
 * null context. Requests launch through an ActivityResultLauncher that the caller registered, so
 * the grant result arrives in that launcher's callback.
 */
package com.example.verificationapp.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun callLogsPermissionGranted(context: Context?) : Boolean {
        return (context != null) && (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALL_LOG
        ) == PackageManager.PERMISSION_GRANTED)
    }

    fun requestCallLogPermission(requestPermission: ActivityResultLauncher<String>) {
        requestPermission.launch(Manifest.permission.READ_CALL_LOG)
    }

    /**
     * Reports true only when both fine and coarse location are granted.
     */
    fun locationPermissionGranted(context: Context?) : Boolean {
        val fineLocationPermission = (context != null) && (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)

        // The && short-circuits on a false fine result, so context!! runs only when context is
        // already known to be non-null.
        val coarseLocationPermission = fineLocationPermission && (ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)

        return coarseLocationPermission
    }

    fun requestLocationPermission(requestPermission: ActivityResultLauncher<Array<String>>) {
        // Both location permissions are requested in one launch, so the launcher must accept an
        // array.
        requestPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }
}
