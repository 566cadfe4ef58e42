package com.welvono.sdk.internal.ui.base

internal fun <Wish: Any> BaseViewModel<Wish, *, *>.sendWish(wish: Wish) {
    // The result of trySend is ignored, so a wish sent after the scope is cancelled is lost.
    intentions.trySend(wish)
}
