/*
 * Supplies the navigation actions used from the hotels list. One action takes no arguments and
 * opens the full filters dialog. The other opens the room photos dialog with photo identifiers, a
 * hotel flag and an optional selected photo. Both come only from the companion factories.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

public class HotelsFragmentDirections private constructor() {
  private data class OpenRoomPhotosDialog(
    public val photoIds: Array<String>,
    public val isHotel: Boolean,
    public val selectedPhotoId: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.openRoomPhotosDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // selectedPhotoId is written even when it is null, so the key is always present in the
        // bundle the destination receives.
        result.putString("selectedPhotoId", this.selectedPhotoId)
        result.putStringArray("photoIds", this.photoIds)
        result.putBoolean("isHotel", this.isHotel)
        return result
      }
  }

  public companion object {
    public fun actionOpenAllHotelsFiltersDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.openAllHotelsFiltersDialog)

    public fun actionOpenRoomPhotosDialog(
      photoIds: Array<String>,
      isHotel: Boolean,
      selectedPhotoId: String? = null,
    ): NavDirections = OpenRoomPhotosDialog(photoIds, isHotel, selectedPhotoId)
  }
}
