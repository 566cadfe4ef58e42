/*
 * Offers top-level wrappers for a view's property animator and its scale and pivot. Each animator
 * handed out by animateSafely is cancelled when the view is detached. Scale and pivot set both
 * axes at once.
 */
package com.welvono.sdk.internal.ui.views

import android.graphics.PointF
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat

fun animateSafely(target: View): ViewPropertyAnimator = target.animateWhenAttached()

fun setScale(target: View, scale: Float) = target.applyScale(scale)

fun setPivot(target: View, pivot: PointF) = target.applyPivot(pivot)

// Cancels a running animation right away when detached, otherwise once the view leaves the window.
private fun View.animateWhenAttached(): ViewPropertyAnimator {
    if (!ViewCompat.isAttachedToWindow(this)) {
        animate().cancel()
    } else {
        // Each call made while the view is attached adds another listener. Every listener removes
        // itself on the first detach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                v.animate().cancel()
            }
        })
    }
    // A fresh animator is returned in both branches, so callers can chain animation calls either
    // way.
    return animate()
}

private fun View.applyScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

private fun View.applyPivot(pivot: PointF) {
    pivotX = pivot.x
    pivotY = pivot.y
}
