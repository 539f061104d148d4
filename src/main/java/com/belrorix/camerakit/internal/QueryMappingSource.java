package com.belrorix.camerakit.internal;

public final class QueryMappingSource implements CallFactory {
  public final CallFactory source;
  public final bo5 observable;

  public QueryMappingSource(CallFactory source, bo5 observable) {
    this.source = source;
    this.observable = observable;
  }

  @Override
  public final AbstractEmitterTask create(QueryCriteria queryCriteria) {
    mm2.j(queryCriteria, "queryCriteria");
    // Each call from the source is mapped through a LensesLatestMapper bound to the same
    // observable.
    return this.source.create(queryCriteria).map(new LensesLatestMapper(this.observable));
  }
}
