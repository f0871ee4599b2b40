/*
 * Opens the given URL wrapped in a Google Docs viewer link, through any app that handles
 * ACTION_VIEW.
 */
package com.example.verificationapp

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://docs.google.com/viewer?url=${url}"))
    startActivity(intent)
}
