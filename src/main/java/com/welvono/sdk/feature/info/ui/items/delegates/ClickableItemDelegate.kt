/*
 * Produces a list adapter delegate that shows each info item as a row with text and a check box,
 * and reports clicks to a callback supplied by the caller. For each new row the library inflates
 * the binding with the parent's layout inflater. It claims only list entries that are info items,
 * then runs the binder once per view holder. The binder attaches both click listeners and
 * registers a callback that redraws the row each time the holder is bound.
 */
package com.welvono.sdk.feature.info.ui.items.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.databinding.InfoItemBinding
import items.InfoItem

internal object ClickableItemDelegate {

    /**
     * Builds the adapter delegate from four parts: the binding inflater, the type matcher, the
     * inflater source and the binder.
     */
    @JvmStatic
    fun createDelegate(
        onClickCallback: (key: String, value: String) -> Unit
    ): AdapterDelegate<List<Item>> = adapterDelegateViewBinding(
        BindingInflater,
        ItemTypeMatcher,
        InflaterProvider,
        ViewHolderBinder(onClickCallback)
    )

    private object InflaterProvider : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater =
            LayoutInflater.from(parent.context)
    }

    private object BindingInflater : (LayoutInflater, ViewGroup) -> InfoItemBinding {
        /**
         * attachToParent is false because the RecyclerView attaches the row itself; passing parent
         * still lets the root's layout params be resolved.
         */
        override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup): InfoItemBinding =
            InfoItemBinding.inflate(layoutInflater, parent, false)
    }

    // Accepts only info items from the adapter's list
    private object ItemTypeMatcher : (Item, List<Item>, Int) -> Boolean {
        /**
         * The list and position are ignored; the decision rests on the item's type alone.
         */
        override fun invoke(item: Item, items: List<Item>, position: Int) =
            isItemType(item)

        private fun isItemType(item: Item) = item is InfoItem
    }

    private class ViewHolderBinder(
        private val onClickCallback: (key: String, value: String) -> Unit
    ) : (AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>) -> Unit {
        override fun invoke(holder: AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>) {
            bindItem(holder)
        }

        private fun bindItem(holder: AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>) {
            // Both listeners read holder.item at click time, so after recycling they report the
            // item the holder shows now, not the one it showed when the listener was set.
            holder.binding.root.setOnClickListener { handleRootClick(onClickCallback, holder, it) }
            // The check box reports the same key and value as the row, so the callback cannot tell
            // which of the two was pressed.
            holder.binding.checkBox.setOnClickListener {
                handleButtonClick(onClickCallback, holder, it)
            }

            holder.bind(ListPayloadBinder(holder))
        }

        private fun handleRootClick(
            onClickCallback: (key: String, value: String) -> Unit,
            holder: AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>,
            view: View,
        ) {
            onClickCallback(holder.item.key(), holder.item.value())
        }

        private fun handleButtonClick(
            onClickCallback: (key: String, value: String) -> Unit,
            holder: AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>,
            view: View,
        ) {
            onClickCallback(holder.item.key(), holder.item.value())
        }

        // Refreshes the text and checked state whenever the holder is bound
        private class ListPayloadBinder(
            private val holder: AdapterDelegateViewBindingViewHolder<InfoItem, InfoItemBinding>,
        ) : (List<Any>) -> Unit {
            override fun invoke(payloads: List<Any>) {
                bind(payloads)
            }

            /**
             * Payloads are ignored. Every bind, partial or full, resets the text to the item's
             * value and the check state to isChecked().
             */
            private fun bind(payloads: List<Any>) = with(holder.binding) {
                textView.text = holder.item.value()
                checkBox.isChecked = holder.item.isChecked()
            }
        }
    }

}
