/*
 * Checks MainActivity's navigation, dashboard, log out and location flow. The location tests take
 * the permission request made at startup and answer it directly through
 * onRequestPermissionsResult, either granted or denied. The outcome is then read from stored
 * coordinates and the log, from a settings snackbar, from the LocationUtils requesting flag, or
 * from the location settings intent when GPS is off. startGranted grants both permissions and sets
 * the GPS provider before launch.
 */
package com.example.verificationapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.Button
import androidx.navigation.findNavController
import androidx.appcompat.widget.Toolbar
import com.example.verificationapp.databinding.FragmentFirstBinding
import com.example.verificationapp.location.LocationUtils
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsFirstFragmentUnderTheToolbarWithSettingsInTheMenu() {
        val activity = startMain().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.FirstFragment, navController.currentDestination?.id)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Dashboard", toolbar.title.toString())
        val settings = toolbar.menu.findItem(R.id.action_settings)
        assertEquals("Settings", settings.title)
        // The activity handles Settings itself and returns true.
        assertTrue(activity.onOptionsItemSelected(settings))
    }

    @Test
    fun upAndSecondFragmentButtonGoBackToFirstFragment() {
        val activity = startMain().get()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.action_FirstFragment_to_SecondFragment)
        // Up from SecondFragment must pop back to FirstFragment.
        assertTrue(activity.onSupportNavigateUp())
        assertEquals(R.id.FirstFragment, navController.currentDestination?.id)
        navController.navigate(R.id.action_FirstFragment_to_SecondFragment)
        // The looper is idled so SecondFragment's view, which holds button_second, exists before
        // the lookup.
        ShadowLooper.idleMainLooper()
        activity.findViewById<Button>(R.id.button_second).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.FirstFragment, navController.currentDestination?.id)
    }

    @Test
    fun aGrantedFixIsStoredAndReachesTheActivity() {
        val app = RuntimeEnvironment.getApplication()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is enabled before start so the granted path goes on to request fixes rather than
        // asking for location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = startMain().get()
        ShadowLooper.idleMainLooper()
        // Reuses the permission request made during startup so the result carries its own request
        // code and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Results are passed straight into onRequestPermissionsResult; no system dialog runs under
        // Robolectric.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()

        // A fix at 12.5, 77.25 arrives through the GPS provider and is expected to be stored as
        // "12.5" and "77.25", and logged as "Location (12.5, 77.25)".
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.5
            longitude = 77.25
            time = System.currentTimeMillis()
        })
        ShadowLooper.idleMainLooper()

        assertEquals("12.5", LocalStorage.instance?.getString(Key.LATITUDE))
        assertEquals("77.25", LocalStorage.instance?.getString(Key.LONGITUDE))
        assertTrue(ShadowLog.getLogs().any { it.msg == "Location (12.5, 77.25)" })
    }

    @Test
    fun dashboardShowsTheProfileAvatarAndCounts() {
        signIn("1")
        val activity = startMain().get()
        val binding = FragmentFirstBinding.bind(activity.currentFragment().requireView())
        // The counts arrive asynchronously; user 1 has two completed and two incomplete cases.
        waitFor { binding.tvCompleteCaseCount.text == "2" && binding.tvInCompleteCount.text == "2" }
        assertEquals("Asha Rao", binding.nameTv.text.toString())
        assertEquals("asha@example.com", binding.emailTv.text.toString())
        assertEquals("Login successful", binding.messageTv.text.toString())
        // The avatar counts as loaded once its drawable no longer comes from the R.drawable.user
        // placeholder.
        waitFor { shadowOf(binding.userImage.drawable).createdFromResId != R.drawable.user }
    }

    @Test
    fun logOutClearsStorageAndOpensLogin() {
        signIn("1")
        val activity = startMain().get()
        activity.findViewById<Button>(R.id.logOut).performClick()
        // Logging out clears stored values, so the id reads null; the activity then opens
        // LoginActivity and finishes.
        assertNull(LocalStorage.instance?.getString(Key.ID))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeniedPermissionOffersTheSettingsScreen() {
        val activity = startMain().get()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()
        // The snackbar is attached to the decor view, so it is looked up there rather than in the
        // content layout.
        val snackbar = activity.window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Settings", snackbar.text.toString())
        snackbar.performClick()
        // Drains every started activity so the assertion counts exactly one app-details settings
        // intent, whatever else startup launched.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertEquals(1, started.count { it == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    /** Launches with location permission already granted and GPS on or off. */
    private fun startGranted(gpsOn: Boolean): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        return startMain().get()
    }

    @Test
    fun aFirstLaunchWithPermissionAndGpsOnRequestsFixes() {
        // With permission and GPS both on, the first launch leaves the requesting flag true.
        val activity = startGranted(gpsOn = true)
        ShadowLooper.idleMainLooper()
        assertTrue(LocationUtils.requestingLocationUpdates(activity))
    }

    @Test
    fun gpsOffAsksForTheLocationSettingsScreen() {
        // With GPS off, the location settings screen is started for a result.
        val started = shadowOf(startGranted(gpsOn = false)).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.action)
    }
}
