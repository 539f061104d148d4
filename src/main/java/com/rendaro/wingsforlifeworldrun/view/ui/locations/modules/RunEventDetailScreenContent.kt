/*
 * Builds the body of a run event's detail page from one RunEventData, top to bottom: header image,
 * title, date and place rows, optional accessibility and avatar rows, up to two expandable text
 * sections, partners and, last, a registration box. Each section is emitted only when its data is
 * present, so missing fields shorten the page instead of leaving blanks. The three expansion
 * holders are read here and handed to the callbacks built from them. isLoading is read to reserve
 * room near the bottom and is written when the registration button is shown or hidden.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import android.content.Context
import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.u0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.s3_2
import androidx.compose.material.x_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l2_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocaleUtilsKt
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.model.event.StoryContentComponent
import com.rendaro.wingsforlifeworldrun.model.event.StoryContentData
import com.rendaro.wingsforlifeworldrun.model.leaderboard.User
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.AppButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.AppText
import com.rendaro.wingsforlifeworldrun.view.ui.common.ExtensionsKt
import com.rendaro.wingsforlifeworldrun.view.ui.common.SectionDivider
import com.rendaro.wingsforlifeworldrun.view.ui.partners.PartnersSection
import kotlin.jvm.internal.Lambda

/**
 * Passes all fourteen parameters, unchanged and in the same order, to RunEventDetailScreen and
 * adds no logic, so any change to that function's parameter list must be mirrored here.
 */
@Composable
internal fun UpcomingWings4LifeRunDetailsScreenWrapper(
    globalConfig: GlobalConfig,
    isFavorite: Boolean?,
    labels: List<String>,
    event: RunEventData,
    title: String?,
    subtitle: String?,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onGetDirections: (String, String) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenMap: (String) -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    isLoading: Boolean,
) {
    RunEventDetailScreen(
        globalConfig,
        isFavorite,
        labels,
        event,
        title,
        subtitle,
        onBack,
        onShare,
        onGetDirections,
        onOpenUrl,
        onOpenMap,
        onRetry,
        onClose,
        isLoading,
    )
}

/**
 * Content lambda for the detail body; invoke casts its three untyped arguments to k_2, h_2 and a
 * number. The fields fall into three groups: event data and config that fill the sections, two
 * integer flag words that are reshaped into the flag arguments of child calls, and state holders
 * plus callbacks shared with the caller.
 */
