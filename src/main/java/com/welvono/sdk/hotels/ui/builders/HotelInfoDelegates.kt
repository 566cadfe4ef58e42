/*
 * Provides the shared pieces of the hotel screens: a one-line details string, photo URLs, an image
 * loader and three adapter delegates for room offers, room group titles and photos. Photos load
 * through one Coil loader that is cached at file level on the SDK's OkHttpClient and rebuilt
 * whenever that client instance changes. The delegates pass each click out through a callback that
 * receives the item currently bound.
 */
package com.welvono.sdk.hotels.ui.builders

import android.content.Context
import com.welvono.sdk.internal.utils.formatNumber
import com.welvono.sdk.hotels.utils.FoundHotel
import android.widget.ImageView
import androidx.core.view.isVisible
import coil.ImageLoader
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaItemHotelPhotoBinding
import com.welvono.sdk.databinding.TaItemRoomBinding
import com.welvono.sdk.databinding.TaItemRoomGroupTitleBinding
import com.welvono.sdk.hotels.ui.items.HotelPhotoItem
import com.welvono.sdk.hotels.ui.items.RoomGroupTitleItem
import com.welvono.sdk.hotels.ui.items.RoomItem
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.PriceFormatter
import okhttp3.OkHttpClient

/** The hotel's guest rating, then [more], as one line. */
internal fun Context.hotelDetails(hotel: FoundHotel, vararg more: String): String = listOf(
    getString(R.string.ta_hotels_search_results_rating, formatNumber(hotel.rating)),
    *more,
).filter { it.isNotEmpty() }.joinToString(" · ")

/** Where the hotels API keeps a hotel's or a room's photo. */
internal fun photoUrl(photoId: String) = "https://photo.stays.example/$photoId.png"

/** Coil's loader on the SDK's HTTP client, made again when the SDK's graph is. */
internal fun photoLoader(context: Context): ImageLoader {
    val client = TravelSdkComponent.get().okHttpClient
    // The cached loader is reused only if it was built on this same client instance (compared by
    // ===); otherwise a new loader is built on the application context and stored with that
    // client.
    return loader?.takeIf { it.first === client }?.second
        ?: ImageLoader.Builder(context.applicationContext).okHttpClient(client).build().also { loader = client to it }
}

/**
 * This holds the last client and its loader, stays null until the first call to photoLoader, and
 * is read and written only there.
 */
private var loader: Pair<OkHttpClient, ImageLoader>? = null

/**
 * Each load asks photoLoader for the loader, so photos always go through the current client.
 */
internal fun ImageView.loadPhoto(photoId: String) = load(photoUrl(photoId), photoLoader(context))

/** A room's offer: the room, the agency selling it, the price a night; [book] and [photos] act on it. */
internal fun roomDelegate(agencyName: (Int) -> String, currency: String, book: (RoomItem) -> Unit, photos: (RoomItem) -> Unit) =
    adapterDelegateViewBinding<RoomItem, Item, TaItemRoomBinding>(
        { inflater, parent -> TaItemRoomBinding.inflate(inflater, parent, false) }
    ) {
        // The listeners are set once per holder and pass on the item bound at click time.
        binding.bookBtn.setOnClickListener { book(item) }
        binding.photosBtn.setOnClickListener { photos(item) }
        bind {
            binding.name.text = item.roomName
            // The callback turns the offer's gateId into the agency name, and the room's capacity
            // fills the details string.
            binding.details.text = getString(R.string.ta_hotel_room_details, agencyName(item.proposal.gateId), item.capacity)
            // pricePerNight is converted to Double and formatted in the currency given to the
            // delegate.
            binding.price.text = getString(R.string.ta_hotel_room_price, PriceFormatter.format(item.pricePerNight.toDouble(), currency))
            // The photos button is hidden for rooms that have no photos.
            binding.photosBtn.isVisible = item.photos.isNotEmpty()
        }
    }

internal fun roomGroupTitleDelegate() = adapterDelegateViewBinding<RoomGroupTitleItem, Item, TaItemRoomGroupTitleBinding>(
    { inflater, parent -> TaItemRoomGroupTitleBinding.inflate(inflater, parent, false) }
) {
    // The row's root view is the title TextView itself.
    bind { binding.root.text = item.title }
}

internal fun hotelPhotoDelegate(open: (HotelPhotoItem) -> Unit) = adapterDelegateViewBinding<HotelPhotoItem, Item, TaItemHotelPhotoBinding>(
    { inflater, parent -> TaItemHotelPhotoBinding.inflate(inflater, parent, false) }
) {
    binding.root.setOnClickListener { open(item) }
    // Every bind starts a load for the bound photoId through the shared loader.
    bind { binding.root.loadPhoto(item.photoId) }
}
