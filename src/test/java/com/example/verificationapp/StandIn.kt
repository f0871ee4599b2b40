package com.example.verificationapp

import android.content.Intent
import com.example.verificationapp.api.network.ApiProvider
import androidx.fragment.app.Fragment
import com.example.verificationapp.location.ForegroundOnlyLocationService
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import com.example.verificationapp.stubs.ApiStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The API stand-in, started once per JVM on 127.0.0.1 (port from the system property api.port,
 * any free one by default), and the app pointed at it before its first request.
 */
object StandIn {
    val server: ApiStandIn by lazy {
        ApiStandIn.start(Integer.getInteger("api.port", 0)).also {
            ApiProvider.baseUrl = it.url + "apis/"
            ApiProvider.bUrl = it.url
            ApiProvider.imagePath = ApiProvider.bUrl + "/documents/documents_images/"
            ApiProvider.userImage = ApiProvider.bUrl + "/images/user_images/"
            ApiProvider.audioPath = ApiProvider.bUrl + "/documents/documents_audio/"
            ApiProvider.documentUploadUrl = ApiProvider.bUrl + "/documents/document_upload/"
            ApiProvider.formUploadUrl = ApiProvider.bUrl + "/documents/form_data/"
        }
    }
}

/** Runs the main looper until the condition holds, while requests run on their own threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
}

/** Robolectric binds no services by itself: bindService gets the location service's own binder. */
fun hostLocationService() {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(ForegroundOnlyLocationService::class.java).create().get()
    val intent = Intent(app, ForegroundOnlyLocationService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
}

/** Stores what LoginActivity stores for a signed-in user. */
fun signIn(userId: String) {
    LocalStorage.instance!!.apply {
        put(Key.ID, userId)
        put(Key.NAME, "Asha Rao")
        put(Key.EMAIL, "asha@example.com")
        put(Key.MESSAGE, "Login successful")
        put(Key.IMAGE, "user_1.png")
        put(Key.LOGIN, true)
    }
}

fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        .childFragmentManager.primaryNavigationFragment!!

fun startMain(): ActivityController<MainActivity> {
    StandIn.server
    hostLocationService()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}
