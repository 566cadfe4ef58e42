/*
 * Shows one photo loaded through Coil, which the user can pinch-zoom and drag, and afterwards
 * moves it back against the view's edges. Touches on the scaler child reach handleTouch, which
 * feeds every event to a ScaleGestureDetector that changes the scale and pivot of imageContainer,
 * and to TranslationTouchListener, which changes its translation. When a pinch ends or a drag is
 * released, animateSnapBack asks getImageTranslation how far the scaled image lies past this
 * view's screen bounds and animates the container by that amount. Every dispatched touch also asks
 * the parent not to intercept, so the gestures stay here.
 */
package com.welvono.sdk.internal.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaViewScalablePhotoBinding

internal class ScalablePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding by viewBinding(TaViewScalablePhotoBinding::bind)
    private val translationHandler by lazy { TranslationTouchListener() }
    private val scaleGestureDetector by lazy {
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.OnScaleGestureListener {
                // The accumulated scale for the whole life of the view, not per gesture; the
                // detector's scaleFactor is relative to the previous event, so it is multiplied
                // in.
                var currentScale = 1f
                override fun onScale(detector: ScaleGestureDetector): Boolean = with(binding) {
                    // Clamped on each event: at 4.0, a factor of 1.5 would give 6.0, so 5.0 is
                    // stored.
                    currentScale = (currentScale * detector.scaleFactor).coerceIn(
                        MIN_SCALE,
                        MAX_SCALE
                    )
                    setScale(imageContainer, currentScale)

                    true
                }

                // Inverts pos = T + P + s·(p − P) to find the unscaled container point p under the
                // focus, where T is translation, P is pivot and s is currentScale.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    with(binding) {
                        // move the pivot to the gesture focus without shifting the visible content
                        val newPivot = PointF(
                            (detector.focusX - imageContainer.translationX +
                                    imageContainer.pivotX * (currentScale - 1)) / currentScale,
                            (detector.focusY - imageContainer.translationY +
                                    imageContainer.pivotY * (currentScale - 1)) / currentScale
                        )

                        // Moving the pivot from P to P' would shift the content by (P' − P)(1 −
                        // s), so the translation absorbs it. With s = 2, P = 0, T = 0 and focus
                        // 100, P' = 50 and the translation becomes +50, which keeps the point
                        // under the fingers at 100.
                        imageContainer.translationX -=
                            (imageContainer.pivotX - newPivot.x) * (currentScale - 1)
                        imageContainer.translationY -=
                            (imageContainer.pivotY - newPivot.y) * (currentScale - 1)
                        setPivot(imageContainer, newPivot)
                    }

                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    animateSnapBack()
                }
            }
        )
    }

    /**
     * Loads at the original size, fitted into imageView. The caller's builder is applied last, so
     * it can override data, target, size or scale. The returned Disposable lets the caller cancel
     * the request.
     */
    fun load(
        data: Any?,
        imageLoader: ImageLoader = coil.Coil.imageLoader(context),
        builder: ImageRequest.Builder.() -> Unit = {

        }
    ): Disposable {
        val finalRequest = ImageRequest.Builder(context).data(data).target(binding.imageView)
            .size(Size.ORIGINAL)
            .scale(Scale.FIT)
            .apply(builder)
            .build()

        return imageLoader.enqueue(finalRequest)
    }

    /**
     * Both handlers see every event, the scale detector first. Returning true claims the gesture,
     * so the later MOVE and UP events keep arriving.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        translationHandler.onTouch(view, event)
        return true
    }

    /**
     * Moves imageContainer by the first pointer's movement since the previous event, and only
     * while a single pointer is down.
     */
    private inner class TranslationTouchListener : View.OnTouchListener {
        private var startX = 0.0f
        private var startY = 0.0f
        private var dragging = false

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            event ?: return false

            val imageContainer = binding.imageContainer
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // During a pinch the drag does nothing, but it keeps refreshing the start
                    // point so the image does not jump when a finger lifts.
                    if (event.pointerCount > 1) {
                        startX = event.x
                        startY = event.y
                        return false
                    }
                    dragging = true
                    imageContainer.translationX += (event.x - startX)
                    imageContainer.translationY += (event.y - startY)
                    startX = event.x
                    startY = event.y
                }

                // A tap without movement returns false and skips the snap-back. After a drag, the
                // state is cleared before animating.
                MotionEvent.ACTION_UP -> {
                    if (!dragging) {
                        return false
                    }

                    reset()
                    animateSnapBack()
                    return true
                }

                // When the first finger lifts, the pointer at index 1 becomes the reference for
                // the next MOVE. getX(1) can throw if that index does not exist.
                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.actionIndex == 0) {
                        try {
                            startX = event.getX(1)
                            startY = event.getY(1)
                        } catch (e: Exception) {
                            // no second pointer, keep the last position
                        }
                    }
                }
            }

            return true
        }

        private fun reset() {
            startX = 0.0f
            startY = 0.0f
            dragging = false
        }
    }

    /**
     * Runs on every event, so a scrolling or paging parent cannot take over pinches and drags.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }


    /**
     * Returns when no correction is needed; otherwise it moves the container by the correction
     * over ANIMATION_DURATION_MS. The By calls are relative, so delta is added to the current
     * translation.
     */
    private fun animateSnapBack() {
        val delta = getImageTranslation().takeIf { it != PointF(0F, 0F) } ?: return

        with(animateSafely(binding.imageContainer)) {
            translationXBy(delta.x)
            translationYBy(delta.y)
            duration = ANIMATION_DURATION_MS
            start()
        }
    }

    // Translation that moves the scaled image back against the view's edges:
    // a larger image must not leave a gap, a smaller one must not stick out.
    private fun getImageTranslation(): PointF {
        val imageView = binding.imageView
        val originRect = getOriginViewRect()
        val imageLocation = IntArray(2).also {
            binding.imageView.getLocationOnScreen(it)
        }

        // offsetLeft is how far the image's left edge lies right of the view's left edge.
        // overlapLeft is the image's right edge on screen, and overlapRight is how far the view's
        // right edge lies beyond it, which is negative when the image runs past. Example: the view
        // spans 0..1000 and the scaled image is 1500 wide with its left edge at 100. Then
        // offsetLeft is 100 and overlapRight is −600, which gives −100 and pulls the left edge
        // back to 0. For an image 500 wide with its left edge at −50, the result is +50.
        val offsetLeft = imageLocation[0].toFloat() - originRect.left
        val overlapLeft = imageLocation[0] + imageView.width * binding.imageContainer.scaleX
        val overlapRight = originRect.right - overlapLeft
        val imagePivotXOverlap = when {
            // larger than the view, gap on the left
            offsetLeft > 0 && overlapRight < 0 && getScaledImageWidth() >= width -> {
                -offsetLeft
            }

            // larger than the view, gap on the right
            overlapRight > 0 && offsetLeft < 0 && getScaledImageWidth() >= width -> {
                overlapRight
            }

            // smaller than the view, sticks out on the left
            offsetLeft < 0 && overlapRight > 0 && getScaledImageWidth() < width -> {
                -offsetLeft
            }

            // smaller than the view, sticks out on the right
            overlapRight < 0 && offsetLeft > 0 && getScaledImageWidth() < width -> {
                overlapRight
            }

            else -> 0f
        }

        // The same four cases apply vertically, comparing top and bottom edges against the view's
        // height.
        val offsetTop = imageLocation[1].toFloat() - originRect.top
        val overlapTop = imageLocation[1] + imageView.height * binding.imageContainer.scaleY
        val overlapBottom = originRect.bottom - overlapTop
        val imagePivotYOverlap = when {
            // larger than the view, gap on the top
            offsetTop > 0 && overlapBottom < 0 && getScaledImageHeight() >= height -> {
                -offsetTop
            }

            // larger than the view, gap on the bottom
            overlapBottom > 0 && offsetTop < 0 && getScaledImageHeight() >= height -> {
                overlapBottom
            }

            // smaller than the view, sticks out on the top
            offsetTop < 0 && overlapBottom > 0 && getScaledImageHeight() < height -> {
                -offsetTop
            }

            // smaller than the view, sticks out on the bottom
            overlapBottom < 0 && offsetTop > 0 && getScaledImageHeight() < height -> {
                overlapBottom
            }

            else -> 0f
        }

        // A component is 0 when the image already covers the view (larger) or sits inside it
        // (smaller) on that axis.
        return PointF(imagePivotXOverlap, imagePivotYOverlap)
    }

    /**
     * Screen bounds of this view, in the same coordinates as imageView's getLocationOnScreen, so
     * the two can be compared.
     */
    private fun getOriginViewRect(): Rect {
        val viewLocation = IntArray(2).also {
            this.getLocationOnScreen(it)
        }

        return Rect(
            /* left = */ viewLocation[0],
            /* top = */ viewLocation[1],
            /* right = */ viewLocation[0] + width,
            /* bottom = */ viewLocation[1] + height
        )
    }

    /**
     * Image size after the container's scale, without its translation; used to choose between the
     * larger and smaller cases.
     */
    private fun getScaledImageHeight(): Float {
        return with(binding) {
            imageView.height * imageContainer.scaleY
        }
    }

    private fun getScaledImageWidth(): Float {
        return with(binding) {
            imageView.width * imageContainer.scaleX
        }
    }

    /**
     * Touches are taken on scaler, while scale and translation are applied to imageContainer.
     */
    init {
        inflate(context, R.layout.ta_view_scalable_photo, this)

        binding.scaler.setOnTouchListener(::handleTouch)
    }

    /**
     * Pinch scale limits and the snap-back duration in milliseconds.
     */
    companion object {
        private const val MAX_SCALE = 5.0f
        private const val MIN_SCALE = 0.5f
        private const val ANIMATION_DURATION_MS = 300L
    }
}
