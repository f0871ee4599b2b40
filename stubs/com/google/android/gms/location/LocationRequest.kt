// Stand-in for Google Play services' LocationRequest (the host has no Play services app).
package com.google.android.gms.location

class LocationRequest private constructor() {
    var interval: Long = 0
    var fastestInterval: Long = 0
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        fun create() = LocationRequest()
    }
}
