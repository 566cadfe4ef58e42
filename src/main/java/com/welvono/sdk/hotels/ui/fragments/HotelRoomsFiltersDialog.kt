/*
 * Bottom-sheet dialog for editing the room filters of the hotel held in HotelInfoViewModel:
 * grouping radio buttons, payment-option chips, bed-type chips and a switch that sets
 * disableCommonFilters. Every control writes into hotelsLocalApi.roomFilterStore through update,
 * and observeFilters collects the store's filters flow to recount matching proposals and refresh
 * the reset and apply buttons. On open, restoreFilter runs before the views read the store's
 * current value. On apply, applyFilter runs, the current filter is sent as a fragment result under
 * requestKey and resultKey, and the dialog closes.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isEmpty
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.welvono.sdk.R
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.models.GroupingFilter
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel
import com.welvono.sdk.hotels.utils.ProposalOption
import com.welvono.sdk.hotels.utils.getBedTypeOptions
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.views.OptionChipFilter
import com.welvono.sdk.internal.utils.RequestIdGenerator
import com.welvono.sdk.databinding.TaDialogHotelRoomsFiltersBinding
import javax.inject.Inject
import localapi.HotelsLocalApi
import reactivecircus.flowbinding.android.widget.checkedChanges

internal class HotelRoomsFiltersDialog : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(
        TaDialogHotelRoomsFiltersBinding::bind,
    )

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Scoped to the R.id.hotel_info navigation graph, so this dialog shares one HotelInfoViewModel
     * instance with the other destinations of that graph; the lambda reads vmFactory, which must
     * be injected before the first access.
     */
    override val viewModel: HotelInfoViewModel by navGraphViewModels(R.id.hotel_info) {
        vmFactory
    }

    /**
     * Built on first use from the binding, so it may only be touched once the view exists; NONE
     * skips locking because access is expected only on the main thread.
     */
    private val radioButtons: List<MaterialRadioButton> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(binding.firstGroupingRadio, binding.secondGroupingRadio, binding.defaultGroupingRadio)
    }

    override fun inject() {
        HotelsComponent.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ta_dialog_hotel_rooms_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initViews, which builds every widget from roomFilterStore.current, so the
        // widgets show whatever state restoreFilter leaves in the store.
        hotelsLocalApi.roomFilterStore.restoreFilter()
        initViews()
        setClickListeners()
    }

    private fun initViews() = with(binding) {
        val filters = hotelsLocalApi.roomFilterStore.current

        val groupingFilter = filters.groupingFilter
        val optionFilters = filters.optionFilters
        val bedTypeFilters = filters.bedTypeFilters
        val disableCommonFilters = filters.disableCommonFilters

        // Collection starts before initGroupingFilters, which already writes to the store through
        // selectGrouping.
        observeFilters()
        initGroupingFilters(groupingFilter)

        // With no loaded content this is empty, so both chip sections hide and apply is disabled.
        val proposals = viewModel.state.value.content?.hotel?.allProposals.orEmpty()

        // Payment chips come from hotelSearch.paymentOptions over the same proposals; each chip
        // starts checked when the saved optionFilters contain its option.
        populateOptionChips(paymentsChipFilter, hotelsLocalApi.hotelSearch.paymentOptions(proposals), optionFilters)
        // Only bed types offered by at least one proposal get a chip, kept in the order of
        // ProposalOption.bedOptions(). If no proposal has bed types, the section is hidden.
        populateBedTypeChips(bedTypeChipFilter, ProposalOption.bedOptions().filter { proposal ->
            proposal in proposals.map { it.getBedTypeOptions() }.flatten()
        }.toSet(), bedTypeFilters)

        // isChecked is set before collection starts, so the switch's first observed state matches
        // the stored value.
        disableCommonFiltersSwitch.apply {
            isChecked = disableCommonFilters
            checkedChanges().collectInLifecycle(viewLifecycleOwner) { checked ->
                hotelsLocalApi.roomFilterStore.update { roomFilter ->
                    roomFilter.copy(disableCommonFilters = checked)
                }
            }
        }

        // Uses the filters snapshot read at the top of initViews, so the buttons are correct even
        // before the observer emits.
        val filteredProposals = hotelsLocalApi.roomFilterStore.filterProposals(
            proposals,
            hotelsLocalApi.hotelSearch.searchParams,
            filters,
        )

        // Reset is enabled whenever the UI differs from defaults (see isFilterChanged), not by the
        // result count.
        resetButton.isEnabled = isFilterChanged()

        // Apply is enabled only when at least one proposal passes; for 3 matches the label is the
        // plural form chosen for 3, with "3" filled in.
        applyButton.isEnabled = filteredProposals.isNotEmpty()
        applyButton.text = if (filteredProposals.isNotEmpty()) {
            resources.getQuantityString(
                R.plurals.ta_hotel_rooms_filter_dialog_success_button,
                filteredProposals.size,
                filteredProposals.size.toString()
            )
        } else {
            getString(R.string.ta_hotel_rooms_filter_dialog_no_hotels)
        }
    }

    private fun setClickListeners() = with(binding) {
        applyButton.setOnClickListener { onApplyClicked() }
        resetButton.setOnClickListener { onResetClicked() }
    }

    /**
     * The three radio buttons are toggled by hand, so every other button is unchecked here.
     * Checking one fires its checkedChanges collector, which calls back here with the same id; the
     * second pass sets identical states and stops the loop.
     */
    private fun selectGrouping(@IdRes checkedId: Int) {
        radioButtons.forEach { it.isChecked = (it.id == checkedId) }

        hotelsLocalApi.roomFilterStore.update {
            it.copy(groupingFilter = GroupingFilter.fromRadioButtonId(checkedId))
        }
    }

    private fun initGroupingFilters(groupingFilter: GroupingFilter) = with(binding) {
        // The stored grouping is applied before the collectors are attached.
        selectGrouping(groupingFilter.radioButtonId)

        radioButtons.forEach { radioButton ->

            radioButton.checkedChanges().collectInLifecycle(viewLifecycleOwner) {
                if (it) {
                    selectGrouping(radioButton.id)
                }
            }
        }
    }

    /**
     * Unchecking each chip and the switch fires their listeners, which write to the store one by
     * one; the final update then sets every field to its default in a single step.
     */
    private fun onResetClicked() = with(binding) {
        resetGroupingSelection()
        paymentsChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        bedTypeChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        disableCommonFiltersSwitch.isChecked = false

        hotelsLocalApi.roomFilterStore.update { roomFilter ->
            roomFilter.copy(
                groupingFilter = GroupingFilter.getDefault(),
                optionFilters = emptySet(),
                bedTypeFilters = emptySet(),
                disableCommonFilters = false,
            )
        }
    }

    /**
     * Leaves only the default radio button checked and writes the default grouping to the store.
     */
    private fun resetGroupingSelection() {
        radioButtons.forEach { radioButton ->
            radioButton.isChecked = radioButton.id == binding.defaultGroupingRadio.id
        }

        hotelsLocalApi.roomFilterStore.update {
            it.copy(groupingFilter = GroupingFilter.getDefault())
        }
    }

    /**
     * applyFilter runs first so the result bundle carries the state after applying. bundleOf
     * throws IllegalArgumentException for a value type it cannot store, so the filter type must be
     * one a Bundle accepts.
     */
    private fun onApplyClicked() {
        hotelsLocalApi.roomFilterStore.applyFilter()
        setFragmentResult(
            requestKey = requestKey,
            result = bundleOf(resultKey to hotelsLocalApi.roomFilterStore.current),
        )
        dismiss()
    }

    /**
     * On every filter emission the proposals are read again from the view model, refiltered, and
     * the reset and apply buttons are refreshed the same way initViews sets them.
     */
    private fun observeFilters() = with(binding) {
        hotelsLocalApi.roomFilterStore.filters
            .collectInLifecycle(viewLifecycleOwner) { filters ->
                val proposals = viewModel.state.value.content?.hotel?.allProposals.orEmpty()
                val filteredProposals = hotelsLocalApi.roomFilterStore.filterProposals(
                    proposals,
                    hotelsLocalApi.hotelSearch.searchParams,
                    filters,
                )

                resetButton.isEnabled = isFilterChanged()

                applyButton.isEnabled = filteredProposals.isNotEmpty()
                applyButton.text = if (filteredProposals.isNotEmpty()) {
                    resources.getQuantityString(
                        R.plurals.ta_hotel_rooms_filter_dialog_success_button,
                        filteredProposals.size,
                        filteredProposals.size.toString()
                    )
                } else {
                    getString(R.string.ta_hotel_rooms_filter_dialog_no_hotels)
                }
            }
    }

    /**
     * Reads widget state, not the store: the default radio checked, no chip checked and the switch
     * off gives false. Any child of a chip container that is not a Chip also counts as a change.
     */
    private fun isFilterChanged() = with(binding) {
        (!defaultGroupingRadio.isChecked || paymentsChipFilter.children.any { it !is Chip || it.isChecked })
                || bedTypeChipFilter.children.any { it !is Chip || it.isChecked }
                ||
                disableCommonFiltersSwitch.isChecked
    }

    // Populates option chips for proposals
    private fun populateOptionChips(
        filter: OptionChipFilter,
        options: Set<ProposalOption>,
        selectedOptions: Set<ProposalOption>,
    ) = with(binding) {
        // One chip per option; if the inflated view is not a Chip, that option is skipped. Each
        // chip gets a fresh id from RequestIdGenerator, and its tag is the key the filter assigns
        // to the option.
        options.forEach { option ->
            (layoutInflater.inflate(
                R.layout.ta_view_filter_chip,
                filter,
                false
            ) as? Chip)?.apply {
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(option)
                isCheckable = true
                isChecked = filter.containsOption(selectedOptions, option)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(option)
                chipCornerRadius = DimenTokens.Radius.SMALL.value.dp

                // Starts from the store's current set, not from selectedOptions, so toggles add
                // up: with {A} stored, checking B gives {A, B}, and unchecking A then gives {B}.
                setOnCheckedChangeListener { _, isChecked ->
                    val currentFilters =
                        hotelsLocalApi.roomFilterStore.current.optionFilters.toMutableSet()
                    if (isChecked) currentFilters.add(option) else currentFilters.remove(option)
                    hotelsLocalApi.roomFilterStore.update { it.copy(optionFilters = currentFilters) }
                }

                filter.addView(this)
            }
        }

        // When no chip was added, the container, its title and its divider are all hidden.
        filter.isGone = filter.isEmpty()
        paymentTitle.isGone = filter.isEmpty()
        paymentDivider.isGone = filter.isEmpty()
    }

    /**
     * Builds chips the same way as populateOptionChips, but writes to bedTypeFilters and hides the
     * bed-type title and divider when nothing was added.
     */
    private fun populateBedTypeChips(
        filter: OptionChipFilter,
        options: Set<ProposalOption>,
        selectedOptions: Set<ProposalOption>,
    ) = with(binding) {
        options.forEach { option ->
            (layoutInflater.inflate(
                R.layout.ta_view_filter_chip,
                filter,
                false
            ) as? Chip)?.apply {
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(option)
                isCheckable = true
                isChecked = filter.containsOption(selectedOptions, option)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(option)
                chipCornerRadius = DimenTokens.Radius.SMALL.value.dp

                setOnCheckedChangeListener { _, isChecked ->
                    val currentFilters = hotelsLocalApi.roomFilterStore.current.bedTypeFilters.toMutableSet()
                    if (isChecked) currentFilters.add(option) else currentFilters.remove(option)
                    hotelsLocalApi.roomFilterStore.update { it.copy(bedTypeFilters = currentFilters) }
                }

                filter.addView(this)
            }
        }

        filter.isGone = filter.isEmpty()
        bedTypeTitle.isGone = filter.isEmpty()
        bedTypeDivider.isGone = filter.isEmpty()
    }

    companion object {
        /**
         * The receiving fragment must listen with this requestKey and read the filter under
         * resultKey.
         */
        const val requestKey = "hotel_rooms_filters_dialog_request_key"
        const val resultKey = "hotel_rooms_filters_dialog_result_key"
    }
}
