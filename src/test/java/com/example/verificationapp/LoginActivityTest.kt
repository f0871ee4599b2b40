package com.example.verificationapp

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun pointAtStandIn() {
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
        submit("", "secret")
        assertEquals("please enter email", ShadowToast.getTextOfLatestToast())
        submit("someone@example.com", "")
        assertEquals("please enter password", ShadowToast.getTextOfLatestToast())
    }
}
