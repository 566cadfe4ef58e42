/*
 * Builds bottom-sheet pickers that let the user tick values for the hotel filters and hands the
 * choice back through the fragment result API. A shared base class keeps the ticked keys in a set
 * and rebuilds the whole row list after each tap. On confirm it returns the ticked keys in the
 * order options() lists them. Three subclasses only supply the values, the first ticks, the texts
 * and the result bundle. A separate sheet lists the search's found hotels and returns the id of
 * the one tapped.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelOptionsBinding
import com.welvono.sdk.databinding.TaItemHotelFilterItemsBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.builders.HotelSearchResultsDelegates
import com.welvono.sdk.hotels.ui.items.HotelFilterItem
import com.welvono.sdk.hotels.ui.items.HotelFilterOptionItem
import com.welvono.sdk.hotels.ui.items.HotelFilterTitleItem
import com.welvono.sdk.hotels.ui.items.SelectHotelItem
import com.welvono.sdk.hotels.ui.items.decorations.InsetDividerDecoration
import com.welvono.sdk.hotels.ui.items.toSelectHotelItems
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * The hotel filters' choice sheets: a titled list of the search's values to tick under an "All" row
 * (ticked while none is, as the filters read it), and a button that sends the ticked ones back
 * (`confirm`) to the filters.
 */
internal abstract class HotelOptionsDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false

    protected val binding by viewBinding(TaDialogHotelOptionsBinding::bind)

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_options, container, false)

    /**
     * String resource of the sheet title.
     */
    abstract val titleRes: Int

    /**
     * String resource of the first row, the one that clears every tick.
     */
    abstract val allRes: Int

    /** The values to tick (as text), each with its label. */
    abstract fun options(): List<Pair<String, String>>

    /**
     * Keys ticked when the view is created; they are added to ticked once in onViewCreated.
     */
    abstract fun selected(): Set<String>

    /**
     * Turns the ticked keys into the bundle sent under requestKey. It is called only from the
     * confirm button.
     */
    abstract fun result(selected: List<String>): Bundle

    /**
     * Fragment result key that the confirm button sends on; the caller must listen on this same
     * key.
     */
    abstract val requestKey: String

    /** The row of the value at [index] of [options]. */
    open fun row(index: Int, title: String, selected: Boolean): Item = HotelFilterItem(index, title, selected)

    /**
     * Ticked option keys, which are the first element of each options() pair. An empty set is what
     * shows the All row as ticked.
     */
    private val ticked = mutableSetOf<String>()

    /**
     * Created with the fragment, before any view exists. The row delegate's listeners read and
     * change ticked and then call showRows, so every row acts on this fragment's own state.
     */
    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply { add(HotelFilterItem.layoutRes, rowDelegate()) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(titleRes)
        binding.list.adapter = adapter
        // Adds to ticked rather than replacing it. If the view is created again on the same
        // fragment instance, ticks made earlier stay next to those of selected().
        ticked += selected()
        showRows()
        binding.confirmBtn.setOnClickListener {
            // Result keys follow options() order, not tick order, and any ticked key missing from
            // options() is dropped. Example: with options a, b, c and first c then a ticked, the
            // result is [a, c].
            setFragmentResult(requestKey, result(options().map { it.first }.filter { it in ticked }))
            dismiss()
        }
    }

    /**
     * The whole list is rebuilt each time and CommonDiffutilCallback decides which rows redraw.
     * The index passed to row() comes back as the row's id, which toggle turns into a key again.
     */
    private fun showRows() {
        adapter.submitList(
            listOf(HotelFilterTitleItem(getString(allRes), ticked.isEmpty())) +
                options().mapIndexed { index, (key, label) -> row(index, label, key in ticked) },
        )
    }

    /**
     * Finds the key by position, so options() must list the same values in the same order between
     * showing the rows and the tap. The key is removed if present and added otherwise.
     */
    private fun toggle(index: Int) = options()[index].first.let { if (!ticked.remove(it)) ticked += it }

    /** The three rows share one layout, a check box. */
    private fun rowDelegate() = adapterDelegateViewBinding<Item, Item, TaItemHotelFilterItemsBinding>(
        { inflater, parent -> TaItemHotelFilterItemsBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is HotelFilterTitleItem || item is HotelFilterItem || item is HotelFilterOptionItem },
    ) {
        // The listener is set once per view holder and reads item at click time, so it acts on
        // whichever row is bound there at that moment.
        binding.root.setOnClickListener {
            // Tapping All clears every tick and checks its box straight away. Tapping it while it
            // is already ticked keeps it ticked.
            when (val row = item) {
                is HotelFilterTitleItem -> { ticked.clear(); binding.root.isChecked = true }
                is HotelFilterItem -> toggle(row.id)
                is HotelFilterOptionItem -> toggle(row.id)
            }
            // The rebuild after each tap keeps the All row's check in step with whether ticked is
            // empty.
            showRows()
        }
        bind {
            // The on predicate lets only these three row types reach this delegate, so the cast in
            // the else branch always holds.
            val (title, selected) = when (val row = item) {
                is HotelFilterTitleItem -> row.title to row.selected
                is HotelFilterItem -> row.title to row.selected
                else -> (row as HotelFilterOptionItem).title to row.selected
            }
            binding.root.text = title
            binding.root.isChecked = selected
        }
    }
}

