// Stand-in for Google Play services' LocationSettingsRequest (the host has no Play services app;
// the stand-in settings check asks the platform for GPS whatever the requests say).
package com.google.android.gms.location

class LocationSettingsRequest private constructor() {

    class Builder {
        fun addLocationRequest(request: LocationRequest) = this

        fun build() = LocationSettingsRequest()
    }
}
