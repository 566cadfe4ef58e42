package adapters

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.internal.ui.base.Item

/**
 * A list of [Item]s, each drawn by the delegate registered for its view type.
 */
internal class ItemsAdapter<T : Item>(
    callback: DiffUtil.ItemCallback<T>,
    delegates: ItemsDelegateManager<T>,
) : AsyncListDifferDelegationAdapter<T>(callback, delegates) {

    /**
     * Hands the list to the AsyncListDiffer, which diffs it against the current list with the
     * callback off the main thread and then updates the rows. A list must not be changed after it
     * is submitted.
     */
    fun submitList(list: List<T>) {
        items = list
    }
}

/** The delegates of an [ItemsAdapter], by view type (the item's layout). */
internal class ItemsDelegateManager<T : Item> : AdapterDelegatesManager<List<T>>() {
    /**
     * The view type is the manager's key for the delegate, and registering a second delegate under
     * the same view type throws.
     */
    fun add(viewType: Int, delegate: AdapterDelegate<List<T>>) {
        addDelegate(viewType, delegate)
    }
}