internal class RunEventDetailScreenContent(
    val data: RunEventData,
    val isSignedIn: Boolean?,
    val config: GlobalConfig?,
    val labels: List<String>,
    val flags: Int,
    val context: Context,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val isExpandedFirst: f1_2<Boolean>,
    val isExpandedSecond: f1_2<Boolean>,
    val isParticipantsExpanded: f1_2<Boolean>,
    val onItemClick: (String) -> Unit,
    val onSelected: (String) -> Unit,
    val isLoading: f1_2<Boolean>,
    val accountId: String?,
    val accountEmail: String?,
    val onRegister: (String, String) -> Unit,
    val onSwitchLocation: (String) -> Unit,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * A wrong argument type fails these casts with ClassCastException before anything is emitted;
     * p2 may be any Number and is truncated to Int.
     */
    override fun invoke(receiver0: Any?, p1: Any?, p2: Any?) {
        val pullToRefreshScope = receiver0 as k_2
        val composer = p1 as h_2
        val changed = (p2 as Number).toInt()
        // dirty differs from changed only when changed has none of the bits in 0xe set; then 4 or
        // 2 is OR-ed in, depending on composer.I for the scope. For example, changed 0 becomes 4
        // or 2, while changed 6 stays 6.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.I(pullToRefreshScope)) 4 else 2)
        } else {
            changed
        }
        // Skip recomposition when nothing changed
        if ((dirty and 0x5b) == 18 && composer.h()) {
            composer.C()
        } else {
            val modifierCompanion = g_2.a
            val scrollModifier = u0_2.c(modifierCompanion, u0_2.b(composer))
            composer.u(-483455358)
            val arrangement: e_2.k = e_2.d
            val alignment = b_2.a_2.n
            val columnPolicy = p_2.a(arrangement, alignment, composer)
            composer.u(-1323940314)
            val compositeKeyHash = f_2.a(composer)
            val localMap = composer.m()
            val nodeConstructor = ComposeUiNode.Companion.b
            val columnContent = w_2.b(scrollModifier)
            // If composer.i() is not a d_2, invoke stops here by throwing NullPointerException
            // after f_2.c(), with no fallback content; the same check guards each nested column
            // and the registration box.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeConstructor)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.e
            f3.b(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.d
            f3.b(composer, localMap, setLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            if (composer.e() || composer.v() != compositeKeyHash) {
                v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, columnContent, d2_2.a(composer), composer, 2058660585)
            val flags = this.flags
            val config = this.config
            val data = this.data
            // The flag word keeps the bits of flags under 0xe, always sets 0x40 and moves the bits
            // under 0x1C00 down by three into 0x380; e.g. flags 0x1C0E gives 0xE or 0x40 or 0x380
            // = 0x3CE.
            RunEventDetailComponents.FeaturedImage(
                config,
                labels,
                data,
                composer,
                (flags and 0xe) or 0x40 or ((flags shr 3) and 0x380),
            )
            val fillWidth = c1_2.f(modifierCompanion)
            // The same 24 goes to the o0_2 calls for the info column, title and story sections, to
            // the c1_2.g calls after the title and the secondary text, to the avatar size and to
            // the registration box, so editing this one value moves all of them together.
            val spacing = 24f
            val infoModifier = o0_2.k(fillWidth, 0f, spacing, 1)
            composer.u(-483455358)
            val infoPolicy = p_2.a(arrangement, alignment, composer)
            composer.u(-1323940314)
            val infoKeyHash = f_2.a(composer)
            val infoLocalMap = composer.m()
            val infoContent = w_2.b(infoModifier)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeConstructor)
            } else {
                composer.n()
            }
            if (y2_2.a(composer, infoPolicy, setMeasurePolicy, composer, infoLocalMap, setLocalMap) ||
                composer.v() != infoKeyHash
            ) {
                v_2.a(infoKeyHash, composer, infoKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, infoContent, d2_2.a(composer), composer, 2058660585)
            val titleModifier = o0_2.k(modifierCompanion, spacing, 0f, 2)
            val title = LocaleUtilsKt.upperCase(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(R.string.meetup_title_details, composer),
                "toUpperCase(...)",
            )
            val titleStyle: g0_2 = o1_2.c(composer).c
            TextKt.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65532,
            )
            e1_2.a(c1_2.g(modifierCompanion, spacing), composer)
            val detail: RunEventDetail = data.detail
            val dateText = detail.date
            val iarType = RunEventType.IndividualAppRun
            // isIar tells formatEventDate whether the event is an IndividualAppRun; the same
            // comparison also picks the place text and decides whether directions are offered.
            val isIar = detail.eventType() == iarType
            RunEventDetailComponents.FitTextWithIcon(
                u.j_2.a(),
                ExtensionsKt.formatEventDate(context, dateText, isIar),
                null,
                null,
                composer,
                0,
                12,
            )
            composer.u(1119816059)
            composer.u(1119815626)
            // The place text falls back step by step: an IndividualAppRun always shows the
            // iar_whereever string; otherwise a non-empty venue name wins, then a non-empty
            // locationName, then fallbackLocationName. For example, venue name null and
            // locationName Graz shows Graz, while an empty venue name and an empty locationName
            // lead to fallbackLocationName, which may itself be null.
            val placeName: String?
            if (detail.eventType() == iarType) {
                placeName = androidx.compose.ui.res.g_2.a(R.string.iar_whereever, composer)
            } else {
                val venueName = detail.venue.name
                placeName = if (!(venueName == null || venueName.length == 0)) {
                    detail.venue.name
                } else {
                    data.locationName.takeIf { name ->
                        name.length > 0
                    } ?: data.fallbackLocationName
                }
            }
            composer.H()
            val smallSpacing = 16f
            e1_2.a(c1_2.g(modifierCompanion, smallSpacing), composer)
            val placeIcon = u.m_2.a()
            // A null placeName becomes the empty string, so FitTextWithIcon always receives text.
            val placeText = placeName ?: ""
            val directionsText = androidx.compose.ui.res.g_2.a(R.string.get_directions, composer)
            // The directions label is passed only for events that are not an IndividualAppRun,
            // while the click object built from data and context is passed in every case.
            RunEventDetailComponents.FitTextWithIcon(
                placeIcon,
                placeText,
                if (detail.eventType() != iarType) directionsText else null,
                `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$1$1$2`(data, context),
                composer,
                0,
                0,
            )
            composer.H()
            composer.u(1119816636)
            // The wheelchair row appears only for an explicit true; null and false both leave it
            // out, together with the gap before it.
            if (detail.wheelchairAccessible == true) {
                e1_2.a(c1_2.g(modifierCompanion, smallSpacing), composer)
                RunEventDetailComponents.FitTextWithIcon(
                    s.a_2.a(),
                    androidx.compose.ui.res.g_2.a(R.string.wheelchair_accessible, composer),
                    null,
                    null,
                    composer,
                    0,
                    12,
                )
            }
            composer.H()
            // avatarSize is the result of c1 applied to spacing on the object read from the
            // composer, truncated to Int; it serves as both width and height in every avatar URL
            // request.
            val avatarSize = (composer.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.d_2).c1(spacing).toInt()
            var participants: List<EventParticipant>? = data.participants
            // Participants are only listed for non-flagship runs that have a count to show
            if (participants == null || participants.isEmpty() ||
                detail.participantsInfo.numberToShow == 0 ||
                detail.eventType() == RunEventType.FlagshipRun
            ) {
                participants = null
            }
            // A participant adds a URL only when its user, that user's avatar and config are all
            // non-null; a null avatar path is sent to buildImageUrl as an empty string. A
            // non-empty participant list with no usable avatars therefore gives an empty but
            // non-null list.
            val avatarUrls: ArrayList<String>?
            if (participants != null) {
                avatarUrls = ArrayList()
                for (participant in participants) {
                    val user: User? = participant.user
                    val avatar: PathWrapper? = user?.avatar
                    val avatarUrl: String? = if (user != null && avatar != null && config != null) {
                        config.buildImageUrl(avatarSize, avatarSize, avatar.path ?: "")
                    } else {
                        null
                    }
                    if (avatarUrl != null) {
                        avatarUrls.add(avatarUrl)
                    }
                }
            } else {
                avatarUrls = null
            }
            composer.u(775414585)
            // The avatar button depends only on avatarUrls being non-null, so it also appears with
            // an empty list; it calls this class's onClick and gets the URLs and data for its
            // content.
            if (avatarUrls != null) {
                e1_2.a(c1_2.g(modifierCompanion, smallSpacing), composer)
                val buttonModifier = o0_2.m(modifierCompanion, smallSpacing, 0f, 0f, 0f, 14)
                val noWidth = 0f
                val backgroundColor = a0_2.i
                val border = androidx.compose.foundation.h_2.a(backgroundColor, noWidth)
                val shape = androidx.compose.foundation.shape.h_2.a(25)
                // The border has zero width and uses the button's background colour. The flag
                // argument moves the bits of changedFlags under 0x380 down by six into 0xe and ORs
                // in 0x30180030, so changedFlags 0x380 gives 0x3018003E.
                x_2.b(
                    onClick,
                    buttonModifier,
                    false,
                    shape,
                    border,
                    androidx.compose.material.v_2.a(backgroundColor, 0L, 0L, composer, 6, 14),
                    o0_2.d(8f, noWidth, 12f, noWidth),
                    androidx.compose.runtime.internal.b_2.b(
                        composer,
                        -981363811,
                        `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$1$4$1`(avatarUrls, data),
                    ),
                    composer,
                    ((changedFlags shr 6) and 0xe) or 0x30180030,
                    28,
                )
            }
            s3_2.a(composer)
            // Both text sections draw on storyContent: the first needs only a primaryComponent,
            // the second also needs a non-empty rulesAndTips. A null storyContent skips both.
            val storyContent: StoryContentData? = data.storyContent
            val primaryComponent: StoryContentComponent? = storyContent?.primaryComponent()
            composer.u(775417887)
            if (primaryComponent != null) {
                SectionDivider.render(null, composer, 0, 1)
                val sectionModifier = o0_2.j(c1_2.f(modifierCompanion), spacing, spacing)
                composer.u(-483455358)
                val sectionPolicy = p_2.a(e_2.d, b_2.a_2.n, composer)
                composer.u(-1323940314)
                val sectionKeyHash = f_2.a(composer)
                val sectionLocalMap = composer.m()
                val sectionConstructor = ComposeUiNode.Companion.b
                val sectionContent = w_2.b(sectionModifier)
                if (composer.i() !is androidx.compose.runtime.d_2) {
                    f_2.c()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.e()) {
                    composer.B(sectionConstructor)
                } else {
                    composer.n()
                }
                f3.b(composer, sectionPolicy, ComposeUiNode.Companion.e)
                f3.b(composer, sectionLocalMap, ComposeUiNode.Companion.d)
                val sectionSetKeyHash = ComposeUiNode.Companion.f
                if (composer.e() || composer.v() != sectionKeyHash) {
                    v_2.a(sectionKeyHash, composer, sectionKeyHash, sectionSetKeyHash)
                }
                androidx.compose.animation.w_2.a(0, sectionContent, d2_2.a(composer), composer, 2058660585)
                val expanded = isExpandedFirst
                // Collapsed text is cut at 8 lines; Int.MAX_VALUE lifts the limit while
                // isExpandedFirst is true.
                val maxLines = if (expanded.value) {
                    Int.MAX_VALUE
                } else {
                    8
                }
                composer.u(-492369756)
                // A line-count holder is created only when composer.v() returns h_2.a_2.b by
                // identity. It is seeded with the maxLines in force at that moment and then stored
                // with composer.o; on any other pass the returned object is reused. Seeded while
                // collapsed, it starts at 8.
                var lineCountState = composer.v()
                val empty = h_2.a_2.b
                if (lineCountState === empty) {
                    lineCountState = l2_2.a(maxLines)
                    composer.o(lineCountState)
                }
                composer.H()
                val lineCount = lineCountState as d1_2
                val text = primaryComponent.text ?: ""
                val textStyle = o1_2.c(composer).i
                composer.u(1157296644)
                // onTextLayout is rebuilt around lineCount only when composer.I reports true for
                // it or the returned object is h_2.a_2.b; otherwise AppText keeps the same
                // callback object across passes.
                val lineCountChanged = composer.I(lineCount)
                var onTextLayout = composer.v()
                if (lineCountChanged || onTextLayout === empty) {
                    onTextLayout = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$2$1$1$1`(lineCount)
                    composer.o(onTextLayout)
                }
                composer.H()
                AppText.render(text, null, maxLines, textStyle, onTextLayout as (Any?) -> Unit, composer, 0, 2)
                val smallGap = 4f
                e1_2.a(c1_2.g(modifierCompanion, smallGap), composer)
                composer.u(775418762)
                // "Show more" toggle only when the text is cut off or already expanded
                if (lineCount.f() > maxLines || expanded.value) {
                    val toggleModifier = c1_2.i(modifierCompanion, 0f, 28f, 1)
                    val togglePadding: r0_2 = o0_2.c(smallGap, 0f, 2)
                    composer.u(1157296644)
                    // The toggle callback captures the isExpandedFirst holder and is rebuilt only
                    // when composer.I reports true for that holder or nothing stored was returned.
                    val expandedChanged = composer.I(expanded)
                    var onToggle = composer.v()
                    if (expandedChanged || onToggle === empty) {
                        onToggle = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$2$1$2$1`(expanded)
                        composer.o(onToggle)
                    }
                    composer.H()
                    x_2.c(
                        onToggle as () -> Unit,
                        toggleModifier,
                        null,
                        togglePadding,
                        androidx.compose.runtime.internal.b_2.b(
                            composer,
                            -370429236,
                            `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$2$1$3`(expanded),
                        ),
                        composer,
                        905969712,
                        252,
                    )
                }
                s3_2.a(composer)
            }
            composer.H()
            var rulesAndTips: List<*>? = data.rulesAndTips
            // An empty rulesAndTips list counts as missing, which also suppresses the secondary
            // text section even when a secondaryComponent exists.
            if (rulesAndTips == null || rulesAndTips.isEmpty()) {
                rulesAndTips = null
            }
            composer.u(775419885)
            if (rulesAndTips != null) {
                // secondaryComponent is read only after rulesAndTips passes, and a null result
                // skips the divider, text, toggle, list and trailing gap.
                val secondaryComponent: StoryContentComponent? = storyContent?.secondaryComponent()
                if (secondaryComponent != null) {
                    SectionDivider.render(null, composer, 0, 1)
                    val sectionModifier = o0_2.j(c1_2.f(modifierCompanion), spacing, spacing)
                    composer.u(-483455358)
                    val sectionPolicy = p_2.a(e_2.d, b_2.a_2.n, composer)
                    composer.u(-1323940314)
                    val sectionKeyHash = f_2.a(composer)
                    val sectionLocalMap = composer.m()
                    val sectionConstructor = ComposeUiNode.Companion.b
                    val sectionContent = w_2.b(sectionModifier)
                    if (composer.i() !is androidx.compose.runtime.d_2) {
                        f_2.c()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.e()) {
                        composer.B(sectionConstructor)
                    } else {
                        composer.n()
                    }
                    f3.b(composer, sectionPolicy, ComposeUiNode.Companion.e)
                    f3.b(composer, sectionLocalMap, ComposeUiNode.Companion.d)
                    val sectionSetKeyHash = ComposeUiNode.Companion.f
                    if (composer.e() || composer.v() != sectionKeyHash) {
                        v_2.a(sectionKeyHash, composer, sectionKeyHash, sectionSetKeyHash)
                    }
                    androidx.compose.animation.w_2.a(0, sectionContent, d2_2.a(composer), composer, 2058660585)
                    // From here the section repeats the primary one with isExpandedSecond and the
                    // secondary text: the same 8-line limit, the same seeded line-count holder and
                    // the same toggle condition.
                    val expanded = isExpandedSecond
                    val maxLines = if (expanded.value) {
                        Int.MAX_VALUE
                    } else {
                        8
                    }
                    composer.u(-492369756)
                    var lineCountState = composer.v()
                    val empty = h_2.a_2.b
                    if (lineCountState === empty) {
                        lineCountState = l2_2.a(maxLines)
                        composer.o(lineCountState)
                    }
                    composer.H()
                    val lineCount = lineCountState as d1_2
                    val text = secondaryComponent.text ?: ""
                    val textStyle = o1_2.c(composer).i
                    composer.u(1157296644)
                    val lineCountChanged = composer.I(lineCount)
                    var onTextLayout = composer.v()
                    if (lineCountChanged || onTextLayout === empty) {
                        onTextLayout = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$4$1$1$1$1`(lineCount)
                        composer.o(onTextLayout)
                    }
                    composer.H()
                    AppText.render(text, null, maxLines, textStyle, onTextLayout as (Any?) -> Unit, composer, 0, 2)
                    val smallGap = 4f
                    e1_2.a(c1_2.g(modifierCompanion, smallGap), composer)
                    composer.u(-1021786417)
                    if (lineCount.f() > maxLines || expanded.value) {
                        val toggleModifier = c1_2.i(modifierCompanion, 0f, 28f, 1)
                        val togglePadding: r0_2 = o0_2.c(smallGap, 0f, 2)
                        composer.u(1157296644)
                        val expandedChanged = composer.I(expanded)
                        var onToggle = composer.v()
                        if (expandedChanged || onToggle === empty) {
                            onToggle = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$4$1$1$2$1`(expanded)
                            composer.o(onToggle)
                        }
                        composer.H()
                        x_2.c(
                            onToggle as () -> Unit,
                            toggleModifier,
                            null,
                            togglePadding,
                            androidx.compose.runtime.internal.b_2.b(
                                composer,
                                -2027328818,
                                `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$4$1$1$3`(expanded),
                            ),
                            composer,
                            905969712,
                            252,
                        )
                    }
                    composer.H()
                    e1_2.a(c1_2.g(modifierCompanion, spacing), composer)
                    composer.u(775422061)
                    // The list is added only when showList is exactly true; its show-all callback
                    // captures isParticipantsExpanded, not isExpandedSecond.
                    if (secondaryComponent.showList == true) {
                        val eventType = detail.eventType()
                        composer.u(1157296644)
                        val participantsExpanded = isParticipantsExpanded
                        val participantsChanged = composer.I(participantsExpanded)
                        var onShowAll = composer.v()
                        if (participantsChanged || onShowAll === empty) {
                            onShowAll = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$4$1$1$4$1`(participantsExpanded)
                            composer.o(onShowAll)
                        }
                        composer.H()
                        RunEventDetailComponents.TitleAndList(
                            rulesAndTips,
                            eventType,
                            false,
                            onShowAll as () -> Unit,
                            false,
                            null,
                            composer,
                            24968,
                            32,
                        )
                    }
                    s3_2.a(composer)
                }
            }
            composer.H()
            composer.u(775422640)
            val partners: ArrayList<*>? = data.partners
            // Only null hides partners; an empty list still draws the divider and still calls
            // PartnersSection.render.
            if (partners != null) {
                SectionDivider.render(null, composer, 0, 1)
                composer.u(1157296644)
                // The image-URL builder captures config, which may be null here, and is rebuilt
                // when composer.I reports true for config or nothing stored was returned.
                val configChanged = composer.I(config)
                var partnerImageUrl = composer.v()
                if (configChanged || partnerImageUrl === h_2.a_2.b) {
                    partnerImageUrl = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$5$1$1`(config)
                    composer.o(partnerImageUrl)
                }
                composer.H()
                val imageUrlBuilder = partnerImageUrl as (String) -> String
                composer.u(1157296644)
                val onSelected = this.onSelected
                // onPartnerSelected wraps this.onSelected into the two-argument callback
                // PartnersSection takes and is rebuilt under the same rule as the URL builder.
                val selectedChanged = composer.I(onSelected)
                var onPartnerSelected = composer.v()
                if (selectedChanged || onPartnerSelected === h_2.a_2.b) {
                    onPartnerSelected = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$1$5$2$1`(onSelected)
                    composer.o(onPartnerSelected)
                }
                composer.H()
                // The flag argument moves the bits of flags under 0x70000000 down by 18 into
                // 0x1C00 and always sets 0x38, so flags 0x70000000 gives 0x1C38.
                PartnersSection.render(
                    partners,
                    3,
                    imageUrlBuilder,
                    onItemClick,
                    onPartnerSelected as (String, String) -> Unit,
                    composer,
                    ((flags shr 18) and 0x1c00) or 0x38,
                    0,
                )
            }
            composer.H()
            composer.u(1260842478)
            // buttonVisible is isLoading under another name. readState runs before the
            // registration branch below writes the holder, so the 96 reserved here follows the
            // value left by an earlier pass or by the caller.
            val buttonVisible = isLoading
            // Leave room for the floating registration button
            if (RunEventDetailComponents.readState(buttonVisible)) {
                e1_2.a(c1_2.g(modifierCompanion, 96f), composer)
            }
            s3_2.a(composer)
            // The registration box exists only when registration is open and isSignedIn is true;
            // null counts as not signed in. Outside this branch isLoading is never written and
            // keeps whatever value it had.
            if (detail.registration.isOpen) {
                if (isSignedIn == true) {
                    val boxModifier = pullToRefreshScope.c(
                        o0_2.m(modifierCompanion, spacing, 0f, spacing, 32f, 2),
                        b_2.a_2.i,
                    )
                    val accountId = this.accountId
                    val accountEmail = this.accountEmail
                    val onRegister = this.onRegister
                    val onSwitchLocation = this.onSwitchLocation
                    composer.u(733328855)
                    val boxPolicy = androidx.compose.foundation.layout.i_2.c(b_2.a_2.b, false, composer)
                    composer.u(-1323940314)
                    val boxKeyHash = f_2.a(composer)
                    val boxLocalMap = composer.m()
                    val boxConstructor = ComposeUiNode.Companion.b
                    val boxContent = w_2.b(boxModifier)
                    if (composer.i() !is androidx.compose.runtime.d_2) {
                        f_2.c()
                        throw NullPointerException()
                    }
                    composer.A()
                    if (composer.e()) {
                        composer.B(boxConstructor)
                    } else {
                        composer.n()
                    }
                    f3.b(composer, boxPolicy, ComposeUiNode.Companion.e)
                    f3.b(composer, boxLocalMap, ComposeUiNode.Companion.d)
                    val boxSetKeyHash = ComposeUiNode.Companion.f
                    if (composer.e() || composer.v() != boxKeyHash) {
                        v_2.a(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
                    }
                    androidx.compose.animation.w_2.a(0, boxContent, d2_2.a(composer), composer, 2058660585)
                    val eventType = detail.eventType()
                    val flagship = RunEventType.FlagshipRun
                    // A non-flagship event gets a button unless accountId equals detail.id; a null
                    // accountId differs from any non-null id. For example, accountId null gives
                    // the register variant, accountId abc on event xyz gives the switch-location
                    // variant, and abc on event abc hides the button. Flagship events always take
                    // the next branch, whatever accountId holds.
                    if (eventType != flagship && accountId != detail.id) {
                        composer.u(775423729)
                        buttonVisible.value = true
                        val buttonModifier = c1_2.f(modifierCompanion)
                        // Colours and label follow one rule: a null or empty accountId gives
                        // primary colours with the registration label, anything else gives
                        // secondary colours with the switch_location label.
                        val containerColor = if (accountId.isNullOrEmpty()) {
                            AppColors.primaryButton
                        } else {
                            AppColors.secondaryButton
                        }
                        val buttonColors = androidx.compose.material.v_2.a(containerColor, 0L, 0L, composer, 0, 14)
                        val contentColor = if (accountId.isNullOrEmpty()) {
                            AppColors.onPrimaryButton
                        } else {
                            AppColors.onSecondaryButton
                        }
                        val label = androidx.compose.ui.res.g_2.a(
                            if (accountId.isNullOrEmpty()) {
                                R.string.account_registration_not_registered_registration_tab__button_label_2
                            } else {
                                R.string.switch_location_button_label
                            },
                            composer,
                        )
                        // Boolean or does not short-circuit, so composer.I runs on all five
                        // captured values every pass; the click handler is rebuilt when any of
                        // them reports true or nothing stored was returned.
                        val keys = arrayOf<Any?>(accountId, data, accountEmail, onRegister, onSwitchLocation)
                        composer.u(-568225417)
                        var keysChanged = false
                        for (index in 0 until 5) {
                            keysChanged = keysChanged or composer.I(keys[index])
                        }
                        var onButtonClick = composer.v()
                        if (keysChanged || onButtonClick === h_2.a_2.b) {
                            onButtonClick = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$2$1$1`(
                                accountId,
                                data,
                                onSwitchLocation,
                                accountEmail,
                                onRegister,
                            )
                            composer.o(onButtonClick)
                        }
                        composer.H()
                        AppButton.render(
                            buttonModifier, 0f, null, buttonColors, null, null, label, null, contentColor, 0L,
                            null, false, false, null, onButtonClick as () -> Unit, composer, 6, 0, 16054,
                        )
                        composer.H()
                    } else if (detail.eventType() == flagship) {
                        composer.u(775425580)
                        buttonVisible.value = true
                        val buttonModifier = c1_2.f(modifierCompanion)
                        val containerColor = AppColors.primaryButton
                        val buttonColors = androidx.compose.material.v_2.a(containerColor, 0L, 0L, composer, 6, 14)
                        val contentColor = AppColors.onPrimaryButton
                        val label = androidx.compose.ui.res.g_2.a(
                            R.string.account_registration_not_registered_registration_tab__button_label_2,
                            composer,
                        )
                        composer.u(511388516)
                        // Both checks run, because or does not short-circuit.
                        val keysChanged = composer.I(data) or composer.I(onSwitchLocation)
                        var onButtonClick = composer.v()
                        if (keysChanged || onButtonClick === h_2.a_2.b) {
                            onButtonClick = `RunEventDetailScreenKt$RunEventDetailScreen$1$4$2$2$1`(data, onSwitchLocation)
                            composer.o(onButtonClick)
                        }
                        composer.H()
                        AppButton.render(
                            buttonModifier, 0f, null, buttonColors, null, null, label, null, contentColor, 0L,
                            null, false, false, null, onButtonClick as () -> Unit, composer, 100663302, 0, 16054,
                        )
                        composer.H()
                    } else {
                        // The remaining case is a non-flagship event whose id equals accountId: no
                        // button is drawn and isLoading is set to false, so the reserved room is
                        // dropped on a later pass.
                        composer.u(775426307)
                        composer.H()
                        buttonVisible.value = false
                    }
                    androidx.compose.material.k_2.a(composer)
                }
            }
        }
    }
}
