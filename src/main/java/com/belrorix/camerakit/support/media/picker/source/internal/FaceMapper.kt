/*
 * Both public converters call extension functions defined here: a bitmap wrapper's bitmap becomes
 * a vision frame through Frame.Builder, and a vision face becomes a DetectedFace.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.PointF
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.Landmark

/**
 * Converts bitmaps to vision frames and detected vision faces to [DetectedFace] descriptors.
 */
internal object FaceMapper {

    fun toFrame(it: BitmapWrapper) = it.bitmapToFrame()

    fun toDetectedFace(it: Face) = it.buildDetectedFaces()

    fun BitmapWrapper.bitmapToFrame(): Frame{
        return Frame.Builder().setBitmap(bitmap).build()
    }

    fun Face.buildDetectedFaces(): DetectedFace {
        var leftEyePosition: PointF? = null
        var rightEyePosition: PointF? = null
        var leftMouthPosition: PointF? = null
        var rightMouthPosition: PointF? = null
        var nosePosition: PointF? = null
        // A null landmark maps to -1 and falls into the ignored branch. If a landmark type
        // repeats, the later position overwrites the earlier one, and a type that never appears
        // leaves its field null.
        for (landmark in landmarks) {
            when (landmark?.type ?: -1) {
                Landmark.LEFT_EYE -> leftEyePosition = landmark.position
                Landmark.RIGHT_EYE -> rightEyePosition = landmark.position
                Landmark.NOSE_BASE -> nosePosition = landmark.position
                Landmark.LEFT_MOUTH -> leftMouthPosition = landmark.position
                Landmark.RIGHT_MOUTH -> rightMouthPosition = landmark.position
                else -> {}
            }
        }
        // The face position is used as the origin of the bounding box. A negative width or height
        // makes DetectedFace's require check throw IllegalArgumentException, so one bad face stops
        // the conversion.
        return DetectedFace(
            x = position.x,
            y = position.y,
            width = width,
            height = height,
            leftEye = leftEyePosition,
            rightEye = rightEyePosition,
            nose = nosePosition,
            leftMouthCorner = leftMouthPosition,
            rightMouthCorner = rightMouthPosition
        )
    }
}
