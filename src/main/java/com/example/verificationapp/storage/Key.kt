/*
 * Key strings for saved values; ImageUtils reads LATITUDE and LONGITUDE through LocalStorage to
 * stamp photos.
 */
package com.example.verificationapp.storage

object Key {
    const val LATITUDE = "pms.app.latitude"
    const val LONGITUDE = "pms.app.longitude"
    const val ID = "pms.app.user_id"
    const val LOGIN = "pms.app.LOGIN"
    const val EMAIL = "pms.user.EMAIL"
    const val NAME = "pms.user.name"
    const val IMAGE = "pms.user.IMAGE"
    const val MESSAGE = "pms.user.MESSAGE"

}
