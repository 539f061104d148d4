/*
 * Stateless singleton constraint lambda for the checklist title; it links scope.d to scope.c.b and
 * carries no per-item data.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope

import j2.m_2

internal object ConstrainStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        m_2.a_2.a(scope.d, scope.c.b, 0.0f, 0.0f, 6, null)
    }
}
