/*
 * Holds one fixed GlobalConfig filled with placeholder values, along with the sponsor and
 * training-partner lists it is built from. Properties in an object initialize from top to bottom,
 * so sponsors and trainingPartners must stay above globalConfig, which takes those same list
 * instances. Every Partner in these two lists, and the watch and radio partners, carries a full
 * Presentation with a Button. The two globalPartners entries set presentation to null, so any code
 * reading this config must handle Partner without a presentation. musicStreams is also null, and
 * all three availability flags are true.
 */
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.rendaro.wingsforlifeworldrun.model.config.AppUrlWrapper
import com.rendaro.wingsforlifeworldrun.model.config.AvailabilityField
import com.rendaro.wingsforlifeworldrun.model.config.Button
import com.rendaro.wingsforlifeworldrun.model.config.CatcherCar
import com.rendaro.wingsforlifeworldrun.model.config.CoordinatorData
import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.FaqUrlWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfigUrlWrapper
import com.rendaro.wingsforlifeworldrun.model.config.HeroImage
import com.rendaro.wingsforlifeworldrun.model.config.HomeScreen
import com.rendaro.wingsforlifeworldrun.model.config.LiveStream
import com.rendaro.wingsforlifeworldrun.model.config.Lx
import com.rendaro.wingsforlifeworldrun.model.config.OrientatedLogo
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.model.config.PhotoButler
import com.rendaro.wingsforlifeworldrun.model.config.PhotoButlerParams
import com.rendaro.wingsforlifeworldrun.model.config.PhotoUpload
import com.rendaro.wingsforlifeworldrun.model.config.PolicyUrls
import com.rendaro.wingsforlifeworldrun.model.config.PrepRun
import com.rendaro.wingsforlifeworldrun.model.config.Presentation
import com.rendaro.wingsforlifeworldrun.model.config.PresentingPartner
import com.rendaro.wingsforlifeworldrun.model.config.ViewerCountry

// Mocked Data for DefaultConfig

object DefaultConfig {

