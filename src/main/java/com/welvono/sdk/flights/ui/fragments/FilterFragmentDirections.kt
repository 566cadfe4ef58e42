/*
 * Builds NavDirections objects that carry the filter screen's current selections to five
 * sub-filter destinations. Callers use only the companion factories, because the five direction
 * classes are private. Each factory wraps its arguments in one of those classes. The navigation
 * code then reads actionId to choose the destination and reads arguments to get a Bundle, whose
 * keys match the constructor parameter names, so the receiving screen must read those same keys.
 * The outer class has a private constructor and serves only as a namespace.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R
import com.welvono.sdk.flights.utils.SearchResultsSorting
import java.io.Serializable

public class FilterFragmentDirections private constructor() {
  /**
   * Sends the selectedAgents array under a key of the same name to the destination identified by
   * R.id.toFilterAgentsFragment.
   */
  private data class ToFilterAgentsFragment(
    public val selectedAgents: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.toFilterAgentsFragment

    /**
     * A getter rather than a stored value, so every read of arguments builds and returns a new
     * Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("selectedAgents", this.selectedAgents)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterAgentsFragment) return false
      if (selectedAgents != other.selectedAgents) return false
      return true
    }

    /**
     * Hashes the array's contents rather than its identity, so two instances built from arrays
     * with equal elements in the same order give the same hash.
     */
    public override fun hashCode(): Int {
      return selectedAgents.contentHashCode()
    }

    public override fun toString(): String =
        "ToFilterAgentsFragment(selectedAgents=${selectedAgents.contentToString()})"
  }

  private data class ToFilterAirlinesFragment(
    public val selectedAirlines: Array<String>,
    public val selectedAlliances: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.toFilterAirlinesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("selectedAirlines", this.selectedAirlines)
        result.putStringArray("selectedAlliances", this.selectedAlliances)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterAirlinesFragment) return false
      if (selectedAirlines != other.selectedAirlines) return false
      if (selectedAlliances != other.selectedAlliances) return false
      return true
    }

    public override fun hashCode(): Int {
      // Combines the two content hashes with the usual 31 multiplier, so hashes h1 and h2 give 31
      // * h1 + h2. Int overflow wraps silently, which is harmless for hashing.
      var result = selectedAirlines.contentHashCode()
      result = 31 * result + selectedAlliances.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ToFilterAirlinesFragment(selectedAirlines=${selectedAirlines.contentToString()}, selectedAlliances=${selectedAlliances.contentToString()})"
  }

  /**
   * Carries four separate airport arrays, each written under its own key, so the destination can
   * read the to and back pairs independently.
   */
  private data class ToFilterAirportsFragment(
    public val toAirportsDeparture: Array<String>,
    public val toAirportsArrival: Array<String>,
    public val backAirportsDeparture: Array<String>,
    public val backAirportsArrival: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.toFilterAirportsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("toAirportsDeparture", this.toAirportsDeparture)
        result.putStringArray("toAirportsArrival", this.toAirportsArrival)
        result.putStringArray("backAirportsDeparture", this.backAirportsDeparture)
        result.putStringArray("backAirportsArrival", this.backAirportsArrival)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterAirportsFragment) return false
      if (toAirportsDeparture != other.toAirportsDeparture) return false
      if (toAirportsArrival != other.toAirportsArrival) return false
      if (backAirportsDeparture != other.backAirportsDeparture) return false
      if (backAirportsArrival != other.backAirportsArrival) return false
      return true
    }

    public override fun hashCode(): Int {
      // Folds the four content hashes in constructor order, so reordering these steps changes the
      // resulting value.
      var result = toAirportsDeparture.contentHashCode()
      result = 31 * result + toAirportsArrival.contentHashCode()
      result = 31 * result + backAirportsDeparture.contentHashCode()
      result = 31 * result + backAirportsArrival.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ToFilterAirportsFragment(toAirportsDeparture=${toAirportsDeparture.contentToString()}, toAirportsArrival=${toAirportsArrival.contentToString()}, backAirportsDeparture=${backAirportsDeparture.contentToString()}, backAirportsArrival=${backAirportsArrival.contentToString()})"
  }

  private data class ToFilterSortFragment(
    public val selectedSort: SearchResultsSorting
  ) : NavDirections {
    public override val actionId: Int = R.id.toFilterSortFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // SearchResultsSorting is fixed when the code is compiled, so this check always takes the
        // same branch. Parcelable is tried before Serializable, so a type that implements both is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          result.putParcelable("selectedSort", this.selectedSort as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          result.putSerializable("selectedSort", this.selectedSort as Serializable)
        } else {
          // Reached only if SearchResultsSorting implements neither interface. The exception is
          // then thrown on every read of arguments, not when the direction is created.
          throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterSortFragment) return false
      if (selectedSort != other.selectedSort) return false
      return true
    }

    public override fun hashCode(): Int {
      // Delegates to SearchResultsSorting's own hashCode because no array is involved here.
      return selectedSort.hashCode()
    }

    public override fun toString(): String =
        "ToFilterSortFragment(selectedSort=${selectedSort})"
  }

  private data class ToFilterTransferAirportsFragment(
    public val transfersAirports: Array<String>
  ) : NavDirections {
    public override val actionId: Int = R.id.toFilterTransferAirportsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("transfersAirports", this.transfersAirports)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToFilterTransferAirportsFragment) return false
      if (transfersAirports != other.transfersAirports) return false
      return true
    }

    public override fun hashCode(): Int {
      return transfersAirports.contentHashCode()
    }

    public override fun toString(): String =
        "ToFilterTransferAirportsFragment(transfersAirports=${transfersAirports.contentToString()})"
  }

  /**
   * Each factory returns the NavDirections interface, which keeps the concrete classes hidden.
   * Every parameter is required and non-null, so none of the destinations has default arguments.
   */
  public companion object {
    public fun toFilterAgents(selectedAgents: Array<String>): NavDirections =
        ToFilterAgentsFragment(selectedAgents)

    public fun toFilterAirlines(selectedAirlines: Array<String>, selectedAlliances: Array<String>):
        NavDirections = ToFilterAirlinesFragment(selectedAirlines, selectedAlliances)

    /**
     * Argument order must match the constructor. Swapping two of these same-typed arrays still
     * compiles but stores each under the other's key.
     */
    public fun toFilterAirports(
      toAirportsDeparture: Array<String>,
      toAirportsArrival: Array<String>,
      backAirportsDeparture: Array<String>,
      backAirportsArrival: Array<String>
    ): NavDirections = ToFilterAirportsFragment(toAirportsDeparture, toAirportsArrival,
        backAirportsDeparture, backAirportsArrival)

    public fun toFilterSort(selectedSort: SearchResultsSorting): NavDirections =
        ToFilterSortFragment(selectedSort)

    public fun toFilterTransferAirports(transfersAirports: Array<String>): NavDirections =
        ToFilterTransferAirportsFragment(transfersAirports)
  }
}
