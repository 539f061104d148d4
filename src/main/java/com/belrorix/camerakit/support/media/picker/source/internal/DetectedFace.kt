package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.PointF

/**
 * Face descriptor with bounding box and landmarks.
 *
 * @param x X coordinate of the origin of the face's bounding box.
 * @param y Y coordinate of the origin of the face's bounding box.
 * @param width Width of the face's bounding box.
 * @param height Height of the face's bounding box.
 * @param leftEye Left eye position
 * @param rightEye Right eye position
 * @param nose Nose position
 * @param leftMouthCorner Left corner of the mouth
 * @param rightMouthCorner Right corner of the mouth
 */
internal data class DetectedFace(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val leftEye: PointF?,
    val rightEye: PointF?,
    val nose: PointF?,
    val leftMouthCorner: PointF?,
    val rightMouthCorner: PointF?
) {
    init {
        // A zero size is accepted and a negative size throws IllegalArgumentException. The origin
        // is unchecked, so negative coordinates pass.
        require(width >= 0 && height >= 0 ) {
            "Bad face bounding box. Origin: [$x $y], size: [$width $height]"
        }
    }

    /**
     * The output is labelled Face rather than DetectedFace, with fields in constructor order.
     */
    override fun toString(): String {
        return "Face(x=$x, y=$y, width=$width, " +
                "height=$height, leftEye=$leftEye, rightEye=$rightEye, nose=$nose, " +
                "leftMouthCorner=$leftMouthCorner, rightMouthCorner=$rightMouthCorner)"
    }
}
