/*
 * The caller's array goes directly into a new j_2 object, which is handed to s2.g; the resulting
 * ParcelableSnapshotMutableState is returned to the caller as is.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.s2;
import androidx.paging.PagingData;

/**
 * Wraps the given paging data in a mutable state.
 */

public final class AccountPagingStateFactory {

    public static ParcelableSnapshotMutableState toMutableState(final PagingData[] accountXosState) {
        return s2.g(
                new kotlinx.coroutines.flow.j_2(accountXosState)
        );
    }

}
