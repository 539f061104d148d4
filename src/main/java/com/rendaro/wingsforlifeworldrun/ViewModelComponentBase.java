/*
 * Abstract type joining Hilt's view-model component interface with the view-model factories entry
 * point and the generated-component marker.
 */
package com.rendaro.wingsforlifeworldrun;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
