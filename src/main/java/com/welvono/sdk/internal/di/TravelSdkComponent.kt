/*
 * Extends the app dependency set with initialize and inject entry points, and keeps one
 * process-wide instance in its companion. init builds that instance through ComponentFactory's
 * builder from a Context and a CoroutineScope, and get and provideDependencies then return that
 * same object.
 */
package com.welvono.sdk.internal.di

import android.content.Context
import com.welvono.sdk.config.TravelSdkInitializer
import com.welvono.sdk.internal.core.utils.InjectTarget
import kotlinx.coroutines.CoroutineScope

interface TravelSdkComponent : AppDependencies {

    fun initialize(initializer: TravelSdkInitializer)
    fun inject(target: InjectTarget)

    interface Builder {
        fun context(context: Context): Builder
        fun appScope(appScope: CoroutineScope) : Builder
        fun build(): TravelSdkComponent
    }

    companion object ComponentHolder {

        /**
         * Calling get or provideDependencies before init throws, because this lateinit property is
         * still unset; calling init again replaces the stored instance.
         */
        private lateinit var component: TravelSdkComponent

        fun get(): TravelSdkComponent = component

        /** What the feature graphs are built from. */
        fun provideDependencies(): AppDependencies = component

        fun init(context: Context, appScope: CoroutineScope): TravelSdkComponent {
            component = ComponentFactory.builder()
                .context(context)
                .appScope(appScope)
                .build()

            return component
        }
    }
}
