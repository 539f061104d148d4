package com.rendaro.wingsforlifeworldrun.view.ui.account.modules;

import androidx.compose.runtime.Composer;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;

/**
 * Creates a constraint set for the given scope and hands it to the composer.
 */

public final class AccountConstraintSetFactory {

    /**
     * The new set is built from the scope passed in, and the instance returned is the one the
     * composer received.
     */
    public static ConstraintSetForInlineDsl rememberConstraintSet(final ConstraintLayoutScope constraintScope, final Composer composer) {
        final ConstraintSetForInlineDsl constraintSet = new ConstraintSetForInlineDsl(constraintScope);
        composer.o(constraintSet);
        return constraintSet;
    }

}
