/*
 * Lists the user's incomplete cases and opens a case's detail screen when its row is tapped.
 * onViewCreated attaches the lazily built InCompletedTaskAdapter to the RecyclerView and then
 * calls getCase. getCase observes ApiViewModel.getCaseById for as long as the view lives. Each
 * LOADING, SUCCESS or ERROR emission toggles the loading bar, and a SUCCESS refills taskList
 * before notifying the adapter. The binding exists only between onCreateView and onDestroyView, so
 * code that touches binding must run inside that window.
 */
package com.example.verificationapp.incompleteTask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.verificationapp.R
import com.example.verificationapp.adapter.InCompletedTaskAdapter
import com.example.verificationapp.api.network.Status
import com.example.verificationapp.api.viewmodel.ApiViewModel
import com.example.verificationapp.databinding.FragmentIncompletedBinding
import com.example.verificationapp.model.CaseResponse

class InCompletedFragment : Fragment() {
    /**
     * Set to null in onDestroyView so the fragment does not keep the old view hierarchy.
     */
    private var _binding: FragmentIncompletedBinding? = null
    private val viewModel: ApiViewModel by lazy {
        ViewModelProvider(this)[ApiViewModel::class.java]
    }
    /**
     * The adapter holds this instance, so results are cleared and refilled in place.
     */
    var taskList: ArrayList<CaseResponse> = ArrayList()
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val taskAdapter by lazy {
        // The callback receives a row position and uses it as an index into taskList, so it relies
        // on the adapter's positions matching that list.
        InCompletedTaskAdapter(taskList) {
            // The detail screen shows the case from these arguments and works on its csId.
            val task = taskList[it]
            findNavController().navigate(
                R.id.inCompletedDetailFragment,
                bundleOf("csId" to task.csId, "pmsId" to task.pmsId, "customerName" to task.customerName)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIncompletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTask.layoutManager = LinearLayoutManager(context)
        binding.rvTask.adapter = taskAdapter
        getCase()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getCase() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // binding reads below do not run against a null _binding.
        viewModel.getCaseById().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.loadingBar.root.visibility = View.GONE
                    // Clearing before the null-or-empty check means a null or empty result also
                    // empties the list, so rows from an earlier load disappear and only the
                    // no-task message shows.
                    taskList.clear()
                    val data = it.data
                    if (!data.isNullOrEmpty()) {
                        binding.noTaskFound.visibility = View.GONE
                        taskList.addAll(data)
                    } else binding.noTaskFound.visibility = View.VISIBLE
                    taskAdapter.notifyDataSetChanged()
                }
                // An error only hides the loading bar; the list and the no-task message keep
                // whatever the last success left.
                Status.ERROR -> binding.loadingBar.root.visibility = View.GONE
                Status.LOADING -> binding.loadingBar.root.visibility = View.VISIBLE
            }
        }
    }
}
