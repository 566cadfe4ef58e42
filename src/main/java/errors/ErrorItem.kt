package errors

import androidx.annotation.ColorInt
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** A failure shown in a list, with a retry. */
internal data class ErrorItem(val exc: Throwable, @ColorInt val iconTintColor: Int) : Item {
    override val viewType = R.layout.ta_item_search_error
    /**
     * Any two errors count as the same row, so a new failure updates the existing row instead of
     * adding one.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is ErrorItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}
