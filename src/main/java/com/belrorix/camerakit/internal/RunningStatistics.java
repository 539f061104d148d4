/*
 * Tracks minimum, maximum, mean and spread of a stream of samples in a single pass without storing
 * them, and supplies a Statistic snapshot on demand.
 */
package com.belrorix.camerakit.internal;

public final class RunningStatistics implements Supplier {
    public long count;
    public double min;
    public double max;
    public double mean;
    public double sumSquaredDiffs;

    public final void addSample(double sample) {
        long currentCount = count;
        long newCount = currentCount + 1L;
        count = newCount;

        // The first sample seeds every field, because the mean and spread updates need an existing
        // mean.
        if (currentCount == 0) {
            min = sample;
            max = sample;
            mean = sample;
            sumSquaredDiffs = 0.0;
            return;
        }

        if (sample < min) {
            min = sample;
        }
        if (sample > max) {
            max = sample;
        }

        double currentMean = mean;
        double currentSumSquaredDiffs = sumSquaredDiffs;

        double difference = sample - currentMean;
        double updatedMean = currentMean + (difference / newCount);
        mean = updatedMean;

        // Worked example: samples 2 then 4 give difference 2, mean 2 + 2/2 = 3, and a
        // squared-difference sum of 2*(4-3) = 2.
        sumSquaredDiffs = currentSumSquaredDiffs + (difference * (sample - updatedMean));
    }

    @Override
    public final Statistic get() {
        double variance;
        
        // Divides by count minus one, so samples 2 and 4 give variance 2 and a standard deviation
        // near 1.414. Fewer than two samples give zero.
        if (count > 1) {
            variance = sumSquaredDiffs / (count - 1);
        } else {
            variance = 0.0;
        }

        // With no samples, min and max are still their default 0.0, and the mean is reported as
        // 0.0.
        return new Statistic(
                min,
                max,
                count > 0 ? mean : 0.0,
                Math.sqrt(variance),
                count);
    }
}
