/*
 * Builds the application's object graph from Dagger providers. Each dependency lives in a nullable
 * Provider field. initialize() fills every field with a SwitchingProvider that carries an integer
 * id, wrapped in DoubleCheck or SingleCheck. No object is built until some provider's get() runs.
 * SwitchingProvider.get() then picks the branch for its id, pulls that branch's inputs from the
 * other fields of the same component, and returns one new object, which the wrapper caches. Every
 * branch dereferences fields with !!, so initialize() has to finish before any injection method,
 * child builder or provider call reaches a field.
 */
package com.rendaro.wingsforlifeworldrun

import android.content.pm.PackageInfo
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import app.di.factory.RunEventRepositoryFactory
import app.di.factory.AnalyticsRepositoryFactory
import app.di.factory.ApiModule
import app.di.factory.AppModule
import app.di.factory.AudioLoggingRepositoryFactory
import app.di.factory.AudioRepositoryFactory
import app.di.factory.AuthenticatedRetrofitFactory
import app.di.factory.CarDataRepositoryFactory
import app.di.factory.ConsentRepositoryFactory
import app.di.factory.DatabaseModule
import app.di.factory.UserProfileRepositoryFactory
import app.di.factory.LocationCalibratorRepositoryFactory
import app.di.factory.LocationsRepositoryFactory
import app.di.factory.LocationRepositoryFactory
import app.di.factory.AccountRepositoryFactory
import app.di.factory.SettingRepositoryFactory
import app.di.factory.PersistentDatabaseFactory
import app.di.factory.RaceTimeRepositoryFactory
import app.di.factory.RetrofitFactory
import app.di.factory.CameraKitRepositoryFactory
import app.di.factory.RunTokenRepositoryFactory
import app.di.factory.ConfigurationRepositoryFactory
import app.di.factory.HomeRepositoryFactory
import app.di.factory.RunEventQueueRepositoryFactory
import app.di.factory.LocalRunRepositoryFactory
import app.di.factory.IoTClientRepositoryFactory
import app.di.factory.RunningStateRepositoryFactory
import app.di.factory.DatastoreRepositoryFactory
import app.di.factory.TeamRepositoryFactory
import app.di.factory.RunSessionRepositoryFactory
import app.di.factory.TransientDatabaseFactory
import app.di.factory.MessagingRepositoryFactory
import app.di.factory.LoggerRepositoryFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import module.FirebaseModule
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.common.collect.ImmutableMap
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.consent.AnalyticsInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.BrazeInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.CameraKitInitializer
import com.rendaro.wingsforlifeworldrun.domain.consent.FirebaseCrashlyticsInitializer
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.SearchApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.TokenAuthenticator
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.BatteryStatusRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventExtraDataRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.GoalConfigRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationRetrofitterRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.MqttSubscriptionHandler
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkConnectivityMonitor
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.PubsubRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.SensorRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.UserActivityRepository
import com.rendaro.wingsforlifeworldrun.service.receiver.BootCompleteReceiver
import coil.ImageLoader
import com.squareup.moshi.Moshi
import javax.inject.Provider
import network.HostSelectionInterceptor
import network.UserAgentInterceptor
import notification.LiveActivityNotifier
import okhttp3.OkHttpClient
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.AudioLoggingRepository
import app.repository.AudioRepository
import app.repository.AudioTriggerHandler
import app.repository.BatteryStatusRepository
import app.repository.CameraKitRepository
import app.repository.CarDataRepository
import app.repository.Clearable
import app.repository.MessagingRepository
import app.repository.ConnectionRepository
import app.repository.ConsentRepository
import app.repository.NetworkTimeRepository
import app.repository.LocationRetrofitterRepository
import app.repository.RunEventExtraDataRepository
import app.repository.RunEventQueueRepository
import app.repository.RunEventRepository
import app.repository.RunSessionRepository
import app.repository.RunTokenRepository
import app.repository.RunningStateRepository
import app.repository.SharedFlowProvider
import app.repository.IoTClientRepository
import app.repository.LoggerRepository
import app.repository.ConfigurationRepository
import app.repository.LocationCalibratorRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.SensorRepository
import app.repository.LocalRunRepository
import app.repository.PubsubRepository
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds the five modules whose methods the bindings call. apiModule supplies Moshi, both Retrofit
 * setups and the API services. databaseModule opens both databases. firebaseModule supplies
 * package info and the image loader. domainModule backs the repository factories.
 * applicationModule yields the application context that most branches use.
 */
