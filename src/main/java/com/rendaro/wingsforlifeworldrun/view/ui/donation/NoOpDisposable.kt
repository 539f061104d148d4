/*
 * Implements d_2 with an a() override whose body is empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

class NoOpDisposable(scope: e_2): d_2 {
    override fun a() {
    }

}
