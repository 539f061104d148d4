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
                light = "/images/sponsor1_logo_light.png",
                dark = "/images/sponsor1_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://sponsor1.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://sponsor1.com/presentation_image.png"),
                title = "Sponsor 1 Presentation",
                body = "Sponsor 1 is supporting this event.",
                button = Button(
                    label = "Visit Sponsor 1",
                    url = "https://sponsor1.com"
                )
            )
        ),
        Partner(
            name = "Sponsor 2",
            url = "https://sponsor2.com",
            logo = ThemedPathWrapper(
                light = "/images/sponsor2_logo_light.png",
                dark = "/images/sponsor2_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://sponsor2.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://sponsor2.com/presentation_image.png"),
                title = "Sponsor 2 Presentation",
                body = "Sponsor 2 is proud to be a part of this event.",
                button = Button(
                    label = "Visit Sponsor 2",
                    url = "https://sponsor2.com"
                )
            )
        )
    )

    /**
     * Object properties initialize top to bottom. globalConfig reads sponsors and this list, so
     * both must stay declared above it, or globalConfig would receive null for them during
     * initialization.
     */
    val trainingPartners = listOf(
        Partner(
            name = "Training Partner 1",
            url = "https://trainingpartner1.com",
            logo = ThemedPathWrapper(
                light = "/images/trainingpartner1_logo_light.png",
                dark = "/images/trainingpartner1_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://trainingpartner1.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://trainingpartner1.com/presentation_image.png"),
                title = "Training Partner 1 Presentation",
                body = "Training Partner 1 is helping participants prepare.",
                button = Button(
                    label = "Visit Training Partner 1",
                    url = "https://trainingpartner1.com"
                )
            )
        ),
        Partner(
            name = "Training Partner 2",
            url = "https://trainingpartner2.com",
            logo = ThemedPathWrapper(
                light = "/images/trainingpartner2_logo_light.png",
                dark = "/images/trainingpartner2_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://trainingpartner2.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://trainingpartner2.com/presentation_image.png"),
                title = "Training Partner 2 Presentation",
                body = "Training Partner 2 is supporting participants' fitness goals.",
                button = Button(
                    label = "Visit Training Partner 2",
                    url = "https://trainingpartner2.com"
                )
            )
        )
    )

    // Mock Global Config
    val globalConfig = GlobalConfig(
        imageServer = UrlWrapper(path = "https://example.com/images"),
        presentingPartner = PresentingPartner(
            name = "Presenting Co",
            orientatedLogo = OrientatedLogo(
                portrait = ThemedPathWrapper(
                    light = "/images/logo_light_vertical.png",
                    dark = "/images/logo_dark_vertical.png"
                ),
                landscape = ThemedPathWrapper(
                    light = "/images/logo_light_horizontal.png",
                    dark = "/images/logo_dark_horizontal.png"
                )
            ),
            teaserImageUrl = PathWrapper(prepend = "/teaser_image.png"),
            infoUrl = "https://presentingco.com"
        ),
        watchPartner = Partner(
            name = "Watch Co",
            url = "https://watchco.com",
            logo = ThemedPathWrapper(
                light = "/images/watch_logo_light.png",
                dark = "/images/watch_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://watchco.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://watchco.com/presentation_image.png"),
                title = "Watch Co Presentation",
                body = "Watch Co is proud to be a part of this event.",
                button = Button(
                    label = "Visit Watch Co",
                    url = "https://watchco.com"
                )
            )
        ),
        radioPartner = Partner(
            name = "Radio Co",
            url = "https://radioco.com",
            logo = ThemedPathWrapper(
                light = "/images/radio_logo_light.png",
                dark = "/images/radio_logo_dark.png"
            ),
            audioUrl = UrlWrapper(path = "https://radioco.com/audio"),
            presentation = Presentation(
                imageUrl = UrlWrapper(path = "https://radioco.com/presentation_image.png"),
                title = "Radio Co Presentation",
                body = "Tune in to Radio Co for live event coverage.",
                button = Button(
                    label = "Listen to Radio Co",
                    url = "https://radioco.com"
                )
            )
        ),
        eventPartners = listOf(
            Partner(
                name = "Partner 1",
                url = "https://partner1.com",
                logo = ThemedPathWrapper(
                    light = "/images/partner1_logo_light.png",
                    dark = "/images/partner1_logo_dark.png"
                ),
                audioUrl = UrlWrapper(path = "https://partner1.com/audio"),
                presentation = null
            ),
            Partner(
                name = "Partner 2",
                url = "https://partner2.com",
                logo = ThemedPathWrapper(
                    light = "/images/partner2_logo_light.png",
                    dark = "/images/partner2_logo_dark.png"
                ),
                audioUrl = UrlWrapper(path = "https://partner2.com/audio"),
                presentation = null
            )
        ),
        sponsors = sponsors,
        trainingPartners = trainingPartners,
        catcherCar = CatcherCar(
            catcherCarUrl = UrlWrapper(path = "https://example.com/catcher_car.png")
        ),
        heroImage = HeroImage(
            registered = PathWrapper(prepend = "/images/hero_registered.png"),
            notRegistered = PathWrapper(prepend = "/images/hero_default.png")
        ),
        preselectedCountry = "race",
        viewerCountry = ViewerCountry(
            code = "US",

            currency = "USD",
            minPledgeCurrency = "USD"
        ),
        policyUrls = PolicyUrls(
            participationPolicy = "https://example.com/participation_policy",
            privacyPolicy = "https://example.com/privacy_policy",
            imprint = "https://example.com/imprint"
        ),
        communicationUrl = UrlWrapper(path = "https://example.com/contact"),
        allowedRegistrationCountries = listOf("DE", "FR"),
        faqUrls = FaqUrlWrapper(
            contentful = "https://example.com/faq",
            inApp = "https://example.com/faq/adidas"
        ),
        prepRun = PrepRun(
            videoUrl = UrlWrapper(path = "https://example.com/demo_video")
        ),
        homeScreen = HomeScreen(
            videoUrl = UrlWrapper(path = "https://example.com/home_screen_video")
        ),
        coordinatorData = CoordinatorData(
            runDistanceKm = 1.5,
            corralWavePublicDropBid = "https://example.com/coordinator"
        ),
        defaultAudioPackIds = DefaultAudioPackIds(
            raceDay = DefaultAudioPackIds.AudioPackIds(
                km = DefaultAudioPackIds.AudioPackId(id = "raceday_km_audio"),
                mi = DefaultAudioPackIds.AudioPackId(id = "raceday_mi_audio"),
                year = 2023,
                isoWeek = 10
            ),
            preRun = DefaultAudioPackIds.AudioPackIds(
                km = DefaultAudioPackIds.AudioPackId(id = "preprun_km_audio"),
                mi = DefaultAudioPackIds.AudioPackId(id = "preprun_mi_audio"),
                year = 2023,
                isoWeek = 5
            )
        ),
        afterUrls = GlobalConfigUrlWrapper(
            weather = AppUrlWrapper(
                app = "https://example.com/weather_app",
                web = "https://example.com/weather_web"
            ),
            registration = AppUrlWrapper(
                app = "https://example.com/registration_app",
                web = "https://example.com/registration_web"
            ),
            locations = AppUrlWrapper(
                app = "https://example.com/locations_app",
                web = "https://example.com/locations_web"
            ),
            location = AppUrlWrapper(
                app = "https://example.com/location_app",
                web = "https://example.com/location_web"
            ),
            helpSetup = AppUrlWrapper(
                app = "https://example.com/help_app_setup",
                web = "https://example.com/help_web_setup"
            ),
            locationsFlagship = AppUrlWrapper(
                app = "https://example.com/locations_flagship_app",
                web = "https://example.com/locations_flagship_web"
            )
        ),
        raceDayStart = "2023-08-20T08:00:00Z",
        preRunStart = "2023-08-10T08:00:00Z",
        currentYear = 2023,
        currentWeek = 2023,
        totalWeeks = 2027,
        photoButler = PhotoButler(
            url = "https://example.com/photo_butler",
            params = PhotoButlerParams(lang = "en")
        ),
        photoUpload = Lx(
            photoUpload = PhotoUpload(
                url = "https://example.com/photo_upload"
            )
        ),
        livePage = LiveStream(
            url = "https://example.com/live_stream"
        ),
        previousEventToggle = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        previousEventChallegeToggle = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        avatarToggle = AvailabilityField(
            isAvailable = true // Mocked as available
        ),
        previousEventLocation = null // Mocked as no previous event location
    )
}
