/*
 * Gathers into one abstract type every interface an activity-scoped component has to satisfy:
 * injection for the camera-kit and preview screens, the login, main and running entry points, and
 * Hilt's activity-level view-model factory entry points. It declares no members, so the concrete
 * component that extends it must implement all of them.
 */
package com.rendaro.wingsforlifeworldrun;

import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitActivityInjector;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.PreviewActivityInjector;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivityPreparer;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainEntryPoint;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements CameraKitActivityInjector, PreviewActivityInjector, LoginActivityPreparer, MainEntryPoint, RunningEntryPoint, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}
