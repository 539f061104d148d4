/*
 * Queues the same audio trigger for every RunningState passed in, because the state is never
 * inspected.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

/**
 * @brief 功能/模块：收到 RunningState 时，将给定的 AudioTrigger 加入音频播放列表（忽略该状态）。
 */
internal suspend fun addTriggerOnRunningState(audioManager: AudioTriggerPlayer, audioTrigger: AudioTrigger, value: RunningState) {
    // Any filtering by state has to happen in the caller.
    audioManager.addToPlaylist(audioTrigger)
}
