/*
 * Shows a hotel's detail page, fed by HotelInfoViewModel, which is shared across the hotel_info
 * navigation graph. Because of that sharing, the reviews and rooms screens read the same loaded
 * state. onViewCreated sends a Load wish built from the navigation arguments and then renders each
 * state as the loader, the error with retry, or the content. Stars, the rating text, coordinates
 * and currency come from the arguments' hotel rather than the loaded one. The companion's
 * roomsAdapter and book are Fragment extensions that HotelRoomsDialog also uses, so booking from
 * either screen opens the same web view with the same arguments.
 */
package com.welvono.sdk.hotels.ui.fragments

import adapters.ItemsAdapter
import com.welvono.sdk.hotels.ui.builders.hotelDetails
import adapters.ItemsDelegateManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentHotelBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.builders.hotelPhotoDelegate
import com.welvono.sdk.hotels.ui.builders.roomGroupTitleDelegate
import com.welvono.sdk.hotels.ui.builders.roomDelegate
import com.welvono.sdk.hotels.ui.items.HotelPhotoItem
import com.welvono.sdk.hotels.ui.items.RoomGroupTitleItem
import com.welvono.sdk.hotels.ui.items.RoomItem
import com.welvono.sdk.hotels.ui.items.decorations.DotsIndicatorDecoration
import com.welvono.sdk.hotels.ui.items.decorations.ItemMarginDecoration
import com.welvono.sdk.hotels.utils.toFacilityCode
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.utils.PriceFormatter
import com.welvono.sdk.internal.utils.formatNumber
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * The page of a hotel: its photos, stars, rating and review scores, what it is and offers (amenities with their icons), where it is and its
 * rooms (the cheapest offer of each); the rooms, reviews, map and photos open from here.
 */
