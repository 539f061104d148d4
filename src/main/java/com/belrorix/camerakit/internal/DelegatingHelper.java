/*
 * Forwards helper calls from one child balancer entry to the group's delegate helper, and records
 * that child's connectivity state and picker. The logger, subchannel creation, scheduled executor
 * and name-resolution refresh pass straight through to owner.helper.delegate. A state update
 * touches the entry only while its address is still a key in the group's childStates. The group
 * recomputes its overall balancing state from here only when it is not resolving addresses.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

import java.util.concurrent.ScheduledExecutorService;

public final class DelegatingHelper extends AbstractSchedulerContext {
   public final LoadBalancerEntry owner;

   @Override
   public final TaskDispatcher getChannelLogger() {
      return this.owner.helper.delegate.getChannelLogger();
   }

   @Override
   public final SubchannelHandle createSubchannel(EquivalentAddressGroup2 args) {
      return this.owner.helper.delegate.createSubchannel(args);
   }

   @Override
   public final ScheduledExecutorService getScheduledExecutorService() {
      return this.owner.helper.delegate.getScheduledExecutorService();
   }

   @Override
   public final void refreshNameResolution() {
      this.owner.helper.delegate.refreshNameResolution();
   }

   public DelegatingHelper(LoadBalancerEntry owner) {
      this.owner = owner;
   }

   @Override
   public final void updateState(ConnectivityState state, EventSourceFactory picker) {
      LoadBalancerEntry entry = this.owner;
      // Ignore updates from entries that were already removed.
      if(!entry.helper.childStates.containsKey(entry.address)) {
         return;
      }

      // State and picker are stored even when the group is resolving addresses and nothing else
      // below runs.
      entry.state = state;
      entry.picker = picker;
      ChildBalancerGroup group = entry.helper;
      // While the group is resolving addresses, the IDLE reconnect and the group update are both
      // skipped.
      if(!group.resolvingAddresses) {
         // An IDLE child is asked to connect again right away, before the group recomputes its
         // state.
         if(state == ConnectivityState.IDLE) {
            entry.lazyValue.requestConnection();
         }

         group.updateBalancingState();
      }
   }

   @Override
   public final String toString() {
      // MoreObjects output names only the delegate, e.g. DelegatingHelper{delegate=...}.
      MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(DelegatingHelper.class.getSimpleName());
      helper.add("delegate", this.owner.helper.delegate);
      return helper.toString();
   }
}
