package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Encapsulates a page of the Camera Roll.
 */
internal class QueryPage(val query: CameraRollQuery, val offset: Int, val limit: Int)
