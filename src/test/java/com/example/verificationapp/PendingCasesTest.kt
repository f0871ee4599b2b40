/*
 * Drives MainActivity under Robolectric through the pending-case screens: the case list, photo
 * capture on a case, rejection, the audio and remark screen, and submission. Each test first calls
 * start, which signs a user in, stores a location and builds a fresh activity. It then moves
 * between screens with the navigation and click helpers, which run the main looper after each
 * step. Network answers come back on other threads, so results are polled with waitFor. The camera
 * and the audio picker are played by answering the activity-for-result intents the app starts, and
 * the server's case state is checked directly after rejection and submission.
 */
package com.example.verificationapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.verificationapp.incompleteTask.AddRemarkFragment
import com.example.verificationapp.incompleteTask.InCompletedDetailFragment
import com.example.verificationapp.incompleteTask.InCompletedFragment
import com.example.verificationapp.model.UpdateCase
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** User 3's pending cases: 301 is rejected and 302 submitted, so the list test runs first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PendingCasesTest {
    /**
     * Reassigned by every start call, and all helpers read it, so after a second start within a
     * test they act on the new activity.
     */
    private lateinit var activity: MainActivity

    /** FileProvider caches its roots statically, but each test has its own files dirs. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * The coordinates are stored as strings before the activity is built; the submission test
     * expects exactly "12.5" and "77.25" back as the case's lat and long.
     */
    private fun start(userId: String) {
        signIn(userId)
        LocalStorage.instance!!.run {
            put(Key.LATITUDE, "12.5")
            put(Key.LONGITUDE, "77.25")
        }
        activity = startMain().get()
    }

    /**
     * The nav host's primary navigation fragment; the double-bang throws if the host or that
     * fragment is missing.
     */
    private fun current() = activity.currentFragment()

    /**
     * Idling the main looper lets the fragment transaction and view creation finish, so current()
     * returns the new screen rather than the old one.
     */
    private fun go(id: Int, args: Bundle? = null): Fragment {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(id, args)
        ShadowLooper.idleMainLooper()
        return current()
    }

    /**
     * requireView throws if the fragment has no view yet; the idle afterwards runs the navigation,
     * dialogs or toasts the click posted.
     */
    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun rows(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    /**
     * pmsId is built from csId, so "302" gives "PMS-302", which is the value the submission test
     * expects in UpdateCase.
     */
    private fun openCase(csId: String) =
        go(R.id.inCompletedDetailFragment, bundleOf("csId" to csId, "pmsId" to "PMS-$csId")) as InCompletedDetailFragment

    /** Plays the camera: a PNG into the file the shared uri names, then RESULT_OK. */
    private fun takePhoto(detail: InCompletedDetailFragment): File {
        click(detail, R.id.addPhoto)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // The file is rebuilt from the uri's last path segment inside the external Pictures dir,
        // so this works only while the app's uri names a file directly in that dir.
        val uri = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!).outputStream().use {
            // Writing a PNG lets the photo test tell, from the JPEG header, that the app
            // re-encoded the file after capture.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result carries no data intent because the image was written to the EXTRA_OUTPUT
        // file.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        // The last entry of imageList is the photo just added.
        return File(detail.imageList.last())
    }

    private fun pickAudio(remark: AddRemarkFragment) {
        // The file goes in filesDir and is handed back as a file uri in the result's data, which
        // is what a picker returns.
        val file = File(activity.filesDir, "visit.mp3").apply { writeText("ID3 visit") }
        click(remark, R.id.addAudioCard)
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listShowsTheUsersPendingCasesOrNoTaskFound() {
        start("3")
        val list = go(R.id.inCompletedFragment)
        // Rows arrive from the server asynchronously, so the test waits for the count; row 1 is
        // case 302.
        waitFor { rows(list, R.id.rvTask).childCount == 2 }
        val row = rows(list, R.id.rvTask).getChildAt(1)
        assertEquals("ID :- PMS-302", row.findViewById<TextView>(R.id.uniqueIdTv).text.toString())
        assertEquals("Name :- Sara Thomas", row.findViewById<TextView>(R.id.nameTv).text.toString())

        // A new start builds a new activity for user 2, whose single row is checked only for its
        // date text.
        start("2")
        val dateOnly = go(R.id.inCompletedFragment)
        waitFor { rows(dateOnly, R.id.rvTask).childCount == 1 }
        assertEquals("2024-01-10", rows(dateOnly, R.id.rvTask).getChildAt(0).findViewById<TextView>(R.id.dateTv).text.toString())

        // A user with no cases gets an empty adapter and the noTaskFound view.
        start("99")
        val empty = go(R.id.inCompletedFragment)
        waitFor { empty.requireView().findViewById<View>(R.id.noTaskFound).visibility == View.VISIBLE }
        assertEquals(0, rows(empty, R.id.rvTask).adapter!!.itemCount)
    }

    @Test
    fun photoIsStampedListedAndRemoved() {
        start("3")
        val detail = openCase("301")
        val photo = takePhoto(detail)
        // The camera wrote a PNG; getTextedFile drew the stamp on it and wrote it back as a JPEG.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), photo.readBytes().take(2))
        val images = rows(detail, R.id.rvImages)
        assertEquals(1, images.childCount)
        images.getChildAt(0).findViewById<View>(R.id.imageButton).performClick()
        ShadowLooper.idleMainLooper()
        // itemCount is checked rather than childCount, because the adapter changes at once while
        // child views may still be laid out.
        assertEquals(0, images.adapter!!.itemCount)
    }

    @Test
    fun rejectionIsRecordedAndTheListReloads() {
        start("3")
        val list = go(R.id.inCompletedFragment)
        waitFor { rows(list, R.id.rvTask).childCount == 2 }
        // Tapping the row's imageView opens the detail screen for the first case, 301.
        rows(list, R.id.rvTask).getChildAt(0).findViewById<View>(R.id.imageView).performClick()
        ShadowLooper.idleMainLooper()
        val detail = current().requireView()
        assertEquals("Enquiry ID - PMS-301", detail.findViewById<TextView>(R.id.uniqueId).text.toString())
        assertEquals("Name - Arun Pillai", detail.findViewById<TextView>(R.id.nameTv).text.toString())

        // dismiss opens a dialog; its button sends the typed remark, and the app returns to the
        // list, which now holds only 302 because 301 is no longer pending.
        detail.findViewById<View>(R.id.dismiss).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.remarkView).setText("Nobody at the address")
        dialog.findViewById<View>(R.id.button).performClick()
        waitFor { current() is InCompletedFragment && rows(current(), R.id.rvTask).adapter!!.itemCount == 1 }
        assertEquals("Case 301 rejected", ShadowToast.getTextOfLatestToast())
        // case returns a copy, so later server changes do not alter these values.
        val case = StandIn.server.case("301")!!
        assertEquals(listOf("rejected", "Nobody at the address"), listOf(case.status, case.remark))
    }

    @Test
    fun remarkScreenPlaysSurvivesBadAndRemovesAudioAndNeedsARemark() {
        // Every media source reports 1000 ms; EMULATE makes calls made in the wrong player state
        // behave as on a device instead of being ignored.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        start("3")
        val remark = go(R.id.addRemarkFragment, bundleOf("updateCase" to UpdateCase("301"))) as AddRemarkFragment
        pickAudio(remark)
        val audio = rows(remark, R.id.rvAudioItem)
        audio.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(File(remark.audioList[0]).name, dialog.findViewById<TextView>(R.id.allertMsg).text.toString())
        dialog.dismiss()
        // The same file now fails with an IOException when set as the source, so the second tap
        // checks that the screen survives a bad file and still shows its dialog.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.fromFile(File(remark.audioList[0]))), IOException("Corrupt"))
        audio.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        ShadowLooper.idleMainLooper()
        // imageButton2 on the row removes the audio from the list.
        audio.getChildAt(0).findViewById<View>(R.id.imageButton2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, audio.adapter!!.itemCount)
        // edtRemark is empty here, so the button only shows the toast and submits nothing.
        click(remark, R.id.button)
        assertEquals("Please add remark", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun submissionIsRecordedAndReadsBackAsCompleted() {
        start("3")
        val detail = openCase("302")
        val photo = takePhoto(detail)
        click(detail, R.id.verifyBtn)
        val remark = current() as AddRemarkFragment
        // The verify button passes csId, pmsId and the stamped photo's path to the remark screen.
        assertEquals(UpdateCase("302", "PMS-302", listOf(photo.path)), remark.updateCase)
        pickAudio(remark)
        remark.requireView().findViewById<EditText>(R.id.edtRemark).setText("Documents verified")
        click(remark, R.id.button)
        // A successful submit finishes this activity and starts a new MainActivity, as the next
        // assertion checks.
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val case = StandIn.server.case("302")!!
        assertEquals(listOf("completed", "Documents verified", "12.5", "77.25"), listOf(case.status, case.remark, case.lat, case.long))
        assertEquals(1, case.audio.size)
        // The uploaded bytes must equal the stamped file on the device; the server keeps it under
        // the single stored image name.
        assertEquals(photo.readBytes().toList(), StandIn.server.file("documents/documents_images/" + case.images.single())!!.toList())

        // A fresh activity opens the completed detail screen for 302, which reads the submitted
        // remark and its one image back from the server.
        start("3")
        val completed = go(R.id.completedDetailFragment, bundleOf("caseId" to "302"))
        waitFor { completed.requireView().findViewById<TextView>(R.id.remark).text.toString() == "Documents verified" }
        assertEquals(1, rows(completed, R.id.rvImages).adapter!!.itemCount)
    }
}
