/*
 * Collects the data for a new team in a full-screen dialog that walks through three steps: a name
 * with a privacy switch, then a description, then a goal amount with a currency. CreateTeamScreen
 * hosts a NavHost, and each step screen keeps its own input state and reports it through a
 * callback. The dialog stores the name, switch and description values and then navigates forward.
 * Only the goal step hands all five values out, through onCreateTeamClicked, so the earlier steps
 * have to run first for those stored values to be filled. CurrencyAmountTextField and
 * CurrencyDropDown make up the amount input used by the goal step, and the field holds the
 * dropdown's open state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Snackbar
import androidx.compose.material.Switch
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ClearableInputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import java.util.Locale

/**
 * Start destination of the NavHost below; the later step routes come from AppRoutes.
 */
private const val TEAM_NAME_ROUTE = "TeamNameRoute"

/**
 * Shows the step-by-step dialog. isVisible reaches only the goal step's isEnabled, and
 * snackHostState drives a snackbar drawn over the steps. onCreateTeamClicked receives the name,
 * private flag, description, goal amount and currency, in that order.
 */
@Composable
fun CreateTeamScreen(
    isVisible: Boolean,
    snackHostState: SnackbarHostState,
    dismissCallback: () -> Unit,
    onCreateTeamClicked: (String, Boolean, String, Int, CurrencyType) -> Unit,
) {

    // usePlatformDefaultWidth = false lets the content fill the screen width instead of the
    // platform's default dialog width. Every dismiss request from the dialog is forwarded to
    // dismissCallback.
    Dialog(
        onDismissRequest = { dismissCallback() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The controller and the values below are remembered inside the dialog content, so they
        // are lost when the dialog leaves composition.
        val navController = rememberNavController()
        // Holds values from earlier steps. Each step screen owns only its own fields, and the
        // final callback needs all of them.
        var nameText by remember { mutableStateOf("")}
        var toggleState by remember { mutableStateOf(false) }
        var descriptionText by remember { mutableStateOf("") }
        // Set to true only when the description or goal step is composed, and never reset here.
        // After the first step has been left, the navigation icon therefore stays Close even when
        // back at the name step.
        var visibleState by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            // The title is upper-cased with the device's default locale, as are the step titles
            // and labels further down.
            TopBox(
                title = stringResource(StringResources.createTeamTitle).uppercase(Locale.getDefault()),
                navigationIcon = {
                    var icon = Icons.Default.ArrowBack
                    var tintColor = AppColors.primary()
                    if (visibleState) {
                       icon = Icons.Default.Close
                        tintColor = AppColors.textPrimary()
                    }
                    Icon(
                        imageVector = icon,
                        contentDescription = "",
                        tint = tintColor,
                        modifier = Modifier.clickable {
                            // Back pops one step, or closes the dialog on the first step. The
                            // icon swaps to Close once a later step has been shown.
                            if (navController.previousBackStackEntry != null) {
                                navController.popBackStack()
                            } else {
                                dismissCallback()
                            }
                        }
                    )
                },
                actions = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        tint = AppColors.primary(),
                        modifier = Modifier.clickable {
                            // The Close action dismisses on any step, without popping the back
                            // stack first.
                            dismissCallback()
                        }
                    )
                }
            )

            // The Box stacks the snackbar host on top of the step content, so messages appear
            // inside the dialog rather than behind it.
            Box {
                NavHost(navController = navController, startDestination = TEAM_NAME_ROUTE) {
                    composable(TEAM_NAME_ROUTE) {
                        // On the name step, both values are stored and then the flow moves to the
                        // description step. launchSingleTop stops a second copy of that route
                        // being pushed when it is already on top, and restoreState brings back any
                        // saved state for it.
                        TeamNameScreen() { name, isPrivate ->
                            nameText = name
                            toggleState = isPrivate

                            navController.navigate(AppRoutes.TEAM_DESCRIPTION_ROUTE) {
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    }
                    composable(AppRoutes.TEAM_DESCRIPTION_ROUTE) {
                        // Writing this state while the destination composes is what switches the
                        // top bar icon to Close.
                        visibleState = true
                        TeamDescriptionScreen { description ->
                            descriptionText = description

                            navController.navigate(AppRoutes.TEAM_GOAL_AMOUNT_ROUTE) {
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    }
                    // On the last step, the amount and currency are joined with the stored name,
                    // flag and description and passed out in one call. The dialog neither
                    // navigates nor closes itself afterwards; that is left to the caller.
                    composable(AppRoutes.TEAM_GOAL_AMOUNT_ROUTE) {
                        visibleState = true
                        TeamGoalAmountScreen(
                            isEnabled = isVisible
                        ) { amount, currency ->
                            onCreateTeamClicked(
                                nameText, toggleState, descriptionText, amount, currency
                            )
                        }
                    }
                }

                // The host sits at the bottom centre of the Box, 12 dp above the edge, over the
                // step content.
                SnackbarHost(
                    hostState = snackHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                    snackbar = { data ->
                        Snackbar(snackbarData = data)
                    }
                )
            }

        }
    }
}

/**
 * Amount field with a number keyboard. The currency symbol sits before the text, and a tappable
 * currency name after it opens CurrencyDropDown. amount is shown exactly as given, and the caller
 * decides what to keep in onAmountChange. isEnabled only chooses between themed and transparent
 * indicator lines, and the Done key calls onComplete.
 */
@Composable
fun CurrencyAmountTextField(
    amount: String,
    currency: CurrencyType,
    isEnabled: Boolean,
    onAmountChange: (String) -> Unit,
    onCurrencyChange: (CurrencyType) -> Unit,
    onComplete: () -> Unit
){

    val context = LocalContext.current
    // Holds whether the currency dropdown is open. The trailing row sets it, and dismissing the
    // menu or picking a currency clears it.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // The leading symbol is drawn in the secondary colour while the amount is empty and in the
    // primary text colour once something is typed.
    CustomTextField(
        value = amount,
        onValueChange = onAmountChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.h3,
        leadingIcon = {
            Text(
                text = currency.symbol,
                style = MaterialTheme.typography.h3.copy(
                    color = if (amount.isEmpty()) AppColors.secondary() else AppColors.textPrimary()
                ),
            )
        },
        iconModifier = Modifier.defaultMinSize(4.dp, 48.dp),
        trailingIcon = {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {
                        // Focus leaves the amount field before the menu opens. The menu, declared
                        // right after this row inside the trailing icon, is laid out against that
                        // area.
                        focusManager.clearFocus()
                        isFocused = true
                    }
                    .padding(start = 8.dp)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The currency name is read from its string resource, while the leading icon uses
                // the currency's symbol.
                Text(
                    text = context.getString(currency.resId),
                    modifier = Modifier.wrapContentWidth(),
                    style = MaterialTheme.typography.button.copy(color = AppColors.secondary())
                )

                Icon(
                    imageVector = Icons.Outlined.ArrowDropDown,
                    contentDescription = "",
                    tint = AppColors.secondary()
                )
            }
            CurrencyDropDown(
                isExpanded = isFocused,
                currencies = CurrencyType.values().toList(),
                onDismiss = {
                    isFocused = false
                },
                onCurrencySelected = {currency ->
                    onCurrencyChange(currency)
                    isFocused = false
                }
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onComplete() }),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = AppColors.cursor(),
            focusedIndicatorColor = if (isEnabled) AppColors.primary() else Color.Transparent,
            unfocusedIndicatorColor = if (isEnabled) AppColors.secondary() else Color.Transparent,
            errorIndicatorColor = if (isEnabled) AppColors.error() else Color.Transparent
        )
    )
}

