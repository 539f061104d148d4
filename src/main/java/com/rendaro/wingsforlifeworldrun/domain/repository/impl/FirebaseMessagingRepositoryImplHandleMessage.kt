/*
 * Applies a push message by its type. Two types write a year into the stored global config, one
 * queues a background update fetch, and any other type is only logged. Year updates read the
 * current config once with first() and write back a copy, so every field except the year keeps its
 * stored value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import com.rendaro.wingsforlifeworldrun.domain.worker.update.FetchUpdateWorker
import kotlinx.coroutines.flow.first
import logging.Logger
import messaging.MessageData

internal suspend fun MessagingRepositoryImpl.handleMessage(
        type: String?,
        messageData: MessageData?,
    ) {
        when (type) {
            "registration-open" -> {
                // A message without this field leaves the config untouched. If no config is stored
                // yet, the let block is skipped and nothing is written.
                val registrationYear = messageData?.registrationOpen ?: return
                appPreferences
                    .globalConfigFlow
                    .first()
                    ?.let {
                        appPreferences.setGlobalConfig(
                            it.copy(
                                registrationYear = registrationYear.toInt(),
                            ),
                        )
                    }
            }

            "leaderboard-open" -> {
                // As with registration, a missing field or a missing stored config means no write.
                val leaderboardYear = messageData?.leaderboardOpen ?: return
                appPreferences
                    .globalConfigFlow
                    .first()
                    ?.let {
                        appPreferences.setGlobalConfig(
                            it.copy(
                                leaderboardYear = leaderboardYear.toInt(),
                            ),
                        )
                    }
            }
            "fetch-global-config" -> {
                // This flag is the only input data handed to FetchUpdateWorker for this request.
                val inputData =
                    workDataOf(
                        "GET_GLOBAL_CONFIG" to true,
                    )

                OneTimeWorkRequestBuilder<FetchUpdateWorker>()
                    .setConstraints(AsyncWorker.connectedConstraints)
                    .setInputData(inputData)
                    .build().let {
                        // With APPEND under one unique name, this request is queued after any
                        // pending or running work of that name instead of replacing it. Repeated
                        // messages therefore run one after another.
                        workManager.enqueueUniqueWork(
                            "FETCH_UPDATE_WORK",
                            ExistingWorkPolicy.APPEND,
                            listOf(it),
                        )
                        Logger.d("Fetch update worker scheduled: $inputData")
                    }
            }
            else -> Logger.d("No type matched: $type")
        }
    }
