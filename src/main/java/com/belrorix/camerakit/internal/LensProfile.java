/*
 * Immutable record of one lens's performance figures, a recording flag and a timestamp, used as a
 * LensDownloadEvent. Value semantics cover every field: equals compares all twenty-one, hashCode
 * folds the same fields together, and toString prints them in declaration order. Only lensId is
 * checked for null; the numbers are stored as given, with no range checks.
 */
package com.belrorix.camerakit.internal;

public final class LensProfile extends LensDownloadEvent {

    public final String lensId;
    /**
     * Compared and hashed like the numeric fields, so two profiles that differ only in this flag
     * are unequal.
     */
    public final boolean recording;
    /**
     * The timing figures below are plain doubles; nothing here enforces units, signs or
     * finiteness, and NaN or infinity pass through to equals, hashCode and toString.
     */
    public final double frameTimeMillis;
    public final double frameTimeStandardDeviation;
    public final double frameTimeWarmMillis;
    public final double frameTimeWarmStandardDeviation;
    public final double trackingTimeMillis;
    public final double engineTimeMillis;
    public final double scriptTimeMillis;
    public final double badFrames;
    public final double firstFrameMillis;
    public final double startFrameRatio;
    public final double loadTimeMillis;
    public final double loadTimeAndFiveFramesMillis;
    public final double loadTimeAndTwentyFramesMillis;
    public final double unloadTimeMillis;
    public final double gpuTimeMillis;
    public final double gpuTimeWarmMillis;
    public final double fps;
    public final double fpsWarm;
    /**
     * Returned by getTimestamp and included in equals, hashCode and toString like every other
     * field.
     */
    public final long timestamp;

    /**
     * Each argument maps one-to-one onto the field of the same name. The positional order must
     * match exactly, because many neighbouring parameters share the double type and a swap would
     * compile silently.
     */
    public LensProfile(String lensId, boolean recording, double frameTimeMillis, double frameTimeStandardDeviation, double frameTimeWarmMillis, double frameTimeWarmStandardDeviation, double trackingTimeMillis, double engineTimeMillis, double scriptTimeMillis, double badFrames, double firstFrameMillis, double startFrameRatio, double loadTimeMillis, double loadTimeAndFiveFramesMillis, double loadTimeAndTwentyFramesMillis, double unloadTimeMillis, double gpuTimeMillis, double gpuTimeWarmMillis, double fps, double fpsWarm, long timestamp) {
        super();
        // A null lensId fails here before any field is assigned; hashCode relies on lensId being
        // non-null.
        Preconditions2.checkNotNullParameter(lensId, "lensId");
        this.lensId = lensId;
        this.recording = recording;
        this.frameTimeMillis = frameTimeMillis;
        this.frameTimeStandardDeviation = frameTimeStandardDeviation;
        this.frameTimeWarmMillis = frameTimeWarmMillis;
        this.frameTimeWarmStandardDeviation = frameTimeWarmStandardDeviation;
        this.trackingTimeMillis = trackingTimeMillis;
        this.engineTimeMillis = engineTimeMillis;
        this.scriptTimeMillis = scriptTimeMillis;
        this.badFrames = badFrames;
        this.firstFrameMillis = firstFrameMillis;
        this.startFrameRatio = startFrameRatio;
        this.loadTimeMillis = loadTimeMillis;
        this.loadTimeAndFiveFramesMillis = loadTimeAndFiveFramesMillis;
        this.loadTimeAndTwentyFramesMillis = loadTimeAndTwentyFramesMillis;
        this.unloadTimeMillis = unloadTimeMillis;
        this.gpuTimeMillis = gpuTimeMillis;
        this.gpuTimeWarmMillis = gpuTimeWarmMillis;
        this.fps = fps;
        this.fpsWarm = fpsWarm;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Checks identity first, then compares field by field and fails on the first difference.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a LensProfile, including null, is unequal.
        if (!(obj instanceof LensProfile)) {
            return false;
        }
        LensProfile lensProfile = (LensProfile) obj;
        // Double.compare is used instead of ==, so two NaN values count as equal and 0.0 differs
        // from -0.0. lensId is compared through areEqual, and recording and timestamp through
        // plain ==.
        if (!Preconditions2.areEqual(this.lensId, lensProfile.lensId) || this.recording != lensProfile.recording || Double.compare(this.frameTimeMillis, lensProfile.frameTimeMillis) != 0 || Double.compare(this.frameTimeStandardDeviation, lensProfile.frameTimeStandardDeviation) != 0 || Double.compare(this.frameTimeWarmMillis, lensProfile.frameTimeWarmMillis) != 0 || Double.compare(this.frameTimeWarmStandardDeviation, lensProfile.frameTimeWarmStandardDeviation) != 0 || Double.compare(this.trackingTimeMillis, lensProfile.trackingTimeMillis) != 0 || Double.compare(this.engineTimeMillis, lensProfile.engineTimeMillis) != 0 || Double.compare(this.scriptTimeMillis, lensProfile.scriptTimeMillis) != 0 || Double.compare(this.badFrames, lensProfile.badFrames) != 0 || Double.compare(this.firstFrameMillis, lensProfile.firstFrameMillis) != 0 || Double.compare(this.startFrameRatio, lensProfile.startFrameRatio) != 0 || Double.compare(this.loadTimeMillis, lensProfile.loadTimeMillis) != 0 || Double.compare(this.loadTimeAndFiveFramesMillis, lensProfile.loadTimeAndFiveFramesMillis) != 0 || Double.compare(this.loadTimeAndTwentyFramesMillis, lensProfile.loadTimeAndTwentyFramesMillis) != 0 || Double.compare(this.unloadTimeMillis, lensProfile.unloadTimeMillis) != 0 || Double.compare(this.gpuTimeMillis, lensProfile.gpuTimeMillis) != 0 || Double.compare(this.gpuTimeWarmMillis, lensProfile.gpuTimeWarmMillis) != 0 || Double.compare(this.fps, lensProfile.fps) != 0 || Double.compare(this.fpsWarm, lensProfile.fpsWarm) != 0 || this.timestamp != lensProfile.timestamp) {
            return false;
        }
        return true;
    }

