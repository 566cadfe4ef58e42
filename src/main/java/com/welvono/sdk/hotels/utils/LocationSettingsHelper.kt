/*
 * Makes sure location is on before a caller proceeds. If the GPS provider is enabled, onSuccess
 * runs at once. Otherwise Play services is asked whether the current settings satisfy a
 * high-accuracy request, and the answer comes back through one of the two callbacks.
 */
package com.welvono.sdk.hotels.utils

import android.content.Context
import android.location.LocationManager

import androidx.core.content.getSystemService

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

internal fun Context.ensureLocationEnabled(
    onSuccess: () -> Unit,
    onFailure: (Exception) -> Unit
) {
    // Without a LocationManager the function returns and neither callback runs.
    val locationManager =
        getSystemService<LocationManager>() ?: return
    val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    if (!gpsEnabled) {
        requestChange(this, onSuccess, onFailure)
    } else {
        onSuccess()
    }
}

private fun requestChange(
    context: Context,
    onSuccess: () -> Unit,
    onFailure: (Exception) -> Unit
) {
    // Values are milliseconds (10 s, fastest 5 s); the request only feeds the settings check and
    // starts no updates.
    val locationRequest = LocationRequest.create().apply {
        interval = 10_000
        fastestInterval = 5_000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)

    val settingsClient = LocationServices.getSettingsClient(context)
    settingsClient.checkLocationSettings(builder.build())
        .addOnSuccessListener { onSuccess() }
        .addOnFailureListener { exception -> onFailure(exception) }
}
