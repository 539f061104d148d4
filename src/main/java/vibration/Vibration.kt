package vibration

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

/** Off and on times in ms for the run's signals: two short pulses. */
val defaultVibrationPattern = longArrayOf(0, 300, 200, 300)

/** Off and on times in ms when the catcher car has caught the runner: three long pulses. */
val caughtByCarVibrationPattern = longArrayOf(0, 800, 300, 800, 300, 800)

/** The device's default vibrator. */
fun Context.vibrator(): Vibrator =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
