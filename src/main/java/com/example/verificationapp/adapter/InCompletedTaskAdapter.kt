/*
 * Shows a list of CaseResponse tasks in a RecyclerView, one inflated IncompleteTaskItemBinding per
 * row. onCreateViewHolder inflates a row, and its ViewHolder wires the image click once;
 * onBindViewHolder then fills the text fields and link clicks for the task at that position. The
 * image click sends only a position back through callback, so the owner must look up the task in
 * its own list.
 */
package com.example.verificationapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.databinding.IncompleteTaskItemBinding
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.openUrl

class InCompletedTaskAdapter(
    var taskList: List<CaseResponse>,
    var callback: (position: Int) -> Unit) :
    RecyclerView.Adapter<InCompletedTaskAdapter.ViewHolder>() {

    /**
     * Holds the row binding. The listener is set once when the holder is created, not on each
     * bind, so it reads the holder's position at click time instead of capturing a task.
     */
    inner class ViewHolder(var binding: IncompleteTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {

            binding.imageView.setOnClickListener {
                callback(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            IncompleteTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val binding = holder.binding
        // The position indexes taskList directly, so it must stay below getItemCount, which is
        // taskList.size.
        val task = taskList[position]

        binding.uniqueIdTv.text = "ID :- ${task.pmsId}"
        binding.nameTv.text = "Name :- ${task.customerName}"
        // Only the date part before the first space is shown, or all of a date-only time
        binding.dateTv.text = "${task.mailTime?.substringBefore(" ")}"

        binding.bankTv.text = "Bank :- ${task.bankName}"
        binding.taskTv.text = "Type :- ${task.documentName}"
        binding.locationTv.text = "Location :- ${task.docVerificationPoint}"

        binding.uploadFormUrl.text = "Click here"
        binding.documentFormUrl.text = "Click here"

        // Each link joins a fixed server folder with this task's own value, for example
        // formUploadUrl followed by formUpload.
        binding.uploadFormUrl.setOnClickListener {
            binding.uploadFormUrl.context.openUrl(ApiProvider.formUploadUrl+task.formUpload)
        }

        binding.documentFormUrl.setOnClickListener {
            binding.documentFormUrl.context.openUrl(ApiProvider.documentUploadUrl+task.documentUpload)
        }
    }

    /**
     * This is read on each call, so a replaced taskList shows only after the adapter is notified
     * of the change.
     */
    override fun getItemCount(): Int = taskList.size

}
