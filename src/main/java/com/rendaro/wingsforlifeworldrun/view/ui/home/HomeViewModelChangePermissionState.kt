/*
 * Applies a permission report from onboarding to the home screen state. The report's permission
 * picks one branch; that branch builds a reference to HomeViewModel.state, locks the state's mutex
 * and replaces the state with a copy whose onboarding data carries the report's state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport
import kotlinx.coroutines.sync.withLock

// Each branch updates the onboarding data of the current state while holding the state's mutex.
internal suspend fun HomeViewModel.changePermissionState(report: OnboardingPermissionReport) {
  when (report.permission) {
    OnboardingPermission.ForegroundLocation -> {
      val stateRef = ForegroundLocationPermissionStateRef(this)
      // Reads inside the lock call get again, so the copy is built from the state current when the
      // lock is held, not from the state first read to find the mutex.
      stateRef.get().mutex.withLock {
        val homeTabData = stateRef.get().data
        // With no data the report is dropped and the state stays as it was.
        if (homeTabData != null) {
          stateRef.set(stateRef.get().copy(data = homeTabData.copy(onboardingData = homeTabData.onboardingData.copy(foregroundLocationPermissionState = report.state))))
        }
      }
    }
    OnboardingPermission.BackgroundLocation -> {
      val stateRef = BackgroundLocationPermissionStateRef(this)
      stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
          // Both the foreground and the background fields take the report's state: a report with
          // state S sets both to S.
          stateRef.set(stateRef.get().copy(data = it.copy(onboardingData = it.onboardingData.copy(foregroundLocationPermissionState = report.state, backgroundLocationPermissionState = report.state))))
        }
      }
    }
    OnboardingPermission.RunActivity -> {
      val stateRef = RunActivityPermissionStateRef(this)
      stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
          stateRef.set(stateRef.get().copy(data = it.copy(onboardingData = it.onboardingData.copy(runActivityPermissionState = report.state))))
        }
      }
    }
    OnboardingPermission.Notifications -> {
      val stateRef = NotificationsPermissionStateRef(this)
      stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
          stateRef.set(stateRef.get().copy(data = it.copy(onboardingData = it.onboardingData.copy(notificationsPermissionState = report.state))))
        }
      }
    }
    OnboardingPermission.BatteryOptimization -> {
      val stateRef = BatteryOptimizationPermissionStateRef(this)
      stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
          stateRef.set(stateRef.get().copy(data = it.copy(onboardingData = it.onboardingData.copy(batteryOptimizationState = report.state))))
        }
      }
    }
    // No field matches None, so it returns without taking the lock or touching the state.
    OnboardingPermission.None -> Unit
  }
}
