package com.rendaro.wingsforlifeworldrun.service.audio

import kotlin.jvm.internal.Ref

/**
 * @brief 功能/模块：当值为 false 且标志尚未设置时，将 BooleanRef 设为 true。
 */
internal fun markFlagIfNotSet(flag: Ref.BooleanRef, value: Boolean)
{
    // Only false sets the flag, and nothing here ever clears it.
    if (value || flag.element) return
    flag.element = true
}
