/*
 * Builds Navigation component NavDirections for the flights screens. Each companion factory wraps
 * its arguments in a private data class, whose actionId names a navigation action resource and
 * whose arguments getter copies the fields into a Bundle under fixed string keys. A caller passes
 * the result to a NavController, and the destination reads the same keys back, so key names and
 * value types must match on both sides. As data classes, two directions with equal fields compare
 * equal.
 */
package com.welvono.sdk.flights.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import java.io.Serializable

/**
 * The private constructor prevents instances, so directions come only from the companion
 * factories.
 */
class FlightsFragmentDirections private constructor() {
  /**
   * The five numbered subtitles are always stored, as empty strings when the caller omits them, so
   * the destination never finds those keys missing.
   */
  private data class ToBigInfoFragment(
    val title: String,
    val img: Int,
    val subtitle: String,
    val withLastParagraph: Boolean,
    val subtitle1: String,
    val subtitle2: String,
    val subtitle3: String,
    val subtitle4: String,
    val subtitle5: String
  ) : NavDirections {
    public override val actionId: Int = AppResources.id.toBigInfoFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing a returned Bundle does not
        // alter this direction.
        val result = Bundle()
        result.putString("title", this.title)
        result.putInt("img", this.img)
        result.putString("subtitle1", this.subtitle1)
        result.putString("subtitle2", this.subtitle2)
        result.putString("subtitle3", this.subtitle3)
        result.putString("subtitle4", this.subtitle4)
        result.putString("subtitle5", this.subtitle5)
        result.putString("subtitle", this.subtitle)
        result.putBoolean("withLastParagraph", this.withLastParagraph)
        return result
      }
  }

  private data class ToSmallInfoFragment(
    val title: String,
    val subtitle: String,
    val icon: Int
  ) : NavDirections {
    public override val actionId: Int = AppResources.id.toSmallInfoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putInt("icon", this.icon)
        return result
      }
  }

  private data class ToBuyTicketFragment(
    val proposalId: String,
    val agentName: String
  ) : NavDirections {
    public override val actionId: Int = AppResources.id.toBuyTicketFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("proposalId", this.proposalId)
        result.putString("agentName", this.agentName)
        return result
      }
  }

  private data class ToSellersFragment(
    val ticketId: String,
    val isCheapest: Boolean
  ) : NavDirections {
    public override val actionId: Int = AppResources.id.toSellersFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("ticketId", this.ticketId)
        result.putBoolean("isCheapest", this.isCheapest)
        return result
      }
  }

  private data class ToShareDialog(
    val bitmap: Uri,
    val link: String?
  ) : NavDirections {
    public override val actionId: Int = AppResources.id.toShareDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Android's Uri implements Parcelable, so this check passes and the Uri is stored with
        // putParcelable under "bitmap".
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("bitmap", this.bitmap as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("bitmap", this.bitmap as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // link is nullable; a null is still stored under "link", so the key exists with a null
        // value.
        result.putString("link", this.link)
        return result
      }
  }

  public companion object {
    /**
     * Only the four leading arguments are required; for example, toBigInfoFragment(t, i, s, false)
     * yields subtitle1 to subtitle5 as "".
     */
    public fun toBigInfoFragment(
      title: String,
      img: Int,
      subtitle: String,
      withLastParagraph: Boolean,
      subtitle1: String = "",
      subtitle2: String = "",
      subtitle3: String = "",
      subtitle4: String = "",
      subtitle5: String = ""
    ): NavDirections = ToBigInfoFragment(title, img, subtitle, withLastParagraph, subtitle1,
        subtitle2, subtitle3, subtitle4, subtitle5)

    public fun toSmallInfoFragment(
      title: String,
      subtitle: String,
      icon: Int
    ): NavDirections = ToSmallInfoFragment(title, subtitle, icon)

    public fun toBuyTicketFragment(proposalId: String, agentName: String): NavDirections =
        ToBuyTicketFragment(proposalId, agentName)

    public fun toSellersFragment(ticketId: String, isCheapest: Boolean): NavDirections =
        ToSellersFragment(ticketId, isCheapest)

    /**
     * The bitmap parameter is a Uri, not image data; it travels as a Parcelable.
     */
    public fun toShareDialog(bitmap: Uri, link: String?): NavDirections =
        ToShareDialog(bitmap, link)
  }
}
