/*
 * Declares the single call that injects dependencies into a WflApp instance.
 */
package com.rendaro.wingsforlifeworldrun;

public interface WflAppInjector {
  void injectWflApp(WflApp wflApp);
}
