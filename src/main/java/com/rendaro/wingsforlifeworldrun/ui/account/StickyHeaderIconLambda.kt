/*
 * Composable body of the sticky account header inside a ConstraintLayout. It draws a bordered
 * avatar that reacts to clicks, and the profile name constrained relative to that avatar. An icon
 * button bound to the context and the profile URL appears only when the current user info has a
 * URL. References are recreated from the scope on each run, and the name's constraint block is
 * remembered per avatar reference. The scope's helper hash is compared before and after composing,
 * and a difference calls onChanged.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import android.content.Context
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.util.imageClickable
import dimens.Dimens

/**
 * colorState is a Composer used only to open and close the replaceable group around the optional
 * icon button; userInfoState supplies the profile URL.
 */
class StickyHeaderIconLambda(
    private val scope: ConstraintLayoutScope,
    parentFlags: Int,
    private val onChanged: () -> Unit,
    private val fragment: AccountFragment,
    private val colorState: Composer,
    private val userInfoState: State<AccountApi.CurrentUserInfo?>,
    private val context: Context
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change bits equal 2 and the composer is skipping, nothing changed, so
        // the else branch skips to the group end.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Snapshot taken before reset and compared after composing to detect a change in the
            // constraint helpers.
            val transitionKey = this.scope.helpersHashCode
            val scope = this.scope
            scope.reset()

            // avatarText positions the avatar, buttonText the profile name, and buttonIconRef the
            // icon button.
            val references = scope.createRefs()
            val avatarText = references.component1()
            val buttonText = references.component2()
            val buttonIconRef = references.component3()

            val __fragment_AccountFragment = fragment
            // The avatar's size comes from Dimens.avatarSize and its position from
            // AccountStickyAvatarLambda.
            val avatarSize = Dimens.avatarSize
            val avatarModifier = with(scope) {
                SizeKt.m(Modifier, avatarSize).constrainAs(avatarText, AccountStickyAvatarLambda)
            }
            val avatarShape = c0.g_2.a
            // A border of width 5 uses avatarShape, the same shape passed to x7.a_2.j.
            // StickyHeaderAvatarClick is attached as the image click, and 64 is passed as the
            // changed flags.
            AccountFragment.profileImage(
                __fragment_AccountFragment,
                x7.a_2.j(BorderKt.a(avatarModifier, 5f, b1.m_2.d, avatarShape), avatarShape)
                    .imageClickable(StickyHeaderAvatarClick(fragment)),
                composer,
                64
            )

            // Remembered per avatar reference.
            composer.startReplaceableGroup(-3686930)
            // The block is recreated only on first composition (Empty slot) or when the avatar
            // reference differs; otherwise the same instance keeps the name's modifier equal.
            val effect30 = composer.changed(avatarText)
            var infused = composer.rememberedValue()
            if (effect30 || infused == Composer.Empty) {
                infused = AccountStickyNameLambda(avatarText)
                composer.updateRememberedValue(infused)
            }
            composer.endReplaceableGroup()

            // The name is placed by the remembered block, which positions it relative to the
            // avatar reference.
            AccountFragment.profileName(
                __fragment_AccountFragment,
                with(scope) { Modifier.constrainAs(buttonText, infused as ConstrainScope.() -> Unit) },
                composer,
                64
            )

            // Null user info and a null profileUrl both yield null here, and either case skips the
            // icon button.
            val value13 = userInfoState.value?.profileUrl
            // This group is opened on colorState, not composer, and is closed on the same object
            // after the if, whether or not the button is emitted.
            colorState.startReplaceableGroup(-1076484061)

            if (value13 != null) {
                val value45 = xf.a_2.E(
                    with(scope) { Modifier.constrainAs(buttonIconRef, AccountStickyButtonModifierLambda) },
                    12f, 0f, 2
                )

                // The click lambda captures the context and the non-null URL read above.
                val value52 = AccountStickyButtonClickLambda(context, value13)

                // The button's icon content is the b entry of the ComposableSingletons holder, and
                // 24576 and 12 are passed as its flags.
                IconButtonKt.a(
                    value52,
                    value45,
                    false,
                    null,
                    `ComposableSingletons$AccountFragmentKt`.b,
                    composer,
                    24576,
                    12
                )
            }

            colorState.endReplaceableGroup()

            // A different hash means the constraints changed while composing, so onChanged runs;
            // with an unchanged hash it is not called.
            if (scope.helpersHashCode != transitionKey) {
                onChanged()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
