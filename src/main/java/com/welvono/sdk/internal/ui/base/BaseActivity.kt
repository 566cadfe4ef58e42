/*
 * Shared activity base that turns off decor fitting, so its content lays out edge to edge under
 * the system bars.
 */
package com.welvono.sdk.internal.ui.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

internal open class BaseActivity : AppCompatActivity {

    /**
     * This form lets AppCompatActivity inflate the given layout itself.
     */
    constructor(layoutId: Int) : super(layoutId)
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
