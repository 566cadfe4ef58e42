package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** A section's title in a list. */
internal data class SectionHeaderItem(val title: String) : Item {
    override val viewType = R.layout.ta_item_section_header
    /**
     * The layout id also serves as the view type, and it can be read without an instance.
     */
    object ViewType { val type = R.layout.ta_item_section_header }
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is SectionHeaderItem && newItem.title == title
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** The space at the end of a list. */
internal class FooterItem : Item {
    override val viewType = R.layout.ta_item_footer
    object ViewType { val type = R.layout.ta_item_footer }
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is FooterItem
    /**
     * Not a data class, so contents are compared by type, and all footers are equal.
     */
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem is FooterItem
}

/** A list's empty state: a picture, a title and a line under it. */
internal data class ZeroDataItem(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
) : Item {
    override val viewType = R.layout.ta_item_zero_data
    object ViewType { val type = R.layout.ta_item_zero_data }
    /**
     * Any two empty states count as the same row; a new picture or text redraws it in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is ZeroDataItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}
