/*
 * Stamps a photo file with the saved coordinates and the current time, overwriting the file in
 * place. getTextedFile decodes the file, draws two magenta text lines on a mutable copy,
 * compresses it to JPEG in memory and writes the bytes back to the same file. Coordinates come
 * from the LocalStorage singleton, so they must be saved before the call to appear.
 */
package com.example.verificationapp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.example.verificationapp.storage.Key
import com.example.verificationapp.storage.LocalStorage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object ImageUtils {
    fun File.getTextedFile() : File {
        val bm = BitmapFactory.decodeFile(
            this.path
        )
        // Canvas needs a mutable bitmap, so the decoded image is copied as ARGB_8888 with
        // mutability enabled.
        val mutableBmp: Bitmap = bm.copy(Bitmap.Config.ARGB_8888, true)
        this.createNewFile()

        // Day/month/year with 24-hour time, read once before drawing.
        val current = SimpleDateFormat("dd/MM/yyyy HH:mm")
            .format(Date(System.currentTimeMillis()))
        val bos = ByteArrayOutputStream()

        try {
            val canvas = Canvas(mutableBmp)
            val paint = Paint()
            paint.color = Color.MAGENTA
            paint.strokeWidth = 12F
            paint.textSize = 50F
            paint.isFakeBoldText = true
            canvas.drawBitmap(mutableBmp, 0f, 0f, paint)
            // If getInstance() returns null, the safe call yields null and the template prints the
            // word "null".
            val printText = "Lat :- ${LocalStorage.getInstance()?.getString(Key.LATITUDE)} Lng :- ${LocalStorage.getInstance()?.getString(Key.LONGITUDE)}"
            // Baselines sit at y 50 and 105 with 50px text, so the first line's tops clear the
            // edge and the second sits 55px lower.
            canvas.drawText(printText, 10F, 50F, paint)
            canvas.drawText("Date :- $current", 10F, 105F, paint)
            mutableBmp.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                bos
            )
            val bitmapData = bos.toByteArray()
            // Opening the stream truncates the original image before the stamped bytes are
            // written.
            val fos = FileOutputStream(this)
            fos.write(bitmapData)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // Failures are only logged, and the caller still receives the same File, possibly
            // unchanged or truncated.
            e.printStackTrace()
        }


        return this
    }

    /**
     * Replaces destinationFile's contents with a quality 50 JPEG and returns that File; stream
     * errors propagate because nothing is caught.
     */
    private fun convertBitmapToFile(destinationFile: File, bitmap: Bitmap): File {

        //create a file to write bitmap data
        destinationFile.createNewFile()

        //Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
        val bitmapData = bos.toByteArray()

        //write the bytes in file
        val fos = FileOutputStream(destinationFile)
        fos.write(bitmapData)
        fos.flush()
        fos.close()

        return destinationFile
    }
}
