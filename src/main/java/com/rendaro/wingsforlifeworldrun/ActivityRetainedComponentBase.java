package com.rendaro.wingsforlifeworldrun;

/**
 * Supertype listing the interfaces ActivityRetainedComponentImpl must implement.
 */
public abstract class ActivityRetainedComponentBase implements w9.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, ba.a_2 {
}
