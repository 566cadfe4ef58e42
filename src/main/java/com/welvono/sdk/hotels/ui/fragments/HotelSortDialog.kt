/*
 * Shows a bottom sheet that lists one row per HotelSortType and marks the row equal to the
 * navigation argument as selected. Tapping a sort row sends that type back under
 * REQUEST_KEY/RESULT_KEY and closes the sheet. Tapping the distance row opens a second dialog
 * instead. Its answer arrives through a listener registered in onViewCreated before the list is
 * bound. That listener writes the picked point into the shared hotels filter and then sends
 * DISTANCE_TO_CENTER the same way. Injection must run before the adapter or view model is first
 * read, because both use the injected fields.
 */
package com.welvono.sdk.hotels.ui.fragments

import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaDialogHotelSortBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.items.HotelSortItem
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.items.decorations.FullWidthDividerDecoration
import com.welvono.sdk.hotels.ui.items.delegates.HotelSortItemDelegate
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.views.items.delegates.FooterItemDelegate
import com.welvono.sdk.internal.utils.getParcelableCompat
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import localapi.HotelsLocalApi

internal class HotelSortDialog : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Callers listen on this key, and the result bundle holds one HotelSortType under
         * RESULT_KEY.
         */
        const val REQUEST_KEY = "hotel_sort_dialog_request_key"
        const val RESULT_KEY = "hotel_sort_dialog_result_key"
    }

    /**
     * navGraphViewModels reads this lazily, so it has to be injected before viewModel is first
     * touched.
     */
    @Inject lateinit var vmFactory: ViewModelProvider.Factory
    @Inject lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false
    /**
     * Scoped to the hotels_search_results graph, so destinations in that graph share one instance
     * while the graph is on the back stack.
     */
    override val viewModel by navGraphViewModels<HotelsSearchResultViewModel>(
        AppResources.id.hotels_search_results,
    ) { vmFactory }
    /**
     * Binds through requireView, so it is only usable while the fragment has a view.
     */
    private val binding by viewBinding { TaDialogHotelSortBinding.bind(requireView()) }
    private val args by navArgs<HotelSortDialogArgs>()

    /**
     * Built on first access from bindList on the main thread, so no synchronization is needed; it
     * captures hotelsLocalApi, which must already be injected.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemsAdapter<Item>(
            callback = CommonDiffutilCallback,
            ItemsDelegateManager<Item>().apply {
                add(AppResources.layout.ta_item_footer, FooterItemDelegate.create())
                add(
                    HotelSortItem.VIEW_TYPE,
                    HotelSortItemDelegate.create(
                        hotelsLocalApi = hotelsLocalApi,
                        onSortTypeClick = ::hotelSortClickCallback,
                        onDistanceClick = ::distanceClickCallback,
                    ),
                )
            },
        )
    }

    override fun inject() {
        HotelsComponent.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(AppResources.layout.ta_dialog_hotel_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerDistanceResultListener()
        bindList()
    }

    /**
     * The result of this dialog comes back through the listener registered in
     * registerDistanceResultListener, not here.
     */
    private fun distanceClickCallback() {
        val directions = HotelDistanceDirections.actionToSelectHotelDistanceToDialog()
        safeNavigate(directions)
    }

    /**
     * The result is set before dismiss so it is queued for the listener even as this sheet closes.
     */
    private fun hotelSortClickCallback(sort: HotelSortType) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to sort),
        )

        dismiss()
    }

    private fun bindList() {
        with(binding) {
            list.adapter = adapter
            // Runs once per created view, and each view has a new list, so decorations do not pile
            // up.
            list.addItemDecoration(FullWidthDividerDecoration(root.context))
            // Rows follow HotelSortType declaration order, and only the entry equal to args.type
            // is selected; for example, with args.type DISTANCE_TO_CENTER only that row is marked.
            // Every row carries the filter's current distanceToType, read at bind time.
            adapter.submitList(
                HotelSortType.entries.map {
                    HotelSortItem(
                        type = it,
                        selected = it == args.type,
                        distanceToType = hotelsLocalApi.hotelsManager().currentFilter().distanceToType,
                    )
                },
            )
        }
    }

    // Applies the picked distance point to the filter and returns the distance sort as the result.
    private fun registerDistanceResultListener() {
        // These keys must match the ones the distance dialog writes into its result bundle.
        setFragmentResultListener(
            requestKey = "select_hotel_distance_to_dialog_request_key",
        ) { _, bundle ->
            val distanceType = bundle.getSerializable("select_hotel_distance_to_dialog_type_result_key")
                as? HotelDistanceType
            // Missing values fall back: the id becomes -1, coords become null and radius becomes
            // 0f (the Bundle.getFloat default).
            val id = bundle.getInt("select_hotel_distance_to_dialog_id_result_key", -1)
            val coords = bundle.getParcelableCompat(
                "select_hotel_distance_to_dialog_center_coords_key",
                LatLng::class.java,
            )
            val radius = bundle.getFloat("select_hotel_distance_to_dialog_radius_key")

            if (distanceType != null) {
                hotelsLocalApi.hotelsManager().updateFilter(
                    mapper = {
                        it.copy(
                            distanceToType = distanceType,
                            distanceToPoisId = id,
                            centerCoords = coords,
                            radius = radius,
                        )
                    },
                )

                // Whichever distance type was picked, the sort sent back is always
                // DISTANCE_TO_CENTER.
                setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(RESULT_KEY to HotelSortType.DISTANCE_TO_CENTER),
                )

                dismiss()
            }
        }
    }
}
