/*
 * Shows one ticket as a list that is rebuilt entirely from TicketCardViewModel's state: the
 * fragment sends wishes, and each new state replaces the rows and toggles the outdated banner. The
 * view model belongs to the search results back-stack entry, so it outlives this fragment while
 * that entry stays on the back stack. On first creation the ticket's data from the results view
 * model is sent as TicketSelected. Row delegates send baggage toggles, time picks and retries back
 * as wishes, while the buy, share and info actions navigate to other screens.
 */
package com.welvono.sdk.flights.ui.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import java.io.File
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentTicketCardBinding
import com.welvono.sdk.databinding.TaItemLoadingBinding
import com.welvono.sdk.databinding.TaItemSearchErrorBinding
import com.welvono.sdk.databinding.TaItemTicketCardBinding
import com.welvono.sdk.databinding.TaItemTicketCardHeaderBinding
import com.welvono.sdk.databinding.TaItemTicketCardScheduleBinding
import com.welvono.sdk.internal.ui.views.StraightFlightTimeView
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel.Wish
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import errors.ErrorItem
import items.LoadingItem
import items.TicketCardHeaderItem
import items.TicketCardItem
import items.TicketCardScheduleItem
import items.TicketCardInfoItem
import com.welvono.sdk.databinding.TaItemTicketCardInfoBinding
import com.welvono.sdk.flights.ui.utils.BigInfoTypes

/**
 * A ticket of the results: its offer, flights, transfers, baggage and sellers, with the baggage
 * switch; buying goes to the sellers.
 */
internal class TicketCardFragment : BaseFragment(R.layout.ta_fragment_ticket_card) {

    private val binding by viewBinding(TaFragmentTicketCardBinding::bind)
    private val args by navArgs<TicketCardFragmentArgs>()
    private val resultsViewModel by searchResultViewModel()

