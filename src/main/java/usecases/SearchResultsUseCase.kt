/*
 * Turns one results poll from FlightsService into a Result. A success passes its body through, an
 * HTTP error code becomes ApiError.HttpException, and a thrown exception becomes the failure
 * itself. A redirect or loading state gives a success holding null.
 */
package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import network.ApiError

/**
 * One poll of a search's results at [fullUrl]; an HTTP error fails with [ApiError.HttpException].
 */
internal class SearchResultsUseCase(private val service: FlightsService) {
    /**
     * order falls back to the BEST sorting's id. A null success comes from a redirect or loading
     * state, so callers must tell it apart from a failure and not read it as empty results.
     */
    suspend operator fun invoke(
        fullUrl: String,
        searchId: String,
        single: Boolean,
        cabinClass: String,
        request: SearchResultsRequestDTO,
        tsWithdrawalControl: Boolean,
        order: String = SearchResultsSorting.BEST.sortId,
    ): Result<SearchResultsResponseDTO?> =
        when (val result = service.searchResults(fullUrl, searchId, order, single, cabinClass, tsWithdrawalControl, request)) {
            is NetworkResult.Success -> Result.success(result.body)
            is NetworkResult.Error -> Result.failure(ApiError.HttpException(result.code))
            is NetworkResult.Exception -> Result.failure(result.exception)
            is NetworkResult.Redirect, is NetworkResult.Loading -> Result.success(null)
        }
}
