package com.welvono.sdk.hotels

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.clickRow
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.fragments.HotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFragment
import com.welvono.sdk.hotels.ui.fragments.RoomPhotoFullscreenDialog
import com.welvono.sdk.hotels.ui.fragments.RoomPhotosDialog
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** A room's photos from the hotel's page, loaded from the stand-in, and one of them full screen. */
@RunWith(RobolectricTestRunner::class)
class HotelPhotosTest {

    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    /** Searches Moscow for two nights in ten days and opens [name]'s page from the list, loaded. */
    private fun page(name: String): HotelFragment {
        val form = activity.currentScreen() as SearchHotelsFragment
        val checkIn = LocalDate.now().plusDays(10)
        ViewModelProvider(form, form.vmFactory)[SearchHotelsViewModel::class.java].apply {
            sendWish(Wish.SetLocation(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153)))
            sendWish(Wish.SetDates(SelectedDates.HotelDates(checkIn, checkIn.plusDays(2))))
        }
        waitUntil { form.requireView().requireViewById<View>(R.id.searchBtn).isEnabled }
        form.requireView().requireViewById<View>(R.id.searchBtn).performClick()
        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        list.clickRow(name)
        dialog(HotelDialog::class.java).requireView().requireViewById<View>(R.id.openBtn).performClick()
        waitUntil { activity.currentScreen() is HotelFragment }
        val page = activity.currentScreen() as HotelFragment
        waitUntil(10_000) { page.requireView().requireViewById<View>(R.id.content).visibility == View.VISIBLE }
        return page
    }

    private fun <T> dialog(type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        return activity.currentScreen()!!.childFragmentManager.fragments.plus(activity.currentScreen()!!.parentFragmentManager.fragments)
            .filterIsInstance(type).single()
    }

    /** The first pixel of the stand-in's photo [id]: its ground, coloured from the id. */
    private fun ground(id: String) = 0xFF000000.toInt() or (id.hashCode() and 0x7F7F7F)

    @Test
    fun aRoomsPhotosLoadAndOneOpensFullScreen() {
        val rooms = page("Kremlin View Hotel").requireView().requireViewById<RecyclerView>(R.id.rooms)
        waitUntil { rooms.rowTexts().isNotEmpty() }
        val deluxe = rooms.rowTexts().indexOfFirst { it.startsWith("Deluxe double") }
        rooms.getChildAt(deluxe).requireViewById<View>(R.id.photosBtn).performClick()

        val photos = dialog(RoomPhotosDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { photos.rowTexts().size == 2 }
        val rows = (0 until photos.childCount).map { photos.getChildAt(it) as ImageView }
        waitUntil { rows.all { it.drawable != null } }
        assertEquals(listOf(ground("r101-0-1"), ground("r101-0-2")), rows.map { (it.drawable as BitmapDrawable).bitmap.getPixel(0, 0) })

        rows[1].performClick()
        val fullscreen = dialog(RoomPhotoFullscreenDialog::class.java).requireView().requireViewById<ImageView>(R.id.imageView)
        waitUntil { fullscreen.drawable != null }
        assertEquals(ground("r101-0-2"), (fullscreen.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
