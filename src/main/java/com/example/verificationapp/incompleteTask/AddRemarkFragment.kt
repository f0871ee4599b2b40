/*
 * Collects a text remark and optional audio clips for an UpdateCase passed in the fragment
 * arguments, then submits the case through ApiViewModel. Audio picked with the system content
 * chooser is copied into the app's external music directory. Its path is appended to audioList,
 * which backs AudioAdapter and is stored on the case. The adapter calls back through AudioListener
 * to play a clip in a waveform dialog or to drop it from the list. Submission shows a loading bar
 * while pending and, on a response whose status contains "true", opens MainActivity and finishes
 * the current activity.
 */
package com.example.verificationapp.incompleteTask

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.verificationapp.MainActivity
import com.example.verificationapp.R
import com.example.verificationapp.adapter.AudioAdapter
import com.example.verificationapp.adapter.AudioListener
import com.example.verificationapp.api.network.copyStreamToFile
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.AudioRecordDialogBinding
import com.example.verificationapp.databinding.FragmentRemarkBinding
import com.example.verificationapp.model.UpdateCase
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File
import java.io.IOException
import java.io.InputStream

import timber.log.Timber

class AddRemarkFragment : Fragment(), AudioListener {
    private var _binding: FragmentRemarkBinding? = null
    /**
     * Non-null accessor that is valid only while _binding is set, from onCreateView until
     * onDestroy clears it; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    var updateCase: UpdateCase? = null
    private val viewModel: ApiViewModel by lazy {
        ViewModelProvider(this).get(ApiViewModel::class.java)
    }
    /**
     * Request code that lets onActivityResult tell the audio picker's result apart from any other.
     */
    val PICK_AUDIO: Int = 1

    /**
     * Built on first use from audioList; every change to that list here is followed by
     * notifyDataSetChanged so the row shows the current entries.
     */
    private val audioAdapter: AudioAdapter by lazy {
        AudioAdapter(audioList, this)
    }
    var audioList = ArrayList<String>()
    var fileName:String?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRemarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires an UpdateCase under the "updateCase" key, because the non-safe cast fails when
        // the argument is missing or of another type.
        updateCase = arguments?.get("updateCase") as UpdateCase
        Timber.e("updateCase $updateCase")


        binding.rvAudioItem.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAudioItem.adapter = audioAdapter


        binding.addAudioCard.setOnClickListener {
            val intent = Intent()
            intent.type = "audio/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(Intent.createChooser(intent, "Select Audio "), PICK_AUDIO)
        }

        binding.button.setOnClickListener {
            // An empty remark blocks submission, but whitespace-only text passes this check.
            if (binding.edtRemark.text.isNullOrEmpty()) {
                Toast.makeText(context, "Please add remark", Toast.LENGTH_SHORT).show()
            }
            else {
                updateCase?.remark = binding.edtRemark.text.toString()
                submitCase(updateCase!!)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes fall through, so the list stays unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_AUDIO) {

                Timber.e("MP3", "${data?.data}")

            val inputStream = data?.data?.let { context?.contentResolver?.openInputStream(it) }

            // Fallback MIME type, used when the content resolver reports no type for the picked
            // URI.
            var fileType = "audio/mp3"

            data?.data?.let {
                requireActivity().contentResolver.getType(it)?.let {
                    fileType = it
                }
            }

            val musicDir = context?.getExternalFilesDir(Environment.DIRECTORY_MUSIC)

            val time = System.currentTimeMillis()

            // subtype after the "/" is used as the file extension
            val type = fileType.substringAfter("/")

            // The name is the current millis plus "PMS" and the MIME subtype; for example, time
            // 1234 with type "audio/mpeg" gives "1234PMS.mpeg", and the fallback type gives
            // "1234PMS.mp3".
            val audioFile = File(musicDir, "${time}PMS.${type}")

            if (inputStream != null) {
                copyStreamToFile(inputStream, audioFile)
            }
            audioList.add(audioFile.absolutePath)
            // The list is assigned to the case after every add, so the case carries the paths
            // collected so far.
            updateCase?.audioList = audioList
            audioAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Shows a dialog for one file, reads all of its bytes to draw the waveform, then plays the
     * same file with a fresh MediaPlayer that is released when the dialog is dismissed.
     */
    private fun hearAudioDialog(file: File) {
        val builder = this.context?.let {
            MaterialAlertDialogBuilder(it)
        }
        val dialogBinding =
            AudioRecordDialogBinding.inflate(LayoutInflater.from(context))
        builder?.setCancelable(false)
        builder?.setView(dialogBinding.root)
        val dialog: AlertDialog? = builder?.create()
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.show()

        val mp = MediaPlayer()
        val stream: InputStream? =
            activity?.contentResolver?.openInputStream(Uri.fromFile(file))

        // The whole file is loaded into memory for the waveform, and use closes the stream
        // afterwards.
        val bytes = stream?.use { it.readBytes() }

        dialogBinding.wave.setRawData(bytes!!)
        // The dialog title shows only the file name, not the full path.
        dialogBinding.allertMsg.text = file.name

        dialogBinding.wave.setOnStopTracking {
            Timber.e("wave","Progress set: $it")
        }
        dialogBinding.wave.setOnStartTracking {
            Timber.e("wave","Started tracking from: $it")
            Toast.makeText(this.context, "$it", Toast.LENGTH_SHORT).show()
        }
        dialogBinding.wave.setOnProgressChanged { progress, byUser ->
            Timber.e("wave","Progress set: $progress, and it's $byUser that user did this")
            Toast.makeText(this.context, "changed $progress", Toast.LENGTH_SHORT).show()
        }

        // A file that can't be read or prepared is not started.
        try {
            context?.let { mp.setDataSource(it, Uri.fromFile(file)) }
            mp.prepare()
            mp.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Stops playback and frees the player when the dialog closes so audio does not keep
        // running.
        dialog?.setOnDismissListener {
            mp.release()
        }
    }


    /**
     * Observes the LiveData returned by insertCaseData with the view's lifecycle owner, so updates
     * stop once the view is destroyed. LOADING shows the loading bar, and SUCCESS and ERROR hide
     * it.
     */
    private fun submitCase(updateCase: UpdateCase) {
        Timber.e("Called")
        context?.let { ctx ->
            viewModel.insertCaseData(ctx, updateCase).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        binding.loadingBar.root.visibility = View.GONE
                        Toast.makeText(ctx, it.data?.message.toString(), Toast.LENGTH_SHORT).show()
                        Timber.e("Status ${it.data?.status}")
                        // The check is a substring test on the status text, so any status
                        // containing "true" counts as success; otherwise the user stays on this
                        // screen and the server message is shown.
                        if (it.data?.status?.contains("true") == true) {

                            Timber.e("Status ${it.data?.status}")
                            // Opens MainActivity and finishes the host activity, so pressing back
                            // does not return to this form.
                            startActivity(Intent(activity, MainActivity::class.java))
                            activity?.finish()
                        } else {
                            Toast.makeText(ctx, it.data?.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                    Status.ERROR -> {
                        binding.loadingBar.root.visibility = View.GONE
                    }
                    Status.LOADING -> {
                        binding.loadingBar.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Adapter callback that receives a stored absolute path and wraps it as a File for playback.
     */
    override fun hearAudio(uri: String) {
        hearAudioDialog(File(uri))
    }

    override fun deleteAudio(position: Int) {
        // The position must be a valid index into audioList, or removeAt throws.
        audioList.removeAt(position)
        audioAdapter.notifyDataSetChanged()
    }
}
