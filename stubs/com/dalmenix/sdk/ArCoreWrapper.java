/*
 * Stand-in for the lens engine's core SDK (the AR session wrapper), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * An AR session without AR hardware: one camera config a facing (1280 x 720 image and texture),
 * and frames whose clock advances by one frame time at each update while resumed.
 */
public class ArCoreWrapper {
    public enum SessionFeature { FRONT_CAMERA }

    public static class Config {
        public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
        public enum FocusMode { FIXED, AUTO }

        private UpdateMode updateMode = UpdateMode.LATEST_CAMERA_IMAGE;
        private FocusMode focusMode = FocusMode.AUTO;

        public void setUpdateMode(UpdateMode mode) { updateMode = mode; }
        public UpdateMode getUpdateMode() { return updateMode; }
        public void setFocusMode(FocusMode mode) { focusMode = mode; }
        public FocusMode getFocusMode() { return focusMode; }
    }

    public static class CameraConfig {
        public enum TargetFps { TARGET_FPS_30, TARGET_FPS_60 }
        public enum FacingDirection { FRONT, BACK }

        private final String cameraId;
        private final FacingDirection facing;
        private final int width;
        private final int height;

        public CameraConfig(String cameraId, FacingDirection facing, int width, int height) {
            this.cameraId = cameraId;
            this.facing = facing;
            this.width = width;
            this.height = height;
        }

        public String getCameraId() { return cameraId; }
        public FacingDirection getFacingDirection() { return facing; }
        public int getImageWidth() { return width; }
        public int getImageHeight() { return height; }
        public int getTextureWidth() { return width; }
        public int getTextureHeight() { return height; }
    }

    public static class CameraConfigFilter {
        private CameraConfig.TargetFps targetFps;
        private CameraConfig.FacingDirection facing;

        public CameraConfigFilter(ArCoreWrapper session) {}

        public void setTargetFps(CameraConfig.TargetFps fps) { targetFps = fps; }
        public void setFacingDirection(CameraConfig.FacingDirection direction) { facing = direction; }
        public CameraConfig.FacingDirection getFacingDirection() { return facing; }
    }

    public static class Frame {
        private final long timestamp;

        public Frame(long timestamp) { this.timestamp = timestamp; }

        public long getTimestamp() { return timestamp; }

        /** Focal length in pixels for a 60 degree field of view over the texture. */
        public float[] getCameraFocalLength(int width, int height) {
            float f = (float) (width / 2.0 / Math.tan(Math.toRadians(30)));
            return new float[] {f, f};
        }
    }

    private final Set<SessionFeature> features;
    private Config config = new Config();
    private CameraConfig cameraConfig;
    private File playbackDataset;
    private int textureId;
    private boolean resumed;
    private long frameTime;
    private int rotation;
    private int displayWidth;
    private int displayHeight;

    public ArCoreWrapper(Context context, Set<SessionFeature> features) {
        this.features = features;
        this.cameraConfig = new CameraConfig(features.contains(SessionFeature.FRONT_CAMERA) ? "1" : "0",
                features.contains(SessionFeature.FRONT_CAMERA) ? CameraConfig.FacingDirection.FRONT
                        : CameraConfig.FacingDirection.BACK, 1280, 720);
    }

    public ArCoreWrapper(Context context) {
        this(context, Collections.<SessionFeature>emptySet());
    }

    public Config getConfig() { return config; }

    public void configure(Config config) { this.config = config; }

    public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
        List<CameraConfig> configs = new ArrayList<>();
        CameraConfig.FacingDirection facing = filter.getFacingDirection();
        if (facing == null || facing == cameraConfig.getFacingDirection()) configs.add(cameraConfig);
        return configs;
    }

    public void setCameraConfig(CameraConfig config) { this.cameraConfig = config; }

    public CameraConfig getCameraConfig() { return cameraConfig; }

    public void setDisplayGeometry(int rotation, int width, int height) {
        this.rotation = rotation;
        this.displayWidth = width;
        this.displayHeight = height;
    }

    public void setPlaybackDatasetFile(File file) { this.playbackDataset = file; }

    public void setTextureId(int textureId) { this.textureId = textureId; }

    public void resume() { resumed = true; }

    public void pause() { resumed = false; }

    public synchronized Frame updateFrame() {
        if (resumed) frameTime += 33_333_333L;
        return new Frame(frameTime);
    }

    public PlatformTrackingNativeExtensionContainer getPlatformTrackingNativeExtension() {
        return new PlatformTrackingNativeExtensionContainer(this);
    }
}
