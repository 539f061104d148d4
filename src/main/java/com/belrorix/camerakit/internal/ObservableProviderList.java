/*
 * Composite provider that gathers one Disposable from each contained provider, in list order, into
 * a single SessionFactory. It exposes itself as an observable through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObservableProviderList implements ObservableProvider {
  public final ArrayList providers;

  public ObservableProviderList(ArrayList arrayList) {
    this.providers = arrayList;
  }

  @Override
  public final Observable getObservable() {
    return CompletableHelper.toObservable(this);
  }

  @Override
  public final Disposable getSubscriber() {
    ArrayList result = providers;
    // Presized to the provider count; an empty list gives a SessionFactory over an empty array.
    ArrayList list = new ArrayList(result.size());
    Iterator<?> iterator = result.iterator();

    while (iterator.hasNext()) {
      ObservableProvider observableProvider = (ObservableProvider) iterator.next();
      Disposable disposable = observableProvider.getSubscriber();
      list.add(disposable);
    }

    return new SessionFactory((Disposable[]) list.toArray(new Disposable[0]));
  }
}
