/*
 * Timeline over fixed lists of windows and periods, with a shuffle order for playback. The
 * constructor builds inverseShuffleOrder so a window's position in the shuffle can be found
 * directly. getNextWindowIndex uses both arrays when shuffle is on, while getPreviousWindowIndex
 * steps in plain order. Window and period lookups copy the stored entry's values into the object
 * the caller supplies, and the uid-based period methods are not supported.
 */
package com.belrorix.camerakit.internal;

public final class ShuffledTimeline extends Timeline {
    public final ImmutableObjectList windows;
    public final ImmutableObjectList periods;
    public final int[] shuffleOrder;
    public final int[] inverseShuffleOrder;
    
    public ShuffledTimeline(ImmutableObjectList windows, ImmutableObjectList periods, int[] shuffleOrder) {
        // shuffleOrder needs one entry per window, containing each of 0 to n-1 exactly once; a
        // value outside that range throws ArrayIndexOutOfBoundsException in the loop below.
        if (windows.size != shuffleOrder.length) {
            throw new IllegalArgumentException();
        }
        this.windows = windows;
        this.periods = periods;
        this.shuffleOrder = shuffleOrder;
        this.inverseShuffleOrder = new int[shuffleOrder.length];
        // Example: shuffleOrder [2, 0, 1] gives inverseShuffleOrder [1, 2, 0], because window 2
        // plays first, window 0 second and window 1 third.
        for (int i = 0; i < shuffleOrder.length; i++) {
            inverseShuffleOrder[shuffleOrder[i]] = i;
        }
    }
    
    @Override
    public final int getWindowCount() {
        return windows.size;
    }
    
    // repeatMode 1 repeats the current window, 2 wraps around to the first one
    @Override
    public final int getNextWindowIndex(
            int windowIndex,
            int repeatMode,
            boolean shuffleModeEnabled
    ) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        // The last window depends on shuffle mode; with [2, 0, 1] it is window 1, and repeatMode 2
        // then returns shuffleOrder[0], which is window 2.
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        // Shuffled next from window 0: inverseShuffleOrder gives position 1, and shuffleOrder[2]
        // is window 1.
        return shuffleModeEnabled ? shuffleOrder[inverseShuffleOrder[windowIndex] + 1] : windowIndex + 1;
    }
    
    @Override
    public final int getPreviousWindowIndex(
            int windowIndex,
            int repeatMode) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(false)) {
            return repeatMode == 2 ? getLastWindowIndex(false) : -1;
        }
        return windowIndex - 1;
    }
    
    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        // An empty timeline reports -1 as both its first and its last index.
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder[windows.size - 1] : windows.size - 1;
    }
    
    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        if (isEmpty()) {
            return -1;
        }
        return shuffleModeEnabled ? shuffleOrder[0] : 0;
    }
    
    @Override
    public final TimelineWindow getWindow(
            int windowIndex,
            TimelineWindow window,
            long defaultPositionProjectionUs
    ) {
        TimelineWindow timelineWindow = (TimelineWindow) windows.get(windowIndex);
        window.populate(timelineWindow.tag, timelineWindow.mediaItem,
                timelineWindow.windowStartUs,
                timelineWindow.windowDefaultPositionUs,
                timelineWindow.windowDurationUs,
                timelineWindow.isSeekable,
                timelineWindow.isDynamic,
                timelineWindow.manifest,
                timelineWindow.presentationStartMs,
                timelineWindow.presentationEndMs,
                timelineWindow.firstPeriodIndex,
                timelineWindow.lastPeriodIndex,
                timelineWindow.positionInFirstPeriodUs
        );
        // isPlaceholder is set separately because the populate call above does not pass it.
        window.isPlaceholder = timelineWindow.isPlaceholder;
        
        return window;
    }
    
    @Override
    public final int getPeriodCount() {
        return periods.size;
    }
    
    @Override
    public final TimelineState getPeriod(
            int periodIndex,
            TimelineState period,
            boolean setIds
    ) {
        TimelineState timelineState = (TimelineState) periods.get(periodIndex);
        
        period.set(
                timelineState.periodIndex,
                timelineState.manifest,
                timelineState.windowIndex,
                timelineState.windowPositionUs,
                timelineState.durationUs,
                timelineState.timeline,
                timelineState.isDynamic
        );
        
        return period;
    }
    
    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Uid lookups are unsupported; callers must go through period indexes.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new UnsupportedOperationException();
    }
}
