/*
 * Supplies LogExtractor instances for dependency injection, holding providers for its two
 * constructor arguments and resolving them on demand.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings;

import android.content.Context;

import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences;

import provider.Provider;

public final class LogExtractor_Factory implements Provider<LogExtractor> {
  private final Provider<DebugHelperPreferences> debugHelperPreferencesProvider;

  private final Provider<Context> contextProvider;

  public LogExtractor_Factory(Provider<DebugHelperPreferences> debugHelperPreferencesProvider,
      Provider<Context> contextProvider) {
    this.debugHelperPreferencesProvider = debugHelperPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogExtractor get() {
    // Each call reads both providers again and builds a fresh LogExtractor; nothing is cached
    // here.
    return newInstance(debugHelperPreferencesProvider.get(), contextProvider.get());
  }

  public static LogExtractor_Factory create(
      Provider<DebugHelperPreferences> debugHelperPreferencesProvider,
      Provider<Context> contextProvider) {
    return new LogExtractor_Factory(debugHelperPreferencesProvider, contextProvider);
  }

  /**
   * Static entry point that builds a LogExtractor from ready values, bypassing the providers.
   */
  public static LogExtractor newInstance(DebugHelperPreferences debugHelperPreferences,
      Context context) {
    return new LogExtractor(debugHelperPreferences, context);
  }
}
