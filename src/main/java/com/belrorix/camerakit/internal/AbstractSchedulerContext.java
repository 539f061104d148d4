/*
 * Declares the abstract operations a caller supplies: creating a Subchannel from an address group,
 * giving a scheduled executor and a TaskDispatcher, refreshing, and publishing a connectivity
 * state with its picker.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledExecutorService;

public abstract class AbstractSchedulerContext {
    public abstract Subchannel createSubchannel(EquivalentAddressGroup2 v);

    public abstract ScheduledExecutorService getScheduler();

    public abstract TaskDispatcher getChannelLogger();

    public abstract void refresh();

    public abstract void updateState(ConnectivityState connectivityState, SubchannelPicker subchannelPicker);
}
