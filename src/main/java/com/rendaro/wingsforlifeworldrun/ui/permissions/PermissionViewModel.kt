/*
 * Holds permission and battery-optimization flags as LiveData, each starting false until a
 * PermissionRequiredActivity or PermissionRequiredFragment writes the system state into it.
 */
package com.rendaro.wingsforlifeworldrun.ui.permissions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel() {

    private val mutableFineLocationGranted = MutableLiveData(false)
    val fineLocationGranted: LiveData<Boolean> = mutableFineLocationGranted

    private val mutableActivityRecognitionGranted = MutableLiveData(false)
    val activityRecognitionGranted: LiveData<Boolean> = mutableActivityRecognitionGranted

    /**
     * Public and mutable; ignoringBatteryOptimizations refers to the same object, so a write
     * through either name is seen by observers of both.
     */
    val mutableBatteryOptimizationAlias = MutableLiveData(false)
    val ignoringBatteryOptimizations: MutableLiveData<Boolean> = mutableBatteryOptimizationAlias

    /**
     * Both setters assign LiveData.value, so they must be called on the main thread.
     */
    fun setFineLocationGranted(value: Boolean) {
        mutableFineLocationGranted.value = value
    }

    fun setActivityRecognitionGranted(value: Boolean) {
        mutableActivityRecognitionGranted.value = value
    }

}
