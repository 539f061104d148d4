/*
 * Spreads transfer byte counts over the registered listeners, each cast to pr2, and at each
 * finishWindow call turns a listener's accumulated bytes into a bits-per-second sample. Samples go
 * into a weight-capped set held in the listener's ry5. Once enough time or data has built up, the
 * weighted median of that set becomes the listener's estimate, which is reported through its b
 * field. Each listener is updated inside its own monitor, and when enabled is false both update
 * paths leave listeners untouched.
 */
package com.belrorix.camerakit.internal;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BandwidthSampler implements br5 {

    /**
     * Number of entries in listeners; both loops iterate up to this count rather than
     * listeners.size(), so it must grow with every add.
     */
    public int listenerCount;

    public o2_2 currentDataSpec;

    /**
     * When false, addBytes and finishWindow skip every listener, though finishWindow still clears
     * currentDataSpec.
     */
    public final boolean enabled;

    public final ArrayList listeners;

    public BandwidthSampler(boolean z) {
        this.enabled = z;
        this.listeners = new ArrayList<>(1);
    }

    /**
     * Adds the byte count to each listener's h field, which finishWindow later turns into a sample
     * and resets to zero.
     */
    public final void addBytes(int bytes) {
        o2_2 dataSpec = this.currentDataSpec;
        int utilValue = android.os.Build.VERSION.SDK_INT;
        for (int i = 0; i < this.listenerCount; i++) {
            p41 listener = (p41) this.listeners.get(i);
            boolean isEnabled = this.enabled;
            pr2 meter = (pr2) listener;
            synchronized (meter) {
                gl4 meterDefaults = pr2.n;
                int transferAllowed;
                if (isEnabled) {
                    int flags = dataSpec.f;
                    transferAllowed = 1;
                } else {
                    transferAllowed = 0;
                }
                if (transferAllowed != 0) {
                    meter.h += (long) bytes;
                }
            }
        }
    }

    /**
     * A listener already present by equals is ignored, so listenerCount stays equal to the list
     * size.
     */
    public final void addListener(p41 p41Var) {
        ArrayList arrayList = this.listeners;
        if (!arrayList.contains(p41Var)) {
            arrayList.add(p41Var);
            this.listenerCount++;
        }
    }

    public final void finishWindow() {
        o2_2 dataSpec = this.currentDataSpec;
        int utilValue = android.os.Build.VERSION.SDK_INT;
        for (int i = 0; i < this.listenerCount; i++) {
            p41 listener = (p41) this.listeners.get(i);
            boolean isEnabled = this.enabled;
            pr2 meter = (pr2) listener;
            synchronized (meter) {
                gl4 meterDefaults = pr2.n;
                int transferAllowed;
                if (isEnabled) {
                    int flags = dataSpec.f;
                    transferAllowed = 1;
                } else {
                    transferAllowed = 0;
                }
                if (transferAllowed != 0) {
                    // f counts windows still open on the listener; calling finishWindow while it
                    // is zero or below throws.
                    if (meter.f <= 0) {
                        throw new IllegalStateException();
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Window length in ms since the previous window end stored in g; j accumulates
                    // these lengths and k accumulates the bytes.
                    int sampleElapsedMs = (int) (elapsedRealtime - meter.g);
                    meter.j += (long) sampleElapsedMs;
                    long totalBytes = meter.k;
                    long sampleBytes = meter.h;
                    meter.k = totalBytes + sampleBytes;
                    // A zero-length window records no sample and keeps g and h as they are, so its
                    // bytes roll into the next window, but f is still decremented.
                    if (sampleElapsedMs > 0) {
                        // For example, 250000 bytes over 500 ms give 250000 * 8000 / 500 = 4000000
                        // bits per second.
                        float bitsPerSecond = sampleBytes * 8000.0F / sampleElapsedMs;
                        ry5 percentile = meter.c;
                        // Weight grows with the square root of the bytes, so a 250000-byte window
                        // weighs 500.
                        int weight = (int) Math.sqrt(sampleBytes);
                        // d records which comparator last sorted the list b: 1 for ry5.h, applied
                        // before adding, and 0 for ry5.i, applied before taking the median.
                        if (percentile.d != 1) {
                            Collections.sort(percentile.b, ry5.h);
                            percentile.d = 1;
                        }
                        int recycledCount = percentile.g;
                        rp5 sample;
                        // Reuses a sample object from the pool c when one is left; the trim loop
                        // returns removed samples to that pool, which holds at most 5.
                        if (recycledCount > 0) {
                            rp5[] recycled = percentile.c;
                            recycledCount--;
                            percentile.g = recycledCount;
                            sample = recycled[recycledCount];
                        } else {
                            sample = new rp5();
                        }
                        // Each sample takes the next sequence number from e.
                        sample.a = percentile.e++;
                        sample.b = weight;
                        sample.c = bitsPerSecond;
                        percentile.b.add(sample);
                        percentile.f += weight;
                        // Drops or trims the oldest samples until the total weight fits the maximum.
                        while (true) {
                            int totalWeight = percentile.f;
                            int maxWeight = percentile.a;
                            if (totalWeight <= maxWeight) {
                                break;
                            }
                            // With a cap of 2000 and a total of 2300 the excess is 300: an oldest
                            // sample of weight 200 is removed, leaving 2100. The next oldest, of
                            // weight 400, is then cut to 300, leaving exactly 2000.
                            int excessWeight = totalWeight - maxWeight;
                            rp5 oldest = (rp5) percentile.b.get(0);
                            int oldestWeight = oldest.b;
                            if (oldestWeight <= excessWeight) {
                                percentile.f -= oldestWeight;
                                percentile.b.remove(0);
                                int recycledSize = percentile.g;
                                if (recycledSize < 5) {
                                    rp5[] recycled = percentile.c;
                                    percentile.g = recycledSize + 1;
                                    recycled[recycledSize] = oldest;
                                }
                                continue;
                            }
                            oldest.b = oldestWeight - excessWeight;
                            percentile.f -= excessWeight;
                        }
                        // The estimate is recomputed only after 2000 ms of total window time or
                        // 524288 total bytes; until then l keeps its previous value.
                        if (meter.j >= 2000L || meter.k >= 524288L) {
                            ry5 estimatePercentile = meter.c;
                            if (estimatePercentile.d != 0) {
                                Collections.sort(estimatePercentile.b, ry5.i);
                                estimatePercentile.d = 0;
                            }
                            // Median by weight.
                            float desiredWeight = estimatePercentile.f * 0.5F;
                            // For weights 3, 5 and 2 in sorted order the total is 10 and the
                            // target is 5; the running sum reaches 8 at the second sample, whose
                            // value becomes the estimate.
                            int index = 0;
                            int accumulatedWeight = 0;
                            while (true) {
                                float estimate;
                                if (index < estimatePercentile.b.size()) {
                                    rp5 current = (rp5) estimatePercentile.b.get(index);
                                    accumulatedWeight += current.b;
                                    if (!(accumulatedWeight >= desiredWeight)) {
                                        index++;
                                        continue;
                                    }
                                    estimate = current.c;
                                } else if (estimatePercentile.b.isEmpty()) {
                                    estimate = Float.NaN;
                                } else {
                                    ArrayList samples = estimatePercentile.b;
                                    estimate = ((rp5) samples.get(samples.size() - 1)).c;
                                }
                                // The cast drops the fractional part of the bits-per-second value.
                                meter.l = (long) estimate;
                                break;
                            }
                        }
                        long bytesInSample = meter.h;
                        long bitrateEstimate = meter.l;
                        // m remembers the last reported estimate; the listener's b receives the
                        // elapsed ms, the window's bytes and the estimate.
                        if (sampleElapsedMs != 0 || bytesInSample != 0L || bitrateEstimate != meter.m) {
                            meter.m = bitrateEstimate;
                            meter.b.a(sampleElapsedMs, bytesInSample, bitrateEstimate);
                        }
                        // Starts the next window at this time with an empty byte count.
                        meter.g = elapsedRealtime;
                        meter.h = 0L;
                    }
                    // One window is closed per call, whether or not a sample was taken.
                    meter.f--;
                }
            }
        }
        // Cleared even when no listener was updated.
        this.currentDataSpec = null;
    }
}
