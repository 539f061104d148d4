/*
 * Converts the global configuration JSON object to and from a GlobalConfig using Moshi's streaming
 * reader and writer. fromJson walks the object once. It matches each key against a fixed option
 * list by index and decodes the value with a delegate adapter, which the Moshi instance supplied
 * at construction. Each value is held in a nullable local, and required values are checked only
 * after the closing brace, just before the result is built. toJson writes all 24 keys in the same
 * fixed order. Delegates are created once per adapter instance, and keys whose values share a type
 * share one delegate.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GlobalConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalConfig>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson must keep the same order. Inserting a key in the middle shifts every later branch.
     * For example, "mode" sits at index 9 and is handled by branch 9, and "photobutler" is last at
     * index 23.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageServer",
        "presentingPartner",
        "watchPartner",
        "radioPartner",
        "globalPartners",
        "sponsors",
        "trainingPartners",
        "catcherCar",
        "heroImage",
        "mode",
        "viewerCountry",
        "policyUrls",
        "contactForm",
        "countriesNotAllowedToStart",
        "faq",
        "prepRun",
        "homescreen",
        "coordinator",
        "ax",
        "urls",
        "raceStartDate",
        "registrationYear",
        "resultYear",
        "photobutler"
    )

    /**
     * This one UrlWrapper delegate also decodes and encodes contactForm and faq. The last argument
     * names only the first key that uses it.
     */
    private val imageServerAdapter: JsonAdapter<UrlWrapper> =
        moshi.adapter(UrlWrapper::class.java, emptySet(), "imageServer")

    private val presentingPartnerAdapter: JsonAdapter<PresentingPartner> =
        moshi.adapter(PresentingPartner::class.java, emptySet(), "presentingPartner")

    /**
     * Shared by watchPartner and radioPartner, both of which may be absent or null in the JSON.
     */
    private val partnerAdapter: JsonAdapter<Partner> =
        moshi.adapter(Partner::class.java, emptySet(), "watchPartner")

    /**
     * Built from a parameterized List<Partner> type so that the element type reaches Moshi. It is
     * reused for globalPartners, sponsors and trainingPartners.
     */
    private val partnerListAdapter: JsonAdapter<List<Partner>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Partner::class.java),
        emptySet(),
        "globalPartners"
    )

    private val catcherCarAdapter: JsonAdapter<CatcherCar> =
        moshi.adapter(CatcherCar::class.java, emptySet(), "catcherCar")

    private val heroImageAdapter: JsonAdapter<HeroImage> =
        moshi.adapter(HeroImage::class.java, emptySet(), "heroImage")

    /**
     * Decodes both mode and raceStartDate, so raceStartDate stays a raw string here with no date
     * parsing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mode")

    private val viewerCountryAdapter: JsonAdapter<ViewerCountry> =
        moshi.adapter(ViewerCountry::class.java, emptySet(), "viewerCountry")

    private val policyUrlsAdapter: JsonAdapter<PolicyUrls> =
        moshi.adapter(PolicyUrls::class.java, emptySet(), "policyUrls")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "countriesNotAllowedToStart"
    )

    private val prepRunAdapter: JsonAdapter<PrepRun> =
        moshi.adapter(PrepRun::class.java, emptySet(), "prepRun")

    private val homeScreenAdapter: JsonAdapter<HomeScreen> =
        moshi.adapter(HomeScreen::class.java, emptySet(), "homescreen")

    private val coordinatorDataAdapter: JsonAdapter<CoordinatorData> =
        moshi.adapter(CoordinatorData::class.java, emptySet(), "coordinator")

    private val audioPackIdAdapter: JsonAdapter<AudioPackId> =
        moshi.adapter(AudioPackId::class.java, emptySet(), "ax")

    private val globalConfigUrlWrapperAdapter: JsonAdapter<GlobalConfigUrlWrapper> =
        moshi.adapter(GlobalConfigUrlWrapper::class.java, emptySet(), "urls")

    /**
     * Looked up by the primitive int class, and serves both registrationYear and resultYear.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "registrationYear")

    private val photoButlerAdapter: JsonAdapter<PhotoButler> =
        moshi.adapter(PhotoButler::class.java, emptySet(), "photoButler")

    /**
     * Reads one JSON object from the reader's current position and leaves the reader just past its
     * closing brace. Keys may come in any order, and if a key repeats, the later value overwrites
     * the earlier one. A required value that appears as JSON null fails at once. A required key
     * that never appears fails only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): GlobalConfig {
        // Every slot starts null, so after the loop null means the key never appeared or, for
        // optional fields only, that it appeared as null.
        var imageServer: UrlWrapper? = null
        var presentingPartner: PresentingPartner? = null
        var watchPartner: Partner? = null
        var radioPartner: Partner? = null
        var globalPartners: List<Partner>? = null
        var sponsors: List<Partner>? = null
        var trainingPartners: List<Partner>? = null
        var catcherCar: CatcherCar? = null
        var heroImage: HeroImage? = null
        var mode: String? = null
        var viewerCountry: ViewerCountry? = null
        var policyUrls: PolicyUrls? = null
        var contactForm: UrlWrapper? = null
        var countriesNotAllowedToStart: List<String>? = null
        var faq: UrlWrapper? = null
        var prepRun: PrepRun? = null
        var homeScreen: HomeScreen? = null
        var coordinatorData: CoordinatorData? = null
        var audioPackId: AudioPackId? = null
        var urls: GlobalConfigUrlWrapper? = null
        var raceStartDate: String? = null
        var registrationYear: Int? = null
        var resultYear: Int? = null
        var photoButler: PhotoButler? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index in options; the
            // reader is then positioned on the value.
            when (reader.selectName(options)) {
                // The Elvis throw with unexpectedNull rejects an explicit null for a required key
                // and reports the property name, the JSON name and the reader's path. Fields
                // without it (presentingPartner, watchPartner, radioPartner, coordinator, urls,
                // photobutler) simply keep null.
                0 -> imageServer = imageServerAdapter.fromJson(reader)
                    ?: throw unexpectedNull("imageServer", "imageServer", reader)
                1 -> presentingPartner = presentingPartnerAdapter.fromJson(reader)
                2 -> watchPartner = partnerAdapter.fromJson(reader)
                3 -> radioPartner = partnerAdapter.fromJson(reader)
                4 -> globalPartners = partnerListAdapter.fromJson(reader)
                    ?: throw unexpectedNull("globalPartners", "globalPartners", reader)
                5 -> sponsors = partnerListAdapter.fromJson(reader)
                    ?: throw unexpectedNull("sponsors", "sponsors", reader)
                6 -> trainingPartners = partnerListAdapter.fromJson(reader)
                    ?: throw unexpectedNull("trainingPartners", "trainingPartners", reader)
                7 -> catcherCar = catcherCarAdapter.fromJson(reader)
                    ?: throw unexpectedNull("catcherCar", "catcherCar", reader)
                8 -> heroImage = heroImageAdapter.fromJson(reader) ?: throw unexpectedNull("heroImage", "heroImage", reader)
                9 -> mode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode", reader)
                10 -> viewerCountry = viewerCountryAdapter.fromJson(reader)
                    ?: throw unexpectedNull("viewerCountry", "viewerCountry", reader)
                11 -> policyUrls = policyUrlsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("policyUrls", "policyUrls", reader)
                // contactForm, like faq in branch 14, goes through the imageServer delegate
                // because all three share the UrlWrapper type.
                12 -> contactForm = imageServerAdapter.fromJson(reader)
                    ?: throw unexpectedNull("contactForm", "contactForm", reader)
                13 -> countriesNotAllowedToStart = stringListAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "countriesNotAllowedToStart",
                        "countriesNotAllowedToStart",
                        reader
                    )
                14 -> faq = imageServerAdapter.fromJson(reader) ?: throw unexpectedNull("faq", "faq", reader)
                15 -> prepRun = prepRunAdapter.fromJson(reader) ?: throw unexpectedNull("prepRun", "prepRun", reader)
                // The JSON key is the lowercase homescreen while the local is homeScreen; error
                // messages use the JSON spelling.
                16 -> homeScreen = homeScreenAdapter.fromJson(reader)
                    ?: throw unexpectedNull("homescreen", "homescreen", reader)
                17 -> coordinatorData = coordinatorDataAdapter.fromJson(reader)
                // The short JSON key "ax" fills audioPackId, and the same name appears in its
                // error messages.
                18 -> audioPackId = audioPackIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ax", "ax", reader)
                19 -> urls = globalConfigUrlWrapperAdapter.fromJson(reader)
                20 -> raceStartDate = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("raceStartDate", "raceStartDate", reader)
                21 -> registrationYear = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("registrationYear", "registrationYear", reader)
                22 -> resultYear = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("resultYear", "resultYear", reader)
                23 -> photoButler = photoButlerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means every key has been seen before any absence is reported
        // below.
        reader.endObject()

        // Arguments are evaluated top to bottom, so when several required keys are missing, the
        // first one in this order is reported. For example, an object lacking both mode and faq
        // fails naming mode. Optional fields pass straight through as null.
        return GlobalConfig(
            imageServer = imageServer ?: throw missingProperty("imageServer", "imageServer", reader),
            presentingPartner = presentingPartner,
            watchPartner = watchPartner,
            radioPartner = radioPartner,
            globalPartners = globalPartners ?: throw missingProperty(
                "globalPartners",
                "globalPartners",
                reader
            ),
            sponsors = sponsors ?: throw missingProperty("sponsors", "sponsors", reader),
            trainingPartners = trainingPartners ?: throw missingProperty(
                "trainingPartners",
                "trainingPartners",
                reader
            ),
            catcherCar = catcherCar ?: throw missingProperty("catcherCar", "catcherCar", reader),
            heroImage = heroImage ?: throw missingProperty("heroImage", "heroImage", reader),
            mode = mode ?: throw missingProperty("mode", "mode", reader),
            viewerCountry = viewerCountry ?: throw missingProperty("viewerCountry", "viewerCountry", reader),
            policyUrls = policyUrls ?: throw missingProperty("policyUrls", "policyUrls", reader),
            contactForm = contactForm ?: throw missingProperty("contactForm", "contactForm", reader),
            countriesNotAllowedToStart = countriesNotAllowedToStart ?: throw missingProperty(
                "countriesNotAllowedToStart",
                "countriesNotAllowedToStart",
                reader
            ),
            faq = faq ?: throw missingProperty("faq", "faq", reader),
            prepRun = prepRun ?: throw missingProperty("prepRun", "prepRun", reader),
            homescreen = homeScreen ?: throw missingProperty("homescreen", "homescreen", reader),
            coordinator = coordinatorData,
            audioPackId = audioPackId ?: throw missingProperty("ax", "ax", reader),
            urls = urls,
            raceStartDate = raceStartDate ?: throw missingProperty(
                "raceStartDate",
                "raceStartDate",
                reader
            ),
            registrationYear = registrationYear ?: throw missingProperty(
                "registrationYear",
                "registrationYear",
                reader
            ),
            resultYear = resultYear ?: throw missingProperty("resultYear", "resultYear", reader),
            photoButler = photoButler
        )
    }

    /**
     * Writes all 24 keys in the option-list order, including optional fields whose value is null;
     * those are handed to their delegate as null. Each written key uses the spelling fromJson
     * expects, so this output can be read back by fromJson. A null GlobalConfig itself is
     * rejected, so callers that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GlobalConfig?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageServer")
        imageServerAdapter.toJson(writer, value.imageServer)
        writer.name("presentingPartner")
        presentingPartnerAdapter.toJson(writer, value.presentingPartner)
        writer.name("watchPartner")
        partnerAdapter.toJson(writer, value.watchPartner)
        writer.name("radioPartner")
        partnerAdapter.toJson(writer, value.radioPartner)
        writer.name("globalPartners")
        partnerListAdapter.toJson(writer, value.globalPartners)
        writer.name("sponsors")
        partnerListAdapter.toJson(writer, value.sponsors)
        writer.name("trainingPartners")
        partnerListAdapter.toJson(writer, value.trainingPartners)
        writer.name("catcherCar")
        catcherCarAdapter.toJson(writer, value.catcherCar)
        writer.name("heroImage")
        heroImageAdapter.toJson(writer, value.heroImage)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("viewerCountry")
        viewerCountryAdapter.toJson(writer, value.viewerCountry)
        writer.name("policyUrls")
        policyUrlsAdapter.toJson(writer, value.policyUrls)
        writer.name("contactForm")
        imageServerAdapter.toJson(writer, value.contactForm)
        writer.name("countriesNotAllowedToStart")
        stringListAdapter.toJson(writer, value.countriesNotAllowedToStart)
        writer.name("faq")
        imageServerAdapter.toJson(writer, value.faq)
        writer.name("prepRun")
        prepRunAdapter.toJson(writer, value.prepRun)
        writer.name("homescreen")
        homeScreenAdapter.toJson(writer, value.homescreen)
        writer.name("coordinator")
        coordinatorDataAdapter.toJson(writer, value.coordinator)
        writer.name("ax")
        audioPackIdAdapter.toJson(writer, value.audioPackId)
        writer.name("urls")
        globalConfigUrlWrapperAdapter.toJson(writer, value.urls)
        writer.name("raceStartDate")
        stringAdapter.toJson(writer, value.raceStartDate)
        writer.name("registrationYear")
        intAdapter.toJson(writer, value.registrationYear)
        writer.name("resultYear")
        intAdapter.toJson(writer, value.resultYear)
        writer.name("photobutler")
        photoButlerAdapter.toJson(writer, value.photoButler)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type rather than anything about this instance.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GlobalConfig)"
}