/**
 * Lists every currency passed in, in list order, each labelled by its string resource. It holds no
 * state: the caller opens it through isExpanded and has to set that back to false in onDismiss and
 * after a selection, since picking an item only calls onCurrencySelected.
 */
@Composable
fun CurrencyDropDown(
    isExpanded: Boolean = false,
    currencies: List<CurrencyType>,
    onDismiss: () -> Unit,
    onCurrencySelected: (CurrencyType) -> Unit
){
    val context = LocalContext.current
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.wrapContentWidth()
    ) {
        // An empty list gives an expanded menu with no items.
        currencies.forEach { currency ->
        DropdownMenuItem(
            onClick = {
                onCurrencySelected(currency)
            }
        ) {
            Text(
                text = context.getString(currency.resId)
            )
        }
    }

    }

}

/**
 * Description step. It keeps its own text and hands it out only while it is not blank, either from
 * the keyboard's Done action or from the Next button. Whitespace-only text such as "   " counts as
 * blank. The text is passed as typed, without trimming.
 */
@Composable
fun TeamDescriptionScreen(
    onDescriptionChange: (String) -> Unit
) {

    val focusManager = LocalFocusManager.current
    // Plain remember, so the typed text lives only as long as this destination stays in
    // composition.
    var descriptionText by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(),
    ) {
        Text(
            text = stringResource(StringResources.teamDescriptionTitle).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )
        InputTextField(
            null,
            descriptionText,
            stringResource(StringResources.teamDescriptionHint).uppercase(Locale.getDefault()),
            onValueChange = {
                descriptionText = it
            },
            onDone = {
                if (descriptionText.isNotBlank()) {
                    // Done with blank text does nothing. Otherwise the text is reported and focus
                    // is cleared afterwards; the Next button reports without clearing focus.
                    onDescriptionChange(descriptionText)
                    focusManager.clearFocus()
                }
            }
        )


        Spacer(modifier = Modifier.height(32.dp))

        // Disabled while the text is blank. The disabled background is set explicitly to the
        // primary colour.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringResources.nextButton),
            enabled = descriptionText.isNotBlank(),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.primary()),
            onClick = {
                onDescriptionChange(descriptionText)
            }
        )
    }
}

