/*
 * Choices for filtering media by type and by the presence of faces.
 */
package com.belrorix.camerakit.internal;

public enum MediaSelection {
    ALL_MEDIAS,
    IMAGES_WITH_FACES_AND_VIDEOS,
    IMAGES,
    IMAGES_WITH_FACES,
    VIDEOS,
    IMAGES_WITH_MULTIPLE_FACES;

    MediaSelection() {}
}
