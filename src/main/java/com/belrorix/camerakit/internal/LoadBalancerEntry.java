/*
 * Bundles one address group with its helper, its current picker, its channel state and a balancer.
 * The balancer is created at construction from the provider, using a DelegatingHelper that refers
 * back to this entry.
 */
package com.belrorix.camerakit.internal;

public final class LoadBalancerEntry {
   public final BalancerHelper helper;
   public final AddressGroup address;
   public EventSourceFactory picker;
   public final Balancer lazyValue;
   public ChannelState state;

   public LoadBalancerEntry(BalancerHelper helper, AddressGroup address, BalancerProvider provider, FixedPicker picker) {
      this.helper = helper;
      this.address = address;
      this.picker = picker;
      DelegatingHelper delegatingHelper = new DelegatingHelper(this);
      this.lazyValue = provider.create(delegatingHelper);
      // Every entry starts as CONNECTING; picker and state are the only fields that can change
      // afterwards.
      this.state = ChannelState.CONNECTING;
   }

   @Override
   public final String toString() {
      AddressGroup address = this.address;
      ChannelState state = this.state;
      // The picker's class is printed, so toString needs a non-null picker.
      Class pickerType = this.picker.getClass();
      Balancer balancer = this.lazyValue;
      return "Address = " + address + ", state = " + state + ", picker type: " + pickerType + ", lb: " + balancer;
   }
}
