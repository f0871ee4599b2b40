/*
 * Shows one row per string in audioList and passes taps to an AudioListener. The row's button
 * reports the row index, and a tap anywhere else on the row passes the string stored at that
 * index. The adapter itself never changes audioList.
 */
package com.example.verificationapp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.verificationapp.databinding.AudioAdapterBinding

class AudioAdapter(var audioList: ArrayList<String>, var audioListener: AudioListener) :
    RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    inner class ViewHolder(var binding: AudioAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            AudioAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both click handlers capture the position given to this bind call, so the listener gets
        // the index the row had when it was last bound.
        holder.binding.imageButton2.setOnClickListener {
            audioListener.deleteAudio(position)
        }

        holder.itemView.setOnClickListener {
            audioListener.hearAudio(audioList[position])
        }
    }

    /**
     * The row count is read from audioList on every call, so it follows any change made to the
     * shared list.
     */
    override fun getItemCount(): Int {
        return audioList.size
    }


}
