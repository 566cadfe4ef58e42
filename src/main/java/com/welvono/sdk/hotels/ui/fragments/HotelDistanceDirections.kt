/*
 * Describes the navigation action that opens the distance selection dialog. The outer constructor
 * is private, so the companion factory is the only way to get this action.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvono.sdk.R

public class HotelDistanceDirections private constructor() {
  private data class ToSelectHotelDistanceToDialog(
    public val showMap: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.toSelectHotelDistanceToDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so the destination reads false whenever the caller left the
        // default.
        result.putBoolean("showMap", this.showMap)
        return result
      }
  }

  public companion object {
    public fun actionToSelectHotelDistanceToDialog(showMap: Boolean = false): NavDirections =
        ToSelectHotelDistanceToDialog(showMap)
  }
}
