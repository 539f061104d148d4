/*
 * Mapper over an array of five latest values that builds a PlaybackStats record for the holder's
 * repository. In order, it expects two Longs, a pair of a Statistic and its duration in
 * milliseconds, a FrameInfo and a Prioritized lens. It derives a sample rate from the statistic,
 * and an array of any other length throws IllegalArgumentException.
 */
package com.belrorix.camerakit.internal;

public final class PlaybackStatsCombiner implements Mapper {
    public final RepositoryHolder holder;

    public PlaybackStatsCombiner(RepositoryHolder repositoryHolder) {
        this.holder = repositoryHolder;
    }

    @Override
    public final Object apply(Object obj) {
        Object[] objArr = (Object[]) obj;
        if (objArr.length == 5) {
            Object obj2 = objArr[0];
            Object obj3 = objArr[1];
            Object obj4 = objArr[2];
            Object obj5 = objArr[3];
            Object obj6 = objArr[4];
            Preconditions2.checkNotNull(obj2, "t1");
            Preconditions2.checkNotNull(obj3, "t2");
            Preconditions2.checkNotNull(obj4, "t3");
            Preconditions2.checkNotNull(obj5, "t4");
            Preconditions2.checkNotNull(obj6, "t5");
            Prioritized prioritized = (Prioritized) obj6;
            FrameInfo frameInfo = (FrameInfo) obj5;
            ValuePair pair = (ValuePair) obj4;
            Long l = (Long) obj3;
            Long l2 = (Long) obj2;
            Statistic statistic = (Statistic) pair.first;
            long longValue = ((Number) pair.second).longValue();
            // For example, 300 samples over 10000 ms gives 300 / 10.0 = 30.0 per second. A count
            // or duration of zero or less yields 0.0 instead of dividing by zero or giving a
            // negative rate.
            long samples = statistic.samples;
            // Samples per second over the measured duration in milliseconds.
            return new PlaybackStats(this.holder.repository, prioritized.lens.id(), frameInfo.size, l2, l, statistic, (samples <= 0 || longValue <= 0) ? 0.0d : samples / (longValue / 1000.0d));
        }
        throw new IllegalArgumentException("Array of size 5 expected but got " + objArr.length);
    }
}
