/*
 * Paints a flash frame: solid flashColor bars over the top and bottom padding strips and, in the
 * band between them, a glow that fades inward from all four edges. Each onDraw works out the glow
 * depth from the width, gradientWidth and flashRatio. It then rebuilds the bar paths and the
 * gradient shaders, and paints one corner square and one edge strip per side under a rotated
 * canvas. flashColor and flashRatio are plain properties, so a change appears only after
 * invalidate(), which applyFlashStyle calls.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.rendaro.wingsforlifeworldrun.R
import kotlin.math.max
import kotlin.math.min

class RingFlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    attributeSetId: Int = 0
) : View(context, attrs, attributeSetId) {

    private val topPadding: Int
    private val bottomPadding: Int

    var flashColor = ContextCompat.getColor(context, R.color.camera_kit_color_neutral)
    var flashRatio = 0f
    private var flashRadius = 0

    private val innerBounds = Rect()

    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val sidePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    private val topPath = Path()
    private val bottomPath = Path()

    private val gradientWidth = resources.getDimensionPixelSize(R.dimen.camera_kit_gradient_width)

    init {

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.RingFlashView,
            attributeSetId,
            0
        )
        // Absent attributes fall back to the default dimension resources; recycle() sits in
        // finally so the TypedArray is returned even if a read throws.
        try {
            // index 1: top padding, index 0: bottom padding
            topPadding =
                array.getDimensionPixelSize(
                    1,
                    resources.getDimensionPixelSize(R.dimen.camera_kit_default_top_padding)
                )
            bottomPadding =
                array.getDimensionPixelSize(
                    0,
                    resources.getDimensionPixelSize(R.dimen.camera_kit_default_bottom_padding)
                )
            edgePaint.style = Paint.Style.FILL
            edgePaint.isAntiAlias = true
        } finally {
            array.recycle()
        }

        cornerPaint.style = Paint.Style.FILL
        sidePaint.style = Paint.Style.FILL
        sidePaint.isAntiAlias = false
    }

    override fun onDraw(canvas: Canvas) {
        val w = width / FLASH_SCALE
        // The radius moves linearly from gradientWidth at ratio 0 toward w/2 at ratio 1, is capped
        // at w/2, is scaled back by FLASH_SCALE and is floored at 1. Example: width 1080 gives w
        // 720; with gradientWidth 60, ratio 0 gives 90, ratio 0.5 gives (60 + 300*0.5)*1.5 = 315,
        // and ratio 1 or more gives 540, half the width.
        flashRadius = max(
            1,
            (min(w / 2, gradientWidth + (w / 2 - gradientWidth) * flashRatio) * FLASH_SCALE).toInt()
        )
        val r = flashRadius.toFloat()

        topPath.apply {
            reset()
            addRect(0f, 0f, width.toFloat(), topPadding.toFloat(), Path.Direction.CW)
            close()
        }

        bottomPath.apply {
            reset()
            addRect(
                0f,
                (height - bottomPadding).toFloat(),
                width.toFloat(),
                height.toFloat(),
                Path.Direction.CW
            )
            close()
        }

        edgePaint.color = flashColor

        // Centred on the inner corner (r, r) with radius r*SQRT2, so each stop fraction is divided
        // by SQRT2 to fall at a true distance: transparent at the centre, 10-alpha at r/3, full
        // colour from r outward. A point r/3 from the centre is 2r/3 in from the edge, where the
        // side gradient also reaches 10-alpha, so the colours match along the seam between corner
        // square and side strip.
        cornerPaint.shader =
            RadialGradient(
                r,
                r,
                r * SQRT2,
                intArrayOf(
                    Color.TRANSPARENT,
                    Color.argb(10, Color.red(flashColor), Color.green(flashColor), Color.blue(flashColor)),
                    flashColor,
                    flashColor
                ),
                floatArrayOf(
                    0f,
                    (1 - 2f / 3f) / SQRT2,
                    1 / SQRT2,
                    1f
                ),
                Shader.TileMode.CLAMP
            )

        // Varies along local y only: full colour at the outer edge, 10-alpha at 2r/3, transparent
        // at r; CLAMP holds the end colours outside that span.
        sidePaint.shader =
            LinearGradient(
                0f,
                0f,
                0f,
                r,
                intArrayOf(
                    flashColor,
                    Color.argb(10, Color.red(flashColor), Color.green(flashColor), Color.blue(flashColor)),
                    Color.TRANSPARENT
                ),
                floatArrayOf(0f, 2f / 3f, 1f),
                Shader.TileMode.CLAMP
            )
        sidePaint.isAntiAlias = false

        canvas.drawPath(topPath, edgePaint)
        canvas.drawPath(bottomPath, edgePaint)

        innerBounds.set(
            0,
            topPadding,
            canvas.width,
            canvas.height - bottomPadding
        )

        // Each block moves the origin to one inner corner and rotates so local x runs along that
        // side and local y points inward. The shaders live in local space, so the same paints
        // serve all four sides, and restoreToCount clears the transform before the next side.
        var saveCount = canvas.save()
        canvas.translate(innerBounds.left.toFloat(), innerBounds.top.toFloat())
        canvas.drawRect(0f, 0f, r, r, cornerPaint)
        canvas.drawRect(
            r,
            0f,
            innerBounds.width() - r,
            r,
            sidePaint
        )
        canvas.restoreToCount(saveCount)

        saveCount = canvas.save()
        canvas.translate(innerBounds.right.toFloat(), innerBounds.bottom.toFloat())
        canvas.rotate(180f)
        canvas.drawRect(0f, 0f, r, r, cornerPaint)
        canvas.drawRect(
            r,
            r,
            innerBounds.width() - r,
            0f,
            sidePaint
        )
        canvas.restoreToCount(saveCount)

        saveCount = canvas.save()
        canvas.translate(innerBounds.left.toFloat(), innerBounds.bottom.toFloat())
        canvas.rotate(270f)
        canvas.drawRect(0f, 0f, r, r, cornerPaint)
        canvas.drawRect(
            r,
            0f,
            innerBounds.height() - r,
            r,
            sidePaint
        )
        canvas.restoreToCount(saveCount)

        saveCount = canvas.save()
        canvas.translate(innerBounds.right.toFloat(), innerBounds.top.toFloat())
        canvas.rotate(90f)
        canvas.drawRect(0f, 0f, r, r, cornerPaint)
        canvas.drawRect(
            r,
            0f,
            innerBounds.height() - r,
            r,
            sidePaint
        )
        canvas.restoreToCount(saveCount)
    }

    companion object {
        private const val SQRT2 = 1.42f
        private const val FLASH_SCALE = 1.5f

        /**
         * Null arguments leave a property unchanged; progress is a percentage mapped to flashRatio
         * without clamping, so 50 gives 0.5 and 150 gives 1.5, which the w/2 cap in onDraw limits
         * to half the width.
         */
        @JvmStatic
        fun applyFlashStyle(
            view: RingFlashView,
            color: Int? = null,
            progress: Int? = null
        ) {
            color?.let { view.flashColor = it }
            progress?.let { view.flashRatio = it.toFloat() / 100 }
            view.invalidate()
        }
    }
}
