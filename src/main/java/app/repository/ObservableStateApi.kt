package app.repository

import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.m1_2

interface ObservableStateApi {
    fun observeState1(): m1_2<*>
    fun observeState2(): m1_2<*>
    fun observeState3(): m1_2<*>
    fun observeState4(): m1_2<*>
    /**
     * getStateSnapshot and getStateFlow return g_2, while the observeStateN members return m1_2.
     */
    fun getStateSnapshot(): g_2<*>
    fun observeState5(): m1_2<*>
    fun observeState6(): m1_2<*>
    fun observeState7(): m1_2<*>
    fun observeState8(): m1_2<*>
    fun observeState9(): m1_2<*>
    fun getStateFlow(): g_2<*>
}
