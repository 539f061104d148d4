package com.rendaro.wingsforlifeworldrun;

import injection.ApplicationInjector;

/**
 * Supertype combining the application injectors, including WflAppInjector used by
 * BaseWflApplication.onCreate.
 */
public abstract class ApplicationInjectorBase implements WflAppInjector, ApplicationInjector, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, ba.a_2 {
}
