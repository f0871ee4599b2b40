/*
 * Covers the network stream and file helpers and the location permission check under Robolectric.
 */
package com.example.verificationapp

import android.Manifest
import com.example.verificationapp.api.network.copyStreamToFile
import com.example.verificationapp.api.network.createAudioFile
import com.example.verificationapp.api.network.readAllBytes as readToEnd
import com.example.verificationapp.utils.PermissionUtils
import java.io.ByteArrayInputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun streamsAreReadAndCopiedWhole() {
        // Bytes run 0 to 255 and repeat across 10,000 entries, so a partial or reordered read
        // changes the array.
        val data = ByteArray(10_000) { it.toByte() }
        var closed = false
        val stream = object : ByteArrayInputStream(data) {
            // close is overridden only to record the call, which lets the test show that readToEnd
            // closes the stream it read.
            override fun close() { closed = true }
        }
        assertArrayEquals(data, stream.readToEnd())
        assertTrue(closed)

        val file = app.createAudioFile("rec", "m4a")
        assertTrue(file.name.startsWith("rec") && file.name.endsWith(".m4a"))
        // The file first gets different and longer text, so a copy that appended or left trailing
        // bytes would not match data.
        file.writeText("older and longer content than the copy")
        copyStreamToFile(ByteArrayInputStream(data), file)
        assertArrayEquals(data, file.readBytes())
        // createAudioFile must place the file directly in the app's external "Pictures" directory.
        assertEquals(File(app.getExternalFilesDir("Pictures"), file.name), file)
    }

    @Test
    fun locationPermissionNeedsBothFineAndCoarse() {
        // A null context counts as not granted.
        assertFalse(PermissionUtils.locationPermissionGranted(null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Fine location alone is not enough; coarse location must be granted too.
        assertFalse(PermissionUtils.locationPermissionGranted(app))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(PermissionUtils.locationPermissionGranted(app))
    }
}