internal class HotelFragment : BaseFragment(R.layout.ta_fragment_hotel) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    private val binding by viewBinding(TaFragmentHotelBinding::bind)
    private val args by navArgs<HotelFragmentArgs>()

    /**
     * Scoped to the hotel_info graph, so one instance is shared with the reviews and rooms screens
     * for as long as that graph stays on the back stack.
     */
    override val viewModel: HotelInfoViewModel by navGraphViewModels(R.id.hotel_info) { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    /**
     * A tap on a photo opens the gallery at that photo's id.
     */
    private val photosAdapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(HotelPhotoItem.VIEW_TYPE, hotelPhotoDelegate { openPhotos(it.photoId) })
        },
    )

    /**
     * Lazy so that hotelsLocalApi and args are read only on first use in onViewCreated, not when
     * the fragment is constructed.
     */
    private val roomsAdapter by lazy(LazyThreadSafetyMode.NONE) { roomsAdapter(hotelsLocalApi, args) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.photos.adapter = photosAdapter
        binding.photos.addItemDecoration(DotsIndicatorDecoration(requireContext()))
        binding.photos.addItemDecoration(ItemMarginDecoration(endSpacing = 4.getDp()))
        binding.rooms.adapter = roomsAdapter
        // Retry resends the same Load wish as the first load.
        binding.retryBtn.setOnClickListener { viewModel.sendWish(HotelInfoViewModel.Wish.Load(args)) }
        // Position 0 opens the reviews at their header.
        binding.reviewsBtn.setOnClickListener { findNavController().navigate(HotelFragmentDirections.openHotelReviewsFragment(0)) }
        binding.roomsBtn.setOnClickListener { findNavController().navigate(HotelFragmentDirections.openHotelRoomsDialog()) }
        binding.mapBtn.setOnClickListener { openMap() }
        // Sent on each view creation, including when the user comes back to this page from a
        // screen it opened.
        viewModel.sendWish(HotelInfoViewModel.Wish.Load(args))
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state.loading
            binding.errorGroup.isVisible = state.error != null
            binding.content.isVisible = state.content != null
            // Visibility is set for every state before this early return, so loading and error
            // states skip only the content binding.
            val hotel = state.content?.hotel ?: return@collectInLifecycle
            photosAdapter.submitList(hotel.photos.map { HotelPhotoItem(it) })
            binding.name.text = hotel.name
            // Stars and the rating text use args.hotel, the hotel as it was in the results, not
            // the hotel that was loaded.
            binding.stars.setRating(args.hotel.stars)
            binding.rating.text = requireContext().hotelDetails(
                args.hotel,
                resources.getQuantityString(R.plurals.ta_hotel_rating_based_on, args.hotel.ratingReviewsCount, args.hotel.ratingReviewsCount.toString()),
            )
            binding.reviews.setData(hotel.reviews)
            binding.about.text = listOf(
                hotel.description,
                getString(R.string.ta_hotel_about_hotel_check_in, hotel.checkIn),
                getString(R.string.ta_hotel_about_hotel_check_out, hotel.checkOut),
            ).joinToString("\n")
            // Cleared first because each emitted state adds all the amenity views again.
            binding.amenities.removeAllViews()
            hotel.amenities.forEach { amenity ->
                binding.amenities.addView(TextView(requireContext()).apply {
                    text = amenity.name
                    compoundDrawablePadding = 8.getDp().toInt()
                    // toFacilityCode turns the amenity slug into the start-side drawable. The 0
                    // values leave the other sides without a drawable.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(toFacilityCode(amenity.slug), 0, 0, 0)
                })
            }
            binding.address.text = hotel.address
            // Rooms come from the view model's cheapestRooms, not straight from the state.
            roomsAdapter.submitList(viewModel.cheapestRooms())
        }
    }

    /** The hotel and the places around it, each with its distance from the hotel. */
    private fun openMap() {
        // Does nothing until content has loaded.
        val hotel = viewModel.state.value.content?.hotel ?: return
        // The hotel's own marker goes first and has a null distance, since HotelMapDialog centres
        // on the first marker.
        val self = HotelMapMarkerModel(HOTEL_CATEGORY, hotel.name, args.hotel.lat, args.hotel.lon, null, hotel.address)
        findNavController().navigate(HotelFragmentDirections.openHotelMapDialog((listOf(self) + hotel.pois).toTypedArray()))
    }

    private fun openPhotos(selected: String? = null) {
        val photos = viewModel.state.value.content?.hotel?.photos ?: return
        // Hotel photos pass true and the tapped id. Room photos in roomsAdapter pass false and no
        // selection.
        findNavController().navigate(HotelFragmentDirections.openRoomPhotosDialog(photos.toTypedArray(), true, selected))
    }

    companion object {
        /** The map marker's category of the hotel itself. */
        const val HOTEL_CATEGORY = "hotel"

        /** Room offers with their agency's name; booking opens the offer's link, photos the room's photos. */
        fun Fragment.roomsAdapter(hotelsLocalApi: HotelsLocalApi, args: HotelFragmentArgs) = ItemsAdapter<Item>(
            CommonDiffutilCallback,
            ItemsDelegateManager<Item>().apply {
                add(RoomItem.layoutRes, roomDelegate(
                    agencyName = { gate -> hotelsLocalApi.agenciesManager().agencies().firstOrNull { it.id == gate }?.name ?: gate.toString() },
                    currency = args.hotel.currency,
                    book = { book(args, it) },
                    photos = { findNavController().navigate(HotelFragmentDirections.openRoomPhotosDialog(it.photos.toTypedArray(), false)) },
                ))
                add(RoomGroupTitleItem.VIEW_TYPE, roomGroupTitleDelegate())
            },
        )

        /**
         * The rating and price are formatted here for the web view. The search id and dates come
         * from args, which are the hotel page's own arguments, also when booking from the rooms
         * sheet.
         */
        private fun Fragment.book(args: HotelFragmentArgs, item: RoomItem) = findNavController().navigate(
            HotelFragmentDirections.openWebViewFragment(
                url = item.proposal.bookingUrl,
                gateId = item.proposal.gateId,
                searchId = args.searchId,
                hotelId = args.hotel.id,
                hotelName = args.hotel.name,
                hotelRating = formatNumber(args.hotel.rating),
                roomId = item.proposal.roomId,
                roomName = item.roomName.orEmpty(),
                checkIn = args.checkIn,
                checkOut = args.checkOut,
                bookingPrice = PriceFormatter.format(item.proposal.price, args.hotel.currency),
            )
        )
    }
}
