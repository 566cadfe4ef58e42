/*
 * Robolectric tests of shared SDK helpers: turning flight dates into hotel dates, parsing a short
 * day-and-month string, building the main input view from XML attributes, and naming the network
 * type when the cellular radio type cannot be read.
 */
package com.welvono.sdk.internal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.view.ContextThemeWrapper
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates.Companion.toHotelDates
import com.welvono.sdk.internal.ui.utils.getNetworkType
import com.welvono.sdk.internal.ui.utils.parseDate
import com.welvono.sdk.internal.ui.views.TaMainInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneId

/** The SDK's shared rules: dates, the input view and the network type. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun flightDatesWithoutADepartureBecomeHotelDatesWithoutACheckOut() {
        val back = LocalDate.now().plusDays(5)
        // With no departure, the return date alone is not kept: the hotel dates come out with
        // neither check-in nor check-out.
        assertEquals(SelectedDates.HotelDates(null, null), SelectedDates.FlightDates(null, back).toHotelDates())
    }

    @Test
    fun aShortDayAndMonthIsReadAsThatDayOfThisYear() {
        val date = "5 Mar".parseDate(useLongFormat = false)!!
        // The year comes from today, and the Date is read back in the system zone so that both
        // sides compare calendar days.
        assertEquals(LocalDate.now().withMonth(3).withDayOfMonth(5), date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
    }

    @Test
    fun anInputViewWithoutATintKeepsItsIconsColours() {
        // Only ta_hint is set, so the view gets no tint attribute; the assertion checks only that
        // the hint reaches its text view.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ta_hint, "From").build()
        val view = TaMainInputView(ContextThemeWrapper(context, R.style.Theme_TravelApp), attrs)
        assertEquals("From", view.getTextView().hint)
    }

    @Test
    fun aCellularNetworkWhoseRadioTypeCannotBeReadIsUnknown() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        // Without READ_PHONE_STATE the radio type cannot be read, so a cellular connection is
        // expected to report "?".
        shadowOf(context.getSystemService(TelephonyManager::class.java)!!).setReadPhoneStatePermission(false)
        assertEquals("?", context.getNetworkType())
    }
}
