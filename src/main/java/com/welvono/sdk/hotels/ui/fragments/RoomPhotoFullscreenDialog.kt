/*
 * Shows one room photo full screen: the navigation argument's roomPhotoId is turned into a URL
 * with photoUrl and handed to the layout's photo view together with the loader from photoLoader.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogRoomPhotoFullscreenBinding
import com.welvono.sdk.hotels.ui.builders.photoLoader
import com.welvono.sdk.hotels.ui.builders.photoUrl
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment

/** One photo over the whole screen, in its full size; pinching zooms it and a finger moves it. */
internal class RoomPhotoFullscreenDialog : BaseBottomSheetDialogFragment() {

    private val args by navArgs<RoomPhotoFullscreenDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_room_photo_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is made here only for this one call and is not kept, since nothing else in
        // the dialog touches the view.
        TaDialogRoomPhotoFullscreenBinding.bind(view).photo.load(photoUrl(args.roomPhotoId), photoLoader(requireContext()))
    }
}
