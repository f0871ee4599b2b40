/*
 * Shows one image: the "image" argument is appended to ApiProvider.imagePath and Glide loads the
 * result into the view.
 */
package com.example.verificationapp.cmpletedTask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.databinding.IncompleteTaskImageBinding

class CompletedTaskImageFragment : Fragment() {
    private var _binding: IncompleteTaskImageBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = IncompleteTaskImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves imageUrl null, and it is still concatenated below.
        val imageUrl = arguments?.getString("image")

        // Without a context the load is skipped and the view stays empty.
        context?.let {
            Glide.with(it).load(ApiProvider.imagePath+ imageUrl)
                .into(binding.image)
        }


    }

    /**
     * The binding is released when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
