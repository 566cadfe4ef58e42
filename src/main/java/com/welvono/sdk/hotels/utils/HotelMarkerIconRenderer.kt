/*
 * Turns a hotel's rating, price text and selection state into a map-marker bitmap. It fills one
 * inflated layout off-screen, measures it at its natural size and draws it into a transparent
 * bitmap. The same view is mutated on every call, so each render overwrites the tints, texts and
 * colours left by the previous one. Two calls running at once would share that single view.
 */
package com.welvono.sdk.hotels.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.utils.formatFixedNumber

/**
 * Renders hotel map markers using the ta_view_map_hotel_item layout.
 *
 * Size is determined by content, not hardcoded.
 *
 * @param context Application or Activity context for inflating the layout
 */
class HotelMarkerIconRenderer(
    private val context: Context,
) {

    /**
     * Inflated without a parent, so the view is never attached to a window and exists only to be
     * drawn into bitmaps.
     */
    @SuppressLint("InflateParams")
    private val markerView: ViewGroup = LayoutInflater.from(context).inflate(
        AppResources.layout.ta_view_map_hotel_item,
        null
    ) as ViewGroup

    /**
     * requireViewById throws if an id is missing, so a layout lacking any of these views fails
     * when the renderer is constructed.
     */
    private val backgroundImage: ImageView = markerView.requireViewById(AppResources.id.bg)
    private val ratingContainer: FrameLayout = markerView.requireViewById(AppResources.id.rating_container)
    private val arrowImage: ImageView = markerView.requireViewById(AppResources.id.arrow)
    private val taBgArrowImage: ImageView = markerView.requireViewById(AppResources.id.ta_bg_arrow)
    private val ratingText: TextView = markerView.requireViewById(AppResources.id.rating_text_view)
    private val priceText: TextView = markerView.requireViewById(AppResources.id.price_text_view)

    /**
     * Renders the hotel marker with price and rating.
     *
     * @param rating Hotel rating (e.g., 8.4)
     * @param price Formatted price string (e.g., "169 USD")
     * @param isSelected Whether the marker is in selected state
     * @return Bitmap of the rendered marker
     */
    fun renderToBitmap(
        rating: Double,
        price: String,
        isSelected: Boolean
    ): Bitmap {
        val defaultTextColor = AppResources.attr.ta_onSurfacePrimary
        val selectedTextColor = AppResources.attr.ta_onPrimary
        val textColorAttr = if (isSelected) selectedTextColor else defaultTextColor
        // A null tint is applied on purpose when not selected, clearing a selected tint left on
        // the reused view by an earlier call.
        val tintColor =
            if (isSelected) ColorStateList.valueOf(context.getColorFromAttr(AppResources.attr.ta_primary)) else null

        // Bands: 4.9 uses the error colour, 5.0 to just under 7 uses warning, and 7.0 and above
        // uses success.
        val ratingColor = when {
            rating < 5 -> AppResources.attr.ta_error
            rating < 7 -> AppResources.attr.ta_warning
            else -> AppResources.attr.ta_success
        }

        backgroundImage.imageTintList = tintColor
        ratingContainer.backgroundTintList = tintColor
        arrowImage.imageTintList = tintColor
        taBgArrowImage.imageTintList = tintColor
        ratingText.text = formatFixedNumber(rating)
        ratingText.setTextColor(context.getColorFromAttr(ratingColor))
        priceText.text = price
        priceText.setTextColor(context.getColorFromAttr(textColorAttr))

        // UNSPECIFIED lets the layout take whatever size its content needs, with no bound from a
        // parent.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        markerView.measure(widthSpec, heightSpec)

        val width = markerView.measuredWidth
        val height = markerView.measuredHeight

        // Layout must run after measure and before draw, or the children have no positions and
        // draw nothing useful.
        markerView.layout(0, 0, width, height)

        // createBitmap throws if the measured width or height is zero.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Cleared to transparent so areas outside the marker's shapes stay see-through on the map.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)

        return bitmap
    }
}
