package usecases

import com.welvono.sdk.feature.info.utils.HotelPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.network.utils.toResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import services.HotelsSearchResultDTO
import services.HotelsSearchService

/**
 * Searches the hotels of the form's place (a city or hotel by its location id, a point by its
 * coordinates) for its dates and guests, priced in the chosen currency; the hotels say whether
 * their prices are to be shown for one night, as the price display asks.
 */
internal class HotelSearchUseCase @Inject constructor(
    private val service: HotelsSearchService,
    private val commonPrefs: CommonPreferences,
    @LocaleFlow private val locale: MutableStateFlow<String>,
) {
    suspend operator fun invoke(requirements: HotelSearchRequirements): Result<HotelsSearchResultDTO> = with(requirements) {
        // A point search sends only the coordinates. Any other search sends only the location id,
        // and sends none when the id is negative.
        val byPoint = searchType == HotelSearchType.MY_LOCATION || searchType == HotelSearchType.POINT_ON_MAP
        // Dates are sent as their toString text. The children's ages are joined by commas, so ages
        // 4 and 7 give "4,7" and no children give an empty string. If no currency has been chosen,
        // the !! throws instead of failing the Result.
        service.search(
            locationId = id.takeIf { !byPoint && it >= 0 },
            lat = lat.takeIf { byPoint },
            lon = lon.takeIf { byPoint },
            checkIn = periodDates.checkIn.toString(),
            checkOut = periodDates.checkOut.toString(),
            adults = guestsInfo.adultsCount,
            children = guestsInfo.childrenList.joinToString(",") { it.age.toString() },
            currency = commonPrefs.selectedCurrency!!.code,
            language = locale.value,
            priceForOneNight = commonPrefs.hotelDisplayPrice == HotelPriceDisplay.SINGLE.id,
        ).toResult({ body, _ -> body })
    }
}