    /**
     * Builds the hash by seeding with lensId and recording, then passing the running value through
     * HashUtils.hashDouble for each double field in declaration order, and finally adding
     * Long.hashCode of the timestamp.
     */
    public final int hashCode() {
        int hashCode = this.lensId.hashCode();
        int recordingHash = this.recording ? 1 : 0;
        // Seed example: a lensId hash of 2 with recording true gives (1 + 2 * 31) * 31 = 1953,
        // which becomes the second argument of the innermost hashDouble call on frameTimeMillis.
        // Long.hashCode folds the timestamp's high and low 32 bits with XOR before the final
        // addition.
        return Long.hashCode(this.timestamp) + HashUtils.hashDouble(this.fpsWarm, HashUtils.hashDouble(this.fps, HashUtils.hashDouble(this.gpuTimeWarmMillis, HashUtils.hashDouble(this.gpuTimeMillis, HashUtils.hashDouble(this.unloadTimeMillis, HashUtils.hashDouble(this.loadTimeAndTwentyFramesMillis, HashUtils.hashDouble(this.loadTimeAndFiveFramesMillis, HashUtils.hashDouble(this.loadTimeMillis, HashUtils.hashDouble(this.startFrameRatio, HashUtils.hashDouble(this.firstFrameMillis, HashUtils.hashDouble(this.badFrames, HashUtils.hashDouble(this.scriptTimeMillis, HashUtils.hashDouble(this.engineTimeMillis, HashUtils.hashDouble(this.trackingTimeMillis, HashUtils.hashDouble(this.frameTimeWarmStandardDeviation, HashUtils.hashDouble(this.frameTimeWarmMillis, HashUtils.hashDouble(this.frameTimeStandardDeviation, HashUtils.hashDouble(this.frameTimeMillis, (recordingHash + (hashCode * 31)) * 31))))))))))))))))));
    }

    public final String toString() {
        // Produces text such as LensProfile(lensId=abc, recording=false, frameTimeMillis=16.6,
        // ..., timestamp=42), with each double written by StringBuilder.append(double).
        StringBuilder sb = new StringBuilder("LensProfile(lensId=");
        sb.append(this.lensId);
        sb.append(", recording=");
        sb.append(this.recording);
        sb.append(", frameTimeMillis=");
        sb.append(this.frameTimeMillis);
        sb.append(", frameTimeStandardDeviation=");
        sb.append(this.frameTimeStandardDeviation);
        sb.append(", frameTimeWarmMillis=");
        sb.append(this.frameTimeWarmMillis);
        sb.append(", frameTimeWarmStandardDeviation=");
        sb.append(this.frameTimeWarmStandardDeviation);
        sb.append(", trackingTimeMillis=");
        sb.append(this.trackingTimeMillis);
        sb.append(", engineTimeMillis=");
        sb.append(this.engineTimeMillis);
        sb.append(", scriptTimeMillis=");
        sb.append(this.scriptTimeMillis);
        sb.append(", badFrames=");
        sb.append(this.badFrames);
        sb.append(", firstFrameMillis=");
        sb.append(this.firstFrameMillis);
        sb.append(", startFrameRatio=");
        sb.append(this.startFrameRatio);
        sb.append(", loadTimeMillis=");
        sb.append(this.loadTimeMillis);
        sb.append(", loadTimeAndFiveFramesMillis=");
        sb.append(this.loadTimeAndFiveFramesMillis);
        sb.append(", loadTimeAndTwentyFramesMillis=");
        sb.append(this.loadTimeAndTwentyFramesMillis);
        sb.append(", unloadTimeMillis=");
        sb.append(this.unloadTimeMillis);
        sb.append(", gpuTimeMillis=");
        sb.append(this.gpuTimeMillis);
        sb.append(", gpuTimeWarmMillis=");
        sb.append(this.gpuTimeWarmMillis);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", fpsWarm=");
        sb.append(this.fpsWarm);
        sb.append(", timestamp=");
        return sb.append(this.timestamp).append(')').toString();
    }
}
