/*
 * Shows a short card for one found hotel in a bottom sheet that does not fill the screen, and
 * forwards to that hotel's page. The hotel comes from the navigation arguments. The open button
 * reads the current search from HotelsLocalApi when it is tapped, so the search id and dates it
 * passes on belong to the search that is live at tap time, not the one live when the sheet opened.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import com.welvono.sdk.hotels.ui.builders.hotelDetails
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.utils.PriceFormatter
import javax.inject.Inject
import localapi.HotelsLocalApi

/** A hotel of the results in short, from the list or the map; it opens the hotel's page. */
internal class HotelDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    private val binding by viewBinding(TaDialogHotelBinding::bind)

    override val fullScreen = false

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fromBundle on requireArguments throws if the sheet was opened without arguments.
        val hotel = HotelDialogArgs.fromBundle(requireArguments()).hotel
        binding.name.text = hotel.name
        binding.stars.setRating(hotel.stars)
        binding.details.text = requireContext().hotelDetails(hotel)
        // When the hotel has no price, the no-rooms text shows instead. The price here is
        // formatted as is and is not divided by nights, unlike the results list.
        binding.price.text = hotel.price?.let { PriceFormatter.format(it, hotel.currency) }
            ?: getString(R.string.ta_hotels_search_results_no_rooms)
        binding.openBtn.setOnClickListener {
            val search = hotelsLocalApi.hotelsSearch()
            // searchParams may be null, in which case check-in and check-out go on as null. A
            // missing result gives an empty search id.
            val dates = search.searchParams()?.periodDates
            findNavController().navigate(
                HotelSearchDirections.actionOpenHotelFragment(search.result()?.searchId.orEmpty(), dates?.checkIn, dates?.checkOut, hotel)
            )
        }
    }
}
