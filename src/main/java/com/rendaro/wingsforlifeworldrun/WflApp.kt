/*
 * Installs CrashHandler as the default uncaught-exception handler before anything else starts,
 * keeping the old handler so crashes can be passed on. It then runs the base onCreate, starts
 * logging and the consent SDK, starts chat and sets the shared image loader.
 */
package com.rendaro.wingsforlifeworldrun

import androidx.work.Configuration
import app.repository.ConsentRepository
import app.repository.RunningStateRepository
import app.repository.LoggerRepository
import coil.Coil
import coil.ImageLoader
import androidx.hilt.work.HiltWorkerFactory
import zendesk.chat.Chat

class WflApp : BaseWflApplication(), Configuration.Provider {

    lateinit var workerFactory: HiltWorkerFactory
    lateinit var imageLoader: ImageLoader
    lateinit var consentRepository: ConsentRepository
    lateinit var loggerRepository: LoggerRepository
    lateinit var runningStateRepository: RunningStateRepository

    /**
     * Reads workerFactory each time it is asked for, so that field must be set before WorkManager
     * requests the configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Stays null when no default handler existed, and CrashHandler then forwards nothing.
     */
    var previousUncaughtHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate() {
        // Must be read before the next line replaces it, or CrashHandler would forward crashes to
        // itself.
        previousUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        super.onCreate()
        // The repositories are read only after super.onCreate has run.
        loggerRepository.initTimber()
        consentRepository.startOtSdk()

        Chat.INSTANCE.init(this, getString(R.string.zendesk_chat_app_id))
        Coil.setImageLoader(imageLoader)
    }
}
