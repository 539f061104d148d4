/*
 * Task factory base that forwards call creation and description to the channel of a wrapped
 * LensSession, and shows that session in toString.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

public abstract class DelegatingFactory extends AbstractTaskFactory {
   public final LensSession delegate;

   public DelegatingFactory(LensSession delegate) {
      this.delegate = delegate;
   }

   @Override
   public final StreamEventListener newCall(MethodDescriptor method, CallContext context) {
      // The channel is read from the delegate on every call rather than cached, so it picks up the
      // session's current channel.
      return this.delegate.channel.newCall(method, context);
   }

   @Override
   public final String describe() {
      return this.delegate.channel.describe();
   }

   @Override
   public final String toString() {
      MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this.getClass().getSimpleName());
      // Output looks like the subclass simple name followed by the delegate, for example
      // Foo{delegate=...}.
      helper.add("delegate", this.delegate);
      return helper.toString();
   }
}
