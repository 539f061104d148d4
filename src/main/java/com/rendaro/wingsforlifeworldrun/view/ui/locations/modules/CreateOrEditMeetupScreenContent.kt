/*
 * Renders the create-or-edit meetup form. An outer Peach column holds a top bar built from the
 * meetup, loading, submit and sheet values. Below it, a scrolling column shows a photo header for
 * a new meetup or a divider for an existing one, followed by a WhiteAlt column of input fields.
 * Each field reads its value from one of the f1_2 holders passed in and gets a change lambda built
 * from that same holder, so the holders are the state shared between this body and the field
 * composables. Distance and pace placeholders and hints are derived from distanceUnitState on
 * every call, and an edited meetup also gets a delete button wired to showDeleteConfirm.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context

import androidx.compose.animation.v_2
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.u0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.k_2
import androidx.compose.material.s0_2
import androidx.compose.material.w2
import androidx.compose.material.y2_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.o2_2
import androidx.compose.ui.res.g_2
import androidx.compose.ui.text.input.b0_2

import com.google.android.libraries.places.api.model.Place
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.AnnotatedTextTransformer
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputPaceTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.NewInputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

import meetups.MeetupDetails

import java.time.LocalDateTime
import java.util.Locale

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.g0_2

/**
 * Carries every value the form body needs and is invoked with two arguments: a composer and an Int
 * of change bits. meetup selects the mode. Null means a new meetup, and non-null means editing,
 * which also reads meetup.meetup.meetingPoint for the starting point and adds the delete button.
 * The f1_2 holders are read for display and passed into the change lambdas. distanceUnitState
 * yields a string resource id through f(), which is compared against the kilometers and miles ids.
 */
