/*
 * Builds the profile header inside a ConstraintLayout scope. It takes three references from
 * constraintScope.h() and a fourth from constraintScope.g(), then emits the round avatar image, an
 * optional captain icon, UserProfileInfoView and a link button, each tied to its reference through
 * l_2.f. Callbacks that anchor to or react to the avatar are wrapped in small lambda classes,
 * which are rebuilt or reused depending on composer.I and the h_2.a_2.b sentinel.
 * constraintScope.b is read before constraintScope.i() and checked again once everything is
 * emitted. Each composer.u opened here is closed by a composer.H in the same branch, and edits
 * must keep that pairing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.k_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.material.i1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.constraintlayout.compose.l_2
import coil.compose.p_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.selectImageClickable

/**
 * Content of the profile header's ConstraintLayout: the avatar (image picker or click target),
 * the optional captain badge, the profile info and the link button below it.
 */
class HeaderContentLambda(
    private val visibleState: f1_2<Unit>,
    private val constraintScope: l_2,
    layoutFlags: Int,
    private val onDispose: () -> Unit,
    private val isCaptain: Boolean,
    private val imagePath: String?,
    private val badges: List<String>,
    private val firstName: String,
    private val lastName: String,
    private val subtitle: String,
    private val location: String,
    private val onEditClick: () -> Unit,
    private val flags: Int,
    private val flags2: Int,
    private val email: String,
    private val onEmailClick: () -> Unit,
    private val avatarContent: ((Bitmap?, ImageType) -> Unit)?,
    private val onFollowClick: () -> Unit,
    private val config: GlobalConfig?,
    private val context: Context,
) : Function2<h_2, Int, Unit> {

    override fun invoke(
        composer: h_2,
        i: Int,
    ) {
        // The body is bypassed only when i masked with 11 equals 2 and composer.h() is true; i = 2
        // or 6 passes the mask, while i = 3 or 10 fails it and always builds the content.
        if ((i and 11) == 2 && composer.h()) {
            composer.C()
        } else {
            visibleState.value = Unit
            // The value is saved before constraintScope.i() runs, so the check at the end can tell
            // whether building the children changed constraintScope.b.
            val previousChangedValue = constraintScope.b
            constraintScope.i()
            val density = composer.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.d_2
            val imageHeight = ImageHeight
            // The converted pxImageHeight only sizes the requested image URL; the modifier is
            // sized with the unconverted imageHeight.
            val pxImageHeight: Float = density.c1(imageHeight)
            val constraintReferences = constraintScope.h()
            val avatarRef = constraintReferences.a()
            val infoRef = constraintReferences.b()
            val buttonRef = constraintReferences.c()
            val badgeRef = constraintScope.g()
            composer.u(-1654277183)
            val companion = androidx.compose.ui.g_2.a
            val baseModifier = c1_2.o(companion, imageHeight)
            val width = 5f
            val defaultBorderColor: Long
            if (isCaptain) {
                defaultBorderColor = ThemeColors.Saffron
            } else {
                defaultBorderColor = a0_2.f
            }
            val profileDefaultShape = androidx.compose.foundation.shape.h_2.a
            // border, clip and background of the round avatar
            val avatarModifier = androidx.compose.foundation.c_2.c(
                androidx.compose.ui.draw.f_2.a(
                    androidx.compose.foundation.f_2.a(baseModifier, width, defaultBorderColor, profileDefaultShape),
                    profileDefaultShape
                ),
                ThemeColors.AvatarBackground
            )
            val clickableModifier: androidx.compose.ui.g_2
            // When avatarContent is present, selectImageClickable gets a wrapper around it; when
            // it is null, the avatar becomes a plain clickable that runs onFollowClick instead.
            if (avatarContent != null) {
                composer.u(1539029148)
                composer.u(1157296644)
                // The wrapper is rebuilt and handed to composer.o only when composer.I reports a
                // change or composer.v() returns the h_2.a_2.b sentinel; otherwise the object from
                // composer.v() is used as is.
                val rememberedChanged = composer.I(avatarContent)
                val rememberedObj = composer.v()
                val rememberedValue: Any? =
                    if (rememberedChanged || rememberedObj === h_2.a_2.b) {
                        ImageCallbackLambda(avatarContent)
                            .also { composer.o(it) }
                    } else {
                        rememberedObj
                    }
                composer.H()
                clickableModifier = selectImageClickable(
                    avatarModifier,
                    (rememberedValue as Function1<Bitmap?, Unit>)
                )
                composer.H()
            } else {
                composer.u(1539029271)
                composer.u(1157296644)
                val rememberedChanged = composer.I(onFollowClick)
                val it = composer.v()
                val clickCallback: Any? =
                    if (rememberedChanged || it === h_2.a_2.b) {
                        ClickCallbackLambda(onFollowClick)
                            .also { composer.o(it) }
                    } else {
                        it
                    }
                composer.H()
                clickableModifier = k_2.c(
                    avatarModifier,
                    false,
                    (clickCallback as () -> Unit),
                    7
                )
                composer.H()
            }
            composer.H()
            val avatarLayoutModifier = l_2.f(clickableModifier, avatarRef, EmptyClickCallback)
            // Both URL sides are pxImageHeight truncated by toInt, so 240.7 gives 240 by 240. No
            // URL is built when imagePath or config is null, and null is passed. The same
            // profile_placeholder drawable fills two painter arguments.
            p_2.b(
                if (imagePath != null && config != null) config.buildFitUrl(
                    pxImageHeight.toInt(),
                    pxImageHeight.toInt(),
                    imagePath
                ) else null,
                null,
                avatarLayoutModifier,
                androidx.compose.ui.res.d_2.a(R.drawable.profile_placeholder, composer),
                androidx.compose.ui.res.d_2.a(R.drawable.profile_placeholder, composer),
                null,
                null,
                composer,
                36912,
                0,
                16352
            )
            // This group is opened and closed whether or not the user is captain, so only its
            // contents differ between the two cases.
            composer.u(-1654276304)
            if (isCaptain) {
                val captain: Painter = androidx.compose.ui.res.d_2.a(R.drawable.ic_captain_icon, composer)
                val badgeModifier = c1_2.o(companion, 32.0F)
                composer.u(1157296644)
                // The captain icon is a fixed 32f, and its anchor lambda is keyed on avatarRef.
                val rememberedChanged2 = composer.I(avatarRef)
                val next2 = composer.v()
                val captainAnchor: Any? =
                    if (rememberedChanged2 || next2 === h_2.a_2.b) {
                        CaptainAnchorLambda(avatarRef)
                            .also { composer.o(it) }
                    } else {
                        next2
                    }
                composer.H()
                d0_2.a(
                    captain,
                    "",
                    l_2.f(badgeModifier, badgeRef, (captainAnchor as (Any?) -> Unit)),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
            composer.H()
            composer.u(1157296644)
            // The info block is anchored through InfoAnchorLambda and keyed on avatarRef, like the
            // captain icon.
            val rememberedChanged3 = composer.I(avatarRef)
            val next = composer.v()
            val infoAnchor: Any? =
                if (rememberedChanged3 || next === h_2.a_2.b) {
                    InfoAnchorLambda(avatarRef)
                        .also { composer.o(it) }
                } else {
                    next
                }
            composer.H()
            val userProfileInfoView: androidx.compose.ui.g_2 =
                l_2.f(companion, infoRef, (infoAnchor as (Any?) -> Unit))
            // The last argument below mixes masked bits of flags shifted right by 9 with flags2
            // shifted right by 3 and masked with 0x380000, plus 0x40; flags = 0x400 gives i3 = 2,
            // which no mask keeps.
            val i3 = flags shr 9
            UserProfileInfoView(
                userProfileInfoView,
                badges,
                firstName,
                lastName,
                subtitle,
                location,
                onEditClick,
                composer,
                ((flags2 shr 3) and 0x380000) or
                    ((i3 and 0x70000) or ((i3 and 0x380) or 0x40 or (i3 and 0x1c00) or (0xe000 and i3)))
            )
            composer.u(511388516)
            // Kotlin's or on Booleans evaluates both sides, so composer.I runs for email and for
            // onEmailClick every time, and a change in either rebuilds EmailLinkLambda.
            val rememberedChanged4 = composer.I(email) or composer.I(onEmailClick)
            val next3 = composer.v()
            val linkAnchor: Any? =
                if (rememberedChanged4 || next3 === h_2.a_2.b) {
                    EmailLinkLambda(email, onEmailClick)
                        .also { composer.o(it) }
                } else {
                    next3
                }
            composer.H()
            val modifier = l_2.f(
                companion,
                buttonRef,
                (linkAnchor as (Any?) -> Unit)
            )
            val modifier2 = k0_2.c(
                modifier,
                12.0f,
                0.0f,
                2
            )
            // Unlike the wrappers above, the link's click action and text lambda are built anew on
            // every pass and never go through composer.v() or composer.o.
            val profileLinkClickLambda = ProfileLinkClickLambda(email, onEmailClick, context)
            val composableLambda = ProfileLinkTextLambda(email)
            i1_2.a(
                profileLinkClickLambda,
                modifier2,
                false,
                null,
                androidx.compose.runtime.internal.b_2.b(composer, 530643852, composableLambda),
                composer,
                24576,
                12
            )
            // onDispose reaches i0_2.h only when constraintScope.b differs from the value saved at
            // the start of this pass.
            if (constraintScope.b != previousChangedValue) {
                i0_2.h(onDispose, composer)
            }
        }
    }
}