internal class AppComponent(
    private val apiModule: ApiModule,
    @JvmField val applicationModule: ApplicationContextModule,
    private val firebaseModule: FirebaseModule,
    private val databaseModule: DatabaseModule,
    private val domainModule: AppModule,
) : ApplicationInjectorBase() {
  /**
   * Alias of this that is passed to every SwitchingProvider and to both child builders, so they
   * all read the same provider fields that this component fills.
   */
  private val self = this

  /**
   * Binding 3. One Moshi instance is shared by the preference stores (1 and 2), the converter
   * factory (7) and several repositories.
   */
  @JvmField
  var moshiProvider: Provider<Moshi>? = null

  /**
   * Binding 2. It is built from the context and Moshi, and almost every repository branch reads
   * it.
   */
  @JvmField
  var appPreferencesProvider: Provider<AppPreferences>? = null

  /**
   * Binding 1. It needs bindings 2 and 3, so its first get also builds those if nothing has built
   * them yet.
   */
  @JvmField
  var userPreferencesProvider: Provider<UserPreferencesStore>? = null

  /**
   * Binding 6. The same client instance is handed to both Retrofit setups, 5 and 13.
   */
  private var okHttpClientProvider: Provider<OkHttpClient>? = null

  private var moshiConverterFactoryProvider: Provider<MoshiConverterFactory>? = null

  private var networkResponseAdapterFactoryProvider: Provider<CallAdapter.Factory>? = null

  /**
   * Binding 10. Its constant string is read only by the user agent interceptor (9).
   */
  @JvmField
  var appVersionNameProvider: Provider<String>? = null

  private var appVersionInterceptorProvider: Provider<UserAgentInterceptor>? = null

  /**
   * Binding 5. This is the Retrofit without host selection or token authenticator. It is used for
   * the audio download (4), external (46) and pubsub (66) services.
   */
  private var retrofitProvider: Provider<Retrofit>? = null

  @JvmField
  var audioDownloadApiProvider: Provider<AudioDownloadApi>? = null

  /**
   * Binding 15. Every branch that takes an app scope receives this one cached ScopeHolder.
   */
  private var appScopeProvider: Provider<ScopeHolder>? = null

  /**
   * Binding 14. Only the authenticated Retrofit (13) reads it.
   */
  private var hostSelectionInterceptorProvider: Provider<HostSelectionInterceptor>? = null

  private var debugHelperPreferencesProvider: Provider<DebugHelperPreferences>? = null

  /**
   * Binding 21. The DAO bindings 20, 26, 27, 28 and 43 all read it, so every DAO comes from the
   * same database instance.
   */
  private var persistentDatabaseProvider: Provider<PersistentDatabase>? = null

  private var locationDaoProvider: Provider<LocationDao>? = null

  private var batteryStatusRepositoryProvider: Provider<BatteryStatusRepository>? = null

  /**
   * Binding 23. The field is typed SharedFlowProvider, and the branch builds
   * UserActivityRepository.
   */
  private var userActivityRepositoryProvider: Provider<SharedFlowProvider>? = null

  private var runningStatePreferencesProvider: Provider<RunningStatePreferences>? = null

  @JvmField
  var runEventDaoProvider: Provider<RunEventDao>? = null

  @JvmField
  var runMetadataDaoProvider: Provider<RunMetadataDao>? = null

  @JvmField
  var positionDaoProvider: Provider<PositionDao>? = null

  @JvmField
  var workManagerProvider: Provider<WorkManager>? = null

  @JvmField
  var networkTimeRepositoryProvider: Provider<NetworkTimeRepository>? = null

  @JvmField
  var raceTimeRepositoryProvider: Provider<RaceTimeRepository>? = null

  /**
   * Binding 25. It holds the LocalRunRepository from LocalRunRepositoryFactory, which many
   * run-related branches read.
   */
  @JvmField
  var runStateRepositoryProvider: Provider<LocalRunRepository>? = null

  @JvmField
  var runConfigPreferencesProvider: Provider<RunConfigPreferences>? = null

  /**
   * Binding 19. Both the running-state repository (17) and binding 39 read it.
   */
  private var locationCalibratorRepositoryProvider: Provider<LocationCalibratorRepository>? =
      null

  private var packageInfoProvider: Provider<PackageInfo>? = null

  @JvmField
  var carDataRepositoryProvider: Provider<CarDataRepository>? = null

  private var debugRetrofitterSettingProvider: Provider<DebugRetrofitterSetting>? = null

  private var extraDataRepositoryProvider: Provider<RunEventExtraDataRepository>? = null

  /**
   * Binding 38. It holds a LocationRetrofitterRepository built from the debug retrofitter setting.
   */
  private var retrofitCalculatorProvider: Provider<LocationRetrofitterRepository>? = null

  /**
   * Binding 33. It holds the RunEventQueueRepository, which is read only by the running-state
   * repository (17).
   */
  private var runTrackingRepositoryProvider: Provider<RunEventQueueRepository>? = null

  private var sensorRepositoryProvider: Provider<SensorRepository>? = null

  /**
   * Binding 39. It holds the LocationRepository from LocationRepositoryFactory. Bindings 17, 60,
   * 77 and 80 read it.
   */
  @JvmField
  var runEventQueueRepositoryProvider: Provider<LocationRepository>? = null

  @JvmField
  var loggerRepositoryProvider: Provider<LoggerRepository>? = null

  @JvmField
  var audioEventDaoProvider: Provider<AudioEventDao>? = null

  @JvmField
  var audioLoggingRepositoryProvider: Provider<AudioLoggingRepository>? = null

  /**
   * Binding 17. Its first get builds the calibrator, race time, run tracking, location, logger,
   * audio logging and car data repositories, among others.
   */
  @JvmField
  var runningStateRepositoryProvider: Provider<RunningStateRepository>? = null

  /**
   * A DelegateFactory instead of a plain Provider, so that the field can exist before its real
   * source, binding 12, is attached in initialize(). Each get() forwards to that source.
   */
  private var accountApiProvider: DelegateFactory<AccountApi>? = null

  /**
   * Binding 44. It exposes the result of DatastoreRepositoryFactory only as Clearable, and the
   * token authenticator (16) is its only reader.
   */
  private var clearableProvider: Provider<Clearable>? = null

  /**
   * Binding 16. Only the authenticated Retrofit (13) reads it.
   */
  private var tokenAuthenticatorProvider: Provider<TokenAuthenticator>? = null

  /**
   * Binding 13. It backs the account, event, training run, partner, search, leaderboard, connect
   * and team services.
   */
  private var authenticatedRetrofitProvider: Provider<Retrofit>? = null

  private var externalApiProvider: Provider<ExternalApi>? = null

  private var eventApiProvider: Provider<EventApi>? = null

  @JvmField
  var runEventRepositoryProvider: Provider<RunEventRepository>? = null

  /**
   * Binding 49. It holds the MessagingRepository, which the account repository (45) reads.
   */
  @JvmField
  var configSinkProvider: Provider<MessagingRepository>? = null

  @JvmField
  var accountRepositoryProvider: Provider<AccountRepository>? = null

  private var brazeInitializerProvider: Provider<BrazeInitializer>? = null

  /**
   * Binding 54. Its first get initializes Firebase before it returns the crashlytics instance.
   */
  @JvmField
  var crashlyticsProvider: Provider<FirebaseCrashlytics>? = null

  private var firebaseCrashlyticsInitializerProvider: Provider<FirebaseCrashlyticsInitializer>? =
      null

  private var analyticsInitializerProvider: Provider<AnalyticsInitializer>? = null

  private var cameraKitInitializerProvider: Provider<CameraKitInitializer>? = null

  @JvmField
  var connectionRepositoryProvider: Provider<ConnectionRepository>? = null

  @JvmField
  var consentRepositoryProvider: Provider<ConsentRepository>? = null

  @JvmField
  var analyticsRepositoryProvider: Provider<AnalyticsRepository>? = null

  @JvmField
  var audioRepositoryProvider: Provider<AudioRepository>? = null

  /**
   * Wrapped with SingleCheck, like every worker factory field. These are the values that
   * injectWflApp places in the worker map.
   */
  private var audioDownloadWorkerFactoryProvider: Provider<AudioDownloadWorkerFactory>? = null

  /**
   * Binding 61. Its constant string is read only by the run session branch (60).
   */
  @JvmField
  var applicationIdProvider: Provider<String>? = null

  private var trainingRunApiProvider: Provider<TrainingRunApi>? = null

  @JvmField
  var cameraKitRepositoryProvider: Provider<CameraKitRepository>? = null

  @JvmField
  var runSessionRepositoryProvider: Provider<RunSessionRepository>? = null

  /**
   * Binding 59. The field is typed RunTokenRepository and is read by bindings 64 and 71.
   */
  @JvmField
  var runMetadataRepositoryProvider: Provider<RunTokenRepository>? = null

  private var pubsubApiProvider: Provider<PubsubApi>? = null

  @JvmField
  var pubsubRepositoryProvider: Provider<PubsubRepository>? = null

  /**
   * Binding 64. The field is typed ConfigurationRepository, and the IoT client branch (71) reads
   * it.
   */
  @JvmField
  var runTokenRepositoryProvider: Provider<ConfigurationRepository>? = null

  private var backupEventUploadWorkerFactoryProvider: Provider<BackupEventUploadWorkerFactory>? =
      null

  private var fetchUpdateWorkerFactoryProvider: Provider<FetchUpdateWorkerFactory>? = null

  private var logUploadWorkerFactoryProvider: Provider<LogUploadWorkerFactory>? = null

  private var networkTimeSyncWorkerFactoryProvider: Provider<NetworkTimeSyncWorkerFactory>? = null

  @JvmField
  var audioTriggerHandlerProvider: Provider<AudioTriggerHandler>? = null

  /**
   * Binding 71. The field is typed IoTClientRepository.
   */
  @JvmField
  var runSyncRepositoryProvider: Provider<IoTClientRepository>? = null

  private var runEventWorkerFactoryProvider: Provider<RunEventWorkerFactory>? = null

  private var imageLoaderProvider: Provider<ImageLoader>? = null

  private var partnerApiProvider: Provider<PartnerApi>? = null

  /**
   * Binding 74. The field is typed Any, so a caller must cast to whatever SettingRepositoryFactory
   * returns.
   */
  @JvmField
  var partnerRepositoryProvider: Provider<Any>? = null

  /**
   * Binding 76. It holds a GoalConfigRepositoryImpl behind the type Any.
   */
  @JvmField
  var goalConfigRepositoryProvider: Provider<Any>? = null

  private var searchApiProvider: Provider<SearchApi>? = null

  private var leaderboardApiProvider: Provider<LeaderboardApi>? = null

  /**
   * Binding 77. It holds the HomeRepositoryFactory result behind the type Any.
   */
  @JvmField
  var runRepositoryProvider: Provider<Any>? = null

  private var connectApiProvider: Provider<ConnectApi>? = null

  /**
   * Binding 80. It holds the LocationsRepositoryFactory result behind the type Any.
   */
  @JvmField
  var locationRepositoryProvider: Provider<Any>? = null

  /**
   * Binding 82. It is a constant Int, which is boxed when returned as T and then cached by
   * DoubleCheck.
   */
  @JvmField
  var notificationIdProvider: Provider<Int>? = null

  private var teamApiProvider: Provider<TeamApi>? = null

  private var transientDatabaseProvider: Provider<TransientDatabase>? = null

  /**
   * Binding 83. It holds the TeamRepositoryFactory result behind the type Any.
   */
  @JvmField
  var teamRepositoryProvider: Provider<Any>? = null

  /**
   * Binding 86. It holds the UserProfileRepositoryFactory result behind the type Any.
   */
  @JvmField
  var eventRepositoryProvider: Provider<Any>? = null

  /**
   * Binding 87. It is built from the application context alone.
   */
  @JvmField
  var liveActivityNotifierProvider: Provider<LiveActivityNotifier>? = null

  // Runs after the property initializers above so the providers are not reset to null.
  init {
    initialize()
  }

  /**
   * Each call returns a new builder with this component as its first argument and null as its
   * second.
   */
  override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
      ServiceComponentBuilder(self, null)

  /**
   * Only networkTimeRepository is injected. The first call builds binding 29, which also pulls
   * WorkManager (30) and the app scope (15). Later calls get the cached instance.
   */
  override fun injectBootCompleteReceiver(receiver: BootCompleteReceiver) {
    receiver.networkTimeRepository = networkTimeRepositoryProvider!!.get()
  }

  override fun injectWflApp(app: WflApp) {
    // The expected size is only a capacity hint for the six entries below. Adding a worker means
    // adding a put here as well as a branch in SwitchingProvider.
    val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(6)
    // The keys are fully qualified worker class names, and the factory made below looks its map up
    // by such a name. A key that does not match a worker's real class name leaves that worker with
    // no entry.
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker", audioDownloadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.s3.BackupEventUploadWorker", backupEventUploadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.update.FetchUpdateWorker", fetchUpdateWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker", logUploadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.time.NetworkTimeSyncWorker", networkTimeSyncWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker", runEventWorkerFactoryProvider!!)
    // Guava's build() throws IllegalArgumentException if two puts use the same key.
    val map = builder.build()
    // Generics are erased, so nothing checks the value types at runtime. A provider of some other
    // type would fail only when the worker factory calls it.
    @Suppress("UNCHECKED_CAST")
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
        map as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>)
    // Binding 73 is created on first access here and stays cached afterwards.
    app.imageLoader = imageLoaderProvider!!.get()
    // Binding 51 builds the four initializers (52, 53, 55, 56), the connectivity monitor (57) and
    // crashlytics (54). Through 52, 53 and 55 it also builds the account repository graph (45).
    app.consentRepository = consentRepositoryProvider!!.get()
    app.loggerRepository = loggerRepositoryProvider!!.get()
    // The token authenticator (16) also builds binding 17. Whichever asks first creates it, and
    // the other receives the cached instance.
    app.runningStateRepository = runningStateRepositoryProvider!!.get()
    // The result is discarded. The call exists to build binding 54, which runs
    // FirebaseApp.initializeApp on the context before the crashlytics instance is obtained.
    crashlyticsProvider!!.get()
  }

  override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
      ActivityRetainedComponentBuilder(self, null)

  /**
   * This method only stores wrappers. DoubleCheck.provider, SingleCheck.provider and
   * DelegateFactory.setDelegate never call get, so no object is built here and the assignments
   * need not follow dependency order. Each field only has to be set before the first get()
   * anywhere.
   */
  private fun initialize() {
    // DoubleCheck creates the instance on first get, locks so that concurrent first calls still
    // create it once, and returns that instance for the component's lifetime.
    this.moshiProvider = DoubleCheck.provider(SwitchingProvider(self, 3))
    this.appPreferencesProvider = DoubleCheck.provider(SwitchingProvider(self, 2))
    this.userPreferencesProvider = DoubleCheck.provider(SwitchingProvider(self, 1))
    this.okHttpClientProvider = DoubleCheck.provider(SwitchingProvider(self, 6))
    this.moshiConverterFactoryProvider = DoubleCheck.provider(SwitchingProvider(self, 7))
    this.networkResponseAdapterFactoryProvider = DoubleCheck.provider(SwitchingProvider(self, 8))
    this.appVersionNameProvider = DoubleCheck.provider(SwitchingProvider(self, 10))
    this.appVersionInterceptorProvider = DoubleCheck.provider(SwitchingProvider(self, 9))
    this.retrofitProvider = DoubleCheck.provider(SwitchingProvider(self, 5))
    this.audioDownloadApiProvider = DoubleCheck.provider(SwitchingProvider(self, 4))
    this.appScopeProvider = DoubleCheck.provider(SwitchingProvider(self, 15))
    this.hostSelectionInterceptorProvider = DoubleCheck.provider(SwitchingProvider(self, 14))
    this.debugHelperPreferencesProvider = DoubleCheck.provider(SwitchingProvider(self, 18))
    this.persistentDatabaseProvider = DoubleCheck.provider(SwitchingProvider(self, 21))
    this.locationDaoProvider = DoubleCheck.provider(SwitchingProvider(self, 20))
    this.batteryStatusRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 22))
    this.userActivityRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 23))
    this.runningStatePreferencesProvider = DoubleCheck.provider(SwitchingProvider(self, 24))
    this.runEventDaoProvider = DoubleCheck.provider(SwitchingProvider(self, 26))
    this.runMetadataDaoProvider = DoubleCheck.provider(SwitchingProvider(self, 27))
    this.positionDaoProvider = DoubleCheck.provider(SwitchingProvider(self, 28))
    this.workManagerProvider = DoubleCheck.provider(SwitchingProvider(self, 30))
    this.networkTimeRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 29))
    this.raceTimeRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 31))
    this.runStateRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 25))
    this.runConfigPreferencesProvider = DoubleCheck.provider(SwitchingProvider(self, 32))
    this.locationCalibratorRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 19))
    this.packageInfoProvider = DoubleCheck.provider(SwitchingProvider(self, 34))
    this.carDataRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 35))
    this.debugRetrofitterSettingProvider = DoubleCheck.provider(SwitchingProvider(self, 37))
    this.extraDataRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 36))
    this.retrofitCalculatorProvider = DoubleCheck.provider(SwitchingProvider(self, 38))
    this.runTrackingRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 33))
    this.sensorRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 40))
    this.runEventQueueRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 39))
    this.loggerRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 41))
    this.audioEventDaoProvider = DoubleCheck.provider(SwitchingProvider(self, 43))
    this.audioLoggingRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 42))
    this.runningStateRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 17))
    // Created empty first. A get() on it before setDelegate below runs throws
    // IllegalStateException.
    this.accountApiProvider = DelegateFactory()
    this.clearableProvider = DoubleCheck.provider(SwitchingProvider(self, 44))
    this.tokenAuthenticatorProvider = DoubleCheck.provider(SwitchingProvider(self, 16))
    this.authenticatedRetrofitProvider = DoubleCheck.provider(SwitchingProvider(self, 13))
    // The account api depends on itself through the token authenticator, so it is bound late.
    val accountApiDelegate = accountApiProvider!!
    // The real source is only a wrapper around id 12. Nothing is built until someone calls get on
    // it or on the delegate.
    val accountApiSource: Provider<AccountApi> = DoubleCheck.provider(SwitchingProvider(self, 12))
    // From here on, every get on accountApiProvider reaches the single AccountApi cached by this
    // DoubleCheck. That includes the lazy reference held by the token authenticator and bindings
    // 11, 45, 47, 49, 64, 83 and 86.
    DelegateFactory.setDelegate(accountApiDelegate, accountApiSource)
    this.externalApiProvider = DoubleCheck.provider(SwitchingProvider(self, 46))
    this.eventApiProvider = DoubleCheck.provider(SwitchingProvider(self, 48))
    this.runEventRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 47))
    this.configSinkProvider = DoubleCheck.provider(SwitchingProvider(self, 49))
    this.accountRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 45))
    this.brazeInitializerProvider = DoubleCheck.provider(SwitchingProvider(self, 52))
    this.crashlyticsProvider = DoubleCheck.provider(SwitchingProvider(self, 54))
    this.firebaseCrashlyticsInitializerProvider = DoubleCheck.provider(SwitchingProvider(self, 53))
    this.analyticsInitializerProvider = DoubleCheck.provider(SwitchingProvider(self, 55))
    this.cameraKitInitializerProvider = DoubleCheck.provider(SwitchingProvider(self, 56))
    this.connectionRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 57))
    this.consentRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 51))
    this.analyticsRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 50))
    this.audioRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 11))
    // SingleCheck also caches its first result but takes no lock. Concurrent first calls may each
    // build a factory, and a later result can overwrite the stored one.
    this.audioDownloadWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 0))
    this.applicationIdProvider = DoubleCheck.provider(SwitchingProvider(self, 61))
    this.trainingRunApiProvider = DoubleCheck.provider(SwitchingProvider(self, 62))
    this.cameraKitRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 63))
    this.runSessionRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 60))
    this.runMetadataRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 59))
    this.pubsubApiProvider = DoubleCheck.provider(SwitchingProvider(self, 66))
    this.pubsubRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 65))
    this.runTokenRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 64))
    this.backupEventUploadWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 58))
    this.fetchUpdateWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 67))
    this.logUploadWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 68))
    this.networkTimeSyncWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 69))
    this.audioTriggerHandlerProvider = DoubleCheck.provider(SwitchingProvider(self, 72))
    this.runSyncRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 71))
    this.runEventWorkerFactoryProvider = SingleCheck.provider(SwitchingProvider(self, 70))
    this.imageLoaderProvider = DoubleCheck.provider(SwitchingProvider(self, 73))
    this.partnerApiProvider = DoubleCheck.provider(SwitchingProvider(self, 75))
    this.partnerRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 74))
    this.goalConfigRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 76))
    this.searchApiProvider = DoubleCheck.provider(SwitchingProvider(self, 78))
    this.leaderboardApiProvider = DoubleCheck.provider(SwitchingProvider(self, 79))
    this.runRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 77))
    this.connectApiProvider = DoubleCheck.provider(SwitchingProvider(self, 81))
    this.locationRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 80))
    this.notificationIdProvider = DoubleCheck.provider(SwitchingProvider(self, 82))
    this.teamApiProvider = DoubleCheck.provider(SwitchingProvider(self, 84))
    this.transientDatabaseProvider = DoubleCheck.provider(SwitchingProvider(self, 85))
    this.teamRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 83))
    this.eventRepositoryProvider = DoubleCheck.provider(SwitchingProvider(self, 86))
    this.liveActivityNotifierProvider = DoubleCheck.provider(SwitchingProvider(self, 87))
  }

  // Creates the binding that belongs to the given id.
  class SwitchingProvider<T : Any>(
    @JvmField val appComponent: AppComponent,
    val id: Int
  ) : Provider<T> { @Suppress("unchecked_cast")
    /**
     * Each call builds a new object, and caching lives only in the wrapper around this provider,
     * so a direct get on a SwitchingProvider skips the cached instance. The cast to T is unchecked
     * and erased, so an id whose object does not fit its field fails with ClassCastException where
     * the caller uses the value, not here.
     */
    override fun `get`(): T {
      // Each branch reads its inputs through the component's wrapped fields, so shared inputs come
      // back as cached instances. Any id without a branch reaches the else case, which throws
      // AssertionError carrying that id on the first get.
      when (id) {
        // Worker factories receive this SwitchingProvider rather than the component, and their
        // fields use SingleCheck.provider instead of DoubleCheck.provider. A new worker needs a branch like this and a
        // matching entry in injectWflApp.
        0 -> return AudioDownloadWorkerFactory(this) as T
        1 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          // checkNotNullFromProvides throws NullPointerException if the module hands back a null
          // context. The other branches that take a context use the same check.
          Preconditions.checkNotNullFromProvides(context)
          // Asking for appPreferences and moshi here builds bindings 2 and 3 first if no other
          // branch has done so.
          return UserPreferencesStore(context, appComponent.appPreferencesProvider!!.get(),
              appComponent.moshiProvider!!.get()) as T
        }
        2 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return AppPreferences(context, appComponent.moshiProvider!!.get()) as T
        }
        // Moshi comes straight from apiModule and is cached by the wrapper on field 145.
        3 -> return appComponent.apiModule.provideMoshi() as T
        // Uses the plain Retrofit (5), so requests through this service carry the user agent
        // interceptor but not the host selection interceptor or token authenticator of binding 13.
        4 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), AudioDownloadApi::class.java) as T
        // Shares bindings 6, 7, 8 and 9 with the authenticated Retrofit (13). Only the extra
        // interceptor and the authenticator differ.
        5 -> return RetrofitFactory.createRetrofit(appComponent.apiModule, appComponent.okHttpClientProvider!!.get(),
            appComponent.moshiConverterFactoryProvider!!.get(), appComponent.networkResponseAdapterFactoryProvider!!.get(),
            appComponent.appVersionInterceptorProvider!!.get()) as T
        6 -> {
          // A default client. The interceptors and the authenticator are passed separately to the
          // two Retrofit factories, not set here.
          val client = OkHttpClient.Builder().build()
          Preconditions.checkNotNullFromProvides(client)
          return client as T
        }
        7 -> return MoshiConverterFactory.create(appComponent.moshiProvider!!.get()) as T
        // One call adapter factory instance is shared by both Retrofit setups.
        8 -> return NetworkResponseAdapterFactory() as T
        9 -> return UserAgentInterceptor(appComponent.appVersionNameProvider!!.get()) as T
        10 -> return "8.2.1.2" as T
        // Reads the account API through the delegate, along with WorkManager, the account
        // repository (45), analytics (50) and connectivity (57). Its first get therefore builds
        // much of the account and consent graph.
        11 -> return AudioRepositoryFactory.provideAudioRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.workManagerProvider!!.get(), appComponent.appScopeProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.analyticsRepositoryProvider!!.get(),
            appComponent.connectionRepositoryProvider!!.get()) as T
        // This is the source behind the accountApiProvider delegate. It builds 13, which builds
        // 16, and 16 asks for the account API only lazily, so this branch finishes before any
        // AccountApi is requested.
        12 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), AccountApi::class.java) as T
        // Adds the host selection interceptor (14) and the token authenticator (16) to the shared
        // client parts. Building 16 in turn builds the running-state graph (17) right away.
        13 -> return AuthenticatedRetrofitFactory.createRetrofit(appComponent.apiModule, appComponent.okHttpClientProvider!!.get(),
            appComponent.moshiConverterFactoryProvider!!.get(), appComponent.networkResponseAdapterFactoryProvider!!.get(),
            appComponent.hostSelectionInterceptorProvider!!.get(), appComponent.appVersionInterceptorProvider!!.get(),
            appComponent.tokenAuthenticatorProvider!!.get()) as T
        // Takes the cached app scope and AppPreferences instance, the same objects every other
        // branch receives.
        14 -> return HostSelectionInterceptor(appComponent.appScopeProvider!!.get(),
            appComponent.appPreferencesProvider!!.get()) as T
        // Built with no arguments. The wrapper on field 170 makes it the one scope holder that
        // every appScope argument receives.
        15 -> return ScopeHolder() as T
        // The account API arrives only as DoubleCheck.lazy around the delegate. A direct get would
        // need 12, which needs 13, then 16, then 12 again, before any of them had finished. The
        // Lazy resolves and caches the AccountApi on its own first get.
        16 -> return TokenAuthenticator(appComponent.userPreferencesProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.runningStateRepositoryProvider!!.get(),
            DoubleCheck.lazy(appComponent.accountApiProvider!!), appComponent.clearableProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        17 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Reads almost every run-related field. Bindings 19, 33, 39, 41 and 42 each pull more
          // inputs of their own, so this single get builds most of the persistent run graph.
          return RunningStateRepositoryFactory.provideRunningStateRepository(appComponent.domainModule,
              context,
              appComponent.appPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
              appComponent.debugHelperPreferencesProvider!!.get(), appComponent.locationCalibratorRepositoryProvider!!.get(),
              appComponent.raceTimeRepositoryProvider!!.get(), appComponent.runTrackingRepositoryProvider!!.get(),
              appComponent.runEventQueueRepositoryProvider!!.get(), appComponent.loggerRepositoryProvider!!.get(),
              appComponent.audioLoggingRepositoryProvider!!.get(), appComponent.locationDaoProvider!!.get(),
              appComponent.runConfigPreferencesProvider!!.get(), appComponent.runStateRepositoryProvider!!.get(),
              appComponent.runningStatePreferencesProvider!!.get(), appComponent.positionDaoProvider!!.get(),
              appComponent.appScopeProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
              appComponent.carDataRepositoryProvider!!.get(), appComponent.userActivityRepositoryProvider!!.get()) as T
        }
        18 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return DebugHelperPreferences(context) as T
        }
        // Reads locationDao (20), which opens the persistent database (21) on first use, and
        // receives the same cached objects that 17 later passes on.
        19 -> return LocationCalibratorRepositoryFactory.provideLocationCalibratorRepository(appComponent.domainModule,
            appComponent.locationDaoProvider!!.get(), appComponent.batteryStatusRepositoryProvider!!.get(),
            appComponent.userActivityRepositoryProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get()) as T
        20 -> {
          // The DAO is taken from the cached database, so DAOs 20, 26, 27, 28 and 43 share one
          // PersistentDatabase. Each DAO is then cached by its own wrapper.
          val locationDao = appComponent.persistentDatabaseProvider!!.get().locationDao()
          Preconditions.checkNotNullFromProvides(locationDao)
          return locationDao as T
        }
        21 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // The database is opened by databaseModule from the application context. Because its
          // field is wrapped in DoubleCheck, it is opened once per component.
          return PersistentDatabaseFactory.providePersistentDatabase(appComponent.databaseModule,
              context) as T
        }
        22 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes the context and the app scope, and is read only by the location calibrator (19).
          return BatteryStatusRepositoryImpl(context, appComponent.appScopeProvider!!.get()) as T
        }
        23 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Exposed through field 182 as SharedFlowProvider, and read by bindings 17 and 19.
          return UserActivityRepository(context, appComponent.appScopeProvider!!.get()) as T
        }
        24 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return RunningStatePreferences(context) as T
        }
        // Combines three DAOs with preference and time repositories. Bindings 17, 19, 33, 41, 42
        // and 60 all receive this same instance.
        25 -> return LocalRunRepositoryFactory.provideLocalRunRepository(appComponent.domainModule,
            appComponent.runEventDaoProvider!!.get(), appComponent.runMetadataDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.userPreferencesProvider!!.get()) as T
        26 -> {
          val runEventDao = appComponent.persistentDatabaseProvider!!.get().runEventDao()
          Preconditions.checkNotNullFromProvides(runEventDao)
          return runEventDao as T
        }
        27 -> {
          val runMetadataDao = appComponent.persistentDatabaseProvider!!.get().runMetadataDao()
          Preconditions.checkNotNullFromProvides(runMetadataDao)
          return runMetadataDao as T
        }
        28 -> {
          val positionDao = appComponent.persistentDatabaseProvider!!.get().positionDao()
          Preconditions.checkNotNullFromProvides(positionDao)
          return positionDao as T
        }
        // Needs WorkManager (30) and the app scope. The boot receiver and most repositories read
        // this same instance.
        29 -> return NetworkTimeRepositoryImpl(appComponent.workManagerProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        30 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // WorkManagerImpl.getInstance returns WorkManager's process-wide instance for the
          // application context, and the wrapper on field 195 caches that reference again.
          return WorkManagerImpl.getInstance(context) as T
        }
        // Built from the three preference stores, network time (29) and the app scope. Many
        // branches read it, including 11, 17, 25 and 45.
        31 -> return RaceTimeRepositoryFactory.provideRaceTimeRepository(appComponent.domainModule,
            appComponent.appPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.runningStatePreferencesProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        32 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return RunConfigPreferences(context) as T
        }
        // Besides the DAOs it takes package info (34), car data (35), extra data (36), the debug
        // setting (37) and the retrofitter (38). Each comes from a cached field, so 17 and 33 see
        // the same DAO and preference objects.
        33 -> return RunEventQueueRepositoryFactory.createRunEventQueueRepository(appComponent.domainModule,
            appComponent.packageInfoProvider!!.get(), appComponent.runEventDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.carDataRepositoryProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.moshiProvider!!.get(), appComponent.extraDataRepositoryProvider!!.get(),
            appComponent.raceTimeRepositoryProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.workManagerProvider!!.get(),
            appComponent.debugRetrofitterSettingProvider!!.get(), appComponent.retrofitCalculatorProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        34 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Package info comes from firebaseModule with the application context. Bindings 33 and
          // 77 read it.
          return appComponent.firebaseModule.providePackageInfo(context) as T
        }
        35 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes race time (31), the app scope and user preferences. Both 17 and 33 read the
          // cached result.
          return CarDataRepositoryFactory.provideCarDataRepository(appComponent.domainModule,
              context,
              appComponent.raceTimeRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.userPreferencesProvider!!.get()) as T
        }
        36 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes the debug retrofitter setting (37). The crashlytics initializer (53) also reads
          // this repository.
          return RunEventExtraDataRepositoryImpl(context, appComponent.debugRetrofitterSettingProvider!!.get()) as T
        }
        // Wraps the debug helper preferences (18). Bindings 33, 36, 38, 64 and 74 share this
        // instance.
        37 -> return DebugRetrofitterSetting(appComponent.debugHelperPreferencesProvider!!.get()) as T
        // LocationRetrofitterRepositoryImpl is exposed as LocationRetrofitterRepository. Run tracking (33) is
        // its only consumer.
        38 -> return LocationRetrofitterRepositoryImpl(appComponent.debugRetrofitterSettingProvider!!.get()) as T
        39 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Reads the calibrator (19) and the sensor repository (40). The result is stored on
          // field 228 and passed to 17, 60, 77 and 80.
          return LocationRepositoryFactory.provideLocationRepository(appComponent.domainModule,
              context, appComponent.appScopeProvider!!.get(),
              appComponent.runConfigPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
              appComponent.debugHelperPreferencesProvider!!.get(), appComponent.locationCalibratorRepositoryProvider!!.get(),
              appComponent.sensorRepositoryProvider!!.get()) as T
        }
        40 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return SensorRepositoryImpl(context, appComponent.appScopeProvider!!.get()) as T
        }
        41 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes the context, app scope, WorkManager and three preference or run-state inputs.
          // The running-state repository (17) and injectWflApp read it.
          return LoggerRepositoryFactory.provideLoggerRepository(appComponent.domainModule,
              context,
              appComponent.appScopeProvider!!.get(), appComponent.workManagerProvider!!.get(),
              appComponent.runningStatePreferencesProvider!!.get(), appComponent.runStateRepositoryProvider!!.get(),
              appComponent.debugHelperPreferencesProvider!!.get()) as T
        }
        42 -> {
          // Inputs are fetched into locals before the context and then passed in the factory's
          // parameter order. The order of these gets only changes which bindings are built first.
          val appScope = appComponent.appScopeProvider!!.get()
          val audioEventDao = appComponent.audioEventDaoProvider!!.get()
          val runStateRepository = appComponent.runStateRepositoryProvider!!.get()
          val workManager = appComponent.workManagerProvider!!.get()
          val appPreferences = appComponent.appPreferencesProvider!!.get()
          val networkTimeRepository = appComponent.networkTimeRepositoryProvider!!.get()
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return AudioLoggingRepositoryFactory.provideAudioLoggingRepository(appComponent.domainModule,
              appScope, audioEventDao, runStateRepository, workManager, appPreferences, networkTimeRepository,
              context) as T
        }
        43 -> {
          // The audio event DAO comes from the same cached persistent database as the other DAOs.
          val audioEventDao = appComponent.persistentDatabaseProvider!!.get().audioEventDao()
          Preconditions.checkNotNullFromProvides(audioEventDao)
          return audioEventDao as T
        }
        // The factory takes the app scope and four preference stores. Its result is seen here only
        // through the Clearable field 245.
        44 -> return DatastoreRepositoryFactory.provideDatastoreRepository(appComponent.domainModule,
            appComponent.appScopeProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.debugHelperPreferencesProvider!!.get()) as T
        45 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Reads accountApiProvider, which forwards to binding 12 once initialize() has run.
          // External API (46), run event repository (47) and messaging repository (49) are built
          // first if needed.
          return AccountRepositoryFactory.provideAccountRepository(appComponent.domainModule,
              context,
              appComponent.accountApiProvider!!.get(), appComponent.externalApiProvider!!.get(),
              appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
              appComponent.runConfigPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
              appComponent.runEventRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
              appComponent.runningStatePreferencesProvider!!.get(), appComponent.debugHelperPreferencesProvider!!.get(),
              appComponent.workManagerProvider!!.get(), appComponent.configSinkProvider!!.get()) as T
        }
        // External API uses the plain Retrofit (5), like the audio download and pubsub services.
        46 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), ExternalApi::class.java) as T
        // Needs the account API and the event API (48). The account repository (45) and the camera
        // kit repository (63) read it.
        47 -> return RunEventRepositoryFactory.createRunEventRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        // The event API uses the authenticated Retrofit (13), so its first get also builds 14 and
        // 16 if they are not built yet.
        48 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), EventApi::class.java) as T
        49 -> return MessagingRepositoryFactory.provideMessagingRepository(appComponent.domainModule,
            appComponent.moshiProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.accountApiProvider!!.get(),
            appComponent.workManagerProvider!!.get(), appComponent.appScopeProvider!!.get()) as T
        // Needs consent (51), so its first get builds the whole consent graph, crashlytics
        // included.
        50 -> return AnalyticsRepositoryFactory.provideAnalyticsRepository(appComponent.domainModule,
            appComponent.consentRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get()) as T
        51 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Builds the initializers 52, 53, 55 and 56, the connectivity monitor and crashlytics.
          // Bindings 52, 53 and 55 need the account repository (45), so that graph is built before
          // consent returns.
          return ConsentRepositoryFactory.provideConsentRepository(appComponent.domainModule,
              context,
              appComponent.brazeInitializerProvider!!.get(), appComponent.firebaseCrashlyticsInitializerProvider!!.get(),
              appComponent.analyticsInitializerProvider!!.get(), appComponent.cameraKitInitializerProvider!!.get(),
              appComponent.connectionRepositoryProvider!!.get(), appComponent.crashlyticsProvider!!.get()) as T
        }
        52 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes the context, the account repository (45), the app scope and user preferences.
          return BrazeInitializer(context,
              appComponent.accountRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.userPreferencesProvider!!.get()) as T
        }
        // Reads crashlytics (54), which initializes Firebase before returning, and the extra data
        // repository (36).
        53 -> return FirebaseCrashlyticsInitializer(appComponent.accountRepositoryProvider!!.get(),
            appComponent.appScopeProvider!!.get(), appComponent.crashlyticsProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.extraDataRepositoryProvider!!.get()) as T
        54 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // FirebaseCrashlytics.getInstance() relies on the default FirebaseApp, so the app is
          // initialized first. The wrapper on field 266 makes this run once per component.
          FirebaseApp.initializeApp(context)
          return FirebaseCrashlytics.getInstance() as T
        }
        55 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Takes the context, app preferences, the app scope and the account repository (45).
          return AnalyticsInitializer(context,
              appComponent.appPreferencesProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.accountRepositoryProvider!!.get()) as T
        }
        // Built with no inputs.
        56 -> return CameraKitInitializer() as T
        57 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Built from the context alone. The audio repository (11) and consent (51) both read
          // this cached monitor.
          return NetworkConnectivityMonitor(context) as T
        }
        // Like binding 0, the factory receives this SwitchingProvider.
        58 -> return BackupEventUploadWorkerFactory(this) as T
        // Needs the run session repository (60), which in turn builds the training run API (62)
        // and the camera kit repository (63). It also reads crashlytics (54).
        59 -> return RunTokenRepositoryFactory.createRunTokenRepository(appComponent.domainModule,
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.runMetadataDaoProvider!!.get(),
            appComponent.runSessionRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.crashlyticsProvider!!.get()) as T
        60 -> {
          // applicationId is the constant from binding 61, and this branch is its only reader.
          val applicationId = appComponent.applicationIdProvider!!.get()
          val appPreferences = appComponent.appPreferencesProvider!!.get()
          val userPreferences = appComponent.userPreferencesProvider!!.get()
          val runConfigPreferences = appComponent.runConfigPreferencesProvider!!.get()
          val runStateRepository = appComponent.runStateRepositoryProvider!!.get()
          val accountRepository = appComponent.accountRepositoryProvider!!.get()
          val raceTimeRepository = appComponent.raceTimeRepositoryProvider!!.get()
          val networkTimeRepository = appComponent.networkTimeRepositoryProvider!!.get()
          val runningStatePreferences = appComponent.runningStatePreferencesProvider!!.get()
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          return RunSessionRepositoryFactory.createRunSessionRepository(appComponent.domainModule,
              applicationId, appPreferences, userPreferences, runConfigPreferences, runStateRepository,
              accountRepository, raceTimeRepository, networkTimeRepository, runningStatePreferences, context,
              appComponent.trainingRunApiProvider!!.get(), appComponent.cameraKitRepositoryProvider!!.get(),
              appComponent.runEventQueueRepositoryProvider!!.get()) as T
        }
        // Constant string returned as is and cached by the wrapper on field 290.
        61 -> return "com.rendaro.wingsforlifeworldrun" as T
        // The training run API uses the authenticated Retrofit (13).
        62 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), TrainingRunApi::class.java) as T
        // Takes Moshi, two preference stores and the run event repository (47). Only binding 60
        // reads it.
        63 -> return CameraKitRepositoryFactory.provideCameraKitRepository(appComponent.domainModule,
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.moshiProvider!!.get(), appComponent.runEventRepositoryProvider!!.get()) as T
        // Pulls the account, event and external APIs plus the audio repository (11), run token
        // repository (59) and pubsub repository (65). The IoT client (71) reads the result through
        // field 309.
        64 -> return ConfigurationRepositoryFactory.provideConfigurationRepository(appComponent.domainModule,
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.debugRetrofitterSettingProvider!!.get(), appComponent.externalApiProvider!!.get(),
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.audioRepositoryProvider!!.get(),
            appComponent.runMetadataRepositoryProvider!!.get(), appComponent.pubsubRepositoryProvider!!.get()) as T
        // Takes run config preferences, the pubsub API (66) and the account repository (45).
        65 -> return PubsubRepositoryImpl(appComponent.runConfigPreferencesProvider!!.get(),
            appComponent.pubsubApiProvider!!.get(), appComponent.accountRepositoryProvider!!.get()) as T
        // The pubsub API uses the plain Retrofit (5).
        66 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), PubsubApi::class.java) as T
        // This factory and the next three also receive this SwitchingProvider. Each is mapped by
        // class name in injectWflApp.
        67 -> return FetchUpdateWorkerFactory(this) as T
        68 -> return LogUploadWorkerFactory(this) as T
        69 -> return NetworkTimeSyncWorkerFactory(this) as T
        70 -> return RunEventWorkerFactory(this) as T
        // Needs bindings 59 and 64, three DAOs, crashlytics, and the MQTT subscription handler
        // (72), which it receives through the AudioTriggerHandler field.
        71 -> return IoTClientRepositoryFactory.provideIoTClientRepository(appComponent.domainModule,
            appComponent.runMetadataDaoProvider!!.get(), appComponent.runEventDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.runMetadataRepositoryProvider!!.get(),
            appComponent.runTokenRepositoryProvider!!.get(), appComponent.audioTriggerHandlerProvider!!.get(),
            appComponent.crashlyticsProvider!!.get()) as T
        72 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // Built from the context alone and exposed through field 321 as AudioTriggerHandler.
          return MqttSubscriptionHandler(context) as T
        }
        73 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // The image loader comes from firebaseModule. injectWflApp sets it on the application.
          return appComponent.firebaseModule.provideImageLoader(context) as T
        }
        // Stored on partnerRepositoryProvider as Any. It reads consent (51) and audio (11), so its
        // first get builds both graphs.
        74 -> return SettingRepositoryFactory.provideSettingRepository(appComponent.domainModule,
            appComponent.debugHelperPreferencesProvider!!.get(), appComponent.debugRetrofitterSettingProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.audioRepositoryProvider!!.get(), appComponent.consentRepositoryProvider!!.get(),
            appComponent.partnerApiProvider!!.get()) as T
        75 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), PartnerApi::class.java) as T
        // Needs only app and user preferences.
        76 -> return GoalConfigRepositoryImpl(appComponent.appPreferencesProvider!!.get(),
            appComponent.userPreferencesProvider!!.get()) as T
        77 -> {
          val packageInfo = appComponent.packageInfoProvider!!.get()
          val userPreferences = appComponent.userPreferencesProvider!!.get()
          val appPreferences = appComponent.appPreferencesProvider!!.get()
          val accountRepository = appComponent.accountRepositoryProvider!!.get()
          val raceTimeRepository = appComponent.raceTimeRepositoryProvider!!.get()
          val eventApi = appComponent.eventApiProvider!!.get()
          val searchApi = appComponent.searchApiProvider!!.get()
          val leaderboardApi = appComponent.leaderboardApiProvider!!.get()
          val runEventQueueRepository = appComponent.runEventQueueRepositoryProvider!!.get()
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          Preconditions.checkNotNullFromProvides(context)
          // The inputs are fetched into locals first. The result is stored as Any on field 343.
          return HomeRepositoryFactory.provideHomeRepository(appComponent.domainModule,
              packageInfo, userPreferences, appPreferences, accountRepository, raceTimeRepository, eventApi,
              searchApi, leaderboardApi, runEventQueueRepository, context) as T
        }
        78 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), SearchApi::class.java) as T
        79 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), LeaderboardApi::class.java) as T
        // Reads the connect API (81), the external API (46) and the location repository from field
        // 228. The result is stored as Any on field 348.
        80 -> return LocationsRepositoryFactory.provideLocationsRepository(appComponent.domainModule,
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule),
            appComponent.raceTimeRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.connectApiProvider!!.get(),
            appComponent.externalApiProvider!!.get(), appComponent.runEventQueueRepositoryProvider!!.get()) as T
        // The connect API uses the authenticated Retrofit (13).
        81 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), ConnectApi::class.java) as T
        // Constant Int returned as is. It is boxed when cast to T and cached by the wrapper on
        // field 351.
        82 -> return 80020102 as T
        // Needs the transient database (85) along with the team, account and leaderboard APIs. It
        // also reads the audio repository (11).
        83 -> return TeamRepositoryFactory.provideTeamRepository(appComponent.domainModule,
            appComponent.teamApiProvider!!.get(), appComponent.accountApiProvider!!.get(),
            appComponent.leaderboardApiProvider!!.get(), appComponent.transientDatabaseProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get(), appComponent.audioRepositoryProvider!!.get()) as T
        // The team API uses the authenticated Retrofit (13).
        84 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), TeamApi::class.java) as T
        // The second database, opened by databaseModule. The team repository (83) is its only
        // reader.
        85 -> return TransientDatabaseFactory.provideTransientDatabase(appComponent.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)) as T
        // Stored as Any on eventRepositoryProvider. It takes the account and event APIs,
        // preferences, and the account, race time and network time repositories.
        86 -> return UserProfileRepositoryFactory.provideUserProfileRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        87 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
          // The notifier takes only the application context.
          return LiveActivityNotifier(context) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