internal class CreateOrEditMeetupScreenContent(
    val meetup: MeetupDetails?,
    val isLoading: a3_2<Boolean>,
    val onSubmit: a3_2<out () -> Unit>,
    val keyboardController: o2_2?,
    val coroutineScope: g0_2,
    val onDismiss: () -> Unit,
    val isSheetVisible: a3_2<Boolean>,
    val sheetState: ModalBottomSheetState,
    val formState: LocationsTabData,
    val showDeleteButton: Boolean,
    val changedFlags: Int,
    val nameState: f1_2<String>,
    val descriptionState: f1_2<String>,
    val focusRequester: androidx.compose.ui.focus.h_2,
    val placeState: f1_2<Place?>,
    val maxParticipantsState: f1_2<String>,
    val distanceState: f1_2<String>,
    val distanceUnitState: d1_2,
    val context: Context,
    val paceMinutesState: f1_2<String>,
    val paceSecondsState: f1_2<String>,
    val dateTimeState: f1_2<LocalDateTime>,
    val dateValidatorState: f1_2<`CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$dateValidator$2$1`>,
    val onLocationChanged: (String) -> Unit,
    val showDeleteConfirm: f1_2<Boolean>
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {

    /**
     * Builds the whole form in one pass from top to bottom. Later fields reuse values computed
     * near the top (modifierCompanion, columnArrangement, nodeConstructor, the setter values,
     * formBackground, dividerStartPadding and distanceUnit), so a statement can only be moved
     * together with what it depends on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: h_2, changed: Int) {
        // The body is skipped only when changed masked with 0xb equals 2 and composer.h() is true.
        // For example, changed = 2 gives 2 and may skip, while changed = 3 gives 3 and changed =
        // 10 gives 10, so both of those always run the full body.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            val modifierCompanion = androidx.compose.ui.g_2.a
            // rootModifier is the companion passed through c1_2.d and then c_2.c with
            // ThemeColors.Peach. Only this outer column gets Peach; the fields column below uses
            // WhiteAlt.
            val rootModifier = c_2.c(c1_2.d(modifierCompanion), ThemeColors.Peach)
            val meetup = this.meetup
            // Outer column holding the top bar and the scrollable form
            composer.u(-483455358)
            val columnArrangement = e_2.d
            val columnAlignment = b_2.a_2.n
            // columnArrangement and columnAlignment are reused for the scrolling and fields
            // columns as well, so changing either value here changes all three columns.
            val rootPolicy = p_2.a(columnArrangement, columnAlignment, composer)
            composer.u(-1323940314)
            val rootKeyHash = f_2.a(composer)
            val rootLocals = composer.m()
            // nodeConstructor is read once and passed to composer.B by every layout opened in this
            // method, including the delete box.
            val nodeConstructor = ComposeUiNode.Companion.b
            val rootContent = w_2.b(rootModifier)
            // If composer.i() is not a d_2, f_2.c() runs and the NullPointerException ends invoke
            // before composer.A() is reached. The same guard precedes every layout below.
            if (composer.i() !is d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeConstructor)
            } else {
                composer.n()
            }
            // setMeasurePolicy, setLocals and setKeyHash are read once here and reused by the
            // y2_2.a and v_2.a calls of every later layout.
            val setMeasurePolicy = ComposeUiNode.Companion.e
            f3.b(composer, rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.d
            f3.b(composer, rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.f
            // v_2.a runs when composer.e() is true or composer.v() differs from rootKeyHash. The
            // later layouts pass their policy and locals to y2_2.a and use its Boolean result in
            // place of composer.e().
            if (composer.e() || composer.v() != rootKeyHash) {
                v_2.a(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, rootContent, d2_2.a(composer), composer, 2058660585)
            val formBackground = ThemeColors.WhiteAlt
            // The top bar sits on formBackground. Its content lambda receives meetup, isLoading,
            // onSubmit, keyboardController, coroutineScope, onDismiss, isSheetVisible and
            // sheetState, but none of the form's f1_2 holders.
            w2.a(
                null, null, formBackground, 0L, null, 0.0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer, 737036817,
                    `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$1`(
                        meetup, isLoading, onSubmit, keyboardController, coroutineScope, onDismiss, isSheetVisible, sheetState
                    )
                ),
                composer, 1573248, 59
            )
            // Vertically scrolling column with the header and the form fields
            val scrollingModifier = u0_2.c(modifierCompanion, u0_2.b(composer))
            composer.u(-483455358)
            val scrollPolicy = p_2.a(columnArrangement, columnAlignment, composer)
            composer.u(-1323940314)
            val scrollKeyHash = f_2.a(composer)
            val scrollLocals = composer.m()
            val scrollContent = w_2.b(scrollingModifier)
            if (composer.i() !is d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeConstructor)
            } else {
                composer.n()
            }
            // y2_2.a receives scrollPolicy with setMeasurePolicy and scrollLocals with setLocals.
            // When it returns true, or composer.v() differs from scrollKeyHash, v_2.a runs with
            // scrollKeyHash.
            if (y2_2.a(composer, scrollPolicy, setMeasurePolicy, composer, scrollLocals, setLocals) || composer.v() != scrollKeyHash) {
                v_2.a(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, scrollContent, d2_2.a(composer), composer, 2058660585)
            // A null meetup selects the photo header, and an edited meetup shows only a
            // CardDivider here. Each branch opens with its own composer.u key and ends with
            // composer.H(), whichever branch runs.
            if (meetup == null) {
                composer.u(1312078811)
                val descriptionArgs = arrayOfNulls<Any>(1)
                val tabData = formState
                val config = tabData.config
                val globalConfig = config.globalConfig
                val registrationYear = config.registrationYear
                val title = g_2.a(R.string.new_meetup_title, composer)
                // descriptionArgs has exactly one slot, filled with the config's
                // descriptionArgument, and that array is the only format argument given to
                // new_meetup_description.
                descriptionArgs[0] = tabData.config.descriptionArgument
                // The last argument is (changedFlags shr 3) and 0x70. For example, 0x100 gives
                // 0x20, 0x380 gives 0x70 and 0x7 gives 0, so only bits 7 to 9 of changedFlags
                // reach PhotoHeader, shifted down three places.
                PhotoHeader(
                    globalConfig, showDeleteButton, registrationYear, title,
                    g_2.b(R.string.new_meetup_description, descriptionArgs, composer),
                    composer, changedFlags shr 3 and 0x70
                )
                composer.H()
            } else {
                composer.u(1312079285)
                CardDivider(null, composer, 0, 1)
                composer.H()
            }
            // Column with the input fields
            val fieldsModifier = c_2.c(c1_2.f(modifierCompanion), formBackground)
            composer.u(-483455358)
            val fieldsPolicy = p_2.a(columnArrangement, columnAlignment, composer)
            composer.u(-1323940314)
            val fieldsKeyHash = f_2.a(composer)
            val fieldsLocals = composer.m()
            val fieldsContent = w_2.b(fieldsModifier)
            if (composer.i() !is d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeConstructor)
            } else {
                composer.n()
            }
            if (y2_2.a(composer, fieldsPolicy, setMeasurePolicy, composer, fieldsLocals, setLocals) || composer.v() != fieldsKeyHash) {
                v_2.a(fieldsKeyHash, composer, fieldsKeyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, fieldsContent, d2_2.a(composer), composer, 2058660585)
            val nameValue = nameState.value
            val nameTitle = g_2.a(R.string.new_meetup_title_name, composer)
            val namePlaceholder = g_2.a(R.string.new_meetup_name_description, composer)
            // The name callback is rebuilt only when composer.I(nameState) is true or composer.v()
            // returned the h_2.a_2.b marker, and in that case it is handed to composer.o.
            // Otherwise the object from composer.v() is cast to (String) -> Unit and used. The
            // same guard pattern is applied to every callback below that is built from a state
            // holder.
            composer.u(1157296644)
            val nameStateChanged = composer.I(nameState)
            var onNameChange = composer.v()
            if (nameStateChanged || onNameChange === h_2.a_2.b) {
                onNameChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$1$1`(nameState)
                composer.o(onNameChange)
            }
            composer.H()
            // The trailing lambda is built from focusRequester alone. Name and description pass
            // the same positional arguments apart from their values, texts, callbacks and trailing
            // Ints, including keyboard type 0.
            NewInputTextField(
                null, nameValue, nameTitle, namePlaceholder, 0, false, false, false, null, false, 0,
                onNameChange as (String) -> Unit, null, null, false,
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$2`(focusRequester),
                composer, 0, 0, 30705
            )
            // dividerStartPadding of 16 is the only non-zero padding given to o0_2.m. The same
            // Ivory divider expression is rebuilt three times: between name and description,
            // between description and starting point, and between starting point and max
            // participants.
            val dividerStartPadding = 16f
            val dividerModifier = o0_2.m(modifierCompanion, dividerStartPadding, 0.0f, 0.0f, 0.0f, 14)
            val dividerColor = ThemeColors.Ivory
            s0_2.a(dividerModifier, dividerColor, 0.0f, 0.0f, composer, 54, 12)
            val descriptionValue = descriptionState.value
            val descriptionTitle = g_2.a(R.string.new_meetup_description_title, composer)
            val descriptionPlaceholder = g_2.a(R.string.new_meetup_description_description, composer)
            composer.u(1157296644)
            val descriptionStateChanged = composer.I(descriptionState)
            var onDescriptionChange = composer.v()
            if (descriptionStateChanged || onDescriptionChange === h_2.a_2.b) {
                onDescriptionChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$3$1`(descriptionState)
                composer.o(onDescriptionChange)
            }
            composer.H()
            NewInputTextField(
                null, descriptionValue, descriptionTitle, descriptionPlaceholder, 0, false, false, false, null, false, 0,
                onDescriptionChange as (String) -> Unit, null, null, false,
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$4`(focusRequester),
                composer, 196608, 0, 30673
            )
            s0_2.a(o0_2.m(modifierCompanion, dividerStartPadding, 0.0f, 0.0f, 0.0f, 14), dividerColor, 0.0f, 0.0f, composer, 54, 12)
            val startPointTitle = g_2.a(R.string.new_meetup_starting_point, composer)
            val startPointPlaceholder = g_2.a(R.string.new_meetup_starting_point_description, composer)
            // Show the picked place's address, else its coordinates, else the existing meeting point
            val selectedPlace = placeState.value
            // The address is resolved in this order. First comes the place's address if non-null.
            // Next comes its latLng as "lat,lng", where 48.2 and 16.37 give "48.2,16.37". Then
            // comes the edited meetup's meetingPoint in the same form, and finally the empty
            // string. A picked place therefore wins over the saved meeting point, and address is
            // never null when passed on.
            var address: String? = selectedPlace?.address
            if (address == null) {
                val latLng = placeState.value?.latLng
                if (latLng != null) {
                    address = "${latLng.latitude},${latLng.longitude}"
                } else {
                    // For a new meetup, meetup is null, so this yields null and the next check
                    // turns it into the empty string.
                    val meetingPoint = meetup?.meetup?.meetingPoint
                    address = if (meetingPoint != null) {
                        "${meetingPoint.latitude},${meetingPoint.longitude}"
                    } else {
                        null
                    }
                    if (address == null) {
                        address = ""
                    }
                }
            }
            // onStartPointClick is built from focusRequester anew on every call. onPlaceChange, by
            // contrast, goes through the composer.I check on placeState.
            val onStartPointClick = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$7`(focusRequester)
            composer.u(1157296644)
            val placeStateChanged = composer.I(placeState)
            var onPlaceChange = composer.v()
            if (placeStateChanged || onPlaceChange === h_2.a_2.b) {
                onPlaceChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$8$1`(placeState)
                composer.o(onPlaceChange)
            }
            composer.H()
            StartPointInputField(
                startPointTitle, address, startPointPlaceholder, onStartPointClick,
                onPlaceChange as (Place) -> Unit, composer, 0
            )
            s0_2.a(o0_2.m(modifierCompanion, dividerStartPadding, 0.0f, 0.0f, 0.0f, 14), dividerColor, 0.0f, 0.0f, composer, 54, 12)
            // maxParticipants is read through readStringState, whereas name and description read
            // .value directly. This field also passes keyboard type b0_2.j where name and
            // description pass 0.
            val maxParticipants = readStringState(maxParticipantsState)
            val maxParticipantsTitle = g_2.a(R.string.new_meetup_title_max_participants, composer)
            val maxParticipantsPlaceholder = g_2.a(R.string.new_meetup_description_max_participants, composer)
            val keyboardType = b0_2.j
            composer.u(1157296644)
            val maxParticipantsStateChanged = composer.I(maxParticipantsState)
            var onMaxParticipantsChange = composer.v()
            if (maxParticipantsStateChanged || onMaxParticipantsChange === h_2.a_2.b) {
                onMaxParticipantsChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$9$1`(maxParticipantsState)
                composer.o(onMaxParticipantsChange)
            }
            composer.H()
            val onMaxParticipantsValueChange = onMaxParticipantsChange as (String) -> Unit
            val onMaxParticipantsFocus = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$10`(focusRequester)
            NewInputTextField(
                null, maxParticipants, maxParticipantsTitle, maxParticipantsPlaceholder, keyboardType,
                false, false, false, null, false, 0, onMaxParticipantsValueChange, null, null, false,
                onMaxParticipantsFocus, composer, 24576, 0, 30689
            )
            CardDivider(null, composer, 0, 1)
            // startDateTime comes from readDateTimeState, and dateValidatorState.value is passed
            // unchanged. Both date-time callbacks are built anew on every call, each from
            // dateTimeState, onLocationChanged and context.
            val startDateTime = readDateTimeState(dateTimeState)
            StartDateTimeInputField(
                startDateTime, dateValidatorState.value,
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$11`(dateTimeState, onLocationChanged, context),
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$12`(dateTimeState, onLocationChanged, context),
                composer, 8
            )
            CardDivider(null, composer, 0, 1)
            val distanceText = readTextState(distanceState)
            val distanceTitle = g_2.a(R.string.new_meetup_title_distance, composer)
            val distancePlaceholderArgs = arrayOfNulls<Any>(1)
            val distanceUnit = distanceUnitState
            // The placeholder number is 80 when the selected unit id is kilometers and 50 for any
            // other id, such as miles. That number is the single argument of
            // new_meetup_distance_placeholder.
            distancePlaceholderArgs[0] = if (distanceUnit.f() == R.string.demo_run_run_data__distance_kilometers) 80 else 50
            val distancePlaceholder = g_2.b(R.string.new_meetup_distance_placeholder, distancePlaceholderArgs, composer)
            val selectedUnit: Int = distanceUnit.f()
            // unitOptions lists the miles id before the kilometers id. selectedUnit is the id
            // currently returned by distanceUnit.f().
            val unitOptions = listOf(
                R.string.demo_run_run_data__distance_miles,
                R.string.demo_run_run_data__distance_kilometers
            )
            val distanceTransformer = AnnotatedTextTransformer()
            composer.u(511388516)
            // Kotlin's or on Booleans evaluates both sides, so composer.I runs for both
            // distanceState and distanceUnit on every call, even when the first already returned
            // true. The text callback is rebuilt when either reports true, because it is built
            // from both.
            val distanceInputsChanged = composer.I(distanceState) or composer.I(distanceUnit)
            var onDistanceChange = composer.v()
            if (distanceInputsChanged || onDistanceChange === h_2.a_2.b) {
                onDistanceChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$13$1`(distanceUnit, distanceState)
                composer.o(onDistanceChange)
            }
            composer.H()
            val onDistanceTextChange = onDistanceChange as (String) -> Unit
            composer.u(1157296644)
            // The unit callback is built from distanceUnit alone, so only composer.I(distanceUnit)
            // guards it.
            val distanceUnitChanged = composer.I(distanceUnit)
            var onUnitChange = composer.v()
            if (distanceUnitChanged || onUnitChange === h_2.a_2.b) {
                onUnitChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$14$1`(distanceUnit)
                composer.o(onUnitChange)
            }
            composer.H()
            // TypeSelectorInputField gets a fresh AnnotatedTextTransformer, a context-based lambda
            // and a focusRequester lambda on each call. Its text and unit callbacks come from the
            // guarded blocks above.
            TypeSelectorInputField(
                distanceText, distanceTitle, distancePlaceholder, selectedUnit, unitOptions, distanceTransformer,
                onDistanceTextChange, onUnitChange as (Int) -> Unit,
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$15`(context),
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$16`(focusRequester),
                composer, 0
            )
            CardDivider(null, composer, 0, 1)
            val paceMinutes = paceMinutesState.value
            val paceSeconds = paceSecondsState.value
            val paceTitle = g_2.a(R.string.new_meetup_title_pace, composer)
            // minutesPlaceholder is "3" for kilometers and "6" for any other unit id, which equals
            // the lower end that paceHint uses for the same unit.
            val minutesPlaceholder = if (distanceUnit.f() == R.string.demo_run_run_data__distance_kilometers) "3" else "6"
            val paceUnitFormat = g_2.a(R.string.set_goal_min_mi, composer)
            val paceUnitArgs = arrayOfNulls<Any>(1)
            val unitName = g_2.a(distanceUnit.f(), composer)
            val locale = Locale.getDefault()
            // unitName is the string for the selected unit id, lowercased with the default locale.
            // It is the one argument passed with paceUnitFormat to com.facebook.m_2.a, whose
            // result becomes paceUnitLabel.
            paceUnitArgs[0] = unitName.lowercase(locale)
            val paceUnitLabel = com.facebook.m_2.a(paceUnitArgs, 1, paceUnitFormat, "format(...)")
            // paceInvalid is the negation of isDistanceInRange, called with the unit and both pace
            // holders. It is passed to InputPaceTextField right after the 0 and false arguments.
            val paceInvalid = !isDistanceInRange(distanceUnit, paceMinutesState, paceSecondsState)
            // paceHint fills new_meetup_pace_placeholder with two strings. For kilometers they are
            // "3:00" and "10:00", and for any other unit id they are "6:00" and "16:00", each
            // ":00" appended to the minutes chosen by the unit check.
            val paceHint = g_2.b(
                R.string.new_meetup_pace_placeholder,
                arrayOf<Any>(
                    (if (distanceUnit.f() == R.string.demo_run_run_data__distance_kilometers) "3" else "6") + ":00",
                    (if (distanceUnit.f() == R.string.demo_run_run_data__distance_kilometers) "10" else "16") + ":00"
                ),
                composer
            )
            // Minutes and seconds each get their own guard, keyed on paceMinutesState and
            // paceSecondsState respectively.
            composer.u(1157296644)
            val paceMinutesChanged = composer.I(paceMinutesState)
            var onMinutesChange = composer.v()
            if (paceMinutesChanged || onMinutesChange === h_2.a_2.b) {
                onMinutesChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$17$1`(paceMinutesState)
                composer.o(onMinutesChange)
            }
            composer.H()
            val onMinutesValueChange = onMinutesChange as (String) -> Unit
            composer.u(1157296644)
            val paceSecondsChanged = composer.I(paceSecondsState)
            var onSecondsChange = composer.v()
            if (paceSecondsChanged || onSecondsChange === h_2.a_2.b) {
                onSecondsChange = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$18$1`(paceSecondsState)
                composer.o(onSecondsChange)
            }
            composer.H()
            // The seconds placeholder is fixed at "00" for every unit. The last lambda is built
            // from focusRequester together with both pace holders, whereas every other field's
            // focus lambda in this body gets focusRequester alone.
            InputPaceTextField(
                null, paceMinutes, paceSeconds, paceTitle, minutesPlaceholder, "00", paceUnitLabel, 0, false,
                paceInvalid, paceHint, false, onMinutesValueChange, onSecondsChange as (String) -> Unit,
                `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$1$19`(focusRequester, paceMinutesState, paceSecondsState),
                composer, 196608, 0, 2433
            )
            k_2.a(composer)
            // The bottom of the form mirrors the check at the top. A new meetup ends with a
            // CardDivider, and an edited meetup ends with a box holding the delete button.
            if (meetup == null) {
                composer.u(1312086705)
                CardDivider(null, composer, 0, 1)
                composer.H()
            } else {
                // Box holding the delete button of an existing meetup
                composer.u(1312086764)
                // The box is padded with 24 through o0_2.i and uses b_2.a_2.b with false for its
                // policy. It repeats the same d_2 guard, node setup and key-hash check as the
                // columns.
                val buttonBoxModifier = o0_2.i(modifierCompanion, 24f)
                composer.u(733328855)
                val boxPolicy = i_2.c(b_2.a_2.b, false, composer)
                composer.u(-1323940314)
                val boxKeyHash = f_2.a(composer)
                val boxLocals = composer.m()
                val boxContent = w_2.b(buttonBoxModifier)
                if (composer.i() !is d_2) {
                    f_2.c()
                    throw NullPointerException()
                }
                composer.A()
                if (composer.e()) {
                    composer.B(nodeConstructor)
                } else {
                    composer.n()
                }
                if (y2_2.a(composer, boxPolicy, setMeasurePolicy, composer, boxLocals, setLocals) || composer.v() != boxKeyHash) {
                    v_2.a(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                androidx.compose.animation.w_2.a(0, boxContent, d2_2.a(composer), composer, 2058660585)
                val buttonModifier = c1_2.f(modifierCompanion)
                val deleteLabel = g_2.a(R.string.delete_meetup_popup_button, composer)
                val buttonBackground = a0_2.i
                // The button colors take a0_2.i as their first color, and the label is drawn in
                // ThemeColors.Red.
                val buttonColors = androidx.compose.material.v_2.a(buttonBackground, 0L, 0L, composer, 6, 14)
                val deleteTextColor = ThemeColors.Red
                composer.u(1157296644)
                val deleteConfirm = this.showDeleteConfirm
                val deleteConfirmChanged = composer.I(deleteConfirm)
                var onDeleteClick = composer.v()
                // The delete callback is built only from showDeleteConfirm, so this body passes no
                // meetup, submit or dismiss callback to the button. It is rebuilt when composer.I
                // reports true for that holder or the h_2.a_2.b marker comes back.
                if (deleteConfirmChanged || onDeleteClick === h_2.a_2.b) {
                    onDeleteClick = `CreateOrEditMeetupScreenKt$CreateOrEditMeetupScreen$4$1$2$2$1$1`(deleteConfirm)
                    composer.o(onDeleteClick)
                }
                composer.H()
                ActionButton(
                    buttonModifier, 0.0f, null, buttonColors, null, null, deleteLabel, null, deleteTextColor,
                    0L, null, false, false, null, onDeleteClick as () -> Unit,
                    composer, 100663302, 0, 16054
                )
                composer.H()
                composer.p()
                composer.H()
                composer.H()
                composer.H()
            }
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()
        }
    }
}
