/*
 * Observable whose subscribers are each forwarded directly to the wrapped EventQueue.
 */
package com.belrorix.camerakit.internal;

public final class SubjectObservable extends Observable {
  public final EventQueue subject;

  public SubjectObservable(EventQueue subject) {
    this.subject = subject;
  }

  @Override
  public final void subscribeActual(Observer observer) {
    this.subject.subscribe(observer);
  }
}
