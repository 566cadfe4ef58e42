package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.internal.ui.base.BaseFragment

/** An empty screen on the hotels graph, for trying the hotels screens out. */
internal class TestHotelsFragment : BaseFragment() {
    /**
     * This screen only injects the hotels dependencies and adds no behaviour of its own.
     */
    override fun inject() = HotelsComponent.get().inject(this)
}
