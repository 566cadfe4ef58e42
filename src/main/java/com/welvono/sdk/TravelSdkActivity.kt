/*
 * Shows a navigation graph chosen by the caller. createIntent puts a graph id and optional start
 * arguments into intent extras, and onCreate reads them back to set that graph on the layout's
 * NavHostFragment.
 */
package com.welvono.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

internal class TravelSdkActivity : AppCompatActivity(R.layout.ta_activity_sdk) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graphId: Int = intent.getIntExtra(graphIdKey, 0)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The cast assumes fragment_container holds a NavHostFragment; if it holds any other
        // fragment, or none, the cast throws.
        with(navHostFragment as NavHostFragment) {
            navController.setGraph(graphId, intent.getBundleExtra(startArgsKey))
        }
    }

    companion object {
        private const val graphIdKey = "graph_id"
        private const val startArgsKey = "start_args_key"

        /**
         * Uses the same keys that onCreate reads; a null startArgs reaches setGraph as null start
         * arguments.
         */
        fun createIntent(
            context: Context,
            graphId: Int,
            startArgs: Bundle?,
        ): Intent =
            Intent(context, TravelSdkActivity::class.java)
                .putExtra(graphIdKey, graphId)
                .putExtra(startArgsKey, startArgs)
    }
}
