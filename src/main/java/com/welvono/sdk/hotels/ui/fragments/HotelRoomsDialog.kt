/*
 * Shows every room offer of the loaded hotel in a bottom sheet, using HotelFragment's roomsAdapter
 * so booking and photos work as they do on the hotel page. Rooms come from the shared
 * HotelInfoViewModel. The filters open in another sheet, and the HotelRoomFilter it returns fills
 * the list again through roomItems(filter).
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelRoomsBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.fragments.HotelFragment.Companion.roomsAdapter
import com.welvono.sdk.hotels.ui.models.HotelRoomFilter
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.utils.getParcelableCompat
import javax.inject.Inject
import localapi.HotelsLocalApi

/** Every offer of the hotel's rooms, grouped as the room filters ask; the filters open from here. */
internal class HotelRoomsDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    private val binding by viewBinding(TaDialogHotelRoomsBinding::bind)

    override val viewModel: HotelInfoViewModel by navGraphViewModels(R.id.hotel_info) { vmFactory }

    /**
     * Uses the args kept in the view model's state, and checkNotNull throws if none are set, so
     * the sheet must open after a load. Lazy so the view model is first read in onViewCreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { roomsAdapter(hotelsLocalApi, checkNotNull(viewModel.state.value.args)) }

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_rooms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // Starts with the rooms from roomItems() called without a filter.
        adapter.submitList(viewModel.roomItems())
        binding.filtersBtn.setOnClickListener { findNavController().navigate(R.id.openHotelRoomsFiltersDialog) }
        // A result without a filter parcel is ignored. The listener is registered again on each
        // view creation.
        setFragmentResultListener(HotelRoomsFiltersDialog.requestKey) { _, bundle ->
            bundle.getParcelableCompat(HotelRoomsFiltersDialog.resultKey, HotelRoomFilter::class.java)?.let { adapter.submitList(viewModel.roomItems(it)) }
        }
    }
}
