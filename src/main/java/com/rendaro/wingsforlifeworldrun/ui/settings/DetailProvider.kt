package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import j2.a_2
import j2.j_2
import j2.m_2

class DetailProvider() {

    object SelectableItemConstraints : (ConstrainScope) -> Unit {
        override fun invoke(constrain: ConstrainScope) {
            j_2.a_2.a(constrain.f, constrain.c.d, 0f, 0f, 6, null)
            j_2.a_2.a(constrain.i, constrain.c.g, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.d, constrain.c.b, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.g, constrain.c.e, 0f, 0f, 6, null)
            constrain.f(Dimension.Companion.a.a())
        }
    }

    class SelectableItemTitleConstraints(private val title: a_2) :
        (ConstrainScope) -> Unit {
        override fun invoke(constrain: ConstrainScope) {
            j_2.a_2.a(constrain.f, title.d, 0f, 0f, 6, null)
            j_2.a_2.a(constrain.i, title.g, 0f, 0f, 6, null)
            m_2.a_2.a(constrain.g, title.e, 0f, 0f, 6, null)
        }
    }

    /**
     * Does nothing while no edit is held, so dismissCallback is not called either.
     */
    class SaveCallbackAction(
        private val updatedUserInfo: MutableState<AccountApi.CurrentUserInfo?>,
        private val provider: DetailProvider,
        private val dismissCallback: () -> Unit,
        private val userInfo: State<AccountApi.CurrentUserInfo?>,
        private val saveEnabled: MutableState<Boolean>,
    ) : () -> Unit {
        override fun invoke() {
            updatedUserInfo.value?.let {
                // An edit equal to the current info skips updateUserInfo and only dismisses.
                if (it != userInfo.value) {
                    val callback =
                        ResultCallback(dismissCallback, saveEnabled)
                    provider.applicationAccountViewModel.updateUserInfo(it, callback)
                } else {
                    dismissCallback.invoke()
                }
            }
        }
    }

    /**
     * The argument is fixed, so one Boolean handler serves both unit options.
     * DistanceUnitTrueCallback is the counterpart.
     */
    class DistanceUnitFalseCallback(
        private val onDistanceUnitIsKmUpdated: (Boolean) -> Unit,
    ) :
        () -> Unit {
        override fun invoke() {
            onDistanceUnitIsKmUpdated.invoke(false)
        }
    }

    class DistanceUnitTrueCallback(
        private val onDistanceUnitIsKmUpdated: (Boolean) -> Unit,
    ) :
        () -> Unit {
        override fun invoke() {
            onDistanceUnitIsKmUpdated.invoke(true)
        }
    }

    class SelectableItemClick(private val selectedCallback: () -> Unit) :
        () -> Unit {
        override fun invoke() {
            selectedCallback.invoke()
        }
    }

}
