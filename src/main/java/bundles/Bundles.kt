package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Analytics parameters as a Bundle; no map gives no Bundle.
 */
fun Map<String, Any?>?.toParams(): Bundle? = this?.let { bundleOf(*it.toList().toTypedArray()) }
