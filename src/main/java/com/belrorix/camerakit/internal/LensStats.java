/*
 * Immutable metric event carrying one lens id, twenty-one double measurements and a recording
 * flag, all set once in the constructor. equals and hashCode treat every field as part of the
 * value, so two events match only when the lens ids match and each number and the flag match
 * exactly. toString prints every field in declaration order.
 */
package com.belrorix.camerakit.internal;

public final class LensStats extends MetricEvent {
    /**
     * equals compares this by value, but hashCode reads its value field directly, so a null lensId
     * makes hashCode throw NullPointerException.
     */
    public final ValidLensId lensId;
    public final double lensFrame;
    public final double lensFrameWarm;
    public final double lensFrameStartup;
    public final double lensGpuFrame;
    public final double lensGpuFrameWarm;
    public final double lensTrackingTime;
    public final double lensEngineTime;
    public final double lensScriptTime;
    public final double ratioSlowFrames;
    public final double lensLoadTime;
    public final double lensLoadTimeAndFiveFrames;
    public final double lensLoadTimeAndTwentyFrames;
    public final double lensUnloadTime;
    public final double lensFps;
    public final double lensFpsWarm;
    public final double lensFrameStdDev;
    public final double lensFrameStdDevWarm;
    public final double lensFirstFrame;
    /**
     * The only non-numeric measurement. It sits between lensFirstFrame and the inference timings,
     * and equals, hashCode and toString all keep that position.
     */
    public final boolean recording;
    /**
     * The three inference timings are the last fields compared, hashed and printed.
     */
    public final double fastdnnLibdnnInferenceTimeMs;
    public final double fastdnnGpuInferenceTimeMs;
    public final double fastdnnOtherAcceleratorInferenceTimeMs;

    /**
     * Parameters are taken in field order with no validation, so NaN or negative numbers and a
     * null id are stored as given.
     */
    public LensStats(ValidLensId lensId, double lensFrame, double lensFrameWarm, double lensFrameStartup,
                     double lensGpuFrame, double lensGpuFrameWarm, double lensTrackingTime, double lensEngineTime,
                     double lensScriptTime, double ratioSlowFrames, double lensLoadTime, double lensLoadTimeAndFiveFrames,
                     double lensLoadTimeAndTwentyFrames, double lensUnloadTime, double lensFps, double lensFpsWarm,
                     double lensFrameStdDev, double lensFrameStdDevWarm, double lensFirstFrame, boolean recording,
                     double fastdnnLibdnnInferenceTimeMs, double fastdnnGpuInferenceTimeMs,
                     double fastdnnOtherAcceleratorInferenceTimeMs) {
        this.lensId = lensId;
        this.lensFrame = lensFrame;
        this.lensFrameWarm = lensFrameWarm;
        this.lensFrameStartup = lensFrameStartup;
        this.lensGpuFrame = lensGpuFrame;
        this.lensGpuFrameWarm = lensGpuFrameWarm;
        this.lensTrackingTime = lensTrackingTime;
        this.lensEngineTime = lensEngineTime;
        this.lensScriptTime = lensScriptTime;
        this.ratioSlowFrames = ratioSlowFrames;
        this.lensLoadTime = lensLoadTime;
        this.lensLoadTimeAndFiveFrames = lensLoadTimeAndFiveFrames;
        this.lensLoadTimeAndTwentyFrames = lensLoadTimeAndTwentyFrames;
        this.lensUnloadTime = lensUnloadTime;
        this.lensFps = lensFps;
        this.lensFpsWarm = lensFpsWarm;
        this.lensFrameStdDev = lensFrameStdDev;
        this.lensFrameStdDevWarm = lensFrameStdDevWarm;
        this.lensFirstFrame = lensFirstFrame;
        this.recording = recording;
        this.fastdnnLibdnnInferenceTimeMs = fastdnnLibdnnInferenceTimeMs;
        this.fastdnnGpuInferenceTimeMs = fastdnnGpuInferenceTimeMs;
        this.fastdnnOtherAcceleratorInferenceTimeMs = fastdnnOtherAcceleratorInferenceTimeMs;
    }

