/*
 * Shows one card per CaseResponse with labelled text fields and two links. Each link opens a web
 * address built by joining a base path from ApiProvider with a field of the item. A tap on the
 * card reports its adapter position through the callback. The list is read but never changed here.
 */
package com.example.verificationapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.databinding.CompleteTaskItemBinding
import com.example.verificationapp.model.CaseResponse
import com.example.verificationapp.openUrl
import timber.log.Timber

class CompletedTaskAdapter(var taskList: List<CaseResponse>, var callback: (pos: Int) -> Unit) :
    RecyclerView.Adapter<CompletedTaskAdapter.ViewHolder>() {

    inner class ViewHolder(var binding: CompleteTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The listener is set once per holder, and adapterPosition is read at click time,
                // so the callback gets the card's current position rather than the position at
                // bind.
                callback(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CompleteTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = taskList[position]
        // Every bind logs the whole item at error level.
        Timber.e("Item $item")
        binding.uniqueIdTv.text = "ID :- ${item.pmsId}"
        binding.nameTv.text = "Name :- ${item.customerName}"
        // Date part only: everything before the first space of the mail time
        binding.dateTv.text =
            item.mailTime?.substringBefore(" ").toString()
        binding.bankTv.text = "Bank :- ${item.bankName}"
        binding.taskTv.text = "Type :- ${item.documentName}"
        binding.locationTv.text = "Location :- ${item.docVerificationPoint}"
        binding.uploadFormUrl.text = "Click here"
        binding.documentFormUrl.text = "Click here"


        // These listeners are set again on every bind, so a recycled card always opens the links
        // of the item it shows now.
        binding.uploadFormUrl.setOnClickListener {
            val context = binding.uploadFormUrl.context
            // Plain concatenation adds no separator, so the base and formUpload must already join
            // into a full address.
            context.openUrl(ApiProvider.formUploadUrl + item.formUpload)
        }

        binding.documentFormUrl.setOnClickListener {
            val context = binding.documentFormUrl.context
            context.openUrl(ApiProvider.documentUploadUrl + item.documentUpload)
        }


    }

    override fun getItemCount(): Int {
        return taskList.size
    }
}
