/*
 * Lists every seller of one ticket from the shared search results as buttons ordered by price.
 * Each button opens the buy screen for its proposal.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFilterOptionsBinding
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.utils.PriceFormatter

/** The ticket's sellers, cheapest first; choosing one opens its booking page. */
internal class SellersFragment : BaseFragment(R.layout.ta_fragment_filter_options) {

    private val binding by viewBinding(TaFragmentFilterOptionsBinding::bind)
    private val args by navArgs<SellersFragmentArgs>()
    private val resultsViewModel by searchResultViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is listed without a loaded response.
        val response = resultsViewModel.results.value.response ?: return
        // The ticket id from the arguments must be among the response's tickets; first throws
        // otherwise.
        val ticket = response.tickets.first { it.id == args.ticketId }
        ticket.proposals.sortedBy { it.price.value }.forEach { proposal ->
            val agentName = response.agents[proposal.agentId.toString()]?.gateName.orEmpty()
            binding.options.addView(Button(requireContext()).apply {
                text = "$agentName: ${PriceFormatter.format(proposal.price.value, proposal.price.currencyCode)}"
                setOnClickListener {
                    // The buy screen receives the proposal id and the agent name shown on the
                    // button.
                    findNavController().navigate(FlightsFragmentDirections.toBuyTicketFragment(proposal.id, agentName))
                }
            })
        }
        binding.doneBtn.setOnClickListener { findNavController().popBackStack() }
    }
}
