/*
 * Shows one pending case passed in through fragment arguments, lets the user capture photos, and
 * leads either to the remark screen or to a rejection. A camera tap creates photoFile and sends an
 * image-capture intent; onActivityResult then stamps that file and appends the resulting path to
 * imageList, which ImageAdapter shows in a horizontal list. Verify packs caseId, pmsID and
 * imageList into an UpdateCase and navigates on, while dismiss opens a dialog whose button sends
 * the typed remark through ApiViewModel.rejectCase. The binding is valid only between onCreateView
 * and onDestroyView, and photoFile is the state shared between the click and the result.
 */
package com.example.verificationapp.incompleteTask

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.verificationapp.R
import com.example.verificationapp.adapter.ImageAdapter
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.DenyTaskAllertDialogBinding
import com.example.verificationapp.databinding.FragmentIncompletedDetailBinding
import com.example.verificationapp.model.UpdateCase
import com.example.verificationapp.utils.ImageUtils.getTextedFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class InCompletedDetailFragment : Fragment() {
    private var _binding: FragmentIncompletedDetailBinding? = null
    /**
     * The getter uses !!, so touching binding before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: ApiViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, and by lazy creates it
        // on first access.
        ViewModelProvider(this)[ApiViewModel::class.java]
    }
    /**
     * Request code sent with the camera intent and matched again in onActivityResult.
     */
    val TAKE_PHOTO: Int = 2
    /**
     * Both ids are read from arguments in onViewCreated and stay null when the keys are absent.
     */
    var caseId: String? = null
    var pmsID: String? = null
    // The camera writes here; the file is stamped once the photo is taken.
    var photoFile: File? = null
    /**
     * Holds absolute paths of stamped photos; the same list object backs the adapter and goes into
     * UpdateCase on verify.
     */
    val imageList: ArrayList<String> by lazy { ArrayList() }
    val imageAdapter: ImageAdapter by lazy {
        // The callback receives a position and removes that entry, then redraws the whole list; a
        // position outside the list throws IndexOutOfBoundsException.
        ImageAdapter(imageList, true) {
            imageList.removeAt(it)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIncompletedDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument keys are csId, pmsId and customerName; a missing key gives null.
        caseId = arguments?.getString("csId")
        pmsID = arguments?.getString("pmsId")
        // A null pmsID is rendered by the string template as the text null, not left blank.
        binding.uniqueId.text = "Enquiry ID - $pmsID"
        binding.nameTv.text = "Name - " + arguments?.getString("customerName")

        binding.rvImages.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imageAdapter

        binding.addPhoto.setOnClickListener {
            val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The name is the current millisecond count followed by PMS.jpg inside the app's
            // external pictures directory, and each tap replaces photoFile, so only the latest
            // capture can be added.
            photoFile = File(dir, "${System.currentTimeMillis()}PMS.jpg")
            // getUriForFile throws IllegalArgumentException unless the file lies in a path
            // configured for a provider with this exact authority.
            val uri = FileProvider.getUriForFile(
                requireContext(), "com.example.verificationapp.provider", photoFile!!
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With EXTRA_OUTPUT the camera writes the full image to the uri and may return no
            // data, which is why the result handler reads photoFile instead of the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The result comes back to onActivityResult with TAKE_PHOTO as requestCode.
            startActivityForResult(intent, TAKE_PHOTO)
        }

        binding.verifyBtn.setOnClickListener {
            findNavController().navigate(
                R.id.addRemarkFragment,
                bundleOf("updateCase" to UpdateCase(caseId, pmsID, imageList))
            )
        }

        binding.dismiss.setOnClickListener {
            rejectDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture fails RESULT_OK, so nothing is added even though photoFile was
        // already set.
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PHOTO) {
            photoFile?.let {
                // The path stored is that of the file returned by getTextedFile, not photoFile
                // itself.
                imageList.add(it.getTextedFile().absolutePath)
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun rejectDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // The dialog layout is inflated with no parent because the dialog attaches it through
        // setView.
        val dialogBinding = DenyTaskAllertDialogBinding.inflate(LayoutInflater.from(context))
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        // Window settings are applied after create and before show, so the animation and
        // transparent background take effect on this showing.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        dialogBinding.button.setOnClickListener {
            // A null caseId becomes the text null here; the remark is sent exactly as typed, empty
            // included, and the observer is tied to this fragment's view lifecycle.
            viewModel.rejectCase(caseId.toString(), dialogBinding.remarkView.text.toString())
                .observe(viewLifecycleOwner) {
                    // Only SUCCESS is handled; any other status leaves the dialog open with no
                    // message.
                    if (it.status == Status.SUCCESS) {
                        val user = it.data
                        Toast.makeText(context, user?.message.toString(), Toast.LENGTH_SHORT).show()
                        // Back on the pending list, which loads again without this case.
                        if (user?.status?.contains("true") == true) {
                            dialog.dismiss()
                            findNavController().popBackStack()
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view tree be released while the fragment
        // itself lives on.
        _binding = null
    }
}
