/*
 * Builds and configures a new session object each time get() is called, in one of two modes. With
 * no dataset file it opens a live session with the front-camera feature only when frontFacing is
 * set. It then switches to blocking updates and fixed focus, picks the first 30 fps camera config
 * for the requested facing after sorting by CameraOrientation.HELPER, and sets display geometry
 * from sensor and display rotation. With a file it opens a plain session, sets blocking updates
 * and attaches the file for playback. The returned session is closed here only when the thread was
 * interrupted.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.Display;

import com.dalmenix.sdk.ArCoreWrapper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ArCoreSessionProvider extends LambdaBase implements Supplier {

    /**
     * Null selects live camera mode; any non-null file selects playback from that file.
     */
    public final File datasetFile;
    public final Context context;
    /**
     * Read only in live mode; it has no effect when datasetFile is set.
     */
    public final boolean frontFacing;

    public ArCoreSessionProvider(File file, Context context, boolean frontFacing) {
        super(0);
        this.datasetFile = file;
        this.context = context;
        this.frontFacing = frontFacing;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        File file = this.datasetFile;
        ArCoreWrapper arCoreWrapper = null;
        if (file == null) {
            CameraConfigComparator cameraOrientation = CameraOrientation.HELPER;
            Set set;
            // The front-camera feature is requested only for front facing; back facing passes an
            // empty feature set.
            if (this.frontFacing) {
                set = Collections.singleton(ArCoreWrapper.SessionFeature.FRONT_CAMERA);
                Preconditions2.checkExpressionNotNull
                        (set, "singleton(element)")
                ;
            } else {
                set = java.util.Collections.emptySet();
            }
            ArCoreWrapper arCoreWrapper2 = new ArCoreWrapper(context, set);
            // Checked right after construction, so an interrupted caller gets an exception and the
            // session just created is closed instead of returned.
            if (Thread.currentThread().isInterrupted()) {
                arCoreWrapper2.close();
                throw new IllegalStateException("Thread has been interrupted during initialization.");
            }
            ArCoreWrapper.Config config = arCoreWrapper2.getConfig();
            config.setUpdateMode(ArCoreWrapper.Config.UpdateMode.BLOCKING);
            config.setFocusMode(ArCoreWrapper.Config.FocusMode.FIXED);
            arCoreWrapper2.configure(config);
            ArCoreWrapper.CameraConfigFilter cameraConfigFilter = new ArCoreWrapper.CameraConfigFilter(arCoreWrapper2);
            // The filter limits supported configs to 30 fps and the chosen facing; the resulting
            // list can be empty.
            cameraConfigFilter.setTargetFps(ArCoreWrapper.CameraConfig.TargetFps.TARGET_FPS_30);
            cameraConfigFilter.setFacingDirection(this.frontFacing ? ArCoreWrapper.CameraConfig.FacingDirection.FRONT : ArCoreWrapper.CameraConfig.FacingDirection.BACK);
            List<ArCoreWrapper.CameraConfig> supportedCameraConfigs = arCoreWrapper2.getSupportedCameraConfigs(cameraConfigFilter);
            Preconditions2.checkExpressionNotNull
                    (supportedCameraConfigs, "getSupportedCameraConfigs(cameraConfigFilter)")
            ;
            List list = kotlin.collections.CollectionsKt.sortedWith(supportedCameraConfigs, CameraOrientation.HELPER);
            Preconditions2.checkParameterNotNull(list, "<this>");
            // The first entry after sorting wins; an empty list leaves cameraConfig null, so
            // neither the camera config nor the display geometry is set.
            ArCoreWrapper.CameraConfig cameraConfig = (ArCoreWrapper.CameraConfig) (list.isEmpty() ? null : list.get(0));
            if (cameraConfig != null) {
                SharedState.lock.log("ArCoreInput", "Chosen camera config: imageSize: [" + cameraConfig.getImageWidth() + " x " + cameraConfig.getImageHeight() + "] textureSize: [" + cameraConfig.getTextureWidth() + " x " + cameraConfig.getTextureHeight() + "]");
                arCoreWrapper2.setCameraConfig(cameraConfig);
                // The camera id is read back from the session after the config is applied and is
                // used to look up the sensor orientation.
                String cameraId = arCoreWrapper2.getCameraConfig().getCameraId();
                Preconditions2.checkExpressionNotNull(cameraId, "cameraConfig.cameraId");
                int sensorOrientation = CameraOrientation.getSensorOrientation(context, cameraId);
                Display defaultDisplay = DisplayUtils.getDefaultDisplay(context);
                // Width and height are swapped when sensor and display are rotated against each other.
                boolean swapDimensions = (sensorOrientation + (defaultDisplay != null ? DisplayUtils.getRotationDegrees(defaultDisplay) : 0)) % 180 != 0;
                // Example: a 1920 x 1080 texture with sensor orientation 90 and display rotation 0
                // sums to 90, so the geometry gets 1080 x 1920; with display rotation 90 the sum
                // is 180 and it stays 1920 x 1080. A missing display counts as rotation 0.
                arCoreWrapper2.setDisplayGeometry(defaultDisplay != null ? defaultDisplay.getRotation() : 0, swapDimensions ? arCoreWrapper2.getCameraConfig().getTextureHeight() : arCoreWrapper2.getCameraConfig().getTextureWidth(), swapDimensions ? arCoreWrapper2.getCameraConfig().getTextureWidth() : arCoreWrapper2.getCameraConfig().getTextureHeight());
            }
            arCoreWrapper = arCoreWrapper2;
        } else {
            CameraConfigComparator cameraOrientation3 = CameraOrientation.HELPER;
            // Playback mode sets no feature set, camera filter or display geometry; only blocking
            // updates are configured before the dataset file is attached.
            ArCoreWrapper arCoreWrapper3 = new ArCoreWrapper(context);
            if (Thread.currentThread().isInterrupted()) {
                arCoreWrapper3.close();
                throw new IllegalStateException("Thread has been interrupted during initialization.");
            }
            ArCoreWrapper.Config config2 = arCoreWrapper3.getConfig();
            config2.setUpdateMode(ArCoreWrapper.Config.UpdateMode.BLOCKING);
            arCoreWrapper3.configure(config2);
            arCoreWrapper3.setPlaybackDatasetFile(file);
            arCoreWrapper = arCoreWrapper3;
        }
        return arCoreWrapper;
    }
}
