/*
 * Base for activities that need device location. It asks for location permission, checks that
 * high-accuracy location settings are on and binds to ForegroundOnlyLocationService. Each location
 * that service broadcasts is handed to the subclass's locationUpdate. Updates are requested from
 * the bound service once the settings check passes, or from onServiceConnected if the binding
 * connects later. sendIntent is shared by the permission callback, the settings check and the
 * resolution launcher so that at most one resolution dialog is open, and a refused dialog leads to
 * a non-cancelable alert that retries or closes the app.
 */
package com.example.verificationapp.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.example.verificationapp.R
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.location.ForegroundOnlyLocationService
import com.example.verificationapp.location.LocationUtils
import com.example.verificationapp.utils.PermissionUtils
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    // A reference to the service used to get location updates.
    private var mService: ForegroundOnlyLocationService? = null

    private val apiViewModel: ApiViewModel by lazy { ViewModelProvider(this)[ApiViewModel::class.java] }

    // Tracks the bound state of the service.
    private var mBound = false

    // Set once the location settings check succeeds, so a service that connects later still
    // requests updates.
    private var settingsSatisfied = false

    // Monitors connection to the service.
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as ForegroundOnlyLocationService.LocalBinder
            mService = binder.getService()
            mBound = true
            if (settingsSatisfied) mService?.requestLocationUpdates()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the reference is cleared; mBound stays true, so onStop still unbinds.
            mService = null
        }
    }

    // Receives location broadcasts from the location service.
    private var myReceiver: MyReceiver? = null

    // Listens for location broadcasts from the location service.
    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Location>(ForegroundOnlyLocationService.EXTRA_LOCATION)
            // Broadcasts without a location extra are ignored.
            location?.let {
                locationUpdate(location = it)
                Timber.e("Location ${LocationUtils.toText(it)}")

            }
        }
    }

    /**
     * Called on the main thread for each location received while this activity is between onResume
     * and onPause.
     */
    abstract fun locationUpdate(location: Location)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that onResume and onPause, which dereference myReceiver with !!, find it
        // set.
        myReceiver = MyReceiver()
    }

    override fun onStart() {
        super.onStart()
        // mService stays null until the binding below connects, so a settings check that succeeds
        // earlier leaves the request to onServiceConnected.
        checkPermission()
        // bindService reports whether the bind was accepted, not whether it has connected;
        // BIND_AUTO_CREATE starts the service if it is not running.
        mBound = bindService(
                Intent(this, ForegroundOnlyLocationService::class.java), mServiceConnection,
                Context.BIND_AUTO_CREATE
        )
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so broadcasts sent while the activity is
        // paused are not delivered to locationUpdate.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                myReceiver!!,
                IntentFilter(ForegroundOnlyLocationService.ACTION_BROADCAST)
        )
        // When LocationUtils.requestingLocationUpdates returns true, the permission and settings
        // check runs again on every resume, for example after returning from the settings screen.
        if (LocationUtils.requestingLocationUpdates(this)) {
            checkPermission()
        }
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver!!)
        super.onPause()
    }

    /**
     * Registered as a field initializer, which runs during construction, before the activity
     * starts, as registerForActivityResult requires. The callback gets one entry per requested
     * permission and handles each one separately, so a result with one granted and one denied
     * entry both shows the Snackbar and runs gpsListener.
     */
    private val fineLocationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionGranted ->
        for ((_, value) in permissionGranted) {
            if (value.not()) {
                // Reset on either outcome, so a later settings failure can launch the resolution
                // dialog again.
                sendIntent = true
                Snackbar.make(window.decorView, R.string.permission_denied_explanation, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings) {
                            openSettingScreen()
                        }.show()
            } else {
                sendIntent = true
                gpsListener()
            }
        }
    }

    private fun checkPermission() {
        if (PermissionUtils.locationPermissionGranted(this)) {
            gpsListener()
        } else {
            PermissionUtils.requestLocationPermission(fineLocationPermission)
        }
    }

    /**
     * True when no settings resolution dialog is pending. It is cleared just before one is
     * launched and set back by the permission callback and by the resolution result.
     */
    var sendIntent = true

    private fun gpsListener() {
        // Asks for updates every 30000 ms, accepting them as often as every 1000 ms, at high
        // accuracy; the settings check below tests the device against this request.
        val locationRequest = LocationRequest.create().apply {
            interval = 30000
            fastestInterval = 1000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

        val result: Task<LocationSettingsResponse> =
                LocationServices.getSettingsClient(this)
                        .checkLocationSettings(builder.build())

        result.addOnSuccessListener {
            settingsSatisfied = true
            mService?.requestLocationUpdates()
        }

        result.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Timber.e("ResolvableApiException $exception")
                try {
                    // Only one resolution dialog is launched at a time.
                    if (sendIntent) {
                        sendIntent = false
                        val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
                        locationSettingsLauncher.launch(intentSenderRequest)
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.e("ResolvableApiException $sendEx")
                }
            } else {
                // Failures that no dialog can resolve only show a short toast, and no location
                // updates are requested.
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Handles the result of the location settings resolution dialog.
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult())
    { result: ActivityResult ->
        Timber.e("Caller $result")
        // RESULT_OK means the user accepted the settings change, so updates are requested without
        // running the settings check again.
        if (result.resultCode == Activity.RESULT_OK) {
            sendIntent = true
            settingsSatisfied = true
            mService?.requestLocationUpdates()
        } else {
            sendIntent = true
            // Any other result, including the user dismissing the dialog, leads to the alert.
            gpsAlert()
        }
    }

    private fun gpsAlert() {
        // Because it is not cancelable, back press or an outside tap cannot dismiss it. "Turn on"
        // reruns the settings check, which can show the resolution dialog again because sendIntent
        // was reset before this alert appeared.
        MaterialAlertDialogBuilder(this).setCancelable(false)
                .setTitle("Enable GPS")
                .setMessage("Turn on gps to continue")
                .setNegativeButton("Close app") { _, _ ->
                    finishAffinity()
                }
                .setPositiveButton("Turn on") { _, _ ->
                    gpsListener()
                }
                .show()
    }

    override fun onStop() {
        // Unbinds whenever onStart's bind was accepted, connected yet or not.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }

    private fun openSettingScreen() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI opens this app's details screen, where the user can grant the denied
        // permission.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        appSettingsLauncher.launch(intent)
    }

    /**
     * The permission check reruns whatever result the settings screen returns. A permission
     * granted there goes on to the settings check, and a still-missing one goes back through
     * PermissionUtils.requestLocationPermission.
     */
    private var appSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        checkPermission()
    }

}
