/*
 * Exercises LoginActivity's form with empty fields, a correct login, a wrong password, a network
 * failure and an already stored login. submit builds and sets up a fresh activity, fills in email
 * and password, and clicks login. Each test reads the result from the latest toast and from
 * whether the activity finishes. It also checks the next started activity and the values left in
 * LocalStorage.
 */
package com.example.verificationapp

import android.widget.EditText
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun pointAtStandIn() {
        // Touched before every test, ahead of any activity being built.
        StandIn.server
    }

    private fun submit(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.emailEdt).setText(email)
        activity.findViewById<EditText>(R.id.passEdt).setText(password)
        activity.findViewById<android.view.View>(R.id.loginBtn).performClick()
        return activity
    }

    @Test
    fun emptyFieldsAreRefusedWithTheirToasts() {
        // Empty fields are refused without waiting, so each toast is already present when
        // asserted.
        submit("", "secret")
        assertEquals("please enter email", ShadowToast.getTextOfLatestToast())
        submit("someone@example.com", "")
        assertEquals("please enter password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun goodCredentialsStoreTheProfileAndOpenMain() {
        val activity = submit("asha@example.com", "asha@123")
        // Success finishes LoginActivity only after the response arrives, so the test waits for
        // that before checking the started activity.
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A successful login stores the id, name, email, image and LOGIN flag from the response.
        val storage = LocalStorage.instance!!
        assertEquals("1", storage.getString(Key.ID))
        assertEquals("Asha Rao", storage.getString(Key.NAME))
        assertEquals("asha@example.com", storage.getString(Key.EMAIL))
        assertEquals("user_1.png", storage.getString(Key.IMAGE))
        assertTrue(storage.getBoolean(Key.LOGIN))
    }

    @Test
    fun aWrongPasswordToastsTheServerMessage() {
        val activity = submit("asha@example.com", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() == "Incorrect password" }
        assertFalse(activity.isFinishing)
        // A rejected login leaves LOGIN at its default of false.
        assertFalse(LocalStorage.instance!!.getBoolean(Key.LOGIN))
    }

    @Test
    fun aNetworkFailureToastsItsMessage() {
        // Throwing from the log call made for an outgoing POST makes the request fail with this
        // IOException, and the test expects that message as the toast.
        val network = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("HttpLogs -> --> POST")) throw IOException("Network is unreachable")
            }
        }
        Timber.plant(network)
        try {
            val activity = submit("asha@example.com", "asha@123")
            waitFor { ShadowToast.getTextOfLatestToast() == "Network is unreachable" }
            assertFalse(activity.isFinishing)
        } finally {
            // Uprooted in finally so the throwing tree cannot affect later tests in the same
            // process.
            Timber.uproot(network)
        }
    }

    @Test
    fun aStoredLoginGoesStraightToMain() {
        // With LOGIN already true, setup alone finishes LoginActivity and starts MainActivity,
        // with no form input.
        LocalStorage.instance!!.put(Key.LOGIN, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
