package com.rendaro.wingsforlifeworldrun.service.audio

import kotlin.jvm.internal.Ref

/**
 * @brief 功能/模块：当值小于等于 0 且标志尚未设置时，将 BooleanRef 设为 true（NaN 不触发）。
 */
internal fun flagIfNotPositive(flag: Ref.BooleanRef, value: Double)
{
    // Zero counts as reached. Once set, the flag stays set whatever later values come.
    if (!(value <= 0.0) || flag.element) return
    flag.element = true
}
