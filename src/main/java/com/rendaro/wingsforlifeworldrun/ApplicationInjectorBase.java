/*
 * Abstract type combining the interfaces of the app-wide injector: injecting WflApp, the
 * application injector, and Hilt's entry points for building retained-activity and service
 * components.
 */
package com.rendaro.wingsforlifeworldrun;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import injection.ApplicationInjector;

public abstract class ApplicationInjectorBase implements WflAppInjector, ApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
