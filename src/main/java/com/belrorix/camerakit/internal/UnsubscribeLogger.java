/*
 * On run, logs under the EventAggregator tag that publishing stopped for the handler's name; a
 * handler named x gives Unsubscribed to publish [x] events.
 */
package com.belrorix.camerakit.internal;

public final class UnsubscribeLogger implements Disposable2 {
  public final EventHandler handler;

  public UnsubscribeLogger(EventHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    EventHandler handler = this.handler;
    Preconditions2.checkParameterNotNull(handler, "$handler");
    AppLogger.INSTANCE.log("EventAggregator",
        StringBuilders.appendAndBuild(new StringBuilder("Unsubscribed to publish ["), handler.name, "] events"));
  }
}
