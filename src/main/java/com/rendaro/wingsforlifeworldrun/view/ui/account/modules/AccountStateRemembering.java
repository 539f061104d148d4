package com.rendaro.wingsforlifeworldrun.view.ui.account.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.s2;

import kotlin.Unit;

/**
 * Creates a mutable state holding the given value and hands it to the composer.
 */

public final class AccountStateRemembering {

    /**
     * Each call allocates a new state, and the instance returned is the same one the composer
     * received.
     */
    public static ParcelableSnapshotMutableState rememberAccountState(final Unit accountState, final Composer composer) {
        final ParcelableSnapshotMutableState mutableState = s2.f(accountState, s2.h());
        composer.o(mutableState);
        return mutableState;
    }
}
