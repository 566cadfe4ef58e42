/*
 * Draws hotel search results on a Google map through the clustering renderer, giving each single
 * hotel a price-and-rating bitmap and each group a bitmap with its count. The clustering framework
 * calls the before-rendered hooks when it creates a marker and the updated hooks when it reuses
 * one. Both paths rebuild the icon, so a change in loading state, price or selection shows on the
 * next render pass. One count renderer and one hotel renderer are created per instance and reused
 * for every marker.
 */
package com.welvono.sdk.hotels.utils

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.utils.formatNumber
import com.welvono.sdk.internal.utils.formatPrice

internal class HotelClusterRenderer(
    private val context: Context,
    private val map: GoogleMap,
    private val clusterManager: ClusterManager<FoundHotelMarker>,
    private val currencySign: String
) : DefaultClusterRenderer<FoundHotelMarker>(context, map, clusterManager) {
    private val iconGenerator = ClusterIconRenderer(context)
    private val markerRenderer = HotelMarkerIconRenderer(context)

    private fun clusterIcon(cluster: Cluster<FoundHotelMarker>): BitmapDescriptor {
        val text = formatNumber(cluster.size)
        val bitmap = iconGenerator.renderCountBitmap(text)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * These strings are resolved once, when the renderer is built, and are not looked up again for
     * later icons.
     */
    private val noRoomsText = context.getString(AppResources.string.ta_hotels_search_results_no_rooms)
    private val loadingPricesText = context.getString(AppResources.string.ta_hotels_search_results_loading_prices)

    private fun hotelIcon(marker: FoundHotelMarker): BitmapDescriptor {
        val hotel = marker.foundHotel
        val rating = hotel.rating
        val price = hotel.price

        // Order matters: loading text wins even when a price is already known, and a price that is
        // null or exactly 0.0 shows the no-rooms text.
        val priceText = when {
            marker.loading -> loadingPricesText
            price == null || price == 0.0 -> noRoomsText
            else -> {
                // For example, price 300.0 with nights 3 and priceForOneNight set gives 100.0. The
                // nights > 0 check avoids dividing by zero and falls back to the full price.
                val value =
                    if (hotel.priceForOneNight && hotel.nights > 0) price / hotel.nights.toDouble()
                    else price
                val formattedPrice = value.formatPrice()
                "$formattedPrice ${hotel.currency}"
            }
        }

        return BitmapDescriptorFactory.fromBitmap(
            markerRenderer.renderToBitmap(
                rating = rating,
                price = priceText,
                isSelected = hotel.selected
            )
        )
    }

    /**
     * Groups render as a cluster only when they hold more than one hotel and the camera is below
     * max zoom. At max zoom every hotel gets its own marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<FoundHotelMarker>) =
        map.cameraPosition.zoom != map.maxZoomLevel && cluster.size > 1

    override fun onBeforeClusterItemRendered(
        item: FoundHotelMarker,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(hotelIcon(item))
    }

    override fun onClusterItemUpdated(
        item: FoundHotelMarker,
        marker: Marker
    ) {
        // A reused marker gets a freshly built icon, so selection or price changes on the item
        // appear without recreating the marker.
        marker.setIcon(hotelIcon(item))
    }

    override protected fun onBeforeClusterRendered(
        cluster: Cluster<FoundHotelMarker>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(clusterIcon(cluster))
    }

    override protected fun onClusterUpdated(
        cluster: Cluster<FoundHotelMarker>,
        marker: Marker
    ) {
        marker.setIcon(clusterIcon(cluster))
    }


}
