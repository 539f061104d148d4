/*
 * Builds a partners-and-sponsors card from a GlobalConfig. GlobalNationalPartners checks that the
 * config has global partners or sponsors, then draws PartnersAndSponsorsCard followed by a
 * CardDivider. The card is a padded column on ThemeColors.Pine. It shows a titled
 * GlobalPartnersRow of global partners and a titled two-column LocalPartnersGrid of sponsors. Each
 * function first folds its arguments into a changed bitmask and may take a skip branch. At the end
 * it assigns a matching *Block object holding its own arguments to the d field of the value
 * returned by Y(), when that value is not null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.animation.o_2
import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.p2_2

import coil.compose.p_2

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

object PartnerCarousel {
    /**
     * Draws nothing when config is null or when both globalPartners and sponsors are null or
     * empty, but it still attaches its restart block in every case.
     */
    fun GlobalNationalPartners(
        config: GlobalConfig?,
        onPartnerViewed: (String) -> Unit,
        onPartnerClicked: (String, String) -> Unit,
        composer: h_2,
        changed: Int
    ) {
        val composer1 = composer.g(-31193899)
        // Each argument owns a 3-bit slot of changed: config uses mask 14 (bits 1–3),
        // onPartnerViewed uses 112 and onPartnerClicked uses 896. A slot that arrives as zero is
        // filled, for config with 4 if composer1.I(config) is true and with 2 otherwise; a nonzero
        // slot is kept as given.
        var changed1 = if (changed and 14 == 0) {
            (if (composer1.I(config)) 4 else 2) or changed
        } else changed
        if (changed and 112 == 0) {
            changed1 = changed1 or (if (composer1.x(onPartnerViewed)) 32 else 16)
        }
        if (changed and 896 == 0) {
            changed1 = changed1 or (if (composer1.x(onPartnerClicked)) 256 else 128)
        }
        // Mask 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 means only bits 1, 4 and 7 are set,
        // so every slot holds 2. Example: changed = 0 with all three checks false gives 2|16|128 =
        // 146, and the body is skipped if composer1.h() is also true.
        if (changed1 and 731 == 146 && composer1.h()) {
            composer1.C()
        } else if (config != null &&
            (!config.globalPartners.isNullOrEmpty() || !config.sponsors.isNullOrEmpty())
        ) {
            // Shifting left by 3 moves the config slot to 112, onPartnerViewed to 896 and
            // onPartnerClicked to 7168, which are the card's second to fourth slots. The constant
            // 6 fills the card's modifier slot.
            val shifted = changed1 shl 3
            // The final 0 leaves all of the card's changed1 bits clear, so the card uses the
            // tagged modifier built here instead of g_2.a.
            PartnersAndSponsorsCard(
                p2_2.a(
                    g_2.a,
                    "GlobalNationalPartner"
                ),
                config,
                onPartnerViewed,
                onPartnerClicked,
                composer1,
                (shifted and 112) or 6 or (shifted and 896) or (shifted and 7168),
                0
            )
            CardDivider(null, composer1, 0, 1)
        }
        val endRestartGroup = composer1.Y()
        // The block gets the original changed, not changed1 with its filled slots.
        if (endRestartGroup != null) endRestartGroup.d =
            GlobalNationalPartnersBlock(
                config,
                onPartnerViewed,
                onPartnerClicked,
                changed
            )
    }

    /**
     * Lays out one row with one image per partner. Each image's modifier is built from c1_2.s with
     * 110f, o0_2.k with 25f, row.c with 1f and true, and a PartnerClickableModifier for that
     * partner.
     */
    fun GlobalPartnersRow(
        modifier: g_2,
        toImageUrl: (String?) -> String?,
        globalPartners: List<Partner>,
        onPartnerViewed: (String) -> Unit,
        onPartnerClicked: (String, String) -> Unit,
        themeChooser: (ThemedPathWrapper?) -> String?,
        composer: h_2,
        changed: Int,
        changed1: Int
    ) {
        val composer1 = composer.g(1743532639)
        // When bit 0 of changed1 is set, g_2.a replaces the passed modifier, and that replacement
        // is also what the restart block keeps.
        val rowModifier = if (changed1 and 1 != 0) g_2.a else modifier
        val m = rowModifier.t(c1_2.f(g_2.a))
        val horizontalArrangement = e_2.f
        val verticalAlignment = androidx.compose.ui.b_2.a_2.l
        composer1.u(693286680)
        val measurePolicy = y0_2.a(horizontalArrangement, verticalAlignment, composer1)
        composer1.u(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer1)
        val localMap = composer1.P()
        val factory = ComposeUiNode.Companion.b
        val skippableUpdate = w_2.b(m)
        // The node below is set up only when composer1.b is a d_2.
        if (composer1.b !is d_2) {
            // never returns
            androidx.compose.runtime.f_2.c()
        }
        composer1.A()
        // composer1.P chooses between B(factory) and n(), and the same flag also forces the hash
        // update below.
        if (composer1.P)
            composer1.B(factory)
        else
            composer1.n()
        f3.b(composer1, measurePolicy, ComposeUiNode.Companion.e)
        f3.b(composer1, localMap, ComposeUiNode.Companion.d)
        val setCompositeKeyHash = ComposeUiNode.Companion.f
        // The setter runs when P is true or when v() differs from compositeKeyHash.
        if (composer1.P || composer1.v() != compositeKeyHash) {
            androidx.compose.animation.c_2.a(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
        }
        o_2.a(0, skippableUpdate, d2_2.a(composer1), composer1, 2058660585)
        val row = a1_2.a
        composer1.u(-564519389)
        // For an empty list the loop body never runs and only the row itself is built.
        for (partner in globalPartners) {
            // i0_2.f is called once per partner, with key Unit and a GlobalPartnersRowEffect that
            // holds onPartnerViewed and that partner.
            i0_2.f(
                Unit,
                GlobalPartnersRowEffect(
                    onPartnerViewed,
                    partner,
                    null
                ),
                composer1
            )
            val imageModifier = androidx.compose.ui.f_2.b(
                row.c(
                    o0_2.k(
                        c1_2.s(
                            g_2.a,
                            0f,
                            110f,
                            1
                        ),
                        25f,
                        0f,
                        2
                    ),
                    1f,
                    true
                ),
                PartnerClickableModifier(
                    true,
                    onPartnerClicked,
                    partner
                )
            )
            // The URL is null when partner.logo is null, when themeChooser returns null, or when
            // toImageUrl returns null. p_2.b is still called with that null.
            val imageUrl = partner.logo?.let(themeChooser)?.let(toImageUrl)
            composer1.u(-285969664)
            composer1.U(false)
            p_2.b(
                imageUrl,
                null,
                imageModifier,
                null,
                null,
                null,
                androidx.compose.ui.layout.c_2.a_2.e,
                composer1,
                4144,
                6,
                15344
            )
        }
        androidx.compose.animation.d_2.a(composer1, false, false, true, false)
        composer1.U(false)
        val endRestartGroup = composer1.Y()
        // The block keeps rowModifier, so a defaulted modifier is stored as g_2.a.
        if (endRestartGroup != null) endRestartGroup.d =
            GlobalPartnersRowBlock(
                rowModifier,
                toImageUrl,
                globalPartners,
                onPartnerViewed,
                onPartnerClicked,
                themeChooser,
                changed,
                changed1
            )
    }

    /**
     * Draws the column that holds both sections. Its modifier applies the Pine background, then
     * o0_2.i with 30f, and appends the given modifier last.
     */
    fun PartnersAndSponsorsCard(
        modifier: g_2,
        config: GlobalConfig,
        onPartnerViewed: (String) -> Unit,
        onPartnerClicked: (String, String) -> Unit,
        composer: h_2,
        changed: Int,
        changed1: Int
    ) {
        val composer1 = composer.g(80362799)
        // Bits 0–3 of changed1 belong to modifier, config, onPartnerViewed and onPartnerClicked. A
        // set bit fills that argument's slot directly with 6, 48, 384 or 3072 instead of asking
        // composer1.I or x. Only the modifier bit also replaces the value itself, in the else
        // branch.
        val defaultModifier = changed1 and 1
        var cardModifier = modifier
        var m = if (defaultModifier != 0) changed or 6
        else if (changed and 14 == 0) (if (composer1.I(modifier)) 4 else 2) or changed
        else changed
        if (changed1 and 2 != 0) {
            m = m or 48
        } else if (changed and 112 == 0) {
            m = m or (if (composer1.I(config)) 32 else 16)
        }
        if (changed1 and 4 != 0) {
            m = m or 384
        } else if (changed and 896 == 0) {
            m = m or (if (composer1.x(onPartnerViewed)) 256 else 128)
        }
        if (changed1 and 8 != 0) {
            m = m or 3072
        } else if (changed and 7168 == 0) {
            m = m or (if (composer1.x(onPartnerClicked)) 2048 else 1024)
        }
        // Mask 5851 keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12, and 1170 = 2+16+128+1024 means
        // every slot holds 2. A slot filled with 6 passes too, because bit 2 of each slot lies
        // outside the mask.
        if (m and 5851 == 1170 && composer1.h()) {
            composer1.C()
        } else {
            if (defaultModifier != 0) {
                cardModifier = g_2.a
            }
            val base = g_2.a
            val eg = androidx.compose.foundation.c_2.c(
                c1_2.v(c1_2.f(base), null, false, 3),
                ThemeColors.Pine
            )
            val p2 = o0_2.i(eg, 30f).t(cardModifier)
            composer1.u(-483455358)
            val major = androidx.compose.foundation.layout.p_2.a(
                e_2.d,
                androidx.compose.ui.b_2.a_2.n,
                composer1
            )
            composer1.u(-1323940314)
            val j = androidx.compose.runtime.f_2.a(composer1)
            val p4 = composer1.P()
            val invoke = ComposeUiNode.Companion.b
            val factory = w_2.b(p2)
            if (composer1.b !is d_2) {
                // never returns
                androidx.compose.runtime.f_2.c()
            }
            composer1.A()
            if (composer1.P)
                composer1.B(invoke)
            else
                composer1.n()
            f3.b(
                composer1,
                major,
                ComposeUiNode.Companion.e
            )
            f3.b(
                composer1,
                p4,
                ComposeUiNode.Companion.d
            )
            val d = ComposeUiNode.Companion.f
            if (composer1.P || composer1.v() != j) {
                androidx.compose.animation.c_2.a(
                    j,
                    composer1,
                    j,
                    d
                )
            }
            o_2.a(0, factory, d2_2.a(composer1), composer1, 2058660585)
            val column = r_2.a
            // The title and row appear whenever globalPartners is non-null, even for an empty
            // list. The sponsors section, by contrast, needs a non-empty list.
            val globalPartners = config.globalPartners
            // Each u(...) in this block is paired with a later U(false), which is reached even
            // when the guarded section is skipped.
            composer1.u(-995547276)
            if (globalPartners != null) {
                TextKt.b(
                    toUpperCaseWithLocale(
                        "getDefault(...)",
                        androidx.compose.ui.res.g_2.a(
                            R.string.partners_sponsors_card_partner_support_title,
                            composer1
                        ),
                        "toUpperCase(...)"
                    ),
                    column.b(base, androidx.compose.ui.b_2.a_2.o),
                    0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g_2.a(androidx.compose.ui.text.style.g_2.e),
                    0L, 0, false, 0, 0, null,
                    o1_2.c(composer1).h,
                    composer1,
                    0,
                    0,
                    65020
                )
                e1_2.a(
                    c1_2.g(
                        base,
                        24f
                    ),
                    composer1
                )
                // Shifting by 3 moves onPartnerViewed from 896 to 7168 and onPartnerClicked from
                // 7168 to 57344, the row's callback slots. The constant 197126 sets fixed bits in
                // the other slots.
                val shifted = m shl 3
                GlobalPartnersRow(
                    c1_2.i(base, 0f, 77f, 1),
                    GlobalNationalPartnersBlockImageUrl(
                        config
                    ),
                    globalPartners,
                    onPartnerViewed,
                    onPartnerClicked,
                    PartnerLogoThemeChooser,
                    composer1,
                    (shifted and 7168) or 197126 or (shifted and 57344),
                    0
                )
            }
            composer1.U(false)
            composer1.u(-995546484)
            val sponsors = config.sponsors
            // The 24f spacer between the sections appears only when both lists are non-empty, so a
            // lone section gets no gap above it.
            if (config.globalPartners?.isNotEmpty() == true &&
                sponsors?.isNotEmpty() == true
            ) {
                e1_2.a(
                    c1_2.g(
                        base,
                        24f
                    ),
                    composer1
                )
            }
            composer1.U(false)
            composer1.u(-1180163289)
            // Sponsors go into a LocalPartnersGrid with 2 columns, taking their URLs from
            // GlobalNationalPartnersSponsorImageUrl rather than the row's mapper.
            if (!sponsors.isNullOrEmpty()) {
                TextKt.b(
                    toUpperCaseWithLocale(
                        "getDefault(...)",
                        androidx.compose.ui.res.g_2.a(
                            R.string.partners_sponsors_card_sponsor_support_title,
                            composer1
                        ),
                        "toUpperCase(...)"
                    ),
                    column.b(base, androidx.compose.ui.b_2.a_2.o),
                    0L, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.g_2.a(androidx.compose.ui.text.style.g_2.e),
                    0L, 0, false, 0, 0, null,
                    o1_2.c(composer1).h,
                    composer1,
                    0,
                    0,
                    65020
                )
                e1_2.a(
                    c1_2.g(
                        base,
                        24f
                    ),
                    composer1
                )
                // This uses the same shift as for the row. The constant 56 fills the grid's
                // partners and columns slots.
                val shifted = m shl 3
                LocalPartnersGrid(
                    sponsors,
                    2,
                    GlobalNationalPartnersSponsorImageUrl(
                        config
                    ),
                    onPartnerViewed,
                    onPartnerClicked,
                    composer1,
                    (shifted and 7168) or 56 or (shifted and 57344),
                    0
                )
            }
            androidx.compose.animation.d_2.a(composer1, false, false, true, false)
            composer1.U(false)
        }
        val endRestartGroup = composer1.Y()
        // cardModifier holds g_2.a here when bit 0 of changed1 was set, so a restart reuses the
        // default.
        if (endRestartGroup != null) endRestartGroup.d =
            PartnersAndSponsorsCardBlock(
                cardModifier,
                config,
                onPartnerViewed,
                onPartnerClicked,
                changed,
                changed1
            )
    }
}
