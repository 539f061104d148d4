/*
 * Clips the RecyclerView canvas to the union of rounded rectangles drawn around the bounds of each
 * visible child. The radius is given in pixels or read from a dimension resource.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

internal class RoundedCornerDecoration(
    private val cornerRadius: Float
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes cornerRadius: Int) : this(
        context.resources.getDimension(cornerRadius)
    )

    private val clipPath = Path()
    private val itemBounds = RectF()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The path is reset on every pass so that rectangles from earlier frames or removed
        // children do not build up.
        clipPath.reset()
        (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { itemView ->
            itemBounds.set(
                itemView.left.toFloat(),
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            clipPath.addRoundRect(
                itemBounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }

        // No save or restore is done here, so the clip stays on the canvas for whatever draws with
        // it next.
        c.clipPath(clipPath)
        super.onDraw(c, parent, state)
    }
}
