/*
 * Receives AudioAdapter row taps: an index from the button, or the entry's string.
 */
package com.example.verificationapp.adapter

interface AudioListener {
    fun deleteAudio(position: Int)
    fun hearAudio(uri: String)
}
