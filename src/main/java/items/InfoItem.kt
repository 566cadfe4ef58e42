package items

import com.welvono.sdk.internal.ui.base.Item

/**
 * A row of the info screens: its key, the text it shows and whether it is the chosen one.
 */
internal data class InfoItem(
    private val key: String,
    private val value: String,
    private val checked: Boolean = false,
) : Item {

    fun key(): String = key

    fun value(): String = value

    fun isChecked(): Boolean = checked

    /**
     * Rows match by key, so a change of checked state updates the row in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean = newItem is InfoItem && newItem.key == key

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean = newItem == this

    /**
     * 0, unlike the layout ids the other items use.
     */
    override val viewType: Int = 0
}
