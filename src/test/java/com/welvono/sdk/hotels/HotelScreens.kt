/*
 * Fills the hotels search form through its view model rather than its pickers, then presses search
 * once the form allows it. The check-in is ten days from now and the check-out two days after
 * that, and the check-in is returned so callers can work out expected dates.
 */
package com.welvono.sdk.hotels

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.welvono.MainActivity
import com.welvono.currentScreen
import com.welvono.sdk.R
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.waitUntil
import java.time.LocalDate

/** Searches hotels in Moscow from the hotels form for two nights in ten days; the check-in day. */
fun MainActivity.searchMoscowHotels(): LocalDate {
    val form = currentScreen() as SearchHotelsFragment
    val checkIn = LocalDate.now().plusDays(10)
    // ViewModelProvider with the form as owner returns the view model instance the form already
    // uses, so these wishes change what the form shows.
    ViewModelProvider(form, form.vmFactory)[SearchHotelsViewModel::class.java].apply {
        sendWish(Wish.SetLocation(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153)))
        sendWish(Wish.SetDates(SelectedDates.HotelDates(checkIn, checkIn.plusDays(2))))
    }
    // The search button enables only after the form has taken in both the place and the dates;
    // clicking it earlier would do nothing.
    waitUntil { form.requireView().requireViewById<View>(R.id.searchBtn).isEnabled }
    form.requireView().requireViewById<View>(R.id.searchBtn).performClick()
    return checkIn
}
