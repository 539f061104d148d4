/*
 * Builds the account screen as a Compose UI inside a fragment. The screen has a cover image, a
 * sticky header (profile picture, name, participant details and three tabs) and a scrolling body
 * whose content follows the selected tab. AccountContent owns the scroll state, the measured
 * sticky-header height and the tab index. Scroll position becomes a collapse fraction that slides
 * the sticky header up over the cover. The measured height and the tab index flow back to
 * MainContent, which uses them to size its top spacer and to pick the body. All data is observed
 * as Compose state from the injected view model, user preferences and race-time provider.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.asLiveData
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.WebViewDialogWithHtmlCloseButton
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.PreferenceManager
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.interactor.AudioInteractor
import com.rendaro.wingsforlifeworldrun.ui.settings.DetailProvider
import com.rendaro.wingsforlifeworldrun.ui.settings.LogExtractor
import com.rendaro.wingsforlifeworldrun.ui.settings.SettingContent
import com.rendaro.wingsforlifeworldrun.ui.settings.SettingMenu
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.LocalDateTimeAdapter
import com.rendaro.wingsforlifeworldrun.util.RunResult
import com.rendaro.wingsforlifeworldrun.util.captureBitmap
import com.rendaro.wingsforlifeworldrun.util.noRippleClickable
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import common.AccountBackground
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import common.ProfileImageBackground
import common.shareText
import dagger.hilt.android.AndroidEntryPoint
import dimens.Dimens
import helpers.findMatchingLabel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import tracking.TrackingEvents
import web.authenticatedUrl
import java.util.Locale
import kotlin.math.roundToInt

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

  @Inject lateinit var userPreferences: UserPreferences
  @Inject lateinit var logExtractor: LogExtractor
  @Inject lateinit var debugHelperPreferences: DebugHelperPreferences
  @Inject lateinit var preferenceManager: PreferenceManager
  @Inject lateinit var raceTimeStateProvider: RaceTimeStateProvider
  @Inject lateinit var audioInteractor: AudioInteractor
  @Inject lateinit var analytics: Analytics
  /**
   * Captured once when the fragment instance is constructed, so later changes to the default
   * locale are not picked up here.
   */
  private val defaultLanguage = Locale.getDefault().getLanguage()
  @Inject lateinit var applicationAccountViewModel: ApplicationAccountViewModel
  /**
   * Not injected; it is assigned in onCreateView and read by the settings tab, so it must not be
   * used before a view has been created.
   */
  lateinit var settingItemDetailProvider: DetailProvider

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Rebuilt on every onCreateView so that each new view hierarchy gets a provider bound to the
    // current context.
    settingItemDetailProvider = DetailProvider(
      requireContext(),
      userPreferences,
      applicationAccountViewModel,
      audioInteractor
    )
    return ComposeView(requireContext()).apply {
      setContent {
        MaterialTheme(colors = AppColors, typography = AppTypography) {
          AccountContent()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    userPreferences.loginState().asLiveData().observe(viewLifecycleOwner) {

    }
  }

  @Composable
  fun AccountContent() {
    val scrollState = rememberScrollState()
    // Measured pixel height of the whole sticky header, reported by onGloballyPositioned; it is 0
    // until the first layout, so MainContent's spacer briefly covers only the cover image.
    val headerHeight = remember { mutableStateOf(0) }
    // Tab index read by MainContent; AccountHeaderTabs keeps its own copy for highlighting, and
    // both start at 0 and are updated together on click.
    val selectedTabIndex = remember { mutableStateOf(0) }
    // Share of the collapsible header that has been scrolled away, from 0 to 1
    val collapseFraction = with(LocalDensity.current) {
      (scrollState.value / (Dimens.headerHeight + Dimens.stickyHeaderHeight).toPx()).coerceIn(0f, 1f)
    }

    // Children are drawn in order, so the cover image is at the bottom, the scrolling body is
    // above it, and the sticky header is drawn last on top of both.
    Box(modifier = Modifier.background(AccountBackground).fillMaxSize()) {
      AccountBackgroundHeader()
      MainContent(selectedTabIndex.value, scrollState, headerHeight.value)
      StickyHeaderWrapper(
        collapseFraction,
        { height -> headerHeight.value = height },
        { index -> selectedTabIndex.value = index }
      )
    }
  }

  /**
   * The headerHeight parameter is used as a vertical pixel offset for the whole header column, not
   * as a size.
   */
  @Composable
  fun StickyHeaderContent(
    headerHeight: Float,
    updateHeight: (Int) -> Unit,
    onTabSelectedCallback: (Int) -> Unit
  ) {
    val userInfo by applicationAccountViewModel.userInfo.observeAsState()
    // Three labels in this order; their indices 0 to 2 must match the branches of MainContent's
    // when.
    val tabs = listOf(
      stringResource(id = R.string.account_about_you_empty_state__tab_item_1).uppercase(Locale.getDefault()),
      stringResource(id = R.string.account_about_you_empty_state__tab_item_2).uppercase(Locale.getDefault()),
      stringResource(id = R.string.account_about_you_empty_state__tab_item_3).uppercase(Locale.getDefault())
    )
    Column(
      modifier = Modifier
        .offset { IntOffset(0, headerHeight.roundToInt()) }
        .onGloballyPositioned { updateHeight(it.size.height) }
        .background(Color.Black)
        .clickable(enabled = false) {}
    ) {
      ConstraintLayout(
        modifier = Modifier
          .fillMaxWidth()
          .height(Dimens.stickyHeaderHeight)
          .padding(horizontal = 25.dp)
      ) {
        val (image, info) = createRefs()
        ProfileImage(
          Modifier
            .size(Dimens.profileImageSize)
            .constrainAs(image) {
              start.linkTo(parent.start)
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
            }
        )
        // Only the name block waits for userInfo; the profile image is always composed and falls
        // back to its placeholder.
        if (userInfo != null) {
          UserInfoView(
            Modifier.constrainAs(info) {
              start.linkTo(image.end)
              top.linkTo(parent.top)
              bottom.linkTo(parent.bottom)
            }
          )
        }
      }
      AccountHeaderTabs(tabs, onTabSelectedCallback)
    }
  }

  @Composable
  fun StickyHeaderWrapper(
    offset: Float,
    updateHeight: (Int) -> Unit,
    onTabSelectedCallback: (Int) -> Unit
  ) {
    // Example with H = 300 px and S = 100 px: a fraction of 0 gives offset 300, just below the
    // cover; 0.5 gives 100; 1 gives -100. At -100 the profile row is above the screen and only the
    // tabs stay visible. Because the fraction is scroll / (H + S), the header moves one pixel per
    // scrolled pixel until it clamps.
    val headerHeightPx = with(LocalDensity.current) { Dimens.headerHeight.toPx() }
    val stickyHeaderHeightPx = with(LocalDensity.current) { Dimens.stickyHeaderHeight.toPx() }
    StickyHeaderContent(
      headerHeightPx - (headerHeightPx + stickyHeaderHeightPx) * offset,
      updateHeight,
      onTabSelectedCallback
    )
  }

  @Composable
  fun AccountHeaderTabs(tabs: List<String>, onTabSelected: (Int) -> Unit) {
    // Local highlight state; if its initial value differed from AccountContent's index, the
    // highlighted tab and the shown body would disagree.
    val selectedTab = remember { mutableStateOf(0) }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
    ) {
      tabs.forEachIndexed { index, tab ->
        Row(modifier = Modifier.wrapContentWidth(Alignment.Start)) {
          AccountTab(
            text = tab,
            selected = selectedTab.value == index,
            onClick = {
              onTabSelected(index)
              selectedTab.value = index
            }
          )
          // The spacer follows every tab, including the last one.
          Spacer(modifier = Modifier.width(24.dp))
        }
      }
    }
  }

  @Composable
  fun AccountTab(text: String, selected: Boolean = false, onClick: () -> Unit) {
    Box(
      modifier = Modifier
        .wrapContentWidth(Alignment.Start)
        .noRippleClickable(onClick)
    ) {
      ConstraintLayout(modifier = Modifier.wrapContentWidth()) {
        val label = createRef()
        Text(
          text = text,
          modifier = Modifier.constrainAs(label) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
          },
          color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
        )
      }
    }
  }

  @Composable
  fun MainContent(selectedTabIndex: Int, scrollState: ScrollState, headerHeight: Int) {
    // Used only to launch the settings refresh from a non-suspending callback.
    val scope = rememberCoroutineScope()
    // Example: a 200 dp cover plus a measured 300 px sticky header at density 2 (150 dp) gives 350
    // dp. The body's first item therefore starts below both headers when nothing is scrolled.
    val headerSpace = Dimens.headerHeight + with(LocalDensity.current) { headerHeight.toDp() }
    // Parsed once for as long as MainContent stays in composition, since remember has no keys. A
    // parse failure is logged and leaves null, and that null is passed on to SettingContent. Only
    // fromJson is inside the try; reading the raw resource is not.
    val settingMenu = remember {
      // Moshi consults adapters in the order they are added, so LocalDateTimeAdapter takes
      // precedence over the reflective Kotlin factory for the types it handles.
      val moshi = Moshi.Builder()
        .add(LocalDateTimeAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(SettingMenu::class.java)
      val json = requireContext().resources.openRawResource(R.raw.settings_menu)
        .bufferedReader()
        .use { it.readText() }
      val menu = try {
        adapter.fromJson(json)
      } catch (e: Exception) {
        AppLogger.error("Failed to parse json $e")
        null
      }
      mutableStateOf(menu)
    }
    val userAuth by applicationAccountViewModel.userAuth.observeAsState()
    // Kept as a State object rather than delegated, so the LaunchedEffect below reads its value at
    // the moment the effect runs.
    val currentEvent = userPreferences.getCurrentEvent().collectAsState(null)
    val registrationItems by applicationAccountViewModel.registrationItems.observeAsState()
    val configuration by userPreferences.getConfiguration().collectAsState(null)
    val raceTimeData by raceTimeStateProvider.raceTimeData.collectAsState()
    val globalConfig by userPreferences.getGlobalConfig().collectAsState(null)
    // Has no keys, so getRunResults runs once per entry into composition; the value stays null
    // until it returns and is not reloaded afterwards.
    val runResult by produceState<RunResult?>(null) {
      value = applicationAccountViewModel.getRunResults()
    }
    // Dialog flags: the registration tab's callbacks set them, and each dialog's close action
    // clears them.
    val showAbout = remember { mutableStateOf(false) }
    val showWebView = remember { mutableStateOf(false) }

    Column(modifier = Modifier.verticalScroll(scrollState)) {
      // The spacer reserves room for both headers. Whatever bitmap captureBitmap supplies for it
      // is stored through updateImage as ImageType.Header.
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .height(headerSpace)
          .captureBitmap { bitmap ->
            applicationAccountViewModel.updateImage(bitmap, ImageType.Header)
          }
      )
      Column(modifier = Modifier.background(Color.Black)) {
        // Any index other than 0, 1 or 2 leaves the body empty below the spacer.
        when (selectedTabIndex) {
          0 -> {
            AboutYouContent(
              userPreferences,
              runResult,
              applicationAccountViewModel,
              raceTimeData.raceState
            )
          }
          1 -> {
            RegistrationContent(
              globalConfig,
              analytics,
              currentEvent.value,
              registrationItems,
              configuration?.labels ?: emptyList(),
              { showAbout.value = true },
              { showWebView.value = true }
            )
            // LaunchedEffect(Unit) runs each time this branch enters composition, so switching
            // away and back tracks the event check again.
            LaunchedEffect(Unit) {
              if (currentEvent.value == null) {
                analytics.track(TrackingEvents.noCurrentEvent)
              }
            }
          }
          2 -> {
            // Tracked once each time the settings tab becomes the shown branch.
            LaunchedEffect(Unit) {
              analytics.track(TrackingEvents.settingsViewed)
            }
            SettingContent(
              settingItemDetailProvider,
              logExtractor,
              settingMenu.value,
              userPreferences,
              debugHelperPreferences,
              preferenceManager,
              analytics,
              applicationAccountViewModel,
              { message -> shareText(requireActivity(), message) },
              raceTimeData,
              { scope.launch { applicationAccountViewModel.refresh() } }
            )
          }
        }
      }
    }

    // The dialog appears only when the flag is set and a registration URL is configured. If the
    // URL is null, the flag stays true and nothing is shown. Closing the dialog refreshes account
    // data before clearing the flag.
    if (showWebView.value) {
      val url = globalConfig?.urls?.registrationUrl?.url
      if (url != null) {
        WebViewDialogWithHtmlCloseButton(authenticatedUrl(url, userAuth)) {
          applicationAccountViewModel.refresh()
          showWebView.value = false
        }
      }
    }
    // Same flow as the registration dialog, using the about URL and its own flag.
    if (showAbout.value) {
      val url = globalConfig?.urls?.aboutUrl?.url
      if (url != null) {
        WebViewDialogWithHtmlCloseButton(authenticatedUrl(url, userAuth)) {
          applicationAccountViewModel.refresh()
          showAbout.value = false
        }
      }
    }
  }

  /**
   * merge keeps every other attribute of h5 and overrides only the font size, to 14 sp.
   */
  @Composable
  fun ParticipantTextView(text: String) {
    Text(
      text = text,
      style = MaterialTheme.typography.h5.merge(TextStyle(fontSize = 14.sp)),
    )
  }

  /**
   * Requests a cover image sized to the screen. The placeholder is shown when there is no cover
   * path or no global config, or when fitImageUrl returns null.
   */
  @Composable
  fun AccountBackgroundHeader() {
    val userInfo by applicationAccountViewModel.userInfo.observeAsState()
    val globalConfig by userPreferences.getGlobalConfig().collectAsState(null)
    val configuration = LocalConfiguration.current
    val headerHeightPx = with(LocalDensity.current) { Dimens.headerHeight.toPx() }
    val imageUrl = userInfo?.coverImage?.path?.let { path ->
      globalConfig?.fitImageUrl(with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }, headerHeightPx.toInt(), path)
    }
    val painter = imageUrl?.let { rememberImagePainter(it) }
    Image(
      painter = painter ?: painterResource(id = R.drawable.account_header_image_placeholder),
      contentDescription = null,
      modifier = Modifier
        .height(Dimens.headerHeight)
        .fillMaxWidth(),
      contentScale = ContentScale.Crop
    )
  }

  @Composable
  private fun ProfileImage(modifier: Modifier) {
    val userInfo by applicationAccountViewModel.userInfo.observeAsState()
    val globalConfig by userPreferences.getGlobalConfig().collectAsState(null)
    // Width and height are the same pixel value, so a square image is requested.
    val imageSizePx = with(LocalDensity.current) { Dimens.profileImageSize.toPx() }.toInt()
    val imageUrl = userInfo?.profileImage?.path?.let { path ->
      globalConfig?.fitImageUrl(imageSizePx, imageSizePx, path)
    }
    val painter = imageUrl?.let { rememberImagePainter(it) }
    Image(
      painter = painter ?: painterResource(id = R.drawable.profile_placeholder),
      contentDescription = null,
      modifier = modifier.background(ProfileImageBackground)
    )
  }

  @Composable
  private fun UserInfoView(modifier: Modifier) {
    val userInfo by applicationAccountViewModel.userInfo.observeAsState()
    val participations by applicationAccountViewModel.participations.observeAsState()
    val raceTimeData by raceTimeStateProvider.raceTimeData.collectAsState()
    // Keyed on participations and the event id, so the lookup reruns when either changes. It takes
    // the first participation for the current event, and null hides the participant row.
    val currentParticipant by produceState<AccountApi.ParticipantData?>(null, participations, raceTimeData.eventId) {
      value = participations?.firstOrNull { it.eventId == raceTimeData.eventId }
    }
    val configuration by userPreferences.getConfiguration().collectAsState(null)
    // The trailing space separates the names. "Ana" and "Li" give "ANA LI"; a last name alone gets
    // no leading space. When both are null or blank, the placeholder string is used instead.
    val firstName = userInfo?.firstName?.let { "%s ".format(it) }
    val lastName = userInfo?.lastName
    val fullName = (
      if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
        stringResource(id = R.string.account_settings_name__placeholder_for_null_name)
      } else {
        "%s%s".format(firstName.orEmpty(), lastName.orEmpty())
      }
      ).uppercase(Locale.getDefault())

    Column(modifier = modifier) {
      Text(
        text = fullName,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.h3
      )
      currentParticipant?.let { participant ->
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
        ) {
          // The matched label is optional; when it is found, it is shown before the code with its
          // own 8 dp gap.
          val label = findMatchingLabel(participant.code, configuration?.labels ?: emptyList())
          if (label != null) {
            ParticipantTextView(label)
            Spacer(modifier = Modifier.width(8.dp))
          }
          ParticipantTextView(participant.code)
          Spacer(modifier = Modifier.width(16.dp))
          ParticipantTextView(participant.name)
          Spacer(modifier = Modifier.width(16.dp))
          // The participant number is shown with a leading "#", for example 42 becomes "#42".
          ParticipantTextView("#%s".format(participant.number))
        }
      }
    }
  }
}
