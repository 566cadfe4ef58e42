/*
 * Turns a cluster count into a bitmap by filling one inflated layout, measuring it at its natural
 * size and drawing it onto a transparent canvas; the same view is reused, so each call overwrites
 * the text left by the previous one.
 */
package com.welvono.sdk.hotels.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.createBitmap

import com.welvono.sdk.R

internal class ClusterIconRenderer(context: Context) {
    private val clusterView: ViewGroup
    private val countText: TextView

    init {
        val inflater = LayoutInflater.from(context)
        clusterView = inflater.inflate(
            R.layout.ta_view_map_hotel_cluster,
            null
        ) as ViewGroup
        countText = clusterView.requireViewById(R.id.count_text_view)
    }

    fun renderCountBitmap(count: String): Bitmap {
        countText.text = count

        // Measure and layout
        val specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED on both axes lets the view report its wrap-content size, so the bitmap grows
        // with longer counts such as "999+".
        clusterView.measure(specW, specW)

        val w = clusterView.measuredWidth
        val h = clusterView.measuredHeight
        clusterView.layout(0, 0, w, h)

        // Draw to bitmap with transparent background
        val bitmap =
            createBitmap(w, h)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        clusterView.draw(canvas)

        return bitmap
    }
}
