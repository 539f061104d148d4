/*
 * Converts the global configuration JSON object to and from GlobalConfig with Moshi. Each field is
 * handed to a child adapter that is fetched once from the Moshi instance at construction. fromJson
 * reads keys in any order into local variables by matching names against one Options table. It
 * then builds the object through one of two constructors, chosen by a bit mask that records which
 * defaulted fields were seen. toJson writes every property back under the same keys, in the order
 * of that table. The only state kept across calls is a reflective constructor that is looked up
 * lazily.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import app.config.TextBuilder

class GlobalConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GlobalConfig>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * depend on this exact order. Adding, removing or moving a key means renumbering those branches
   * too.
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
      "countdownDate",
      "registrationYear",
      "raceYear",
      "leaderboardYear",
      "photobutler",
      "lx",
      "liveStream",
      "are",
      "chat",
      "registration",
      "musicStreams"
  )

  /**
   * Also reused for contactForm, since both fields are UrlWrapper values.
   */
  private val imageServerAdapter: JsonAdapter<UrlWrapper?> = moshi.adapter(UrlWrapper::class.java,
      emptySet(), "imageServer")

  private val presentingPartnerAdapter: JsonAdapter<PresentingPartner?> =
      moshi.adapter(PresentingPartner::class.java, emptySet(), "presentingPartner")

  /**
   * Shared by watchPartner and radioPartner.
   */
  private val partnerAdapter: JsonAdapter<Partner?> = moshi.adapter(Partner::class.java,
      emptySet(), "watchPartner")

  /**
   * This one List<Partner> adapter serves globalPartners, sponsors and trainingPartners.
   */
  private val globalPartnersAdapter: JsonAdapter<List<Partner>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Partner::class.java),
      emptySet(), "globalPartners")

  private val catcherCarAdapter: JsonAdapter<CatcherCar?> = moshi.adapter(CatcherCar::class.java,
    emptySet(), "catcherCar")

  private val heroImageAdapter: JsonAdapter<HeroImage> = moshi.adapter(HeroImage::class.java,
    emptySet(), "heroImage")

  /**
   * mode gets its own nullable String adapter. stringAdapter below serves the required date
   * strings, whose nulls fromJson rejects.
   */
  private val modeAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "mode"
  )

  private val viewerCountryAdapter: JsonAdapter<ViewerCountry?> = moshi.adapter(ViewerCountry::class.java,
      emptySet(), "viewerCountry")

  private val policyUrlsAdapter: JsonAdapter<PolicyUrls?> = moshi.adapter(PolicyUrls::class.java,
      emptySet(), "policyUrls")

  private val countriesNotAllowedAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "countriesNotAllowedToStart")

  private val faqAdapter: JsonAdapter<FaqUrlWrapper?> = moshi.adapter(FaqUrlWrapper::class.java,
      emptySet(), "faq")

  private val prepRunAdapter: JsonAdapter<PrepRun?> = moshi.adapter(PrepRun::class.java,
      emptySet(), "prepRun")

  private val homeScreenAdapter: JsonAdapter<HomeScreen?> = moshi.adapter(HomeScreen::class.java,
      emptySet(), "homeScreen")

  private val coordinatorAdapter: JsonAdapter<CoordinatorData?> =
      moshi.adapter(CoordinatorData::class.java, emptySet(), "coordinator")

  /**
   * ax is required: fromJson throws on an explicit null and also when the key is absent.
   */
  private val audioPackIdsAdapter: JsonAdapter<DefaultAudioPackIds> =
      moshi.adapter(DefaultAudioPackIds::class.java, emptySet(), "ax")

  private val globalUrlWrapperAdapter: JsonAdapter<GlobalConfigUrlWrapper?> =
      moshi.adapter(GlobalConfigUrlWrapper::class.java, emptySet(), "urls")

  /**
   * Used for both raceStartDate and countdownDate, which are both required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "raceStartDate")

  /**
   * Primitive int adapter for the required registrationYear and raceYear. leaderboardYear uses the
   * boxed adapter below and may stay null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "registrationYear")

  private val leaderboardYearAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "leaderboardYear")

  private val photoButlerAdapter: JsonAdapter<PhotoButler?> = moshi.adapter(PhotoButler::class.java,
    emptySet(), "photoButler")

  private val lxAdapter: JsonAdapter<Lx?> = moshi.adapter(Lx::class.java,
    emptySet(), "lx")

  private val liveStreamAdapter: JsonAdapter<LiveStream?> = moshi.adapter(LiveStream::class.java,
      emptySet(), "liveStream")

  /**
   * Shared by are, chat and registration, the only fields whose presence is tracked in the mask.
   */
  private val availabilityFieldAdapter: JsonAdapter<AvailabilityField> =
    moshi.adapter(AvailabilityField::class.java, emptySet(), "are")

  private val musicStreamsAdapter: JsonAdapter<MusicStreams?> = moshi.adapter(MusicStreams::class.java,
    emptySet(), "musicStreams")

  @Volatile
  private var cachedConstructor: Constructor<GlobalConfig>? = null

  override fun fromJson(reader: JsonReader): GlobalConfig {
    reader.beginObject()
    // Every field starts null so that a key that never appeared can be told apart; required fields
    // are checked only when the object is built.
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
    var faq: FaqUrlWrapper? = null
    var prepRun: PrepRun? = null
    var homescreen: HomeScreen? = null
    var coordinator: CoordinatorData? = null
    var ax: DefaultAudioPackIds? = null
    var urls: GlobalConfigUrlWrapper? = null
    var raceStartDate: String? = null
    var countdownDate: String? = null
    var registrationYear: Int? = null
    var raceYear: Int? = null
    var leaderboardYear: Int? = null
    var photoButler: PhotoButler? = null
    var lx: Lx? = null
    var liveStream: LiveStream? = null
    var are: AvailabilityField? = null
    var chat: AvailabilityField? = null
    var registration: AvailabilityField? = null
    var musicStreams: MusicStreams? = null

    // Starts with every bit set, and bit n stands for constructor parameter n. A cleared bit means
    // that defaulted parameter was read from JSON. Only bits 28, 29 and 30 (are, chat,
    // registration) are ever cleared.
    var mask = 0xffffffff.toInt()

    while (reader.hasNext()) {
      // An unknown key gives -1. If a key appears twice, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value are consumed so the reader stays aligned on the next
          // key. Without skipValue, the value would be read as the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> imageServer = imageServerAdapter.fromJson(reader)
        1 -> presentingPartner = presentingPartnerAdapter.fromJson(reader)
        2 -> watchPartner = partnerAdapter.fromJson(reader)
        3 -> radioPartner = partnerAdapter.fromJson(reader)
        4 -> globalPartners = globalPartnersAdapter.fromJson(reader)
        5 -> sponsors = globalPartnersAdapter.fromJson(reader)
        6 -> trainingPartners = globalPartnersAdapter.fromJson(reader)
        7 -> catcherCar = catcherCarAdapter.fromJson(reader)
        8 -> heroImage = heroImageAdapter.fromJson(reader)
        9 -> mode = modeAdapter.fromJson(reader)
        10 -> viewerCountry = viewerCountryAdapter.fromJson(reader)
        11 -> policyUrls = policyUrlsAdapter.fromJson(reader)
        12 -> contactForm = imageServerAdapter.fromJson(reader)
        13 -> countriesNotAllowedToStart = countriesNotAllowedAdapter.fromJson(reader)
        14 -> faq = faqAdapter.fromJson(reader)
        15 -> prepRun = prepRunAdapter.fromJson(reader)
        16 -> homescreen = homeScreenAdapter.fromJson(reader)
        17 -> coordinator = coordinatorAdapter.fromJson(reader)
        18 -> {
          ax = audioPackIdsAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, naming the field and the
          // reader's path. An absent key is only caught after the loop, when the constructor
          // arguments are evaluated.
          if (ax == null) {
            throw Util.unexpectedNull("ax", "ax", reader)
          }
        }
        19 -> urls = globalUrlWrapperAdapter.fromJson(reader)
        20 -> {
          raceStartDate = stringAdapter.fromJson(reader)
          if (raceStartDate == null) {
            throw Util.unexpectedNull("raceStartDate", "raceStartDate", reader)
          }
        }
        21 -> {
          countdownDate = stringAdapter.fromJson(reader)
          if (countdownDate == null) {
            throw Util.unexpectedNull("countdownDate", "countdownDate", reader)
          }
        }
        22 -> {
          registrationYear = intAdapter.fromJson(reader)
          // The primitive adapter's result is held in an Int? so that a key that never appeared
          // still shows as null later.
          if (registrationYear == null) {
            throw Util.unexpectedNull("registrationYear", "registrationYear", reader)
          }
        }
        23 -> {
          raceYear = intAdapter.fromJson(reader)
          if (raceYear == null) {
            throw Util.unexpectedNull("raceYear", "raceYear", reader)
          }
        }
        24 -> leaderboardYear = leaderboardYearAdapter.fromJson(reader)
        25 -> photoButler = photoButlerAdapter.fromJson(reader)
        26 -> lx = lxAdapter.fromJson(reader)
        27 -> liveStream = liveStreamAdapter.fromJson(reader)
        28 -> {
          are = availabilityFieldAdapter.fromJson(reader)
          if (are == null) {
            throw Util.unexpectedNull("are", "are", reader)
          }
          // Marks parameter 28 as supplied: 0xefffffff has every bit set except bit 28.
          mask = mask and 0xefffffff.toInt()
        }
        29 -> {
          chat = availabilityFieldAdapter.fromJson(reader)
          if (chat == null) {
            throw Util.unexpectedNull("chat", "chat", reader)
          }
          // Clears bit 29 for chat.
          mask = mask and 0xdfffffff.toInt()
        }
        30 -> {
          registration = availabilityFieldAdapter.fromJson(reader)
          if (registration == null) {
            throw Util.unexpectedNull("registration", "registration", reader)
          }
          // Clears bit 30 for registration.
          mask = mask and 0xbfffffff.toInt()
        }
        31 -> musicStreams = musicStreamsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // With all three defaulted fields read, the mask is 0xffffffff & 0xefffffff & 0xdfffffff &
    // 0xbfffffff = 0x8fffffff, so the plain constructor gets every argument. A payload with are
    // and chat but no registration leaves 0xcfffffff instead. That takes the reflective branch,
    // where the set bit 30 makes registration use its default.
    return if (mask == 0x8fffffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      GlobalConfig(
          imageServer,
          presentingPartner,
          watchPartner,
          radioPartner,
          globalPartners,
          sponsors,
          trainingPartners,
          catcherCar,
          heroImage,
          mode,
          viewerCountry,
          policyUrls,
          contactForm,
          countriesNotAllowedToStart,
          faq,
          prepRun,
          homescreen,
          coordinator,
          ax ?: throw Util.missingProperty("ax", "ax", reader),
          urls,
          raceStartDate ?: throw Util.missingProperty("raceStartDate", "raceStartDate", reader),
          countdownDate ?: throw Util.missingProperty("countdownDate", "countdownDate", reader),
          registrationYear ?: throw Util.missingProperty("registrationYear", "registrationYear", reader),
          raceYear ?: throw Util.missingProperty("raceYear", "raceYear", reader),
          leaderboardYear,
          photoButler,
          lx,
          liveStream,
          are as AvailabilityField,
          chat as AvailabilityField,
          registration as AvailabilityField,
          musicStreams
      )
    } else {
      // Reflectively invoke the synthetic constructor that includes the DefaultConstructorMarker
      val localConstructor: Constructor<GlobalConfig> = this.cachedConstructor ?: GlobalConfig::class.java.getDeclaredConstructor(
          UrlWrapper::class.java,
          PresentingPartner::class.java,
          Partner::class.java,
          Partner::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          CatcherCar::class.java,
          HeroImage::class.java,
          String::class.java,
          ViewerCountry::class.java,
          PolicyUrls::class.java,
          UrlWrapper::class.java,
          List::class.java,
          FaqUrlWrapper::class.java,
          PrepRun::class.java,
          HomeScreen::class.java,
          CoordinatorData::class.java,
          DefaultAudioPackIds::class.java,
          GlobalConfigUrlWrapper::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaObjectType,
          PhotoButler::class.java,
          Lx::class.java,
          LiveStream::class.java,
          AvailabilityField::class.java,
          AvailabilityField::class.java,
          AvailabilityField::class.java,
          MusicStreams::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Passes the primary constructor's arguments plus the mask and a null in the
      // DefaultConstructorMarker slot. Kotlin's synthetic constructor substitutes the default for
      // each parameter whose bit is set. The lookup's type list must match the declared parameters
      // exactly: primitive int for the two required years and boxed Integer for leaderboardYear.
      // It must change together with GlobalConfig's constructor.
      localConstructor.newInstance(
          imageServer,
          presentingPartner,
          watchPartner,
          radioPartner,
          globalPartners,
          sponsors,
          trainingPartners,
          catcherCar,
          heroImage,
          mode,
          viewerCountry,
          policyUrls,
          contactForm,
          countriesNotAllowedToStart,
          faq,
          prepRun,
          homescreen,
          coordinator,
          ax ?: throw Util.missingProperty("ax", "ax", reader),
          urls,
          raceStartDate ?: throw Util.missingProperty("raceStartDate", "raceStartDate", reader),
          countdownDate ?: throw Util.missingProperty("countdownDate", "countdownDate", reader),
          registrationYear ?: throw Util.missingProperty("registrationYear", "registrationYear", reader),
          raceYear ?: throw Util.missingProperty("raceYear", "raceYear", reader),
          leaderboardYear,
          photoButler,
          lx,
          liveStream,
          are,
          chat,
          registration,
          musicStreams,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key, including the renamed ones: homeScreen as
   * homescreen, defaultAudioPackIds as ax, extraConfig as lx, and the three availability
   * properties as are, chat and registration. This way, output read back by fromJson lands in the
   * same fields. A null GlobalConfig throws instead of writing anything.
   */
  override fun toJson(writer: JsonWriter, value_: GlobalConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageServer")
    imageServerAdapter.toJson(writer, value_.imageServer)
    writer.name("presentingPartner")
    presentingPartnerAdapter.toJson(writer, value_.presentingPartner)
    writer.name("watchPartner")
    partnerAdapter.toJson(writer, value_.watchPartner)
    writer.name("radioPartner")
    partnerAdapter.toJson(writer, value_.radioPartner)
    writer.name("globalPartners")
    globalPartnersAdapter.toJson(writer, value_.globalPartners)
    writer.name("sponsors")
    globalPartnersAdapter.toJson(writer, value_.sponsors)
    writer.name("trainingPartners")
    globalPartnersAdapter.toJson(writer, value_.trainingPartners)
    writer.name("catcherCar")
    catcherCarAdapter.toJson(writer, value_.catcherCar)
    writer.name("heroImage")
    heroImageAdapter.toJson(writer, value_.heroImage)
    writer.name("mode")
    modeAdapter.toJson(writer, value_.mode)
    writer.name("viewerCountry")
    viewerCountryAdapter.toJson(writer, value_.viewerCountry)
    writer.name("policyUrls")
    policyUrlsAdapter.toJson(writer, value_.policyUrls)
    writer.name("contactForm")
    imageServerAdapter.toJson(writer, value_.contactForm)
    writer.name("countriesNotAllowedToStart")
    countriesNotAllowedAdapter.toJson(writer, value_.countriesNotAllowedToStart)
    writer.name("faq")
    faqAdapter.toJson(writer, value_.faq)
    writer.name("prepRun")
    prepRunAdapter.toJson(writer, value_.prepRun)
    writer.name("homescreen")
    homeScreenAdapter.toJson(writer, value_.homeScreen)
    writer.name("coordinator")
    coordinatorAdapter.toJson(writer, value_.coordinator)
    writer.name("ax")
    audioPackIdsAdapter.toJson(writer, value_.defaultAudioPackIds)
    writer.name("urls")
    globalUrlWrapperAdapter.toJson(writer, value_.urls)
    writer.name("raceStartDate")
    stringAdapter.toJson(writer, value_.raceStartDate)
    writer.name("countdownDate")
    stringAdapter.toJson(writer, value_.countdownDate)
    writer.name("registrationYear")
    intAdapter.toJson(writer, value_.registrationYear)
    writer.name("raceYear")
    intAdapter.toJson(writer, value_.raceYear)
    writer.name("leaderboardYear")
    leaderboardYearAdapter.toJson(writer, value_.leaderboardYear)
    // The key is the lowercase photobutler that the Options table matches; writing photoButler
    // would make fromJson skip it as unknown.
    writer.name("photobutler")
    photoButlerAdapter.toJson(writer, value_.photoButler)
    writer.name("lx")
    lxAdapter.toJson(writer, value_.extraConfig)
    writer.name("liveStream")
    liveStreamAdapter.toJson(writer, value_.liveStream)
    writer.name("are")
    availabilityFieldAdapter.toJson(writer, value_.areAvailability)
    writer.name("chat")
    availabilityFieldAdapter.toJson(writer, value_.chatAvailability)
    writer.name("registration")
    availabilityFieldAdapter.toJson(writer, value_.registrationAvailability)

    writer.name("musicStreams")
    musicStreamsAdapter.toJson(writer, value_.musicStreams)
    writer.endObject()
  }

  /**
   * The capacity 34 is the character length of the label GeneratedJsonAdapter(GlobalConfig).
   */
  override fun toString(): String = TextBuilder.appendWithCapacity(34, "GeneratedJsonAdapter(GlobalConfig)", "StringBuilder(capacity).…builderAction).toString()")
}
