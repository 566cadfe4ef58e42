/*
 * Shows a non-full-screen bottom sheet whose image, title and up to five optional subtitle rows
 * come from navigation arguments. onViewCreated first registers a fragment-result listener, then
 * fills the views. Each optional row is shown only when its argument text is non-empty. When a
 * result arrives under the seller-request key, the sheet navigates up and closes itself.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.ChipIcons
import com.welvono.sdk.databinding.TaFragmentBigInfoBinding

internal class BigInfoFragment : BaseBottomSheetDialogFragment() {

    /**
     * Parsed lazily from the fragment's navigation arguments on first access, so it is read only
     * once the views are being filled.
     */
    private val args by navArgs<BigInfoFragmentArgs>()
    /**
     * Binds to the view that onCreateView inflates, so it is only valid between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(TaFragmentBigInfoBinding::bind)

    override val fullScreen = false

    /**
     * The layout is inflated with attachToRoot false because the dialog's container attaches the
     * returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        AppResources.layout.ta_fragment_big_info, container, false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before the views are filled, so a seller-request result is
        // not missed while the sheet is showing.
        listenForSellerRequest()
        populateUi()
    }

    /**
     * The result key and payload are ignored; any result posted under this key pops this
     * destination off the back stack.
     */
    private fun listenForSellerRequest() {
        setFragmentResultListener(
            "ticket_fragment_seller_request_key"
        ) { _, _ ->
            findNavController().navigateUp()
        }
    }

    private fun populateUi() {
        binding.apply {
            populateIcons()

            img.setImageResource(args.img)

            title.text = args.title
            subtitle.text = args.subtitle

            // An empty string means "no row": isGone sets the row to GONE, so it takes no space
            // and the rows below move up. For example, subtitle1 "Baggage" shows layout1, while
            // subtitle1 "" hides it.
            if (args.subtitle1.isNotEmpty()) {
                layout1.isVisible = true
                subtitle1.text = args.subtitle1
            } else layout1.isGone = true

            if (args.subtitle2.isNotEmpty()) {
                layout2.isVisible = true
                subtitle2.text = args.subtitle2
            } else layout2.isGone = true

            if (args.subtitle3.isNotEmpty()) {
                layout3.isVisible = true
                subtitle3.text = args.subtitle3
            } else layout3.isGone = true

            if (args.subtitle4.isNotEmpty()) {
                layout4.isVisible = true
                subtitle4.text = args.subtitle4
            } else layout4.isGone = true

            if (args.subtitle5.isNotEmpty()) {
                layout5.isVisible = true
                subtitle5.text = args.subtitle5
            } else layout5.isGone = true

            // Setting isVisible to false makes the view GONE, not INVISIBLE, so the paragraph
            // leaves no blank gap.
            lastParagraph.isVisible = args.withLastParagraph
        }
    }

    /**
     * The same bullet drawable is fetched for each listed bullet view, so they all look the same.
     */
    private fun populateIcons() {
        binding.apply {
            orderBullet.setImageResource(ChipIcons.BULLET.get())
            subtitle1Bullet.setImageResource(ChipIcons.BULLET.get())
            subtitle2Bullet.setImageResource(ChipIcons.BULLET.get())
            subtitle3Bullet.setImageResource(ChipIcons.BULLET.get())
            subtitle4Bullet.setImageResource(ChipIcons.BULLET.get())
        }
    }
}
