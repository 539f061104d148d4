/*
 * Composable content that passes one icon vector, with ThemeColors.Ink, to j1_2.b. When a profile
 * link is present the vector comes from t_2.a(); otherwise an outlined settings vector is built
 * from path data. That settings vector is built on the first invocation that needs it and stored
 * in s_2.a, a member read through the type rather than an instance, so every instance reuses it
 * instead of rebuilding. The body is skipped when the masked flags equal 2 and the composer is
 * skipping.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.material.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.l1_2
import androidx.compose.ui.graphics.n1_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.d_2
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import u.s_2
import u.t_2

/**
 * The only input is profileLink; whether it is null alone decides which vector is used, and the
 * link text itself is never read here.
 */
private class HeaderUserProfileIconContent(
    private val profileLink: String?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // Masks the flags with 0xb: for int = 2 the result is 2, so if the composer is skipping
        // the previous output is kept; for int = 3 the result is 3, so the body runs. Any value
        // whose masked result is not 2 runs the body.
        if ((int and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Assigned exactly once on each branch below before it reaches j1_2.b.
            val vectorOrEdit: c_2?
            if (profileLink != null) {
                // A non-null link selects t_2.a() and never touches the settings cache.
                vectorOrEdit = t_2.a()
            } else {
                // Read from s_2.a first; a non-null value there skips the whole build below.
                var settingsIcon = s_2.a
                // Builds the outlined settings icon once and caches it
                if (settingsIcon == null) {
                    // Receives the string "Outlined.Settings" and 24f for four of its arguments,
                    // along with the remaining literal arguments.
                    val builder = c_2.a_2(
                        "Outlined.Settings",
                        24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null
                    )
                    // fill and strokeJoin are created once per build and passed together with the
                    // finished path data after the last path call.
                    val fill = l1_2(a0_2.c, null)
                    val strokeJoin = n1_2.d
                    // The calls on path fall into four groups, each opened by a path.i call with a
                    // start pair and closed by a path.b call.
                    val path = d_2()
                    // First group, starting at 19.43, 12.98 and running to the first path.b call.
                    path.i(19.43f, 12.98f)
                    path.d(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f)
                    path.d(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f)
                    path.h(2.11f, -1.65f)
                    path.d(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f)
                    path.h(-2.0f, -3.46f)
                    path.d(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f)
                    path.d(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f)
                    path.h(-2.49f, 1.0f)
                    path.d(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f)
                    path.h(-0.38f, -2.65f)
                    path.c(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f)
                    path.f(-4.0f)
                    path.d(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f)
                    path.h(-0.38f, 2.65f)
                    path.d(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f)
                    path.h(-2.49f, -1.0f)
                    path.d(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f)
                    path.d(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f)
                    path.h(-2.0f, 3.46f)
                    path.d(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f)
                    path.h(2.11f, 1.65f)
                    path.d(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f)
                    path.d(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f)
                    path.h(-2.11f, 1.65f)
                    path.d(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f)
                    path.h(2.0f, 3.46f)
                    path.d(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f)
                    path.d(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f)
                    path.h(2.49f, -1.0f)
                    path.d(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f)
                    path.h(0.38f, 2.65f)
                    path.d(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f)
                    path.f(4.0f)
                    path.d(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f)
                    path.h(0.38f, -2.65f)
                    path.d(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f)
                    path.h(2.49f, 1.0f)
                    path.d(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f)
                    path.d(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f)
                    path.h(2.0f, -3.46f)
                    path.d(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f)
                    path.h(-2.11f, -1.65f)
                    path.b()
                    // Second group, starting at 17.45, 11.27.
                    path.i(17.45f, 11.27f)
                    path.d(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f)
                    path.d(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f)
                    path.h(-0.14f, 1.13f)
                    path.h(0.89f, 0.7f)
                    path.h(1.08f, 0.84f)
                    path.h(-0.7f, 1.21f)
                    path.h(-1.27f, -0.51f)
                    path.h(-1.04f, -0.42f)
                    path.h(-0.9f, 0.68f)
                    path.d(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f)
                    path.h(-1.06f, 0.43f)
                    path.h(-0.16f, 1.13f)
                    path.h(-0.2f, 1.35f)
                    path.f(-1.4f)
                    path.h(-0.19f, -1.35f)
                    path.h(-0.16f, -1.13f)
                    path.h(-1.06f, -0.43f)
                    path.d(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f)
                    path.h(-0.91f, -0.7f)
                    path.h(-1.06f, 0.43f)
                    path.h(-1.27f, 0.51f)
                    path.h(-0.7f, -1.21f)
                    path.h(1.08f, -0.84f)
                    path.h(0.89f, -0.7f)
                    path.h(-0.14f, -1.13f)
                    path.d(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f)
                    path.k(0.02f, -0.43f, 0.05f, -0.73f)
                    path.h(0.14f, -1.13f)
                    path.h(-0.89f, -0.7f)
                    path.h(-1.08f, -0.84f)
                    path.h(0.7f, -1.21f)
                    path.h(1.27f, 0.51f)
                    path.h(1.04f, 0.42f)
                    path.h(0.9f, -0.68f)
                    path.d(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f)
                    path.h(1.06f, -0.43f)
                    path.h(0.16f, -1.13f)
                    path.h(0.2f, -1.35f)
                    path.f(1.39f)
                    path.h(0.19f, 1.35f)
                    path.h(0.16f, 1.13f)
                    path.h(1.06f, 0.43f)
                    path.d(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f)
                    path.h(0.91f, 0.7f)
                    path.h(1.06f, -0.43f)
                    path.h(1.27f, -0.51f)
                    path.h(0.7f, 1.21f)
                    path.h(-1.07f, 0.85f)
                    path.h(-0.89f, 0.7f)
                    path.h(0.14f, 1.13f)
                    path.b()
                    // Third group, starting at 12, 8, made of one path.d call and three path.k
                    // calls.
                    path.i(12.0f, 8.0f)
                    path.d(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                    path.k(1.79f, 4.0f, 4.0f, 4.0f)
                    path.k(4.0f, -1.79f, 4.0f, -4.0f)
                    path.k(-1.79f, -4.0f, -4.0f, -4.0f)
                    path.b()
                    // Fourth group, starting at 12, 14, with the same call pattern as the third
                    // but different values.
                    path.i(12.0f, 14.0f)
                    path.d(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    path.k(0.9f, -2.0f, 2.0f, -2.0f)
                    path.k(2.0f, 0.9f, 2.0f, 2.0f)
                    path.k(-0.9f, 2.0f, -2.0f, 2.0f)
                    path.b()
                    // path.a is read here, after the last path.b call, and handed to c_2.a_2.c
                    // together with the builder, fill and strokeJoin.
                    c_2.a_2.c(builder, path.a, fill, strokeJoin)
                    // builder.d() produces the c_2 that both the local variable and the shared
                    // member receive.
                    settingsIcon = builder.d()
                    // Writing it back makes later invocations, in this or any other instance, skip
                    // the build at the check above.
                    s_2.a = settingsIcon
                }
                vectorOrEdit = settingsIcon
            }

            // Passes the chosen vector with an empty string, null, ThemeColors.Ink and the literal
            // flags 3120 and 4; the int received by invoke is not forwarded.
            j1_2.b(vectorOrEdit, "", null, ThemeColors.Ink, composer, 3120, 4)
        }
    }
}
