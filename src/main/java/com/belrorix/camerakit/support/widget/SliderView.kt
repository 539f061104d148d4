/*
 * Draws a horizontal slider for a 0–100 progress value: a rounded track, a rounded fill up to the
 * thumb, and a circular thumb whose diameter is the view height. Touch events store a raw x in
 * thumbPosition, and performClick turns it into progress. The progress setter clamps the value,
 * requests a redraw and notifies onProgressChangeListener. onDraw then rebuilds the paths from
 * progress, overwriting thumbPosition. progress and thumbColor are saved and restored through the
 * nested SavedState.
 */
package com.belrorix.camerakit.support.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.customview.view.AbsSavedState
import com.rendaro.wingsforlifeworldrun.R

open class SliderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, attributeSetId: Int = 0
) : View(context, attrs, attributeSetId) {
    class SavedState : AbsSavedState {
        var progress = 0
        var thumbColor: Int = Color.WHITE

        constructor(superState: Parcelable) : super(superState)
        private constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
            progress = parcel.readInt()
            thumbColor = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(progress)
            out.writeInt(thumbColor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source, null)
                    }

                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val progressRect = RectF()
    private val trackPath = Path()
    private val progressPath = Path()
    private val thumbPath = Path()
    private var thumbPosition = 0f
    private var dirty = true

    /**
     * Slider's current progress percentage. When setting the value to less than 0 or more than 100
     * it will be normalized and a [progress change event][ProgressListener] will be triggered.
     */
    var progress = 0
        set(value) {
            // Out-of-range values are clamped, e.g. -5 becomes 0 and 130 becomes 100; the listener
            // is called on every assignment, even when the value does not change.
            field = when {
                value < 0 -> 0
                value > 100 -> 100
                else -> value
            }
            dirty = true
            invalidate()
            onProgressChangeListener?.onProgressChanged(field)
        }

    /** Slider's thumb color */
    var thumbColor: Int = ContextCompat.getColor(context, R.color.camera_kit_pure_white)
        set(value) {
            // thumbPaint is updated here because onDraw paints the thumb with it and never reads
            // thumbColor.
            field = value
            thumbPaint.color = value
            dirty = true
            invalidate()
        }

    /** An observer for progress change events */
    var onProgressChangeListener: ProgressListener? = null

    private var animator: ValueAnimator? = null

    init {
        trackPaint.style = Paint.Style.FILL
        trackPaint.color = ContextCompat.getColor(context, R.color.camera_kit_pure_white_alpha_10)
        progressPaint.style = Paint.Style.FILL
        progressPaint.color = ContextCompat.getColor(context, R.color.camera_kit_pure_white_alpha_50)
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = thumbColor
    }

    override fun onDraw(canvas: Canvas) {
        if (dirty) {
            val width = width.toFloat()
            val height = height.toFloat()
            val cornerRadius = height / 2
            val cornerSpread = 2 * cornerRadius

            val endAnchorFactor = width - cornerRadius
            // thumbPosition is recomputed from progress, so after a touch it snaps to the
            // whole-percent position.
            thumbPosition = progress.toFloat() / 100 * width

            trackRect.set(0f, 0f, width, height)
            trackPath.reset()
            trackPath.addRoundRect(trackRect, cornerRadius, cornerRadius, Path.Direction.CW)
            trackPath.close()

            // Example with width 400 and height 20 (radius 10): progress 25 puts the thumb at 100,
            // the fill ends at 110 and the thumb centre stays at 100. Progress 0 gives a fill of
            // 20, still a full circle, with the thumb centre pushed to 10. Progress 100 caps the
            // fill at 400 and the thumb centre at 390, keeping the circle inside the track.
            val progressEndPosition = thumbPosition + cornerRadius
            val progressWidth = when {
                progressEndPosition > width -> width
                progressEndPosition < cornerSpread -> cornerSpread
                else -> progressEndPosition
            }

            progressRect.set(0f, 0f, progressWidth, height)
            progressPath.reset()
            progressPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW)
            progressPath.close()

            val thumbX = when {
                thumbPosition > endAnchorFactor -> endAnchorFactor
                thumbPosition < cornerRadius -> cornerRadius
                else -> thumbPosition
            }

            thumbPath.reset()
            thumbPath.addCircle(thumbX, cornerRadius, cornerRadius, Path.Direction.CW)
            thumbPath.close()
        }
        dirty = true
        canvas.drawPath(trackPath, trackPaint)
        canvas.drawPath(progressPath, progressPaint)
        canvas.drawPath(thumbPath, thumbPaint)
    }

    /**
     * Restores through the setters, so the paint colour and the clamped progress are both applied
     * and the listener hears the restored value.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            thumbColor = state.thumbColor
            progress = state.progress
        }
    }

    /**
     * If the parent returns no state, null is returned and nothing of this slider is saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let { superState ->
            SavedState(superState).also {
                it.progress = progress
                it.thumbColor = thumbColor
            }
        }
    }

    /**
     * DOWN only records x; MOVE, UP and CANCEL commit through performClick, so a tap without
     * movement commits on release. Example: width 400, a tap at x 100 gives progress 25 on UP.
     * Every event is consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> thumbPosition = event.x
            MotionEvent.ACTION_MOVE -> {
                thumbPosition = event.x
                performClick()
            }
            MotionEvent.ACTION_UP -> performClick()
            MotionEvent.ACTION_CANCEL -> performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        when {
            thumbPosition > width -> thumbPosition = width.toFloat()
            thumbPosition < 0f -> thumbPosition = 0f
        }

        // x beyond the bounds is clamped first, so the percentage stays within 0–100 and is
        // truncated, e.g. 399 of 400 gives 99. With width 0 the clamps force 0, 0/0 is NaN, and
        // toInt() turns it into 0.
        val value = (thumbPosition / width.toFloat() * 100).toInt()
        progress = value

        animator?.cancel()
        invalidate()
        return super.performClick()
    }

    interface ProgressListener {
        fun onProgressChanged(value: Int)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
