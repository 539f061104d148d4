/*
 * One-argument function that checks whether a list of model states holds one whose id equals the
 * captured state's id. It passes that Boolean to the callback and returns the unit value.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class IsSameStateFunction extends LambdaBase implements Function12 {
  public final Function12 callback;
  public final ModelState state;

  public IsSameStateFunction(Function12 function, ModelState modelState) {
    super(1);
    this.callback = function;
    this.state = modelState;
  }

  @Override
  public final Object invoke(Object obj) {
    // Each element is cast to ModelState, so an element of another type throws ClassCastException;
    // an empty list yields false without iterating.
    List<?> result = (List) obj;
    Preconditions2.checkNotNullParameter(result, "result");

    boolean isMatchingState;
    List<?> finalList = result;
    if (!finalList.isEmpty()) {
      isMatchingState = false;
      for (Object element : finalList) {
        boolean same = Preconditions2.areEqual(((ModelState) element).id, this.state.id);

        // The loop stops at the first matching id, so repeated ids make no difference to the
        // result.
        if (same) {
          isMatchingState = true;
          break;
        }
      }
    } else {
      isMatchingState = false;
    }

    Boolean resultBoolean = Boolean.valueOf(isMatchingState);
    Function12 callback = this.callback;
    callback.invoke(resultBoolean);
    UnitValue unit = UnitValue.INSTANCE;
    return unit;
  }
}
