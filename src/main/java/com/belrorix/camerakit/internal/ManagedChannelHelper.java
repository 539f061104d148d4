/*
 * Helper bound to one LensSession. createSubchannel, updateState and refresh must run on the
 * session's taskDispatcher thread. The latter two enqueue a task on that dispatcher and drain it,
 * and the scheduler and logger getters expose the session's own objects.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledExecutorService;

public final class ManagedChannelHelper extends AbstractSchedulerContext {

  public LoadBalancerHolder subchannel;
  public final LensSession channel;

  public ManagedChannelHelper(LensSession oobChannel) {
    this.channel = oobChannel;
  }

  @Override
  public final ManagedSubchannel createSubchannel(EquivalentAddressGroup2 EquivalentAddressGroup2) {
      channel.taskDispatcher.checkInCurrentThread();
      // Fails with this message once the session is shut down, so no subchannel is made then.
      Checks.checkArgument("Channel is being terminated", !channel.shutdown);
      return new ManagedSubchannel(channel, EquivalentAddressGroup2);
  }


  @Override
  public final ScheduledExecutorService getScheduler() {
      return channel.scheduler;
  }


  @Override
  public final void updateState(ConnectivityState stateInfo, EventSourceFactory picker) {
      channel.taskDispatcher.checkInCurrentThread();
      Checks.checkNotNull(stateInfo, "newState");
      // Carries this helper, the picker and the new state into the queued task.
      PickerStateUpdate loadBalancer = new PickerStateUpdate(this, picker, stateInfo);
      TaskDispatcher taskDispatcher = channel.taskDispatcher;
      taskDispatcher.queue.add(loadBalancer);
      taskDispatcher.drain();
  }

  @Override
  public final TaskDispatcher getChannelLogger() {
    return this.channel.taskDispatcher;
  }

  @Override
  public final void refresh() {
      channel.taskDispatcher.checkInCurrentThread();
      TaskDispatcher taskDispatcher = channel.taskDispatcher;
      HelperRefreshTask refreshTask = new HelperRefreshTask(this);
      taskDispatcher.queue.add(refreshTask);
      taskDispatcher.drain();
  }
}
