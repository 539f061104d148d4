/*
 * Sorts ArCore camera configs by texture area, largest first, and breaks ties by image area,
 * smallest first.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.ArCoreWrapper;

import java.util.Comparator;

public final class CameraConfigComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        ArCoreWrapper.CameraConfig cameraConfig = (ArCoreWrapper.CameraConfig) obj;
        ArCoreWrapper.CameraConfig cameraConfig2 = (ArCoreWrapper.CameraConfig) obj2;
        CameraConfigComparator cameraConfigComparator = CameraUtils.HELPER;
        int textureWidth = cameraConfig.getTextureWidth();
        int textureWidth1 = cameraConfig.getTextureHeight() * textureWidth;
        int otherTextureWidth = cameraConfig2.getTextureWidth();
        int textureWidth2 = cameraConfig2.getTextureHeight() * otherTextureWidth;
        // For example, a 1920x1080 texture (2073600) compared with a 1280x720 texture (921600)
        // gives 921600 - 2073600, a negative value, so the larger texture sorts first.
        if (textureWidth1 == textureWidth2) {
            int imageWidth = cameraConfig.getImageWidth();
            int imageWidth1 = cameraConfig.getImageHeight() * imageWidth;
            int imageWidth2 = cameraConfig2.getImageWidth();
            // With equal texture areas the order reverses: a smaller image area gives a negative
            // result and sorts first.
            return imageWidth1 - (cameraConfig2.getImageHeight() * imageWidth2);
        }
        return textureWidth2 - textureWidth1;
    }
}
