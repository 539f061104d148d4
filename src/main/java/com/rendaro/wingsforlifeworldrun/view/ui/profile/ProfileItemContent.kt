/*
 * Composes one row of the user profile list: the lazy list calls invoke with a row index, the
 * index picks an entry from items, and each of six section types reads its slice of uiState and
 * hands it to the matching section composable. The header and the ticket carousel share listState.
 * The carousel gets a page-change callback built around listState, and the header reads listState
 * to pick which participation's title and subtitle to show from pagingItems. Click and link
 * callbacks are stored in the composer's remembered slots and rebuilt only when their inputs
 * change. The caller's changedFlags values are bit masks that get reshifted into the change flags
 * passed to the child calls.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.animation.v_2
import androidx.compose.animation.w_2
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.l_2
import androidx.compose.foundation.pager.z_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationCard
import format.ProfileTextFormatter
import kotlin.coroutines.EmptyCoroutineContext

/** Renders the cell at a section index based on the registered section type. */
internal class ProfileItemContent(
    private val items: List<ProfileSectionType>,
    private val uiState: UserProfileData,
    private val pagingItems: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val context: Context,
    private val onImageClick: (FullScreenImageType) -> Unit,
    private val changedFlags: Int,
    private val onTicketClick: (String) -> Unit,
    private val listState: MutableIntState,
    private val changedFlags2: Int,
    private val onTeamClick: (String) -> Unit,
    private val onDonateClick: () -> Unit,
    private val onDonationClick: () -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // changed holds per-argument change bits from the caller, and changed2 adds to it what the
        // composer reports for arguments the caller left undecided.
        var changed2 = changed
        // The bits under 0xe belong to itemScope. When the caller left them zero, the composer is
        // asked and records 4 (different) or 2 (same).
        if ((changed and 0xe) == 0) {
            changed2 = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // The bits under 0x70 belong to index, recorded the same way as 32 (different) or 16
        // (same).
        if ((changed and 0x70) == 0) {
            changed2 = changed2 or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the masked bits equal 146, which is 2 (scope same) plus 16
        // (index same) plus 128 from the caller, and the composer allows skipping. Any other
        // combination recomposes the row.
        if ((changed2 and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index comes from the lazy list and must stay below items.size, or the lookup throws.
            val type = items[index]
            // Each branch opens a replaceable group with its own key and closes it before leaving,
            // so a row that changes section type replaces its slots instead of misreading the old
            // ones.
            if (type == ProfileSectionType.HeaderSection) {
                composer.startReplaceableGroup(-1915723256)
                val detail = uiState.userProfileDetail
                val backgroundImagePath = detail?.profile?.backgroundImage?.path
                val avatarImagePath = detail?.profile?.avatarImage?.path
                val displayName = detail?.profile?.displayName
                val subtitle = detail?.profile?.let { ProfileTextFormatter.subtitle(it) }
                val detail2 = uiState.userProfileDetail
                val location = detail2?.profile?.location
                val config = uiState.config
                val imageServer = config.imageServer
                val trainingPartners = config.trainingPartners
                // A missing profile detail counts as someone else's profile.
                val isOwnProfile = detail2?.isOwnProfile ?: false
                // The header is told there are no participations whenever nothing is loaded in
                // pagingItems.
                val noParticipations = pagingItems.itemCount <= 0
                // The header shows the participation selected in the ticket carousel.
                val titleItems =
                    if (pagingItems.itemCount > 0 && pagingItems.itemCount > listState.intValue) pagingItems else null
                // Example: with 3 loaded participations and listState at 1, the title comes from
                // the first element of the second pair. With listState at 3, or with no items,
                // both title and subtitle fall back to an empty string.
                val participantTitle = titleItems?.get(listState.intValue)?.first?.title ?: ""
                val subtitleItems =
                    if (pagingItems.itemCount > 0 && pagingItems.itemCount > listState.intValue) pagingItems else null
                val participantSubtitle = subtitleItems?.get(listState.intValue)?.first?.subtitle ?: ""
                // The background click callback is remembered. It is rebuilt only when
                // onImageClick differs from the last composition or nothing has been stored yet,
                // so the header keeps one lambda instance between recompositions.
                composer.startReplaceableGroup(1157296644)
                val invalid = composer.changed(onImageClick)
                var onBackgroundImageClick = composer.rememberedValue()
                if (invalid || onBackgroundImageClick == Composer.Empty) {
                    onBackgroundImageClick = BackgroundImageClick(onImageClick)
                    composer.updateRememberedValue(onBackgroundImageClick)
                }
                composer.endReplaceableGroup()
                // This is a separate remembered slot in its own group, following the same rule,
                // for avatar taps.
                composer.startReplaceableGroup(1157296644)
                val invalid2 = composer.changed(onImageClick)
                var onAvatarImageClick = composer.rememberedValue()
                if (invalid2 || onAvatarImageClick == Composer.Empty) {
                    onAvatarImageClick = AvatarImageClick(onImageClick)
                    composer.updateRememberedValue(onAvatarImageClick)
                }
                composer.endReplaceableGroup()
                // The two remembered callbacks are cast back to () -> Unit. The trailing integers
                // are the change and default flags for this call.
                UserProfileHeaderSection(
                    context,
                    null,
                    backgroundImagePath,
                    avatarImagePath,
                    displayName,
                    subtitle,
                    location,
                    participantSubtitle,
                    participantTitle,
                    isOwnProfile,
                    noParticipations,
                    imageServer,
                    trainingPartners,
                    null,
                    onBackgroundImageClick as () -> Unit,
                    onAvatarImageClick as () -> Unit,
                    null,
                    null,
                    composer,
                    8,
                    512,
                    204802,
                )
                composer.endReplaceableGroup()
            } else if (type == ProfileSectionType.EventSection) {
                composer.startReplaceableGroup(-1915721408)
                val config = uiState.config
                val imageServer = config.imageServer
                val trainingPartners = config.trainingPartners
                val onTicketClick2 = onTicketClick
                composer.startReplaceableGroup(1157296644)
                // The page-change callback is keyed on listState, so it is rebuilt whenever a
                // different state holder is passed in.
                val invalid = composer.changed(listState)
                var onPageChanged = composer.rememberedValue()
                if (invalid || onPageChanged == Composer.Empty) {
                    onPageChanged = ProfileCarouselPageChanged(listState)
                    composer.updateRememberedValue(onPageChanged)
                }
                composer.endReplaceableGroup()
                // These are the change flags for TicketCarouselPage, built from bits of both
                // caller flags plus the stability bits for the pagingItems argument. Example:
                // changedFlags of 0x180 shifted right by 6 gives 0x6, which passes the 0xe mask.
                val flags3 = ((changedFlags shr 6) and 0xe) or
                    (LazyPagingItems.`$stable` or 0x200) or
                    ((changedFlags2 shl 9) and 0x1c00)
                // Ticket carousel: a column holding a pager over the user's participations.
                composer.startReplaceableGroup(-240159920)
                // With no loaded participations nothing is emitted, not even the divider, and only
                // the empty -240159920 group is recorded.
                val carouselItems = if (pagingItems.itemCount > 0) pagingItems else null
                if (carouselItems != null) {
                    // The steps below emit a column layout node by hand, with a measure policy
                    // from p_2.a using top arrangement and start alignment.
                    val columnModifier = c1_2.f(Modifier)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = p_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = f_2.a(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(columnModifier)
                    // The node can be emitted only through a composer whose applier is an Applier;
                    // otherwise f_2.c is called.
                    if (composer.applier !is Applier<*>) {
                        f_2.c()
                    }
                    // startReusableNode must pair with the endNode call below. A new layout node
                    // is created while inserting, and on later passes the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the resolved composition locals are written onto the
                    // node on every pass.
                    f3.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    f3.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when the stored
                    // value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
                    // The state returned here is shared by the pager, the page effect and every
                    // page's content.
                    val state = z_2.a(TicketCarouselPageCount(carouselItems), composer)
                    composer.startReplaceableGroup(773894976)
                    // The coroutine scope is created only when the slot is still empty. Wrapping
                    // it in a CompositionScopedCoroutineScopeCanceller ties it to this slot, so
                    // the scope is cancelled when the slot leaves composition.
                    composer.startReplaceableGroup(-492369756)
                    var scopeHolder = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (scopeHolder == empty) {
                        val scope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                        composer.updateRememberedValue(canceller)
                        scopeHolder = canceller
                    }
                    composer.endReplaceableGroup()
                    val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    composer.endReplaceableGroup()
                    val currentPage = state.k()
                    composer.startReplaceableGroup(511388516)
                    // The page effect is rebuilt when either the page-change callback or the pager
                    // state changes.
                    val invalid2 = composer.changed(onPageChanged) or composer.changed(state)
                    var pageEffect = composer.rememberedValue()
                    if (invalid2 || pageEffect == empty) {
                        pageEffect = TicketCarouselPageEffect(onPageChanged as (Int) -> Unit, state, null)
                        composer.updateRememberedValue(pageEffect)
                    }
                    composer.endReplaceableGroup()
                    // The value read from state.k() is passed to i0_2.f together with the
                    // remembered effect.
                    i0_2.f(currentPage, pageEffect as Function2<*, *, *>, composer)
                    val pagerModifier = c1_2.f(Modifier)
                    // The pager receives the shared state, a modifier chain carrying the
                    // TicketCarouselBackground color, and page content from TicketCarouselPage.
                    // That content captures the image server, training partners, loaded items,
                    // flags3, the remembered scope, the state and the ticket click callback.
                    l_2.a(
                        state,
                        o0_2.m(
                            c_2.c(c1_2.g(pagerModifier, 150f), ThemeColors.TicketCarouselBackground),
                            0f,
                            0f,
                            0f,
                            24f,
                            7,
                        ),
                        o0_2.c(12f, 0f, 2),
                        null,
                        1,
                        0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        b_2.b(
                            composer,
                            221936676,
                            TicketCarouselPage(
                                imageServer,
                                trainingPartners,
                                carouselItems,
                                flags3,
                                coroutineScope,
                                state,
                                onTicketClick2,
                            ),
                        ),
                        composer,
                        25008,
                        384,
                        4072,
                    )
                    // These calls close, in reverse order, the groups and the node opened for the
                    // column. A missing or reordered close would break the slot structure of every
                    // later row.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The divider is drawn only when the carousel was emitted.
                    CardDivider(null, composer, 0, 1)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else if (type == ProfileSectionType.InfoSection) {
                composer.startReplaceableGroup(-1915720897)
                val config = uiState.config
                val imageServer = config.imageServer
                val detail = uiState.userProfileDetail
                // The profile may be null here and is passed through as is, together with the unit
                // preference.
                UserProfileInfoSection(detail?.profile, imageServer, config.isMetric, composer, 0)
                composer.endReplaceableGroup()
            } else if (type == ProfileSectionType.RecordsSection) {
                composer.startReplaceableGroup(-1915720557)
                val isMetric = uiState.config.isMetric
                val detail = uiState.userProfileDetail
                // A missing detail or missing records yields an empty list, so the records section
                // always gets a list.
                val records = detail?.records ?: emptyList()
                UserProfileRecordsSection(records, isMetric, composer, 8)
                composer.endReplaceableGroup()
            } else if (type == ProfileSectionType.TeamSection) {
                composer.startReplaceableGroup(-1915720267)
                val detail = uiState.userProfileDetail
                // The team may be null. Its change flags are taken from changedFlags shifted right
                // by 6 and masked with 0x380.
                UserProfileTeamSection(
                    detail?.team,
                    uiState.config.imageServer,
                    onTeamClick,
                    composer,
                    (changedFlags shr 6) and 0x380,
                )
                composer.endReplaceableGroup()
            } else if (type == ProfileSectionType.DonationSection) {
                composer.startReplaceableGroup(-1915719943)
                val detail = uiState.userProfileDetail
                val donation = detail?.profile?.donation
                val donations = detail?.donations ?: emptyList()
                val config = uiState.config
                val currency = config.currency
                // The distance unit is derived from the metric preference in config.
                val unit = DistanceUnit.fromMetric(config.isMetric)
                val detail2 = uiState.userProfileDetail
                val participantId = detail2?.profile?.participantId ?: ""
                val donationCount = detail2?.donationCount ?: 0
                val shifted = changedFlags shl 3
                // Example: changedFlags of 0x1000000 shifted left by 3 is 0x8000000, which passes
                // the 0xe000000 mask, and 0x40 is always added.
                val donationFlags = (shifted and 0x70000000) or ((0xe000000 and shifted) or 0x40)
                composer.startReplaceableGroup(1959059973)
                // Without a profile donation, neither the card nor its divider is drawn, and only
                // the empty 1959059973 group is recorded.
                if (donation != null) {
                    val shiftedFlags = donationFlags shr 12
                    composer.startReplaceableGroup(1618982084)
                    val idChanged = composer.changed(participantId)
                    val linkBase = config.donationLinkBase
                    val baseChanged = idChanged or composer.changed(linkBase)
                    val linkParams = config.donationLinkParams
                    val invalid = baseChanged or composer.changed(linkParams)
                    var onLinkClick = composer.rememberedValue()
                    // The link action is rebuilt when the participant id, the link base or the
                    // link parameters change, or when nothing has been stored yet.
                    if (invalid || onLinkClick == Composer.Empty) {
                        onLinkClick = DonationLinkAction(participantId, linkBase, linkParams)
                        composer.updateRememberedValue(onLinkClick)
                    }
                    composer.endReplaceableGroup()
                    // The last argument combines masked and shifted bits of donationFlags into the
                    // card's change flags.
                    DonationCard(
                        donation,
                        donations,
                        donationCount,
                        currency,
                        unit,
                        onDonationClick,
                        onLinkClick as () -> Unit,
                        onDonateClick,
                        composer,
                        (shiftedFlags and 0x70000) or
                            ((donationFlags and 0x380) or 0x40 or (donationFlags and 0x1c00) or (0xe000 and donationFlags)) or
                            ((donationFlags shr 3) and 0x1c00000),
                    )
                    CardDivider(null, composer, 0, 1)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Any other section type records an empty group and draws nothing.
                composer.startReplaceableGroup(-1915718884)
                composer.endReplaceableGroup()
            }
        }
    }
}
