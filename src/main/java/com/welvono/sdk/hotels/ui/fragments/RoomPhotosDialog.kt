/*
 * Lists the photo ids from the navigation arguments as RoomPhotoItem rows in a bottom sheet,
 * titled for a hotel or for a room by args.isHotel. The adapter is built once per dialog instance
 * and attached again to each new view in onViewCreated. Tapping a row navigates to the full-screen
 * dialog with that row's roomPhotoId.
 */
package com.welvono.sdk.hotels.ui.fragments

import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogRoomPhotosBinding
import com.welvono.sdk.databinding.TaItemRoomPhotoBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.builders.loadPhoto
import com.welvono.sdk.hotels.ui.items.RoomPhotoItem
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item

/** The hotel's or a room's photos, one under another, from the selected one on; a photo opens full screen. */
internal class RoomPhotosDialog : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(TaDialogRoomPhotosBinding::bind)
    private val args by navArgs<RoomPhotosDialogArgs>()

    /**
     * Created with the fragment, not with the view, so findNavController inside the click lambda
     * runs only at tap time, when the dialog is attached.
     */
    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(RoomPhotoItem.layoutRes, roomPhotoDelegate {
                findNavController().navigate(RoomPhotosDialogDirections.openRoomPhotoFullscreenFragment(it.roomPhotoId))
            })
        },
    )

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_room_photos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(if (args.isHotel) R.string.ta_hotel_photos_hotel_title else R.string.ta_hotel_photos_room_title)
        binding.list.adapter = adapter
        // Rows keep the order of photoIds, so an id's index in photoIds is its row position, which
        // the scroll below depends on.
        adapter.submitList(args.photoIds.map { RoomPhotoItem(it) })
        args.selectedPhotoId?.let { binding.list.scrollToPosition(args.photoIds.indexOf(it)) }
    }
}

/**
 * The setup block runs once per created view holder, so the click listener is set once and reads
 * item at tap time, which gives the row currently bound. bind loads the photo again whenever a
 * holder is rebound to another id.
 */
private fun roomPhotoDelegate(open: (RoomPhotoItem) -> Unit) = adapterDelegateViewBinding<RoomPhotoItem, Item, TaItemRoomPhotoBinding>(
    { inflater, parent -> TaItemRoomPhotoBinding.inflate(inflater, parent, false) }
) {
    binding.root.setOnClickListener { open(item) }
    bind { binding.photo.loadPhoto(item.roomPhotoId) }
}
