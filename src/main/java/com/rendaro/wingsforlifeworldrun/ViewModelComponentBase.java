package com.rendaro.wingsforlifeworldrun;

/**
 * Supertype listing the interfaces the view-model component implementation must serve.
 */
public abstract class ViewModelComponentBase implements w9.d_2, dagger.hilt.android.internal.lifecycle.b_2.d_2, ba.a_2 {
}
