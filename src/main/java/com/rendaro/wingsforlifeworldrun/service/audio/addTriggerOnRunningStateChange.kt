/*
 * Works the same as addTriggerOnRunningState: every state passed in queues the given trigger.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

/**
 * @brief 功能/模块：收到 RunningState 时，将给定的 AudioTrigger 加入音频播放列表（忽略该状态）。
 */
internal suspend fun addTriggerOnRunningStateChange(audioManager: AudioTriggerPlayer, audioTrigger: AudioTrigger, value: RunningState) {
    // No previous state is stored here to compare against.
    audioManager.addToPlaylist(audioTrigger)
}
