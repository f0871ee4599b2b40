/*
 * Checks the completed-cases list and detail screens against the data returned for user ids 1 and
 * 2 and case ids 103, 104 and 303. openCompleted signs a user in, starts MainActivity and taps the
 * completed card. openDetail navigates straight to the detail destination with a caseId argument
 * and waits until its id text is filled. Each test binds the current fragment's view to its
 * generated binding and reads widgets from it. The main looper is idled after each navigation so
 * the new fragment's view exists.
 */
package com.example.verificationapp

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.databinding.FragmentCompletedBinding
import com.example.verificationapp.databinding.FragmentCompletedDetailBinding
import com.example.verificationapp.databinding.IncompleteTaskImageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class CompletedCasesTest {

    private fun openCompleted(userId: String): Pair<MainActivity, FragmentCompletedBinding> {
        signIn(userId)
        val activity = startMain().get()
        activity.findViewById<View>(R.id.completeCard).performClick()
        // Idling lets the navigation started by the click finish before currentFragment is read.
        ShadowLooper.idleMainLooper()
        return activity to FragmentCompletedBinding.bind(activity.currentFragment().requireView())
    }

    private fun openDetail(caseId: String): Pair<MainActivity, FragmentCompletedDetailBinding> {
        signIn("1")
        val activity = startMain().get()
        // Opens the detail directly with a caseId argument, without passing through the list.
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.completedDetailFragment, bundleOf("caseId" to caseId))
        ShadowLooper.idleMainLooper()
        val binding = FragmentCompletedDetailBinding.bind(activity.currentFragment().requireView())
        // An empty uniqueId means the case has not loaded yet, so returning earlier would hand
        // callers a blank screen.
        waitFor { binding.uniqueId.text.isNotEmpty() }
        return activity to binding
    }

    @Test
    fun completedRowsOpenTheirFormAndDocumentInTheViewer() {
        val (activity, binding) = openCompleted("1")
        // User 1 has two completed cases; the check counts rows laid out in the RecyclerView.
        waitFor { binding.rvTask.childCount == 2 }
        assertEquals(View.GONE, binding.noTaskFound.visibility)
        val row = binding.rvTask.getChildAt(0)
        assertEquals("ID :- PMS-103", row.findViewById<TextView>(R.id.uniqueIdTv).text.toString())
        assertEquals("2023-12-20", row.findViewById<TextView>(R.id.dateTv).text.toString())
        // Both links are expected to open in a web document viewer, with the upload path and file
        // name appended as its url parameter, e.g. ApiProvider.formUploadUrl followed by
        // "form_103.pdf" for case PMS-103.
        val viewer = "https://docs.google.com/viewer?url="
        row.findViewById<View>(R.id.upload_form_url).performClick()
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, form.action)
        assertEquals(Uri.parse(viewer + ApiProvider.formUploadUrl + "form_103.pdf"), form.data)
        row.findViewById<View>(R.id.document_form_url).performClick()
        // The form click's intent was already taken from the queue above, so nextStartedActivity
        // here is the document link.
        assertEquals(Uri.parse(viewer + ApiProvider.documentUploadUrl + "doc_103.pdf"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aUserWithNoCompletedCasesSeesNoTaskFound() {
        // User 2 has no completed cases.
        val (_, binding) = openCompleted("2")
        waitFor { binding.noTaskFound.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.loadingBar.root.visibility)
        // An empty result leaves the adapter with zero items and the loading bar hidden.
        assertEquals(0, binding.rvTask.adapter!!.itemCount)
    }

    @Test
    fun aRowOpensItsDetailAndAThumbnailItsFullImage() {
        val (activity, list) = openCompleted("1")
        waitFor { list.rvTask.childCount == 2 }
        list.rvTask.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val detail = FragmentCompletedDetailBinding.bind(activity.currentFragment().requireView())
        waitFor { detail.rvImages.childCount == 2 }
        assertEquals("Enquiry ID - PMS-103", detail.uniqueId.text.toString())
        assertEquals("Name - Lata Menon", detail.nameTv.text.toString())
        assertEquals("Address confirmed with the neighbour", detail.remark.text.toString())

        // The second image row opens the image screen, which receives that image's file name under
        // "image".
        detail.rvImages.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("103_door.png", activity.currentFragment().requireArguments().getString("image"))
        val image = IncompleteTaskImageBinding.bind(activity.currentFragment().requireView()).image
        // The full image loads asynchronously, so the test only waits for a non-null drawable.
        waitFor { image.drawable != null }
    }

    @Test
    fun listenAudioPlaysAndReleasesTheCaseAudioOrToastsWhenItFailsIsMissingOrNotMp() {
        val (activity, withAudio) = openDetail("103")
        val audio = Uri.parse(ApiProvider.audioPath + "103_visit.mp3")
        // Registers media info for the case audio URI so ShadowMediaPlayer can prepare it; the
        // create listener collects every player the screen makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, audio), ShadowMediaPlayer.MediaInfo(1000, 0))
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        withAudio.listenAudio.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertEquals("103_visit.mp3", dialog.findViewById<TextView>(R.id.allertMsg).text.toString())
        // single() also checks that one click created exactly one player.
        waitFor { shadowOf(players.single()).state == ShadowMediaPlayer.State.STARTED }
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        // Dismissing the dialog must release the player, which ShadowMediaPlayer reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)

        // The same URI now fails with an IOException, so a fresh detail screen for case 103 must
        // show the error toast instead of playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, audio), IOException("Unreachable"))
        openDetail("103").second.listenAudio.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Error in playing audio" }

        // Case 104 has no audio and case 303 has a non-mp3 file; both are refused with a toast
        // straight away, without waiting.
        val (_, withoutAudio) = openDetail("104")
        withoutAudio.listenAudio.performClick()
        assertEquals("No audio available", ShadowToast.getTextOfLatestToast())

        val (_, wav) = openDetail("303")
        wav.listenAudio.performClick()
        assertEquals("Invalid Audio Type", ShadowToast.getTextOfLatestToast())
    }
}
