/*
 * Shows a grid of images from a list of strings, each loaded by Glide at 240 by 240 pixels. The
 * incomplete flag selects the mode. When it is set, each entry is loaded as given and only the
 * visible image button fires the callback. Otherwise each entry is loaded after
 * ApiProvider.imagePath and a tap on the whole item fires it.
 */
package com.example.verificationapp.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.verificationapp.api.network.ApiProvider
import com.example.verificationapp.databinding.CompleteTaskImageItemBinding

/**
 * incomplete defaults to true, so the callback goes to the button unless a caller turns the flag
 * off.
 */
class ImageAdapter(
    var imageList: List<String>,
    var incomplete: Boolean = true,
    var callback: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    inner class ViewHolder(var binding: CompleteTaskImageItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CompleteTaskImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        if (imageList.isNotEmpty()) {
            Log.e("Image", "Image ${imageList[position]}")
            // In this mode each entry must already be a loadable source, since nothing is added in
            // front of it.
            if (incomplete) {
                binding.imageButton.visibility = View.VISIBLE
                binding.imageButton.setOnClickListener {
                    callback(position)
                }

                // override(240, 240) has Glide decode each image at that size instead of the
                // view's measured size.
                Glide.with(holder.itemView.context)
                    .load(imageList[position])
                    .override(240, 240)
                    .into(binding.imageView)
            } else {
                // The button is hidden in this mode, so the item's own click listener is the only
                // way to reach the callback.
                binding.imageButton.visibility = View.GONE

                holder.itemView.setOnClickListener {
                    callback(position)
                }

                Glide.with(holder.itemView.context)
                    .load(ApiProvider.imagePath + imageList[position])
                    .override(240, 240)
                    .into(binding.imageView)
            }
        }
    }

    override fun getItemCount(): Int {
        return imageList.size
    }
}