    // Mock Partners
    val sponsors = listOf(
        Partner(
            name = "Sponsor 1",
            url = "https://sponsor1.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/sponsor1_logo_light.png",
                pathDark = "/images/sponsor1_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://sponsor1.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://sponsor1.com/presentation_image.png"),
                header = "Sponsor 1 Presentation",
                body = "Sponsor 1 is supporting this event.",
                button = Button(
                    text = "Visit Sponsor 1",
                    url = "https://sponsor1.com"
                )
            )
        ),
        Partner(
            name = "Sponsor 2",
            url = "https://sponsor2.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/sponsor2_logo_light.png",
                pathDark = "/images/sponsor2_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://sponsor2.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://sponsor2.com/presentation_image.png"),
                header = "Sponsor 2 Presentation",
                body = "Sponsor 2 is proud to be a part of this event.",
                button = Button(
                    text = "Visit Sponsor 2",
                    url = "https://sponsor2.com"
                )
            )
        )
    )

    /**
     * Has the same shape as sponsors: each entry has light and dark logo paths, an audio URL and a
     * Presentation whose button links back to the partner's own url. globalConfig.trainingPartners
     * refers to this same read-only list, so the two values cannot differ. Inside globalConfig,
     * raceStartDate and countdownDate are ISO-8601 UTC strings, with the countdown ten days before
     * the race start. The raceday audio pack has count 10 and the preprun pack has count 5, and
     * each has a km and a mi id. countriesNotAllowedToStart holds two-letter codes.
     */
    val trainingPartners = listOf(
        Partner(
            name = "Training Partner 1",
            url = "https://trainingpartner1.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/trainingpartner1_logo_light.png",
                pathDark = "/images/trainingpartner1_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://trainingpartner1.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://trainingpartner1.com/presentation_image.png"),
                header = "Training Partner 1 Presentation",
                body = "Training Partner 1 is helping participants prepare.",
                button = Button(
                    text = "Visit Training Partner 1",
                    url = "https://trainingpartner1.com"
                )
            )
        ),
        Partner(
            name = "Training Partner 2",
            url = "https://trainingpartner2.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/trainingpartner2_logo_light.png",
                pathDark = "/images/trainingpartner2_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://trainingpartner2.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://trainingpartner2.com/presentation_image.png"),
                header = "Training Partner 2 Presentation",
                body = "Training Partner 2 is supporting participants' fitness goals.",
                button = Button(
                    text = "Visit Training Partner 2",
                    url = "https://trainingpartner2.com"
                )
            )
        )
    )

    // Mock Global Config
    val globalConfig = GlobalConfig(
        imageServer = UrlWrapper(url = "https://example.com/images"),
        presentingPartner = PresentingPartner(
            name = "Presenting Co",
            logo = OrientatedLogo(
                vertical = ThemedPathWrapper(
                    pathLight = "/images/logo_light_vertical.png",
                    pathDark = "/images/logo_dark_vertical.png"
                ),
                horizontal = ThemedPathWrapper(
                    pathLight = "/images/logo_light_horizontal.png",
                    pathDark = "/images/logo_dark_horizontal.png"
                )
            ),
            teaser = PathWrapper(path = "/teaser_image.png"),
            url = "https://presentingco.com"
        ),
        watchPartner = Partner(
            name = "Watch Co",
            url = "https://watchco.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/watch_logo_light.png",
                pathDark = "/images/watch_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://watchco.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://watchco.com/presentation_image.png"),
                header = "Watch Co Presentation",
                body = "Watch Co is proud to be a part of this event.",
                button = Button(
                    text = "Visit Watch Co",
                    url = "https://watchco.com"
                )
            )
        ),
        radioPartner = Partner(
            name = "Radio Co",
            url = "https://radioco.com",
            logo = ThemedPathWrapper(
                pathLight = "/images/radio_logo_light.png",
                pathDark = "/images/radio_logo_dark.png"
            ),
            audio = UrlWrapper(url = "https://radioco.com/audio"),
            presentation = Presentation(
                image = UrlWrapper(url = "https://radioco.com/presentation_image.png"),
                header = "Radio Co Presentation",
                body = "Tune in to Radio Co for live event coverage.",
                button = Button(
                    text = "Listen to Radio Co",
                    url = "https://radioco.com"
                )
            )
        ),
        globalPartners = listOf(
            Partner(
                name = "Partner 1",
                url = "https://partner1.com",
                logo = ThemedPathWrapper(
                    pathLight = "/images/partner1_logo_light.png",
                    pathDark = "/images/partner1_logo_dark.png"
                ),
                audio = UrlWrapper(url = "https://partner1.com/audio"),
                presentation = null
            ),
            Partner(
                name = "Partner 2",
                url = "https://partner2.com",
                logo = ThemedPathWrapper(
                    pathLight = "/images/partner2_logo_light.png",
                    pathDark = "/images/partner2_logo_dark.png"
                ),
                audio = UrlWrapper(url = "https://partner2.com/audio"),
                presentation = null
            )
        ),
        sponsors = sponsors,
        trainingPartners = trainingPartners,
        catcherCar = CatcherCar(
            catcherCarImage = UrlWrapper(url = "https://example.com/catcher_car.png")
        ),
        heroImage = HeroImage(
            registered = PathWrapper(path = "/images/hero_registered.png"),
            default = PathWrapper(path = "/images/hero_default.png")
        ),
        mode = "race",
        viewerCountry = ViewerCountry(
            countryIso2 = "US",

            currencyIso3 = "USD",
            donationBaseCurrencyIso3 = "USD"
        ),
        policyUrls = PolicyUrls(
            participation = "https://example.com/participation_policy",
            privacy = "https://example.com/privacy_policy",
            imprint = "https://example.com/imprint"
        ),
        contactForm = UrlWrapper(url = "https://example.com/contact"),
        countriesNotAllowedToStart = listOf("DE", "FR"),
        faq = FaqUrlWrapper(
            url = "https://example.com/faq",
            adidas = "https://example.com/faq/adidas"
        ),
        prepRun = PrepRun(
            demoVideo = UrlWrapper(url = "https://example.com/demo_video")
        ),
        homeScreen = HomeScreen(
            video = UrlWrapper(url = "https://example.com/home_screen_video")
        ),
        coordinator = CoordinatorData(
            iotConnectMaxBeforeGuntime = 1.5,
            url = "https://example.com/coordinator"
        ),
        defaultAudioPackIds = DefaultAudioPackIds(
            raceday = DefaultAudioPackIds.AudioPackIds(
                km = DefaultAudioPackIds.AudioPackId(id = "raceday_km_audio"),
                mi = DefaultAudioPackIds.AudioPackId(id = "raceday_mi_audio"),
                version = 2023,
                count = 10
            ),
            preprun = DefaultAudioPackIds.AudioPackIds(
                km = DefaultAudioPackIds.AudioPackId(id = "preprun_km_audio"),
                mi = DefaultAudioPackIds.AudioPackId(id = "preprun_mi_audio"),
                version = 2023,
                count = 5
            )
        ),
        urls = GlobalConfigUrlWrapper(
            weatherWidget = AppUrlWrapper(
                urlApp = "https://example.com/weather_app",
                urlWeb = "https://example.com/weather_web"
            ),
            registrationIndividualAppRun = AppUrlWrapper(
                urlApp = "https://example.com/registration_app",
                urlWeb = "https://example.com/registration_web"
            ),
            locations = AppUrlWrapper(
                urlApp = "https://example.com/locations_app",
                urlWeb = "https://example.com/locations_web"
            ),
            locationIndividualAppRun = AppUrlWrapper(
                urlApp = "https://example.com/location_app",
                urlWeb = "https://example.com/location_web"
            ),
            helpAppSetup = AppUrlWrapper(
                urlApp = "https://example.com/help_app_setup",
                urlWeb = "https://example.com/help_web_setup"
            ),
            locationsFlagship = AppUrlWrapper(
                urlApp = "https://example.com/locations_flagship_app",
                urlWeb = "https://example.com/locations_flagship_web"
            )
        ),
        raceStartDate = "2023-08-20T08:00:00Z",
        countdownDate = "2023-08-10T08:00:00Z",
        registrationYear = 2023,
        raceYear = 2023,
        leaderboardYear = 2023,
        photoButler = PhotoButler(
            baseUrl = "https://example.com/photo_butler",
            params = PhotoButlerParams(lang = "en")
        ),
        extraConfig = Lx(
            photoUpload = PhotoUpload(
                baseUrl = "https://example.com/photo_upload"
            )
        ),
        liveStream = LiveStream(
            live = "https://example.com/live_stream"
        ),
        areAvailability = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        chatAvailability = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        registrationAvailability = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        musicStreams = null // Mocked as no music streams
    )
}
