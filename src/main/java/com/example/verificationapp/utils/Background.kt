package com.example.verificationapp.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.core.content.ContextCompat
import com.example.verificationapp.R

object Background {
    /**
     * Colours the status bar with the app colour and the login window's background light grey.
     */
    fun loginBackground(window: Window, context: Context) {
        window.statusBarColor = ContextCompat.getColor(context, R.color.app_color)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.grey_100)))
    }
}
