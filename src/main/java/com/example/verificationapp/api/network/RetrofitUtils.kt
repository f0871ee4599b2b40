/*
 * Stream and file helpers for media bytes: they read a stream fully into memory, create a
 * temporary file in app storage, and copy a stream into a file.
 */
package com.example.verificationapp.api.network

import android.content.Context
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    // Reads in 4096-byte chunks (4 * 0x400) and appends readLen bytes each time until read returns
    // -1. The receiver stream is closed afterwards.
    val bufLen = 4 * 0x400
    val buf = ByteArray(bufLen)
    var readLen = 0

    ByteArrayOutputStream().use { o ->
        use { i ->
            while (i.read(buf, 0, bufLen).also { readLen = it } != -1) {
                o.write(buf, 0, readLen)
            }
        }
        return o.toByteArray()
    }
}

@Throws(IOException::class)
fun Context.createAudioFile(name: String, mimeType: String): File {
    // Uses the Pictures folder in app-specific external storage; if this is null, createTempFile
    // falls back to the system temp directory.
    val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // mimeType becomes the suffix, so name "rec" with "mp3" gives rec followed by digits and .mp3.
    // The name needs at least three characters.
    return File.createTempFile(name, ".${mimeType}", storageDir)
}

@Throws(IOException::class)
fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
    // Both streams are closed when done, even on an exception, and an existing outputFile is
    // overwritten.
    inputStream.use { input ->
        FileOutputStream(outputFile).use { output ->
            val buffer = ByteArray(4 * 1024) // buffer size
            while (true) {
                val byteCount = input.read(buffer)
                // A negative count marks the end of the stream.
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }
}
