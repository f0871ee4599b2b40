/*
 * Drives the app from its launcher the way a user would. It resolves the launcher activity through
 * the package manager, builds and sets it up under Robolectric with native graphics, and saves the
 * drawn window as a PNG. When an email system property is given, it types the credentials and
 * clicks login. It then waits for the next started activity, builds that one too, and saves a
 * second screenshot.
 */
package com.example.verificationapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start (README): the stand-in API runs, App and the manifest's launcher activity start as the
 * system starts them, and the screen is saved as target/start/login.png. With -Demail and
 * -Dpassword the form is filled and sent, and the screen that follows is saved as
 * target/start/after-login.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        StandIn.server
        hostLocationService()
        val app = RuntimeEnvironment.getApplication()
        // The launcher class is taken from the manifest instead of being named, so the test
        // follows whichever activity the manifest marks as launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        save(activity, "login.png")
        // Without -Demail the test ends after the first screenshot.
        val email = System.getProperty("email") ?: return
        activity.findViewById<EditText>(R.id.emailEdt).setText(email)
        activity.findViewById<EditText>(R.id.passEdt).setText(System.getProperty("password", ""))
        activity.findViewById<View>(R.id.loginBtn).performClick()
        // Polls up to 50 times, 100 ms apart, draining the main looper each time, which gives
        // login about five seconds to start another activity; if none starts, the login screen
        // itself is saved.
        val next = (1..50).firstNotNullOfOrNull { Thread.sleep(100); ShadowLooper.idleMainLooper(); shadowOf(app).nextStartedActivity }
        val shown = if (next == null) activity else Robolectric.buildActivity(
            Class.forName(next.component!!.className) as Class<Activity>, next
        ).setup().get()
        // Gives the shown screen about three more seconds of looper turns so loaded content
        // appears in the screenshot.
        repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        save(shown, "after-login.png")
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The decor view must already be laid out, since createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start", name).absoluteFile
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: $file")
    }
}
