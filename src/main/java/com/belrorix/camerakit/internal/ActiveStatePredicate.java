/*
 * Stateless predicate, shared through INSTANCE, that passes a ChangeState when its first or second
 * flag is true and fails only when both are false.
 */
package com.belrorix.camerakit.internal;

public final class ActiveStatePredicate implements Predicate {

  public static final ActiveStatePredicate INSTANCE = new ActiveStatePredicate();

  @Override
  public final boolean test(Object any) {
    ChangeState changeState = (ChangeState) any;
    Preconditions2.checkNotNull(changeState, "<name for destructuring parameter 0>");
    return (changeState.second || changeState.first);
  }
}
