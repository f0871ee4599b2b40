// Stand-in for Google Play services' ResolvableApiException: a failure that a screen, started
// through resolution, can fix.
package com.google.android.gms.common.api

import android.app.PendingIntent

class ResolvableApiException(val resolution: PendingIntent) : Exception("Resolution required")
