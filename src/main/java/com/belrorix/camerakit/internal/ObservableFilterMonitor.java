/*
 * FilterStatistic.Monitor whose main constructor keeps the scheduler set and passes each object
 * argument to Preconditions2.checkNotNull with its name. The second constructor resolves defaulted
 * arguments from a bit mask and then delegates to the first.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.FilterStatistic;

import java.util.concurrent.TimeUnit;

public final class ObservableFilterMonitor implements FilterStatistic.Monitor {

  public final QualifiedSchedulers qualifiedSchedulers;

  public ObservableFilterMonitor(
      Observable observableLensCore,
      QualifiedSchedulers qualifiedSchedulers,
      SessionFactory disposeOnClose,
      long filterStatisticRequestInterval,
      TimeUnit filterStatisticRequestIntervalTimeUnit
  ) {
    this.qualifiedSchedulers = qualifiedSchedulers;
    // The interval is a primitive long, so it needs no null check.
    Preconditions2.checkNotNull(observableLensCore, "observableLensCore");
    Preconditions2.checkNotNull(qualifiedSchedulers, "qualifiedSchedulers");
    Preconditions2.checkNotNull(disposeOnClose, "disposeOnClose");
    Preconditions2.checkNotNull(filterStatisticRequestIntervalTimeUnit,
        "filterStatisticRequestIntervalTimeUnit");
  }

  // Bits 8 and 0x10 of defaultsMask select the default interval of 500 milliseconds.
  public ObservableFilterMonitor(
      Observable observableLensCore,
      QualifiedSchedulers qualifiedSchedulers,
      SessionFactory disposeOnClose,
      long filterStatisticRequestInterval,
      TimeUnit filterStatisticRequestIntervalTimeUnit,
      int defaultsMask,
      DefaultArgsMarker marker
  ) {
    // Each default is chosen independently: mask 0x18 gives 500 milliseconds, mask 8 gives 500 in
    // the caller's unit, mask 0 keeps both arguments, and other bits have no effect here.
    this(observableLensCore, qualifiedSchedulers, disposeOnClose,
        (defaultsMask & 8) != 0 ? 500L : filterStatisticRequestInterval,
        (defaultsMask & 0x10) != 0 ? TimeUnit.MILLISECONDS : filterStatisticRequestIntervalTimeUnit);
  }
}
