/*
 * Holds two lambda properties for the settings screen. The first builds a fixed three-group
 * settings menu, creates user and debug preference objects from a Context, and hands them to
 * SettingContent together with fixed race time data. The second renders the reset-race-date button
 * label as uppercase text.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import ai.p
import ai.q_2

import android.content.Context

import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData

import com.squareup.moshi.Moshi

import java.util.Locale

import k0.d_2

import nd.l0_2

import qh.e_2

import t1.n_2

import wg.b_2

import x.t_2

import y7.j_2

/**
 * Both lambdas are properties of an object, so each is created once and every caller shares that
 * one instance.
 */
object `ComposableSingletons$SettingContentKt` {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: p<d_2, Int, e_2> = l0_2.E(1071807498, false) { composer: d_2, changed: Int ->
    // Skip when the inputs did not change and the composer allows skipping
    if ((changed and 0xb) == 2 && composer.s()) {
      composer.A()
    } else {
      // Holds three groups of four, four and two items, each named by a string key. Only the
      // log-out item passes the two extra boolean arguments, false then true.
      val groupItems = SettingMenu(
        j_2.g0(
          GroupItem(
            "account_settings__label_profile", j_2.g0(
              ListItem("account_settings__label_name"),
              ListItem("account_settings__label_country"),
              ListItem("account_settings__label_units_of_measure"),
              ListItem("account_private_settings_currency__currency")
            )
          ),

          GroupItem(
            "account_settings__label_app_settings", j_2.g0(
              ListItem("account_settings__label_audio_settings"),
              ListItem("account_settings__label_notification_preferences"),
              ListItem("account_settings__account_settings_label_terms"),
              ListItem("account_settings__account_settings_battery_optimization")
            )
          ),

          GroupItem(
            "account_settings__label", j_2.g0(
              ListItem("account_settings__label_change_password"),
              ListItem("account_settings__label_log_out", false, true),
            )
          )
        )
      )
      val context: Context = composer.z(AndroidCompositionLocals_androidKt.b)
      // A new Moshi instance with no custom adapters is built every time this branch runs, and
      // UserPreferences receives it.
      val userPreferences = UserPreferences(
        context, Moshi
          .Builder()
          .build()
      )
      // The Context is read a second time through the same local for the debug preferences, rather
      // than reusing context.
      val debugContext: Context = composer.z(AndroidCompositionLocals_androidKt.b)
      val debugHelperPreferences = DebugHelperPreferences(debugContext)
      // The null arguments and empty lambdas leave those parameters without handlers here. The
      // race data is fixed to one start instant and two years.
      SettingContent(
        null,
        null,
        groupItems,
        userPreferences,
        debugHelperPreferences,
        null,
        null,
        null,
        {},
        RaceTimeData(
          "2022-05-08T11:00:00.00Z",
          2022, 2021,
        ),
        {},
        composer,
        115053110,
        6,
      )
    }
  } as p<d_2, Int, e_2>

  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: q_2<t_2, d_2, Int, e_2> = l0_2.E(1680592347, false) { _: t_2, composer: d_2, changed: Int ->
    // Skip when the inputs did not change and the composer allows skipping
    if ((changed and 0x51) == 16 && composer.s()) {
      composer.A()
    } else {
      // The string resource is uppercased with the device's default locale, so the casing follows
      // that locale's rules.
      TextKt.c(
        l0_2.q0(
          R.string.account_settings__reset_race_date_to_default_button_label, composer
        ).uppercase(Locale.getDefault()),
        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
        n_2.a(
          composer.z(TypographyKt.a).e, b_2.a, c8.a_2.O0(14), null, null, null, null, null, 0L, null, null,
          null, 0L, null, null, null, null, 0L, null, 262140
        ),
        composer, 0, 0, 32766
      )
    }
  } as q_2<t_2, d_2, Int, e_2>
}
