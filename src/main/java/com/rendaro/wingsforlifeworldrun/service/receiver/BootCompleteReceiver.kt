/*
 * A boot broadcast receiver that first runs the base class handling and then resets the network
 * time repository once the device finishes booting.
 */
package com.rendaro.wingsforlifeworldrun.service.receiver

import logging.Logger
import android.content.Context
import android.content.Intent
import receiversupport.BootReceiverBase
import app.repository.NetworkTimeRepository

class BootCompleteReceiver : BootReceiverBase() {

    lateinit var networkTimeRepository: NetworkTimeRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // For any other action, or a null intent, only the base handling runs.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            Logger.info("Boot complete receiver called")
            networkTimeRepository.reset()
        }
    }
}
