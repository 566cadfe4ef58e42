/*
 * Models one bar of a price chart: a date with its price, a progress value and a display state.
 * The diffing methods treat the date as identity and the other three fields as content.
 * getChangePayload reports only the changed content fields in a Bundle under the KEY_ constants.
 * The item is also Parcelable, written and read by hand in a fixed field order.
 */
package com.welvono.sdk.flights.ui.items

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item
import java.time.LocalDate

@Keep
internal data class PriceChartItem constructor(
    val date: LocalDate,
    val price: Double,
    val progress: Float,
    val state: State = State.NORMAL
) : Item, Parcelable {

    override val viewType: Int
        get() = VIEW_TYPE

    enum class State {
        NORMAL,
        SELECTED,
        DUMMY
    }

    //-----------------------------------------------------------------------
    // Functions
    //-----------------------------------------------------------------------

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is PriceChartItem) return false

        // Identity is the date alone, so two items for the same date with different prices count
        // as one item whose contents changed.
        return date == newItem.date
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is PriceChartItem) return false

        return price == newItem.price && state == newItem.state && progress == newItem.progress
    }

    override fun <T : Item> getChangePayload(newItem: T): Any? {
        if (newItem !is PriceChartItem) return null

        // Each changed field is stored with the new item's value. If only the price moves from
        // 120.0 to 95.5, the Bundle holds just KEY_PRICE = 95.5. When nothing differs, an empty
        // Bundle is returned rather than null.
        return Bundle().apply {
            if (price != newItem.price) putDouble(KEY_PRICE, newItem.price)
            // The state is stored by enum name, so a reader can restore it with State.valueOf.
            if (state != newItem.state) putString(KEY_STATE, newItem.state.name)
            if (progress != newItem.progress) putFloat(KEY_PROGRESS, newItem.progress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PriceChartItem(date=$date, price=$price, progress=$progress, state=$state)"
    }

    /**
     * The field order here must match the read order in Creator.createFromParcel. LocalDate goes
     * through Java serialization and the state is written as its name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        out.writeDouble(price)
        out.writeFloat(progress)
        out.writeString(state.name)
    }

    class Creator : Parcelable.Creator<PriceChartItem> {
        override fun createFromParcel(parcel: Parcel): PriceChartItem {
            return PriceChartItem(
                parcel.readSerializable() as LocalDate, parcel.readDouble(),
                parcel.readFloat(), State.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PriceChartItem?> {
            return arrayOfNulls(size)
        }
    }

    //-----------------------------------------------------------------------
    // Companion object
    //-----------------------------------------------------------------------

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_price_chart

        @JvmField
        val CREATOR: Parcelable.Creator<PriceChartItem> = Creator()

        /**
         * The state is part of the content comparison, so replacing a dummy with a real item for
         * the same date diffs as a content change.
         */
        fun createDummy(date: LocalDate) =
            PriceChartItem(date = date, price = 0.0, progress = 0f, state = State.DUMMY)

        const val KEY_PRICE = "price"
        const val KEY_STATE = "state"
        const val KEY_PROGRESS = "progress"
    }
}
