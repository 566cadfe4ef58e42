/*
 * Lists the hotel's reviews from the HotelInfoViewModel that is shared across the hotel_info
 * graph, under a fixed header row. It reads the state once when the view is created and does not
 * follow later states, so it shows whatever the hotel page had already loaded. Once the list is
 * set, it scrolls to the position passed in the arguments.
 */
package com.welvono.sdk.hotels.ui.fragments

import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentHotelReviewsBinding
import com.welvono.sdk.databinding.TaItemReviewBinding
import com.welvono.sdk.databinding.TaItemReviewHeaderBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.ReviewHeaderItem
import com.welvono.sdk.hotels.ui.items.ReviewItem
import com.welvono.sdk.hotels.ui.items.toReviewItems
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import javax.inject.Inject

/**
 * What guests say of the hotel, one row a topic under a header; opens scrolled to the argument's
 * position in the list (0 is the header).
 */
internal class HotelReviewsFragment : BaseFragment(R.layout.ta_fragment_hotel_reviews) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private val binding by viewBinding(TaFragmentHotelReviewsBinding::bind)

    /**
     * Shares the hotel page's graph scope, so it reads the hotel that page already loaded.
     */
    override val viewModel: HotelInfoViewModel by navGraphViewModels(R.id.hotel_info) { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(ReviewHeaderItem.VIEW_TYPE, reviewHeaderDelegate())
            add(ReviewItem.VIEW_TYPE, reviewDelegate())
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        val position = HotelReviewsFragmentArgs.fromBundle(requireArguments()).position
        // Called on a nullable reviews value, which is null when no content has loaded.
        val reviews = viewModel.state.value.content?.hotel?.reviews.toReviewItems(requireContext())
        // The scroll runs in the callback, after the new list is applied, so it does not act on
        // the old empty list. The position counts the header, so 1 is the first review.
        adapter.setItems(listOf(ReviewHeaderItem()) + reviews) { binding.list.scrollToPosition(position) }
    }

    /**
     * The header row binds no data.
     */
    private fun reviewHeaderDelegate() = adapterDelegateViewBinding<ReviewHeaderItem, Item, TaItemReviewHeaderBinding>(
        { inflater, parent -> TaItemReviewHeaderBinding.inflate(inflater, parent, false) }
    ) {}

    private fun reviewDelegate() = adapterDelegateViewBinding<ReviewItem, Item, TaItemReviewBinding>(
        { inflater, parent -> TaItemReviewBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            binding.description.text = item.description
            // Each option goes on its own line.
            binding.options.text = item.options.joinToString("\n")
        }
    }
}
