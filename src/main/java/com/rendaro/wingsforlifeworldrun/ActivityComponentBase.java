package com.rendaro.wingsforlifeworldrun;

import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitActivityInjector;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.PreviewActivityInjector;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivityPreparer;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainEntryPoint;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.running.RunningEntryPoint;

/**
 * Gathers every activity-level injector and entry-point interface so ActivityComponentImpl serves
 * all of them; a new activity injector must be added here.
 */
public abstract class ActivityComponentBase implements CameraKitActivityInjector, PreviewActivityInjector, LoginActivityPreparer, MainEntryPoint, RunningEntryPoint, w9.a_2, dagger.hilt.android.internal.lifecycle.a_2.a_3, dagger.hilt.android.internal.lifecycle.d_2, ba.a_2 {
}