/**
 * Goal step. It keeps the amount as text, plus the chosen currency starting from
 * CurrencyType.getDefault(), and reports them as an Int and a currency once the text parses.
 * isEnabled is forwarded only to the Next button's isLoading; the amount field itself always
 * receives isEnabled = true, so its indicator lines are always themed.
 */
@Composable
fun TeamGoalAmountScreen(
    isEnabled: Boolean,
    onGoalConfirm: (Int, CurrencyType) -> Unit,
) {

    // Kept as a String so empty or partly typed input can be shown; it is parsed only when
    // confirming.
    var amountValue by remember { mutableStateOf("") }
    // Changes only through the dropdown's onCurrencyChange.
    var currencyValue by remember { mutableStateOf(CurrencyType.getDefault()) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(),
        ) {
        Text(
            text = stringResource(StringResources.teamGoalTitle).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )

        CurrencyAmountTextField(
            amount = amountValue,
            currency = currencyValue,
            isEnabled = true,
            onAmountChange = {
                amountValue = it
            },
            onCurrencyChange = {currency ->
                currencyValue = currency
            },
            onComplete = {
                if(amountValue.toIntOrNull() != null){
                    // Done with text that does not parse does nothing. Examples are "", "12.5" or
                    // "3000000000", the last being above Int.MAX_VALUE. With "500" and the default
                    // currency, the call is onGoalConfirm(500, default).
                    onGoalConfirm(
                        amountValue.toInt(),
                        currencyValue
                    )
                }
            }
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Enabled only while the amount parses as an Int. That is why the plain toInt() in onClick
        // works on text that parsed when the button was last composed.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringResources.nextButton),
            enabled = amountValue.toIntOrNull() != null,
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.primary()),
            isLoading = isEnabled,
            onClick = {
                onGoalConfirm(amountValue.toInt(), currencyValue)
            }
        )
    }
}

/**
 * Name step with a switch whose value is reported as the second callback argument (the private
 * flag in CreateTeamScreen). Both values go out when the name is not blank, from Done or from
 * Next. The name is passed as typed, so leading and trailing spaces are kept.
 */
@Composable
fun TeamNameScreen(
    onTeamNameConfirm: (String, Boolean) -> Unit
){

    val focusManager = LocalFocusManager.current
    // Both values use plain remember and live only while this destination stays in composition.
    var nameValue by remember { mutableStateOf("") }
    var toggleValue by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
            .imePadding(),
    ) {
        Text(
            text = stringResource(StringResources.createTeamTitle).uppercase(Locale.getDefault()),
            modifier = Modifier.padding(top = 48.dp, bottom = 32.dp),
            style = MaterialTheme.typography.h3,
        )

        // isError is always false and errorText null here, so no name is ever flagged as invalid.
        // The only gate is the blank check.
        ClearableInputTextField(
            value = nameValue,
            label = stringResource(StringResources.teamNameHint).uppercase(Locale.getDefault()),
            isError = false,
            errorText = null,
            onValueChange = {
                nameValue = it
            },
            onDone = {
                if(nameValue.isNotBlank()){
                    // Done with a blank name is ignored. Otherwise the name and the current switch
                    // value are reported, and then focus is cleared.
                    onTeamNameConfirm(nameValue, toggleValue)
                    focusManager.clearFocus()
                }
            }
        )

        Row (
            modifier = Modifier
                .padding(top = 24.dp, bottom = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = stringResource(StringResources.teamSwitchTitle).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.caption
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(StringResources.teamSwitchDescription),
                style = MaterialTheme.typography.body1
            )

            // The weighted Spacer takes whatever width the texts leave and pushes the Switch to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // The new checked value passed in is not used; each change flips toggleValue instead,
            // and a tap ends up at the same value either way.
            Switch(
                checked = toggleValue,
                onCheckedChange = {
                    toggleValue = !toggleValue
                }
            )
        }

        // Enabled only for a non-blank name. Unlike the Done path, this path leaves focus where it
        // is.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringResources.nextButton),
            enabled = nameValue.isNotBlank(),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.primary()),
            onClick = {
                onTeamNameConfirm(nameValue, toggleValue)
            }
        )

    }
}
