/*
 * Wraps a Float flow so that every value is rounded by SliderChangeCollector before reaching the
 * downstream collector.
 */
package com.welvono.sdk.hotels.ui.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderChangeFlow(
    private val source: Flow<Float>
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        return source.collect(SliderChangeCollector(collector))
    }

}
