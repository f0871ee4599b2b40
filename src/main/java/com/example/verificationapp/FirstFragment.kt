/*
 * Shows the signed-in user's profile and case counts. The profile comes from LocalStorage values
 * that LoginActivity saved, and the counts are fetched from ApiViewModel each time the fragment
 * resumes. Tapping a card navigates to the completed or incomplete case list. Logging out wipes
 * storage and returns to LoginActivity. The view binding exists only between onCreateView and
 * onDestroyView, and every view access goes through it.
 */
package com.example.verificationapp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.FragmentFirstBinding
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import timber.log.Timber

class FirstFragment : Fragment() {
    private var _binding: FragmentFirstBinding? = null
    /**
     * Throws if it is read after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!
    private lateinit var apiViewModel: ApiViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirstBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onResume, so getCaseCount always finds the view model initialised.
        apiViewModel = ViewModelProvider(this)[ApiViewModel::class.java]

        binding.cardView.elevation = 12f
        // Each fallback text applies when storage is unavailable or the key has no value.
        binding.messageTv.text = LocalStorage.instance?.getString(Key.MESSAGE) ?: "Hi, User! "
        binding.nameTv.text = LocalStorage.instance?.getString(Key.NAME) ?: "Jhon Doe"
        binding.emailTv.text = LocalStorage.instance?.getString(Key.EMAIL) ?: "xyz@mail.example"
        val url = LocalStorage.instance?.getString(Key.IMAGE)
        // A null or empty stored image name shows the bundled placeholder. Otherwise Glide loads
        // ApiProvider.userImage followed by that name, scaled to 240x240.
        if (url.isNullOrEmpty()) {
            binding.userImage.setImageDrawable(resources.getDrawable(R.drawable.user, null))
        } else {
            // With no attached context, the image is left as it is.
            context?.let {
                Glide.with(it)
                    .load(ApiProvider.userImage + LocalStorage.instance?.getString(Key.IMAGE))
                    .override(240, 240)
                    .into(binding.userImage)
            }
        }

        binding.completeCard.setOnClickListener {
            findNavController().navigate(R.id.completedFragment)
        }
        binding.incompleteCard.setOnClickListener {
            findNavController().navigate(R.id.inCompletedFragment)
        }
        binding.logOut.setOnClickListener {
            // Storage is cleared first, so the LOGIN flag is gone before LoginActivity checks it
            // in onCreate.
            LocalStorage.instance?.clear()
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            // Closes this activity and those below it in the task, so Back cannot return to the
            // signed-in screens.
            activity?.finishAffinity()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume refreshes the counts after returning from the case lists.
        getCaseCount()
    }

    private fun getCaseCount() {
        val userId = LocalStorage.instance?.getString(Key.ID)
        // Without a stored user ID, no request is made and the count views keep their layout text.
        userId?.let {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // binding is never touched after it is cleared.
            apiViewModel.caseCount(it).observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        val caseCount = it.data
                        // A SUCCESS with null data writes the text "null", because toString is
                        // called on the nullable value.
                        binding.tvCompleteCaseCount.text = caseCount?.completed_count.toString()
                        binding.tvInCompleteCount.text = caseCount?.pending_count.toString()
                    }
                    Status.ERROR -> {
                        Timber.e(it.message)
                    }
                    else -> {
                        //we do no thing here
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
