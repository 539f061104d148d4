package com.rendaro.wingsforlifeworldrun.view.ui.activity.login;

import providers.ValueProvider;

public final class DeeplinkViewModelProvider implements ValueProvider {

    @Override
    public final Object get() {
        // Returns the fully qualified view model class name as a string, not an instance.
        return "com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel";
    }

}
