/*
 * Shows one completed case. The case ID from the arguments drives a view-model request. The first
 * record fills the enquiry ID, name, remark and audio path, and every record adds its image1 to a
 * horizontal image strip. Tapping an image opens the full-image screen with that image string.
 * Tapping the listen button opens a dialog and streams ApiProvider.audioPath plus the stored audio
 * string. The fragment is the MediaPlayer's prepared listener, so playback starts only after
 * prepareAsync finishes, and dismissing the dialog releases the player.
 */
package com.example.verificationapp.cmpletedTask

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.verificationapp.R
import com.example.verificationapp.adapter.ImageAdapter
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.AudioRecordDialogBinding
import com.example.verificationapp.databinding.FragmentCompletedDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CompletedDetailFragment : Fragment() ,MediaPlayer.OnPreparedListener{

    private var _binding: FragmentCompletedDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Taken from the first record's audio on success; while it is null or empty the listen button
     * only shows "No audio available".
     */
    var audioUri: String? = null
    val imageList: ArrayList<String> by lazy { ArrayList() }
    /**
     * The click lambda gets a position index into imageList and passes that raw string as "image",
     * which CompletedTaskImageFragment appends to ApiProvider.imagePath.
     */
    val imageAdapter by lazy {
        ImageAdapter(
            imageList,
            false
        ) {

            findNavController().navigate(R.id.completedTaskImageFragment,bundleOf("image" to imageList[it]))
        }
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment rather than to the activity.
     */
    private val viewModel: ApiViewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCompletedDetailBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a caseId argument no request is made and the screen stays blank.
        arguments?.getString("caseId")?.let {
            getCase(it)

        }

        binding.rvImages.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvImages.adapter = imageAdapter

        binding.listenAudio.setOnClickListener {
            if (audioUri.isNullOrEmpty()) {
                Toast.makeText(context, "No audio available", Toast.LENGTH_SHORT).show()
            } else {
                val audio = ApiProvider.audioPath + audioUri
                // Any full path containing "mp" is accepted, so "a.mp3" or "a.mp4" plays while
                // "a.wav" shows "Invalid Audio Type".
                if (audio.contains("mp")) {
                    hearAudioDialog(audio)
                } else Toast.makeText(context, "Invalid Audio Type", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun getCase(
        caseID: String
    ) {
        Log.e("caseResponse", "called")
        viewModel.getCompleteCaseDetail(
            caseID
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    // Null or empty data leaves the views as they were, and any non-success status
                    // is ignored.
                    if (!data.isNullOrEmpty()){
                        Timber.e("Data ${it.data}")
                        binding.uniqueId.text = "Enquiry ID - " + data[0].pmsId
                        binding.nameTv.text = "Name - " + data[0].customerName
                        binding.remark.text = data[0].verifierRemark
                        audioUri = data[0].audio

                        Timber.e("Audio $audioUri")

                        // Clearing first keeps a repeated emission from duplicating thumbnails;
                        // records with a null image1 are skipped, so three records with one null
                        // image give two images.
                        imageList.clear()
                        for (item in data) {
                            item.image1?.let { image -> imageList.add(image) }
                        }

                        imageAdapter.notifyDataSetChanged()
                    }

                }

                else -> {}
            }
        }
    }

    /**
     * The local binding shadows the fragment's binding and belongs only to this dialog.
     */
    private fun hearAudioDialog(uri: String) {
        Timber.e("URI $uri")
        // With no context, the builder and dialog are null and nothing is shown; the player is
        // still created, but the data-source step below is skipped.
        val builder = context?.let { MaterialAlertDialogBuilder(it) }
        val binding = AudioRecordDialogBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        builder?.let {
            it.setCancelable(false)
            it.setView(binding.root)
        }
        val dialog = builder?.create()
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.show()

        val mediaPlayer = MediaPlayer()
        // Shows only the last path segment, so ".../records/a.mp3" is displayed as "a.mp3".
        binding.allertMsg.text = File(uri).name
        // Data source is set off the main thread; playback starts in onPrepared
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                context?.let {
                    mediaPlayer.setDataSource(it, Uri.parse(uri))
                    mediaPlayer.setOnPreparedListener(this@CompletedDetailFragment)
                    mediaPlayer.prepareAsync()
                }

            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Error in playing audio", Toast.LENGTH_SHORT).show()
                }

            }

        }
        // Dismissing the dialog stops playback and frees the player, which is not referenced
        // anywhere else.
        dialog?.setOnDismissListener {
            mediaPlayer.release()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called once prepareAsync completes; a failure in start is reported with the same toast as a
     * preparation error.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (mp != null) {
            try {
                mp.start()
            } catch (e: Exception) {
                Toast.makeText(context, "Error in playing audio", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
