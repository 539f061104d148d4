package settings

import android.content.Context
import android.os.VibrationEffect
import vibration.vibrator

/** A light tick when the runner changes a setting by a step (the entertainment level slider). */
fun onSettingChanged(context: Context) {
    val vibrator = context.vibrator()
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
}
