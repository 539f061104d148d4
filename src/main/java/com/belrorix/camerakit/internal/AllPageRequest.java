/*
 * Describes a paging request with a fixed page size of 15 that carries one signal observer used to
 * ask for the next page. Equality and hashing depend only on that signal, because the page size is
 * a constant.
 */
package com.belrorix.camerakit.internal;

public final class AllPageRequest extends AbstractWorker {
  public final ObserverWrapper loadNextPageSignal;

  public AllPageRequest(ObserverWrapper loadNextPageSignal) {
    this.loadNextPageSignal = loadNextPageSignal;
  }

  @Override
  public ObserverWrapper getLoadNextPageSignal() {
    return loadNextPageSignal;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof AllPageRequest)) {
      return false;
    } else {
      AllPageRequest other = (AllPageRequest) o;
      other.getClass();
      if (!loadNextPageSignal.equals(other.loadNextPageSignal)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    // The constant 15 is hashed first so the result matches a two-field hash: hash(15) * 31 +
    // signal hash.
    int result = Integer.hashCode(15) * 31;
    result += loadNextPageSignal.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "All(mediasPerPage=15, loadNextPageSignal="
        + loadNextPageSignal
        + ")";
  }
}
