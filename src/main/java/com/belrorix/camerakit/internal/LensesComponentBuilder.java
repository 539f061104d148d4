/*
 * Mutable builder whose public fields are set directly by callers. build rejects a missing value
 * in eight of the fields, then passes all nine to LensesComponentImpl. Nothing is copied or reset,
 * so a second build call reuses the same values.
 */
package com.belrorix.camerakit.internal;

public final class LensesComponentBuilder implements Builder  {
  public StreamContract component;
  public CallFactory source;
  public SingletonHolder settings;
  public Observable observable;
  public Long startTime;
  public Long endTime;
  public Boolean enabled;
  public ConfigHolder config;
  public LensesComponentBase dispatcher;

  @Override
  public final Object build() {
    // Each check names the expected type so that a failure shows which field was unset.
    NullChecks.checkNotNull(StreamContract.class, this.component);
    NullChecks.checkNotNull(CallFactory.class, this.source);
    NullChecks.checkNotNull(SingletonHolder.class, this.settings);
    NullChecks.checkNotNull(Observable.class, this.observable);
    NullChecks.checkNotNull(Long.class, this.startTime);
    NullChecks.checkNotNull(Long.class, this.endTime);
    NullChecks.checkNotNull(Boolean.class, this.enabled);
    NullChecks.checkNotNull(ConfigHolder.class, this.config);
    // dispatcher is the only field not checked, so it may reach the component as null.
    LensesComponentBase dispatcher = this.dispatcher;
    StreamContract component = this.component;
    CallFactory source = this.source;
    SingletonHolder settings = this.settings;
    Observable observable = this.observable;
    Long startTime = this.startTime;
    Long endTime = this.endTime;
    Boolean enabled = this.enabled;
    ConfigHolder config = this.config;
    return new LensesComponentImpl(dispatcher, component, source, settings, observable, startTime, endTime, enabled, config);
  }
}
