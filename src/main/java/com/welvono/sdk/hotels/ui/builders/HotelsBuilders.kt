package com.welvono.sdk.hotels.ui.builders

import android.content.Context

/** Named only by HotelsSdkModule. */
internal class HotelsSearchBuilder(private val context: Context)

/** Named only by HotelsSdkModule. */
internal class HotelsResultsBuilder(private val context: Context)
