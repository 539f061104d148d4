/*
 * Key function that ignores its item and always returns null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal object NoItemKey: Function1<Any?, Any?> {
  public override fun invoke(item: Any?): Any? {
    return null
  }
}
