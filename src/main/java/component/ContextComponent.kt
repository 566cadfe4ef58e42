package component

import android.content.Context

/**
 * Holds the application context for the parts that read resources from it.
 */
class ContextComponent(val context: Context)
