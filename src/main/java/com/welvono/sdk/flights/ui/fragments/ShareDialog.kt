/*
 * Shows a ticket image read from a file path, along with its link, and shares the link as plain
 * text through the system chooser.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogShareBinding

/** The ticket's picture and link, and the system's share sheet for them. */
internal class ShareDialog : DialogFragment() {

    private val args by navArgs<ShareDialogArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(TaDialogShareBinding.bind(view)) {
            // The image is decoded from the file each time the view is created.
            image.setImageBitmap(BitmapFactory.decodeFile(args.bitmap.path))
            link.text = args.link
            shareBtn.setOnClickListener {
                // Only the link is sent; the image is shown but not attached.
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, args.link)
                startActivity(Intent.createChooser(send, getString(R.string.ta_share)))
            }
        }
    }
}
