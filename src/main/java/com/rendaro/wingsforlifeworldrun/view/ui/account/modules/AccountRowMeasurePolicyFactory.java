/*
 * Calls composer.u with the first id, gets an m0_2 from p_2.a using the arrangement, the alignment
 * and the second composer, then calls composer.u with the second id and returns the m0_2.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules;

import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.p_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.c_2;
import androidx.compose.ui.layout.m0_2;

/**
 * Creates a measure policy between two composer group calls.
 */

public final class AccountRowMeasurePolicyFactory {

    public static m0_2 rememberRowMeasurePolicy(
            final Composer composer,
            final int identificator,
            final e_2.k horizontalArrangement,
            final c_2.a_2 verticalGravityToAlignWidth,
            final Composer containerComposition,
            final int identificator2
    ) {
        // The two ids reach composer.u in a fixed order around the p_2.a call; passing them
        // swapped changes the sequence the composer sees.
        composer.u(identificator);
        final m0_2 rowMeasurePolicy = p_2.a(
                horizontalArrangement,
                verticalGravityToAlignWidth,
                containerComposition
        );
        // The policy is returned only after this second call finishes.
        composer.u(identificator2);
        return rowMeasurePolicy;
    }

}
