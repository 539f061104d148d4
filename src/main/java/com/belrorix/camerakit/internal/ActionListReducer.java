/*
 * Reduces UserAction values into ActionPair values. Each call pairs the previous pair's latest
 * value with the incoming action in a new pair, so anything older is dropped. Both arguments must
 * be non-null.
 */
package com.belrorix.camerakit.internal;

public final class ActionListReducer implements Accumulator {

  public static final ActionListReducer INSTANCE = new ActionListReducer();

  @Override
  public final Object accumulate(Object obj, Object obj2) {
    ActionPair previousActions = (ActionPair) obj;
    UserAction action = (UserAction) obj2;
    Preconditions2.checkParameterNotNull(previousActions, "previousActions");
    Preconditions2.checkParameterNotNull(action, "action");
    return new ActionPair(previousActions.latest, action);
  }
}
