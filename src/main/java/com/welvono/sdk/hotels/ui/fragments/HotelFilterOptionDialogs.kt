package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelOptionsBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * The hotel filters' choice sheets: a titled list of the search's values to tick, and a button
 * that sends the ticked ones back (`confirm`) to the filters.
 */
internal abstract class HotelOptionsDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false

    protected val binding by viewBinding(TaDialogHotelOptionsBinding::bind)

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_options, container, false)

    abstract val titleRes: Int

    /** The values to tick (as text), each with its label. */
    abstract fun options(): List<Pair<String, String>>

    abstract fun selected(): Set<String>

    abstract fun result(selected: List<String>): Bundle

    abstract val requestKey: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(titleRes)
        val boxes = options().map { (key, label) ->
            key to CheckBox(requireContext()).apply {
                text = label
                isChecked = key in selected()
                binding.options.addView(this)
            }
        }
        binding.confirmBtn.setOnClickListener {
            setFragmentResult(requestKey, result(boxes.filter { it.second.isChecked }.map { it.first }))
            dismiss()
        }
    }
}

/** The hotel chains of the search. */
internal class HotelsNetDialog : HotelOptionsDialog() {
    private val args by navArgs<HotelsNetDialogArgs>()
    override val titleRes = R.string.ta_hotel_filters_hotels_nets_title
    override val requestKey = "hotels_net_dialog_request_key"
    override fun options() = hotelsLocalApi.hotelsManager().hotelChains().map { it to it }
    override fun selected() = args.selectedHotelChains.toSet()
    override fun result(selected: List<String>) = bundleOf("confirm" to true, "chains" to selected.toTypedArray())
}

/** The districts of the hotels found. */
internal class HotelDistrictsDialog : HotelOptionsDialog() {
    private val args by navArgs<HotelDistrictsDialogArgs>()
    override val titleRes = R.string.ta_hotel_filters_districts_title
    override val requestKey = "hotel_districts_dialog_request_key"
    override fun options() = hotelsLocalApi.hotelsManager().districts().map { "${it.id}" to it.name }
    override fun selected() = args.selectedDistricts.map { "$it" }.toSet()
    override fun result(selected: List<String>) = bundleOf("confirm" to true, "districts" to selected.map { it.toInt() }.toIntArray())
}

/** The agencies selling the rooms found. */
internal class HotelAgenciesDialog : HotelOptionsDialog() {
    override val titleRes = R.string.ta_hotel_filters_agencies_title
    override val requestKey = "hotel_agencies_dialog_request_key"
    override fun options() = hotelsLocalApi.agenciesManager().agencies().map { "${it.id}" to it.name }
    override fun selected() = requireArguments().getIntArray("selectedAgencies")?.map { "$it" }?.toSet().orEmpty()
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
        binding.confirmBtn.visibility = View.GONE
        hotelsLocalApi.hotelsSearch().foundHotels().forEach { hotel ->
            binding.options.addView(TextView(requireContext()).apply {
                text = hotel.name
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    setFragmentResult("choose_hotel_fragment_request_key", bundleOf("choose_hotel_fragment_result_key" to hotel.id))
                    dismiss()
                }
            })
        }
    }
}
