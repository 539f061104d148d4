package com.belrorix.camerakit.internal;

public final class SubjectObservable extends Observable {
  public final EventQueue subject;

  public SubjectObservable(EventQueue subject) {
    this.subject = subject;
  }

  /**
   * Each observer subscribes straight to the subject; nothing is buffered here.
   */
  @Override
  public final void L(ko4 observer) {
    this.subject.subscribe(observer);
  }
}
