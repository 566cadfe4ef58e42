/*
 * Shows a short note as a bottom sheet that is not full screen, with its icon, title and text all
 * taken from the navigation arguments. The layout is inflated in onCreateView, and the arguments
 * are bound to it in onViewCreated each time the view is created.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSmallInfoBinding
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment

/** A short note on a transfer (visa, night transfer): its icon, title and text. */
internal class SmallInfoFragment : BaseBottomSheetDialogFragment() {

    private val args by navArgs<SmallInfoFragmentArgs>()

    override val fullScreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_fragment_small_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(TaFragmentSmallInfoBinding.bind(view)) {
            // args.icon goes to setImageResource, so it must be a drawable resource id, while the
            // title and subtitle are set as plain text.
            icon.setImageResource(args.icon)
            title.text = args.title
            subtitle.text = args.subtitle
        }
    }
}
