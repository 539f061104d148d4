/*
 * Handles broadcasts and, for the boot-completed action only, tells the network time repository
 * that the device has booted; other actions are ignored.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.boot

import android.content.Context
import android.content.Intent
import app.repository.NetworkTimeRepository
import javax.inject.Inject
import timber.log.Timber

class BootCompleteReceiver : BaseBroadcastReceiver() {
    @Inject
    lateinit var networkTimeRepository: NetworkTimeRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base call runs before the repository is touched; if networkTimeRepository is still
        // unset at that point, the lateinit access throws.
        super.onReceive(context, intent)
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                Timber.a("Boot complete receiver called")
                networkTimeRepository.onBootCompleted()
            }
        }
    }
}
