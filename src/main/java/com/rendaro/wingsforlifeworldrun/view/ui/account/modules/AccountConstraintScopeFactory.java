package com.rendaro.wingsforlifeworldrun.view.ui.account.modules;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

/**
 * Creates a constraint layout scope and hands it to the composer.
 */

public final class AccountConstraintScopeFactory {

    /**
     * Builds a new scope on each call, and the caller and composer share the instance.
     */
    public static ConstraintLayoutScope rememberConstraintScope(final Composer composer) {
        final ConstraintLayoutScope constraintScope = new ConstraintLayoutScope();
        composer.o(constraintScope);
        return constraintScope;
    }

}
