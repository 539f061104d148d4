package com.rendaro.wingsforlifeworldrun.view.ui.account.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.d_2;
import androidx.constraintlayout.compose.w_2;

/**
 * Creates the constraint layout helper for the given unit value and hands it to the composer.
 */

public final class AccountMeasureScopeFactory {

    public static w_2 rememberMeasureScope(
            final d_2 unitToMeasure,
            final Composer composer
    ) {
        // A new helper is built from the unit value on each call, and the composer gets the
        // returned instance.
        final w_2 measureScope = new w_2(unitToMeasure);
        composer.o(measureScope);
        return measureScope;
    }

}
