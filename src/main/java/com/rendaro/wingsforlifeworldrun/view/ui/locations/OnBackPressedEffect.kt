/*
 * Looks up the AppCompat activity behind the context and passes it, with two further arguments, to
 * p_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.activity.a0_2
import androidx.activity.p_2
import com.rendaro.wingsforlifeworldrun.view.ui.common.findAppCompatActivity

private class OnBackPressedEffect(
	private val context: Context,
) {
	suspend operator fun invoke() {
		// When no activity is found, the effect does nothing.
		context.findAppCompatActivity()?.let { activity ->
			p_2.b(activity, a0_2.a_2.b(), 2)
		}
	}
}
