/*
 * Enumerates four history states; declaration order fixes each ordinal, from Unset at 0 to Sent at
 * 3.
 */
package com.rendaro.wingsforlifeworldrun.model.race

enum class RunHistoryState {
    Unset,
    Deleted,
    Saved,
    Sent
}
