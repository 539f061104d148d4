/*
 * Media kinds, with UNKNOWN for content that is neither an image nor a video.
 */
package com.belrorix.camerakit.internal;

public enum MediaType3 {
    IMAGE,
    VIDEO,
    UNKNOWN
}
