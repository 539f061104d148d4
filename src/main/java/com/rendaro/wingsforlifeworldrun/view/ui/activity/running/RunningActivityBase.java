/*
 * Base activity that creates its Hilt activity component on first request and wraps the default
 * ViewModel factory with Hilt's. Both constructors add a RunningActivityInjector that, on the
 * first context-available event, sets injected, fetches the component and calls onInjected on it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class RunningActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true before injection runs, so a repeated context-available event skips it.
     */
    public boolean injected = false;

    public RunningActivityBase() {
        addOnContextAvailableListener(new RunningActivityInjector(this));
    }

    public RunningActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(new RunningActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publication plus the lock give one manager per activity
        // even if several threads race here first.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
