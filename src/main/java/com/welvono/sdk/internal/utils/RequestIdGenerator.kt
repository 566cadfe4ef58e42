/*
 * Returns consecutive ids from 10001, held in process memory only.
 */
package com.welvono.sdk.internal.utils

internal object RequestIdGenerator {
    private var requestCounter = 10000
    fun nextId(): Int {
        requestCounter += 1
        return requestCounter
    }
}
