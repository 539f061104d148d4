/*
 * Its get() always returns the AccountViewModel class name as a string, not an object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account;

public final class AccountViewModelProvider implements javax.inject.Provider<Object> {

    @Override
    public final Object get() {
        return "com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel";
    }

}
