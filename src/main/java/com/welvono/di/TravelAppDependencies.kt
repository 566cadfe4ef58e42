/*
 * Declares a dependency contract whose single method supplies an Android Context.
 */
package com.welvono.di

import android.content.Context

interface TravelAppDependencies {
    fun context(): Context
}
