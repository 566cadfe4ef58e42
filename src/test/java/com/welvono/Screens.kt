package com.welvono

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.Type
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds, while network answers arrive on other threads. */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // Wall-clock deadline. The condition is still checked once after idling, even with a timeout
    // of 0.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        // On timeout this throws IllegalStateException with the message below.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        // Gives other threads time to deliver answers: with 20 ms rounds, 5000 ms allows about 250
        // of them.
        Thread.sleep(20)
    }
}

/** The screen that the selected tab's navigation graph shows. */
fun MainActivity.currentScreen(): Fragment? {
    ShadowLooper.idleMainLooper()
    // Null when no tab host or no screen is shown.
    return supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
}

/** The texts of a list's rows as laid out now. */
fun RecyclerView.rowTexts(): List<String> {
    // Measuring and laying out at 1080 by 4000 px makes the RecyclerView create children for the
    // rows that fit; rows below that height are not read.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }
}

/** Clicks the first row of the list whose texts contain [text]. */
fun RecyclerView.clickRow(text: String) {
    // The index is a child position, so only rows laid out by rowTexts can be found; the first
    // match wins.
    val index = rowTexts().indexOfFirst { it.contains(text) }
    check(index >= 0) { "no row with '$text' in ${rowTexts()}" }
    getChildAt(index).performClick()
    ShadowLooper.idleMainLooper()
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A city as the flights form holds it. */
fun city(code: String, name: String) =
    LocationInfo(type = Type.CITY, iata = code, name = name, cityCode = code, cityName = name, countryName = null, coordinates = null)
