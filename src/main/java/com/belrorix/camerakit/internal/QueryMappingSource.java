/*
 * Decorates a CallFactory: each create call asks the wrapped factory for a task and maps its
 * output through a LensesLatestMapper bound to the stored observable.
 */
package com.belrorix.camerakit.internal;

public final class QueryMappingSource implements CallFactory {
  public final CallFactory source;
  public final Observable observable;

  public QueryMappingSource(CallFactory source, Observable observable) {
    this.source = source;
    this.observable = observable;
  }

  @Override
  public final AbstractEmitterTask create(QueryCriteria queryCriteria) {
    Preconditions2.checkNotNullParameter(queryCriteria, "queryCriteria");
    return this.source.create(queryCriteria).map(new LensesLatestMapper(this.observable));
  }
}
