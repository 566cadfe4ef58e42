/*
 * Reads device, network, location and app facts from Android system services for analytics and UI.
 * buildAnalyticsParams gathers the OS version, device IDs, carrier, operator codes and app version
 * into one map and serializes it with joinEntries. The other helpers each answer a single
 * question: the network type, the most accurate last known location, location permission, text
 * direction or system bar appearance. When a value is missing they return null, "-", "?" or "0.0".
 */
package com.welvono.sdk.internal.ui.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.utils.encodeAppName
import com.welvono.sdk.internal.utils.joinEntries
import logging.TaLog

@SuppressLint("HardwareIds")
internal fun Context.buildAnalyticsParams(
    isSearch: Boolean = true,
    deviceId: String,
    isWhitelabelApp: Boolean = false,
): String {
    // Search requests report "search"; every other call reports "click".
    val source = if (isSearch) "search" else "click"
    val application = encodeAppName()

    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    // RELEASE_OR_CODENAME exists only from API 30, so older systems read RELEASE.
    val osVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Build.VERSION.RELEASE_OR_CODENAME
    } else {
        Build.VERSION.RELEASE
    }

    // The host entry joins this resource string and the configured client device host with a
    // colon. A whitelabel app sends a fixed host instead.
    val host = getString(R.string.wlsdk)
    val (mcc, mnc) = getMobileOperatorCodes()

    // Entries may hold null, such as the operator codes or the carrier name on a device with none;
    // joinEntries receives them as they are.
    val params = mapOf(
        "type" to "mobile",
        "source" to source,
        "application" to application,
        "token" to androidId,
        "os" to "android",
        "os_version" to osVersion,
        "os_api_level" to Build.VERSION.SDK_INT.toString(),
        "device_model_key" to Build.MODEL,
        "network" to null,
        "carrier_name" to getSimOperatorName(),
        "mobile_country_code" to mcc,
        "mobile_network_code" to mnc,
        "host" to if (isWhitelabelApp) "android.phone.wlapp"
        else "$host:${TravelSdk.config.clientDeviceHost}",
        "device_id" to deviceId,
        "version" to getAppVersionName(),
        "whitelabel_version" to "1.4.0",
    )

    return params.joinEntries()
}

internal fun Context.getMobileOperatorCodes(): Pair<String?, String?> {
    val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val networkOperator = manager.networkOperator

    // The network operator string is the three-digit country code followed by the network code, so
    // "12345" yields ("123", "45"). An empty string gives two nulls.
    return if (!TextUtils.isEmpty(networkOperator)) {
        Pair(networkOperator.substring(0, 3), networkOperator.substring(3))
    } else {
        null to null
    }
}

/**
 * A light navigation bar draws dark icons, so pass true over a light background.
 */
internal fun Activity.setNavigationBarLight(isLight: Boolean) {
    WindowCompat
        .getInsetsController(window, window.decorView)
        .isAppearanceLightNavigationBars = isLight
}

internal fun Context.getBestLastKnownLocation(): Location? {
    val locationManager = ContextCompat.getSystemService(this, LocationManager::class.java)
        ?: return null

    // Only enabled providers are asked. Reading their cached fixes needs a location permission,
    // which hasLocationPermission can check.
    val providers = locationManager.getProviders(true)
    var bestLocation: Location? = null

    for (p in providers) {
        val l: Location = locationManager.getLastKnownLocation(p) ?: continue
        // A smaller accuracy radius means a more precise fix, so the most precise fix wins.
        // Providers with no cached fix are skipped, and the result stays null if none has one.
        if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
            bestLocation = l
        }
    }

    return bestLocation
}

internal fun Activity.setStatusBarLight(isLight: Boolean) {
    WindowCompat
        .getInsetsController(window, window.decorView)
        .isAppearanceLightStatusBars = isLight
}

internal fun Context.getNetworkType(): String {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    // With no active network, or when its capabilities cannot be read, the result is "-".
    val network = connectivityManager.activeNetwork ?: return "-"
    val caps = connectivityManager.getNetworkCapabilities(network) ?: return "-"
    // Transports are checked in order, so a network that reports both Wi-Fi and cellular is
    // labelled "WIFI".
    return when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without the phone-state permission the radio type cannot be read, and it counts as unknown.
            when (runCatching { tm.dataNetworkType }.getOrDefault(TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
                NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE,
                NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT,
                NETWORK_TYPE_IDEN, NETWORK_TYPE_GSM -> "2G"
                NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0,
                NETWORK_TYPE_EVDO_A, NETWORK_TYPE_HSDPA,
                NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA,
                NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD,
                NETWORK_TYPE_HSPAP, NETWORK_TYPE_TD_SCDMA -> "3G"
                // 19 is LTE carrier aggregation, which has no public constant
                NETWORK_TYPE_LTE, NETWORK_TYPE_IWLAN,
                19 -> "4G"
                NETWORK_TYPE_NR -> "5G"
                else -> "?"
            }
        }
        else -> "?"
    }
}

internal fun Context.getSimOperatorName(): String? {
    // A missing service and an empty name both give null.
    val manager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return if (manager?.simOperatorName.isNullOrEmpty()) null else manager?.simOperatorName
}

internal fun Context.hasCoarseLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
}

internal fun Context.hasFineLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
}

/**
 * Either the coarse or the fine permission is enough.
 */
internal fun Context.hasLocationPermission(): Boolean {
    return hasCoarseLocationPermission() || hasFineLocationPermission()
}

/**
 * The value comes from a boolean resource, so it follows the resource set chosen for the current
 * configuration.
 */
internal val Context.isRightToLeft: Boolean
    get() = resources.getBoolean(R.bool.is_right_to_left)

internal fun Context.getAppVersionName(): String {
    // A missing package entry or a null versionName throws here. The error is logged and "0.0" is
    // returned.
    return runCatching {
        val appPackageInfo = packageManager.getPackageInfo(packageName, 0)
        appPackageInfo.versionName!!
    }.onFailure { exception ->
        TaLog.error(exception)
    }.getOrDefault(defaultValue = "0.0")
}