    /**
     * The owner is the searchResultsFragment back-stack entry, which must be on the back stack
     * when the view model is first read, because getBackStackEntry throws otherwise; the factory
     * builds the view model from FlightsComponent only when that entry has none yet.
     */
    override val viewModel: TicketCardViewModel by viewModels({ findNavController().getBackStackEntry(R.id.searchResultsFragment) }) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FlightsComponent.get().ticketCardViewModel() as T
        }
    }

    /**
     * Each Item subclass is matched to a delegate registered under its layout id, and
     * CommonDiffutilCallback compares consecutive lists given to submitList to decide which rows
     * change.
     */
    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(R.layout.ta_item_ticket_card_header, adapterDelegateViewBinding<TicketCardHeaderItem, Item, TaItemTicketCardHeaderBinding>(
                { inflater, parent -> TaItemTicketCardHeaderBinding.inflate(inflater, parent, false) }
            ) {
                // The listeners are set once per view holder, outside bind, and read the checkbox
                // at click time; the refreshed ticket comes back through state, where bind sets
                // isChecked again.
                binding.baggage.setOnClickListener { viewModel.sendWish(Wish.RefreshTicket(binding.baggage.isChecked)) }
                binding.buyBtn.setOnClickListener { openSellers() }
                binding.shareBtn.setOnClickListener { share() }
                bind {
                    binding.price.text = item.price
                    binding.baggage.isChecked = item.withBaggage
                    // The buy button's text names the agent of the offer currently shown, passed
                    // as the string's format argument.
                    binding.buyBtn.text = getString(R.string.ta_ticket_card_buy, item.agent.name)
                }
            })
            add(R.layout.ta_item_ticket_card, adapterDelegateViewBinding<TicketCardItem, Item, TaItemTicketCardBinding>(
                { inflater, parent -> TaItemTicketCardBinding.inflate(inflater, parent, false) }
            ) {
                bind {
                    binding.title.text = item.title
                    // All of the ticket's lines go into one TextView, separated by newlines,
                    // rather than one row each.
                    binding.lines.text = item.lines.joinToString("\n")
                }
            })
            add(R.layout.ta_item_ticket_card_info, adapterDelegateViewBinding<TicketCardInfoItem, Item, TaItemTicketCardInfoBinding>(
                { inflater, parent -> TaItemTicketCardInfoBinding.inflate(inflater, parent, false) }
            ) {
                // The listener reads item when it is clicked, so a recycled holder opens the item
                // it shows at that moment.
                binding.info.setOnClickListener { openInfo(item) }
                // A big info takes precedence over a small one, and its title resource is resolved
                // with getString; the item is expected to carry one of the two.
                bind { binding.info.text = getString(item.big?.title ?: item.small!!.title) }
            })
            add(R.layout.ta_item_ticket_card_schedule, adapterDelegateViewBinding<TicketCardScheduleItem, Item, TaItemTicketCardScheduleBinding>(
                { inflater, parent -> TaItemTicketCardScheduleBinding.inflate(inflater, parent, false) }
            ) {
                bind {
                    // Holders are recycled, so the views from a previous bind are removed first;
                    // otherwise the times would pile up.
                    binding.times.removeAllViews()
                    item.times.forEach { time ->
                        binding.times.addView(StraightFlightTimeView(context).apply {
                            // Each time shows the local time of its date together with its price,
                            // formatted through the schedule string resource.
                            setTime(getString(R.string.ta_ticket_card_schedule_time, time.date.toLocalTime().toString(), time.price))
                            isSelected = time.selected
                            // A selected time stays marked but cannot be tapped again, and
                            // unavailable times are disabled; a tap sends SelectAgent with that
                            // time's signature.
                            isEnabled = time.isAvailable && !time.selected
                            setOnClickListener { viewModel.sendWish(Wish.SelectAgent(time.signature)) }
                        })
                    }
                }
            })
            // The loading row only inflates its layout and has nothing to bind.
            add(R.layout.ta_item_loading, adapterDelegateViewBinding<LoadingItem, Item, TaItemLoadingBinding>(
                { inflater, parent -> TaItemLoadingBinding.inflate(inflater, parent, false) }
            ) {})
            add(R.layout.ta_item_search_error, adapterDelegateViewBinding<ErrorItem, Item, TaItemSearchErrorBinding>(
                { inflater, parent -> TaItemSearchErrorBinding.inflate(inflater, parent, false) }
            ) {
                // Retry asks the view model to load the ticket again with Reload.
                binding.retryBtn.setOnClickListener { viewModel.sendWish(Wish.Reload) }
            })
            // The item type here is the general Item, so the on predicate limits this delegate to
            // TicketCardSpaceItem; the row inflates the footer layout and binds nothing.
            add(R.layout.ta_item_footer, adapterDelegateViewBinding<Item, Item, com.welvono.sdk.databinding.TaItemFooterBinding>(
                { inflater, parent -> com.welvono.sdk.databinding.TaItemFooterBinding.inflate(inflater, parent, false) },
                on = { item, _, _ -> item is items.TicketCardSpaceItem },
            ) {})
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // TicketSelected is sent only on first creation, so recreating the view does not send it
        // again, and the view model scoped to the back-stack entry keeps its state.
        if (savedInstanceState == null) {
            val results = resultsViewModel.results.value
            // The ticket is looked up by the id in the arguments within the current results
            // response, and it is null when there is no response.
            val ticket = results.response?.tickets?.first { it.id == args.ticketId }
            viewModel.sendWish(Wish.TicketSelected(
                ticketId = args.ticketId,
                cheapest = args.isCheapest,
                searchResult = results.response,
                isLuggageChecked = false,
                resultUrl = resultsViewModel.search?.resultsUrl.orEmpty(),
                searchId = resultsViewModel.search?.searchId.orEmpty(),
                // A direct flight's card starts from its group (no signature), which keeps the group's key.
                signature = ticket?.signature.takeUnless { args.isCheapest },
                filter = results.filter,
                ticketsInfo = resultsViewModel.state.value.ticketsInfo,
            ))
        }
        // Unlike TicketSelected, SetTicketShowing(true) is sent on every view creation, including
        // recreations.
        viewModel.sendWish(Wish.SetTicketShowing(true))
        // Each state replaces the whole list through submitList, and its resultsOutdated flag sets
        // the banner.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
            adapter.submitList(state.items)
            binding.outdated.isVisible = state.resultsOutdated
        }
        // Any side effect shows the outdated banner, whatever its type; it is hidden again only by
        // a later state whose resultsOutdated is false.
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { binding.outdated.isVisible = true }
    }

    /** The card as a picture in the app's cache, with the ticket's link. */
    private fun share() {
        val card = binding.list
        // Only what the list shows at its current size is drawn, not rows scrolled out of view;
        // coerceAtLeast(1) stops createBitmap, which rejects a zero size, from getting 0 before
        // layout.
        val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        // The file name is fixed, so each share overwrites the previous picture in the cache
        // directory.
        val file = File(requireContext().cacheDir, "ticket.png")
        // use closes the stream even if compress throws, and PNG is lossless, so the quality value
        // of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        viewModel.sendWish(Wish.SetSharingShowing(true))
        // The link is read from the state's current value at the moment of sharing, and the file's
        // Uri is passed to the share dialog.
        findNavController().navigate(FlightsFragmentDirections.toShareDialog(Uri.fromFile(file), viewModel.state.value.link))
    }

    private fun openInfo(item: TicketCardInfoItem) {
        // A big info becomes BigInfoFragment arguments, with up to five optional subtitles and a
        // flag that is true only for RECHECK_BAGGAGE; otherwise the small info's title, subtitle
        // and image go to SmallInfoFragment.
        val directions = item.big?.let { type ->
            val text = { res: Int? -> res?.let(::getString).orEmpty() }
            FlightsFragmentDirections.toBigInfoFragment(
                getString(type.title), type.img, getString(type.subtitle), type == BigInfoTypes.RECHECK_BAGGAGE,
                text(type.subtitle1), text(type.subtitle2), text(type.subtitle3), text(type.subtitle4), text(type.subtitle5),
            )
        } ?: item.small!!.let { FlightsFragmentDirections.toSmallInfoFragment(getString(it.title), getString(it.subtitle), it.img) }
        findNavController().navigate(directions)
    }

    private fun openSellers() {
        // The sellers screen gets the same ticket id and cheapest flag that this card was opened
        // with.
        findNavController().navigate(FlightsFragmentDirections.toSellersFragment(args.ticketId, args.isCheapest))
    }
}