/** The hotel chains of the search. */
internal class HotelsNetDialog : HotelOptionsDialog() {
    private val args by navArgs<HotelsNetDialogArgs>()
    override val titleRes = R.string.ta_hotel_filters_hotels_nets_title
    override val allRes = R.string.ta_hotel_filters_hotels_nets_all
    override val requestKey = "hotels_net_dialog_request_key"
    /**
     * Each chain name is both the key and the label.
     */
    override fun options() = hotelsLocalApi.hotelsManager().hotelChains().map { it to it }
    override fun selected() = args.selectedHotelChains.toSet()
    override fun result(selected: List<String>) = bundleOf("confirm" to true, "chains" to selected.toTypedArray())
}

/** The districts of the hotels found. */
internal class HotelDistrictsDialog : HotelOptionsDialog() {
    private val args by navArgs<HotelDistrictsDialogArgs>()
    override val titleRes = R.string.ta_hotel_filters_districts_title
    override val allRes = R.string.ta_hotel_filters_districts_all
    override val requestKey = "hotel_districts_dialog_request_key"
    /**
     * District ids travel as text keys, and result turns them back into ints.
     */
    override fun options() = hotelsLocalApi.hotelsManager().districts().map { "${it.id}" to it.name }
    override fun selected() = args.selectedDistricts.map { "$it" }.toSet()
    /**
     * toInt holds because result only receives keys that are in options(), and each of those was
     * built from an int id.
     */
    override fun result(selected: List<String>) = bundleOf("confirm" to true, "districts" to selected.map { it.toInt() }.toIntArray())
}

/** The agencies selling the rooms found. */
internal class HotelAgenciesDialog : HotelOptionsDialog() {
    override val titleRes = R.string.ta_hotel_filters_agencies_title
    override val allRes = R.string.ta_hotel_filters_agencies_all
    /**
     * Agency rows use the option item type, and the shared delegate draws it like the other rows.
     */
    override fun row(index: Int, title: String, selected: Boolean): Item = HotelFilterOptionItem(index, title, selected)
    override val requestKey = "hotel_agencies_dialog_request_key"
    override fun options() = hotelsLocalApi.agenciesManager().agencies().map { "${it.id}" to it.name }
    /**
     * Reads the raw argument rather than navArgs. A missing array means nothing is ticked, so All
     * shows as ticked.
     */
    override fun selected() = requireArguments().getIntArray("selectedAgencies")?.map { "$it" }?.toSet().orEmpty()
    /**
     * Also sends how many agencies are ticked, which is 0 when All is ticked.
     */
    override fun result(selected: List<String>) = bundleOf(
        "confirm" to true, "agencies" to selected.map { it.toInt() }.toIntArray(), "selected_agencies_count" to selected.size,
    )
}

/** One hotel of the search to show alone: a tap on its name sends its id back. */
internal class SelectHotelDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false

    private val binding by viewBinding(TaDialogHotelOptionsBinding::bind)

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.ta_hotel_filters_search_hotel)
        // There is no confirm step: a tap on a hotel returns the choice at once.
        binding.confirmBtn.visibility = View.GONE
        binding.list.addItemDecoration(InsetDividerDecoration(requireContext()))
        // The adapter is built again on each view creation and filled once from the found hotels,
        // so it does not follow later changes to the search.
        binding.list.adapter = ItemsAdapter<Item>(
            CommonDiffutilCallback,
            ItemsDelegateManager<Item>().apply {
                // Sends the tapped hotel's id under a fixed request key and result key, then
                // closes the sheet.
                add(SelectHotelItem.layoutRes, HotelSearchResultsDelegates.createDelegate { hotelId ->
                    setFragmentResult("choose_hotel_fragment_request_key", bundleOf("choose_hotel_fragment_result_key" to hotelId))
                    dismiss()
                })
            },
        ).apply { submitList(hotelsLocalApi.hotelsSearch().foundHotels().toSelectHotelItems()) }
    }
}
