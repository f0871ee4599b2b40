/*
 * Lists the user's completed cases. When the view is created, it requests them from the view model
 * and mirrors the loading state into a progress overlay. A success result replaces taskList
 * entirely and shows the no-task label when the data is null or empty. Tapping a row passes that
 * case's csId as "caseId" to the completed-detail screen. The adapter holds the same taskList
 * instance, so every change to the list is followed by notifyDataSetChanged.
 */
package com.example.verificationapp.cmpletedTask

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.verificationapp.R
import com.example.verificationapp.adapter.CompletedTaskAdapter
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.FragmentCompletedBinding
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage
import timber.log.Timber

class CompletedFragment : Fragment() {
    private var _binding: FragmentCompletedBinding? = null
    private val viewModel: ApiViewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }
    /**
     * The lazy adapter captures this exact list, so assigning a new list to taskList would leave
     * the adapter showing the old one.
     */
    var taskList: ArrayList<CaseResponse>  = ArrayList()
    private val binding get() = _binding!!
    private val taskAdapter by lazy {
        CompletedTaskAdapter(taskList){
            // The lambda's argument is a row position, used to look up that case's csId.
            findNavController().navigate(R.id.completedDetailFragment,bundleOf("caseId" to taskList[it].csId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCompletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTask.layoutManager = LinearLayoutManager(context)
        binding.rvTask.adapter = taskAdapter

        // Logs the stored ID only; nothing below reads it.
        Timber.e("ID , ${LocalStorage.getInstance()?.getString(Key.ID)}")
        getCase()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getCase(
    ) {
        Log.e("caseResponse", "called")
        viewModel.getCompleteCase(
        ).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.loadingBar.root.visibility = View.GONE
                    // The list is cleared before the emptiness check, so an empty success also
                    // empties the list, and both branches refresh the adapter.
                    taskList.clear()
                    val data = it.data
                    if (!data.isNullOrEmpty()){
                        binding.noTaskFound.visibility = View.GONE
                        taskList.addAll(data)
                        taskAdapter.notifyDataSetChanged()
                    }else {
                        binding.noTaskFound.visibility = View.VISIBLE
                        taskAdapter.notifyDataSetChanged()
                    }


                }

                // An error only hides the overlay, leaving the previous list and label as they
                // were.
                Status.ERROR -> {
                    binding.loadingBar.root.visibility = View.GONE
                }
                Status.LOADING -> binding.loadingBar.root.visibility = View.VISIBLE
                else -> {}
            }
        }
    }



}