    @Override
    public final boolean equals(Object obj) {
        // An identical reference returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // LensStats is final, so only LensStats objects can pass this test.
        if (!(obj instanceof LensStats)) {
            return false;
        }
        LensStats other = (LensStats) obj;
        ValidLensId lensId = other.lensId;
        // lensId is compared through ParamChecks.areEqual rather than with ==, so two distinct
        // ValidLensId instances can still match.
        if (!Preconditions2.areEqual(this.lensId, lensId)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN matches NaN while 0.0 and -0.0 count as
        // different; the same holds for every double below.
        if (Double.compare(lensFrame, other.lensFrame) != 0) {
            return false;
        }
        if (Double.compare(lensFrameWarm, other.lensFrameWarm) != 0) {
            return false;
        }
        if (Double.compare(lensFrameStartup, other.lensFrameStartup) != 0) {
            return false;
        }
        if (Double.compare(lensGpuFrame, other.lensGpuFrame) != 0) {
            return false;
        }
        if (Double.compare(lensGpuFrameWarm, other.lensGpuFrameWarm) != 0) {
            return false;
        }
        if (Double.compare(lensTrackingTime, other.lensTrackingTime) != 0) {
            return false;
        }
        if (Double.compare(lensEngineTime, other.lensEngineTime) != 0) {
            return false;
        }
        if (Double.compare(lensScriptTime, other.lensScriptTime) != 0) {
            return false;
        }
        if (Double.compare(ratioSlowFrames, other.ratioSlowFrames) != 0) {
            return false;
        }
        if (Double.compare(lensLoadTime, other.lensLoadTime) != 0) {
            return false;
        }
        if (Double.compare(lensLoadTimeAndFiveFrames, other.lensLoadTimeAndFiveFrames) != 0) {
            return false;
        }
        if (Double.compare(lensLoadTimeAndTwentyFrames, other.lensLoadTimeAndTwentyFrames) != 0) {
            return false;
        }
        if (Double.compare(lensUnloadTime, other.lensUnloadTime) != 0) {
            return false;
        }
        if (Double.compare(lensFps, other.lensFps) != 0) {
            return false;
        }
        if (Double.compare(lensFpsWarm, other.lensFpsWarm) != 0) {
            return false;
        }
        if (Double.compare(lensFrameStdDev, other.lensFrameStdDev) != 0) {
            return false;
        }
        if (Double.compare(lensFrameStdDevWarm, other.lensFrameStdDevWarm) != 0) {
            return false;
        }
        if (Double.compare(lensFirstFrame, other.lensFirstFrame) != 0) {
            return false;
        }
        // Checks stop at the first mismatch, so their order affects only speed, not the result.
        if (recording != other.recording) {
            return false;
        }
        if (Double.compare(fastdnnLibdnnInferenceTimeMs, other.fastdnnLibdnnInferenceTimeMs) != 0) {
            return false;
        }
        if (Double.compare(fastdnnGpuInferenceTimeMs, other.fastdnnGpuInferenceTimeMs) != 0) {
            return false;
        }
        // The last comparison decides the result, so every other field must already have matched.
        return Double.compare(fastdnnOtherAcceleratorInferenceTimeMs, other.fastdnnOtherAcceleratorInferenceTimeMs) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the lens id's value times 31, then folds in each double through
        // HashUtils.hashDouble in declaration order, so moving a field changes every hash.
        int result = 31 * lensId.value.hashCode();
        result = HashUtils.hashDouble(lensFrame, result);
        result = HashUtils.hashDouble(lensFrameWarm, result);
        result = HashUtils.hashDouble(lensFrameStartup, result);
        result = HashUtils.hashDouble(lensGpuFrame, result);
        result = HashUtils.hashDouble(lensGpuFrameWarm, result);
        result = HashUtils.hashDouble(lensTrackingTime, result);
        result = HashUtils.hashDouble(lensEngineTime, result);
        result = HashUtils.hashDouble(lensScriptTime, result);
        result = HashUtils.hashDouble(ratioSlowFrames, result);
        result = HashUtils.hashDouble(lensLoadTime, result);
        result = HashUtils.hashDouble(lensLoadTimeAndFiveFrames, result);
        result = HashUtils.hashDouble(lensLoadTimeAndTwentyFrames, result);
        result = HashUtils.hashDouble(lensUnloadTime, result);
        result = HashUtils.hashDouble(lensFps, result);
        result = HashUtils.hashDouble(lensFpsWarm, result);
        result = HashUtils.hashDouble(lensFrameStdDev, result);
        result = HashUtils.hashDouble(lensFrameStdDevWarm, result);
        result = HashUtils.hashDouble(lensFirstFrame, result);
        // The flag adds 1 or 0 before the next multiply: with a running value of 10, true gives
        // (10 + 1) * 31 = 341 and false gives 310.
        result += recording ? 1 : 0;
        result = 31 * result;
        result = HashUtils.hashDouble(fastdnnLibdnnInferenceTimeMs, result);
        result = HashUtils.hashDouble(fastdnnGpuInferenceTimeMs, result);
        // The last double is added without a further multiply by 31.
        return result + Double.hashCode(fastdnnOtherAcceleratorInferenceTimeMs);
    }

    @Override
    public final String toString() {
        // The label reads "Lens(" rather than the class name. Doubles print through Java's default
        // conversion, so 16 shows as 16.0 and NaN as NaN.
        return "Lens(lensId=" + lensId + ", lensFrame=" + lensFrame + ", lensFrameWarm=" + lensFrameWarm +
                ", lensFrameStartup=" + lensFrameStartup + ", lensGpuFrame=" + lensGpuFrame + ", lensGpuFrameWarm=" +
                lensGpuFrameWarm + ", lensTrackingTime=" + lensTrackingTime + ", lensEngineTime=" + lensEngineTime +
                ", lensScriptTime=" + lensScriptTime + ", ratioSlowFrames=" + ratioSlowFrames + ", lensLoadTime=" +
                lensLoadTime + ", lensLoadTimeAndFiveFrames=" + lensLoadTimeAndFiveFrames + ", lensLoadTimeAndTwentyFrames=" +
                lensLoadTimeAndTwentyFrames + ", lensUnloadTime=" + lensUnloadTime + ", lensFps=" + lensFps +
                ", lensFpsWarm=" + lensFpsWarm + ", lensFrameStdDev=" + lensFrameStdDev + ", lensFrameStdDevWarm=" +
                lensFrameStdDevWarm + ", lensFirstFrame=" + lensFirstFrame + ", recording=" + recording +
                ", fastdnnLibdnnInferenceTimeMs=" + fastdnnLibdnnInferenceTimeMs + ", fastdnnGpuInferenceTimeMs=" +
                fastdnnGpuInferenceTimeMs + ", fastdnnOtherAcceleratorInferenceTimeMs=" + fastdnnOtherAcceleratorInferenceTimeMs + ")";
    }
}
