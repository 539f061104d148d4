package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.g
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.transformLatest

/**
 * @brief 功能/模块：对 raceTimeRepository 的数据流做 flatMapLatest 转换后收集，
 *        收集动作在当前协程作用域内执行。
 */
internal suspend fun CoroutineScope.scheduleLaunchBlock(audioManager: AudioTriggerPlayer)
{
    // transformLatest cancels the block still running for the previous race time whenever a new
    // value arrives.
    g(
        m(
            audioManager.raceTimeRepository.observe()
                .transformLatest(scheduleFlatMapLatest(audioManager))
        )
    ) {
    }
}
