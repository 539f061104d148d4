package com.rendaro.wingsforlifeworldrun

import android.content.pm.PackageInfo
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
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ExtraDataRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.GoalConfigRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationRetrofitterRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.MqttSubscriptionHandler
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkConnectivityMonitor
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.PubsubRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.SensorRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.UserActivityRepository
import com.rendaro.wingsforlifeworldrun.service.receiver.BootCompleteReceiver
import com.squareup.moshi.Moshi
import di.ApiModule
import di.ApiModule_ProvideAuthenticatedRetrofitFactory
import di.ApiModule_ProvideMoshiFactory
import di.ApiModule_ProvideRetrofitFactory
import app.di.factory.AppModule
import di.AppModule_ProvideAccountRepositoryFactory
import di.AppModule_ProvideAnalyticsRepositoryFactory
import di.AppModule_ProvideAudioLoggingRepositoryFactory
import di.AppModule_ProvideAudioRepositoryFactory
import di.AppModule_ProvideCameraKitRepositoryFactory
import di.AppModule_ProvideCarDataRepositoryFactory
import di.AppModule_ProvideClearableFactory
import di.AppModule_ProvideConfigSinkFactory
import di.AppModule_ProvideConsentRepositoryFactory
import di.AppModule_ProvideEventRepositoryFactory
import di.AppModule_ProvideLocationCalibratorRepositoryFactory
import di.AppModule_ProvideLocationRepositoryFactory
import di.AppModule_ProvideLoggerRepositoryFactory
import di.AppModule_ProvidePartnerRepositoryFactory
import di.AppModule_ProvideRaceTimeRepositoryFactory
import di.AppModule_ProvideRunEventQueueRepositoryFactory
import di.AppModule_ProvideRunEventRepositoryFactory
import di.AppModule_ProvideRunMetadataRepositoryFactory
import di.AppModule_ProvideRunRepositoryFactory
import di.AppModule_ProvideRunSessionRepositoryFactory
import di.AppModule_ProvideRunStateRepositoryFactory
import di.AppModule_ProvideRunSyncRepositoryFactory
import di.AppModule_ProvideRunTokenRepositoryFactory
import di.AppModule_ProvideRunTrackingRepositoryFactory
import di.AppModule_ProvideRunningStateRepositoryFactory
import di.AppModule_ProvideTeamRepositoryFactory
import di.DatabaseModule
import di.DatabaseModule_ProvidePersistentDatabaseFactory
import di.DatabaseModule_ProvideTransientDatabaseFactory
import javax.inject.Provider
import module.FirebaseModule
import module.FirebaseModule_ProvideImageLoaderFactory
import module.FirebaseModule_ProvidePackageInfoFactory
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
import app.repository.ConfigSink
import app.repository.ConnectionRepository
import app.repository.ConsentRepository
import repository.LocationCalibratorRepository
import app.repository.NetworkClock
import repository.PubsubRepository
import repository.RaceTimeRepository
import app.repository.RetrofitCalculator
import app.repository.RunEventExtraDataRepository
import app.repository.RunEventQueueRepository
import app.repository.RunEventRepository
import repository.RunMetadataRepository
import app.repository.RunSessionRepository
import repository.RunStateRepository
import app.repository.RunTokenRepository
import repository.RunTrackingRepository
import app.repository.RunningStateRepository
import repository.SensorRepository
import app.repository.SharedFlowProvider
import app.repository.StreamWriter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds one provider per binding, all assigned in initialize() and read with !!. A field that is
 * never assigned fails with NullPointerException at the first get() that needs it, not when the
 * component is constructed.
 */
internal class AppComponent(
    private val apiModule: ApiModule,
    private val applicationModule: z9.a_2,
    private val firebaseModule: FirebaseModule,
    private val databaseModule: DatabaseModule,
    private val domainModule: AppModule,
) : ApplicationInjectorBase() {
  /**
   * Passed to every SwitchingProvider and builder so they reach the provider fields through one
   * reference.
   */
  private val self = this

  private var moshiProvider: Provider<Moshi>? = null

  private var appPreferencesProvider: Provider<AppPreferences>? = null

  private var userPreferencesProvider: Provider<UserPreferencesStore>? = null

  private var okHttpClientProvider: Provider<OkHttpClient>? = null

  private var moshiConverterFactoryProvider: Provider<MoshiConverterFactory>? = null

  private var networkResponseAdapterFactoryProvider: Provider<CallAdapter.Factory>? = null

  private var appVersionNameProvider: Provider<String>? = null

  private var appVersionInterceptorProvider: Provider<UserAgentInterceptor>? = null

  private var retrofitProvider: Provider<Retrofit>? = null

  private var audioDownloadApiProvider: Provider<AudioDownloadApi>? = null

  private var appScopeProvider: Provider<ScopeHolder>? = null

  private var hostSelectionInterceptorProvider: Provider<HostSelectionInterceptor>? = null

  private var debugHelperPreferencesProvider: Provider<DebugHelperPreferences>? = null

  private var persistentDatabaseProvider: Provider<PersistentDatabase>? = null

  private var locationDaoProvider: Provider<LocationDao>? = null

  private var batteryStatusRepositoryProvider: Provider<BatteryStatusRepository>? = null

  private var userActivityRepositoryProvider: Provider<SharedFlowProvider>? = null

  private var runningStatePreferencesProvider: Provider<RunningStatePreferences>? = null

  private var runEventDaoProvider: Provider<RunEventDao>? = null

  private var runMetadataDaoProvider: Provider<RunMetadataDao>? = null

  private var positionDaoProvider: Provider<PositionDao>? = null

  private var workManagerProvider: Provider<WorkManager>? = null

  private var networkTimeRepositoryProvider: Provider<NetworkClock>? = null

  private var raceTimeRepositoryProvider: Provider<RaceTimeRepository>? = null

  private var runStateRepositoryProvider: Provider<RunStateRepository>? = null

  private var runConfigPreferencesProvider: Provider<RunConfigPreferences>? = null

  private var locationCalibratorRepositoryProvider: Provider<LocationCalibratorRepository>? =
      null

  private var packageInfoProvider: Provider<PackageInfo>? = null

  private var carDataRepositoryProvider: Provider<CarDataRepository>? = null

  private var debugRetrofitterSettingProvider: Provider<DebugRetrofitterSetting>? = null

  private var extraDataRepositoryProvider: Provider<RunEventExtraDataRepository>? = null

  private var retrofitCalculatorProvider: Provider<RetrofitCalculator>? = null

  private var runTrackingRepositoryProvider: Provider<RunTrackingRepository>? = null

  private var sensorRepositoryProvider: Provider<SensorRepository>? = null

  private var runEventQueueRepositoryProvider: Provider<RunEventQueueRepository>? = null

  private var loggerRepositoryProvider: Provider<StreamWriter>? = null

  private var audioEventDaoProvider: Provider<AudioEventDao>? = null

  private var audioLoggingRepositoryProvider: Provider<AudioLoggingRepository>? = null

  private var runningStateRepositoryProvider: Provider<RunningStateRepository>? = null

  /**
   * The only field not typed as Provider. initialize() creates it empty and assigns its field a
   * afterwards, and every consumer reads the api through this field.
   */
  private var accountApiProvider: ca.a_2<AccountApi>? = null

  private var clearableProvider: Provider<Clearable>? = null

  private var tokenAuthenticatorProvider: Provider<TokenAuthenticator>? = null

  private var authenticatedRetrofitProvider: Provider<Retrofit>? = null

  private var externalApiProvider: Provider<ExternalApi>? = null

  private var eventApiProvider: Provider<EventApi>? = null

  private var runEventRepositoryProvider: Provider<RunEventRepository>? = null

  private var configSinkProvider: Provider<ConfigSink>? = null

  private var accountRepositoryProvider: Provider<AccountRepository>? = null

  private var brazeInitializerProvider: Provider<BrazeInitializer>? = null

  private var crashlyticsProvider: Provider<com.google.firebase.crashlytics.j_2>? = null

  private var firebaseCrashlyticsInitializerProvider: Provider<FirebaseCrashlyticsInitializer>? =
      null

  private var analyticsInitializerProvider: Provider<AnalyticsInitializer>? = null

  private var cameraKitInitializerProvider: Provider<CameraKitInitializer>? = null

  private var connectionRepositoryProvider: Provider<ConnectionRepository>? = null

  private var consentRepositoryProvider: Provider<ConsentRepository>? = null

  private var analyticsRepositoryProvider: Provider<AnalyticsRepository>? = null

  private var audioRepositoryProvider: Provider<AudioRepository>? = null

  private var audioDownloadWorkerFactoryProvider: Provider<AudioDownloadWorkerFactory>? = null

  private var applicationIdProvider: Provider<String>? = null

  private var trainingRunApiProvider: Provider<TrainingRunApi>? = null

  private var cameraKitRepositoryProvider: Provider<CameraKitRepository>? = null

  private var runSessionRepositoryProvider: Provider<RunSessionRepository>? = null

  private var runMetadataRepositoryProvider: Provider<RunMetadataRepository>? = null

  private var pubsubApiProvider: Provider<PubsubApi>? = null

  private var pubsubRepositoryProvider: Provider<PubsubRepository>? = null

  private var runTokenRepositoryProvider: Provider<RunTokenRepository>? = null

  private var backupEventUploadWorkerFactoryProvider: Provider<BackupEventUploadWorkerFactory>? =
      null

  private var fetchUpdateWorkerFactoryProvider: Provider<FetchUpdateWorkerFactory>? = null

  private var logUploadWorkerFactoryProvider: Provider<LogUploadWorkerFactory>? = null

  private var networkTimeSyncWorkerFactoryProvider: Provider<NetworkTimeSyncWorkerFactory>? = null

  private var audioTriggerHandlerProvider: Provider<AudioTriggerHandler>? = null

  private var runSyncRepositoryProvider: Provider<Any>? = null

  private var runEventWorkerFactoryProvider: Provider<RunEventWorkerFactory>? = null

  private var imageLoaderProvider: Provider<coil.e_2>? = null

  private var partnerApiProvider: Provider<PartnerApi>? = null

  private var partnerRepositoryProvider: Provider<Any>? = null

  private var goalConfigRepositoryProvider: Provider<Any>? = null

  private var searchApiProvider: Provider<SearchApi>? = null

  private var leaderboardApiProvider: Provider<LeaderboardApi>? = null

  private var runRepositoryProvider: Provider<Any>? = null

  private var connectApiProvider: Provider<ConnectApi>? = null

  private var locationRepositoryProvider: Provider<Any>? = null

  private var notificationIdProvider: Provider<Int>? = null

  private var teamApiProvider: Provider<TeamApi>? = null

  private var transientDatabaseProvider: Provider<TransientDatabase>? = null

  private var teamRepositoryProvider: Provider<Any>? = null

  private var eventRepositoryProvider: Provider<Any>? = null

  private var liveActivityNotifierProvider: Provider<LiveActivityNotifier>? = null

  // Runs after the property initializers above so the providers are not reset to null.
  init {
    initialize()
  }

  /**
   * Each call returns a new builder tied to this component.
   */
  override fun a(): y9.c_2 =
      ServiceCBuilder(self)

  /**
   * Obtaining the network time repository (29) also builds WorkManager (30) and the scope holder
   * (15). This receiver therefore starts WorkManager without building any run or account binding.
   */
  override fun injectBootCompleteReceiver(receiver: BootCompleteReceiver) {
    receiver.networkTimeRepository = networkTimeRepositoryProvider!!.get()
  }

  /**
   * The map values are the provider fields themselves, not get() results. No worker factory is
   * created here; each is built when get() is called on its entry.
   */
  override fun injectWflApp(app: WflApp) {
    // The expected size only presizes the builder; a seventh entry still works.
    val builder = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(6)
    // Keys are fully qualified worker class names held as plain strings. Renaming or moving a
    // worker class without updating its key leaves that worker without a factory in this map.
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker", audioDownloadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.s3.BackupEventUploadWorker", backupEventUploadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.update.FetchUpdateWorker", fetchUpdateWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker", logUploadWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.time.NetworkTimeSyncWorker", networkTimeSyncWorkerFactoryProvider!!)
    builder.put("com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker", runEventWorkerFactoryProvider!!)
    // ImmutableMap's builder throws IllegalArgumentException at build() if two entries share a
    // key, so each worker name may appear only once.
    val map = builder.build()
    // The worker factory is set before the other fields, which are then resolved in this order. If
    // building one of them throws, the later assignments do not run.
    app.workerFactory = c1.a_2(map)
    app.imageLoader = imageLoaderProvider!!.get()
    // Obtaining the consent repository (51) pulls much of the graph at app start. Its Braze
    // initializer (52) needs the account repository (45), which needs the account api and
    // therefore the authenticated Retrofit, the token authenticator (16) and the running state
    // repository (17).
    app.consentRepository = consentRepositoryProvider!!.get()
    app.loggerRepository = loggerRepositoryProvider!!.get()
    app.runningStateRepository = runningStateRepositoryProvider!!.get()
    // The result is discarded. The call exists to build binding 54, which runs
    // com.google.firebase.f_2.f on the context before the crashlytics instance is obtained.
    crashlyticsProvider!!.get()
  }

  override fun d(): y9.b_2 =
      ActivityRetainedCBuilder(self)

  /**
   * Each SwitchingProvider reads the other provider fields only when its get() runs, not when it
   * is created. A field may therefore be assigned here before the fields it depends on, as long as
   * nothing calls get() before initialize() returns. The account api below is the one binding
   * wired by hand.
   */
  private fun initialize() {
    this.moshiProvider = ca.b_2.b(SwitchingProvider(self, 3))
    this.appPreferencesProvider = ca.b_2.b(SwitchingProvider(self, 2))
    this.userPreferencesProvider = ca.b_2.b(SwitchingProvider(self, 1))
    this.okHttpClientProvider = ca.b_2.b(SwitchingProvider(self, 6))
    this.moshiConverterFactoryProvider = ca.b_2.b(SwitchingProvider(self, 7))
    this.networkResponseAdapterFactoryProvider = ca.b_2.b(SwitchingProvider(self, 8))
    this.appVersionNameProvider = ca.b_2.b(SwitchingProvider(self, 10))
    this.appVersionInterceptorProvider = ca.b_2.b(SwitchingProvider(self, 9))
    this.retrofitProvider = ca.b_2.b(SwitchingProvider(self, 5))
    this.audioDownloadApiProvider = ca.b_2.b(SwitchingProvider(self, 4))
    this.appScopeProvider = ca.b_2.b(SwitchingProvider(self, 15))
    this.hostSelectionInterceptorProvider = ca.b_2.b(SwitchingProvider(self, 14))
    this.debugHelperPreferencesProvider = ca.b_2.b(SwitchingProvider(self, 18))
    this.persistentDatabaseProvider = ca.b_2.b(SwitchingProvider(self, 21))
    this.locationDaoProvider = ca.b_2.b(SwitchingProvider(self, 20))
    this.batteryStatusRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 22))
    this.userActivityRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 23))
    this.runningStatePreferencesProvider = ca.b_2.b(SwitchingProvider(self, 24))
    this.runEventDaoProvider = ca.b_2.b(SwitchingProvider(self, 26))
    this.runMetadataDaoProvider = ca.b_2.b(SwitchingProvider(self, 27))
    this.positionDaoProvider = ca.b_2.b(SwitchingProvider(self, 28))
    this.workManagerProvider = ca.b_2.b(SwitchingProvider(self, 30))
    this.networkTimeRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 29))
    this.raceTimeRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 31))
    this.runStateRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 25))
    this.runConfigPreferencesProvider = ca.b_2.b(SwitchingProvider(self, 32))
    this.locationCalibratorRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 19))
    this.packageInfoProvider = ca.b_2.b(SwitchingProvider(self, 34))
    this.carDataRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 35))
    this.debugRetrofitterSettingProvider = ca.b_2.b(SwitchingProvider(self, 37))
    this.extraDataRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 36))
    this.retrofitCalculatorProvider = ca.b_2.b(SwitchingProvider(self, 38))
    this.runTrackingRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 33))
    this.sensorRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 40))
    this.runEventQueueRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 39))
    this.loggerRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 41))
    this.audioEventDaoProvider = ca.b_2.b(SwitchingProvider(self, 43))
    this.audioLoggingRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 42))
    this.runningStateRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 17))
    // Created empty here. Its source is attached only after the token authenticator and the
    // authenticated Retrofit fields are assigned.
    this.accountApiProvider = ca.a_2()
    this.clearableProvider = ca.b_2.b(SwitchingProvider(self, 44))
    this.tokenAuthenticatorProvider = ca.b_2.b(SwitchingProvider(self, 16))
    this.authenticatedRetrofitProvider = ca.b_2.b(SwitchingProvider(self, 13))
    // The account api depends on itself through the token authenticator, so it is bound late.
    val accountApiDelegate = accountApiProvider!!
    val accountApiSource: Provider<AccountApi> = ca.b_2.b(SwitchingProvider(self, 12))
    // The source may be assigned only once. Finding it already set throws IllegalStateException
    // instead of overwriting it.
    if (accountApiDelegate.a != null) {
      throw IllegalStateException()
    }
    accountApiDelegate.a = accountApiSource
    this.externalApiProvider = ca.b_2.b(SwitchingProvider(self, 46))
    this.eventApiProvider = ca.b_2.b(SwitchingProvider(self, 48))
    this.runEventRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 47))
    this.configSinkProvider = ca.b_2.b(SwitchingProvider(self, 49))
    this.accountRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 45))
    this.brazeInitializerProvider = ca.b_2.b(SwitchingProvider(self, 52))
    this.crashlyticsProvider = ca.b_2.b(SwitchingProvider(self, 54))
    this.firebaseCrashlyticsInitializerProvider = ca.b_2.b(SwitchingProvider(self, 53))
    this.analyticsInitializerProvider = ca.b_2.b(SwitchingProvider(self, 55))
    this.cameraKitInitializerProvider = ca.b_2.b(SwitchingProvider(self, 56))
    this.connectionRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 57))
    this.consentRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 51))
    this.analyticsRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 50))
    this.audioRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 11))
    this.audioDownloadWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 0))
    this.applicationIdProvider = ca.b_2.b(SwitchingProvider(self, 61))
    this.trainingRunApiProvider = ca.b_2.b(SwitchingProvider(self, 62))
    this.cameraKitRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 63))
    this.runSessionRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 60))
    this.runMetadataRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 59))
    this.pubsubApiProvider = ca.b_2.b(SwitchingProvider(self, 66))
    this.pubsubRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 65))
    this.runTokenRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 64))
    this.backupEventUploadWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 58))
    this.fetchUpdateWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 67))
    this.logUploadWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 68))
    this.networkTimeSyncWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 69))
    this.audioTriggerHandlerProvider = ca.b_2.b(SwitchingProvider(self, 72))
    this.runSyncRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 71))
    this.runEventWorkerFactoryProvider = ca.e_2.a(SwitchingProvider(self, 70))
    this.imageLoaderProvider = ca.b_2.b(SwitchingProvider(self, 73))
    this.partnerApiProvider = ca.b_2.b(SwitchingProvider(self, 75))
    this.partnerRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 74))
    this.goalConfigRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 76))
    this.searchApiProvider = ca.b_2.b(SwitchingProvider(self, 78))
    this.leaderboardApiProvider = ca.b_2.b(SwitchingProvider(self, 79))
    this.runRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 77))
    this.connectApiProvider = ca.b_2.b(SwitchingProvider(self, 81))
    this.locationRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 80))
    this.notificationIdProvider = ca.b_2.b(SwitchingProvider(self, 82))
    this.teamApiProvider = ca.b_2.b(SwitchingProvider(self, 84))
    this.transientDatabaseProvider = ca.b_2.b(SwitchingProvider(self, 85))
    this.teamRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 83))
    this.eventRepositoryProvider = ca.b_2.b(SwitchingProvider(self, 86))
    this.liveActivityNotifierProvider = ca.b_2.b(SwitchingProvider(self, 87))
  }

  // Creates the binding that belongs to the given id.
  class SwitchingProvider<T : Any>(
    val appComponent: AppComponent,
    val id: Int
  ) : Provider<T> { @Suppress("unchecked_cast")
    /**
     * The cast to T is unchecked. If an id is wired to a field of the wrong type, nothing fails
     * here, and a ClassCastException appears later where the caller uses the value as its declared
     * type. Ids are independent of field order, so a new binding needs both a new id in
     * initialize() and a new branch here.
     */
    override fun `get`(): T {
      when (id) {
        // Worker factories receive this SwitchingProvider rather than the component, and their
        // fields use ca.e_2.a instead of ca.b_2.b. A new worker needs a branch like this and a
        // matching entry in injectWflApp.
        0 -> return AudioDownloadWorkerFactory(this) as T
        1 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return UserPreferencesStore(context, appComponent.appPreferencesProvider!!.get(),
              appComponent.moshiProvider!!.get()) as T
        }
        2 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppPreferences(context, appComponent.moshiProvider!!.get()) as T
        }
        3 -> return ApiModule_ProvideMoshiFactory.provideMoshi(appComponent.apiModule) as T
        4 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), "retrofit", AudioDownloadApi::class.java,
            "create(...)") as T
        // This Retrofit takes only the user agent interceptor. AudioDownloadApi (4), ExternalApi
        // (46) and PubsubApi (66) are created from it, so the host selection interceptor and the
        // token authenticator are not passed to their Retrofit.
        5 -> return ApiModule_ProvideRetrofitFactory.provideRetrofit(appComponent.apiModule, appComponent.okHttpClientProvider!!.get(),
            appComponent.moshiConverterFactoryProvider!!.get(), appComponent.networkResponseAdapterFactoryProvider!!.get(),
            appComponent.appVersionInterceptorProvider!!.get()) as T
        6 -> {
          // Built with OkHttp's default settings. Interceptors and the authenticator are passed
          // separately to the Retrofit bindings 5 and 13.
          val client = OkHttpClient.Builder().build()
          ca.d_2.d(client)
          return client as T
        }
        7 -> return MoshiConverterFactory.create(appComponent.moshiProvider!!.get()) as T
        8 -> return NetworkResponseAdapterFactory() as T
        9 -> return UserAgentInterceptor(appComponent.appVersionNameProvider!!.get()) as T
        // A literal, not read from packageInfo (34). Its only consumer is UserAgentInterceptor
        // (9), which both Retrofit bindings take, so changing the app version elsewhere leaves
        // this value as it is.
        10 -> return "8.2.1.2" as T
        // Building the audio repository also builds the analytics repository (50), and through it
        // the consent repository (51), besides the account repository and its graph.
        11 -> return AppModule_ProvideAudioRepositoryFactory.provideAudioRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.workManagerProvider!!.get(), appComponent.appScopeProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.analyticsRepositoryProvider!!.get(),
            appComponent.connectionRepositoryProvider!!.get()) as T
        12 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            AccountApi::class.java, "create(...)") as T
        // Takes the same OkHttpClient, converter and call adapter bindings as the plain Retrofit
        // (5), plus the host selection interceptor and the token authenticator. AccountApi,
        // EventApi, TrainingRunApi, PartnerApi, SearchApi, LeaderboardApi, ConnectApi and TeamApi
        // come from it. Moving an api to the other Retrofit changes which of these it is created
        // with.
        13 -> return ApiModule_ProvideAuthenticatedRetrofitFactory.provideAuthenticatedRetrofit(appComponent.apiModule, appComponent.okHttpClientProvider!!.get(),
            appComponent.moshiConverterFactoryProvider!!.get(), appComponent.networkResponseAdapterFactoryProvider!!.get(),
            appComponent.hostSelectionInterceptorProvider!!.get(), appComponent.appVersionInterceptorProvider!!.get(),
            appComponent.tokenAuthenticatorProvider!!.get()) as T
        14 -> return HostSelectionInterceptor(appComponent.appScopeProvider!!.get(),
            appComponent.appPreferencesProvider!!.get()) as T
        15 -> return ScopeHolder() as T
        // Unlike every other dependency here, the account api is passed as a wrapper around
        // accountApiProvider rather than as an instance from get(). AccountApi (12) is built on
        // the authenticated Retrofit (13), which needs this authenticator, so fetching the api
        // here would re-enter 12 while it is still being built. Keep this indirection when
        // changing 12, 13 or 16.
        16 -> return TokenAuthenticator(appComponent.userPreferencesProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.runningStateRepositoryProvider!!.get(),
            ca.b_2.a(appComponent.accountApiProvider!!), appComponent.clearableProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        // Building the running state repository also builds the location calibrator (19), run
        // tracking (33), event queue (39), logger (41) and audio logging (42) repositories, along
        // with the DAOs and preferences they need. The token authenticator (16) depends on it, so
        // the first authenticated api created builds all of this. None of these depend on the
        // account api, which keeps the cycle through 16 limited to 12, 13 and 16.
        17 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideRunningStateRepositoryFactory.provideRunningStateRepository(appComponent.domainModule,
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
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return DebugHelperPreferences(context) as T
        }
        19 -> return AppModule_ProvideLocationCalibratorRepositoryFactory.provideLocationCalibratorRepository(appComponent.domainModule,
            appComponent.locationDaoProvider!!.get(), appComponent.batteryStatusRepositoryProvider!!.get(),
            appComponent.userActivityRepositoryProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get()) as T
        20 -> {
          // Every DAO comes from the persistent database (21). The transient database (85) is used
          // only by the team repository (83).
          val locationDao = appComponent.persistentDatabaseProvider!!.get().locationDao()
          ca.d_2.d(locationDao)
          return locationDao as T
        }
        21 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return DatabaseModule_ProvidePersistentDatabaseFactory.providePersistentDatabase(appComponent.databaseModule,
              context) as T
        }
        22 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return BatteryStatusRepositoryImpl(context, appComponent.appScopeProvider!!.get()) as T
        }
        // Exposed only as SharedFlowProvider, so the running state (17) and location calibrator
        // (19) repositories see that type, not UserActivityRepository.
        23 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return UserActivityRepository(context, appComponent.appScopeProvider!!.get()) as T
        }
        24 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return RunningStatePreferences(context) as T
        }
        25 -> return AppModule_ProvideRunStateRepositoryFactory.provideRunStateRepository(appComponent.domainModule,
            appComponent.runEventDaoProvider!!.get(), appComponent.runMetadataDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.userPreferencesProvider!!.get()) as T
        26 -> {
          val runEventDao = appComponent.persistentDatabaseProvider!!.get().runEventDao()
          ca.d_2.d(runEventDao)
          return runEventDao as T
        }
        27 -> {
          val runMetadataDao = appComponent.persistentDatabaseProvider!!.get().runMetadataDao()
          ca.d_2.d(runMetadataDao)
          return runMetadataDao as T
        }
        28 -> {
          val positionDao = appComponent.persistentDatabaseProvider!!.get().positionDao()
          ca.d_2.d(positionDao)
          return positionDao as T
        }
        29 -> return NetworkTimeRepositoryImpl(appComponent.workManagerProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        30 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          // Taken from WorkManagerImpl's instance for the application context rather than
          // constructed here.
          return WorkManagerImpl.getInstance(context) as T
        }
        31 -> return AppModule_ProvideRaceTimeRepositoryFactory.provideRaceTimeRepository(appComponent.domainModule,
            appComponent.appPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.runningStatePreferencesProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.appScopeProvider!!.get()) as T
        32 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return RunConfigPreferences(context) as T
        }
        33 -> return AppModule_ProvideRunTrackingRepositoryFactory.provideRunTrackingRepository(appComponent.domainModule,
            appComponent.packageInfoProvider!!.get(), appComponent.runEventDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.carDataRepositoryProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.moshiProvider!!.get(), appComponent.extraDataRepositoryProvider!!.get(),
            appComponent.raceTimeRepositoryProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.workManagerProvider!!.get(),
            appComponent.debugRetrofitterSettingProvider!!.get(), appComponent.retrofitCalculatorProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        34 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return FirebaseModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.firebaseModule, context) as T
        }
        35 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideCarDataRepositoryFactory.provideCarDataRepository(appComponent.domainModule,
              context,
              appComponent.raceTimeRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.userPreferencesProvider!!.get()) as T
        }
        36 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return ExtraDataRepositoryImpl(context, appComponent.debugRetrofitterSettingProvider!!.get()) as T
        }
        37 -> return DebugRetrofitterSetting(appComponent.debugHelperPreferencesProvider!!.get()) as T
        // LocationRetrofitterRepositoryImpl is exposed as RetrofitCalculator. Run tracking (33) is
        // its only consumer.
        38 -> return LocationRetrofitterRepositoryImpl(appComponent.debugRetrofitterSettingProvider!!.get()) as T
        39 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideRunEventQueueRepositoryFactory.provideRunEventQueueRepository(appComponent.domainModule,
              context, appComponent.appScopeProvider!!.get(),
              appComponent.runConfigPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
              appComponent.debugHelperPreferencesProvider!!.get(), appComponent.locationCalibratorRepositoryProvider!!.get(),
              appComponent.sensorRepositoryProvider!!.get()) as T
        }
        40 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return SensorRepositoryImpl(context, appComponent.appScopeProvider!!.get()) as T
        }
        41 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideLoggerRepositoryFactory.provideLoggerRepository(appComponent.domainModule,
              context,
              appComponent.appScopeProvider!!.get(), appComponent.workManagerProvider!!.get(),
              appComponent.runningStatePreferencesProvider!!.get(), appComponent.runStateRepositoryProvider!!.get(),
              appComponent.debugHelperPreferencesProvider!!.get()) as T
        }
        42 -> {
          val appScope = appComponent.appScopeProvider!!.get()
          val audioEventDao = appComponent.audioEventDaoProvider!!.get()
          val runStateRepository = appComponent.runStateRepositoryProvider!!.get()
          val workManager = appComponent.workManagerProvider!!.get()
          val appPreferences = appComponent.appPreferencesProvider!!.get()
          val networkTimeRepository = appComponent.networkTimeRepositoryProvider!!.get()
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideAudioLoggingRepositoryFactory.provideAudioLoggingRepository(appComponent.domainModule,
              appScope, audioEventDao, runStateRepository, workManager, appPreferences, networkTimeRepository,
              context) as T
        }
        43 -> {
          val audioEventDao = appComponent.persistentDatabaseProvider!!.get().audioEventDao()
          ca.d_2.d(audioEventDao)
          return audioEventDao as T
        }
        // Built from the user, run config, running state and debug helper preference stores. The
        // token authenticator (16) is its only consumer here.
        44 -> return AppModule_ProvideClearableFactory.provideClearable(appComponent.domainModule,
            appComponent.appScopeProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.runningStatePreferencesProvider!!.get(),
            appComponent.debugHelperPreferencesProvider!!.get()) as T
        45 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideAccountRepositoryFactory.provideAccountRepository(appComponent.domainModule,
              context,
              appComponent.accountApiProvider!!.get(), appComponent.externalApiProvider!!.get(),
              appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
              appComponent.runConfigPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
              appComponent.runEventRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
              appComponent.runningStatePreferencesProvider!!.get(), appComponent.debugHelperPreferencesProvider!!.get(),
              appComponent.workManagerProvider!!.get(), appComponent.configSinkProvider!!.get()) as T
        }
        46 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), "retrofit",
            ExternalApi::class.java, "create(...)") as T
        47 -> return AppModule_ProvideRunEventRepositoryFactory.provideRunEventRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        48 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            EventApi::class.java, "create(...)") as T
        49 -> return AppModule_ProvideConfigSinkFactory.provideConfigSink(appComponent.domainModule,
            appComponent.moshiProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.accountApiProvider!!.get(),
            appComponent.workManagerProvider!!.get(), appComponent.appScopeProvider!!.get()) as T
        50 -> return AppModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(appComponent.domainModule,
            appComponent.consentRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get()) as T
        51 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideConsentRepositoryFactory.provideConsentRepository(appComponent.domainModule,
              context,
              appComponent.brazeInitializerProvider!!.get(), appComponent.firebaseCrashlyticsInitializerProvider!!.get(),
              appComponent.analyticsInitializerProvider!!.get(), appComponent.cameraKitInitializerProvider!!.get(),
              appComponent.connectionRepositoryProvider!!.get(), appComponent.crashlyticsProvider!!.get()) as T
        }
        52 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return BrazeInitializer(context,
              appComponent.accountRepositoryProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.userPreferencesProvider!!.get()) as T
        }
        53 -> return FirebaseCrashlyticsInitializer(appComponent.accountRepositoryProvider!!.get(),
            appComponent.appScopeProvider!!.get(), appComponent.crashlyticsProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.extraDataRepositoryProvider!!.get()) as T
        // The call on the context runs before the instance is obtained. This binding is reached
        // from app injection, the consent repository (51), the crashlytics initializer (53), run
        // metadata (59) and run sync (71).
        54 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          com.google.firebase.f_2.f(context)
          return j6.a_2.a(t6.a_2.a) as T
        }
        55 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AnalyticsInitializer(context,
              appComponent.appPreferencesProvider!!.get(), appComponent.appScopeProvider!!.get(),
              appComponent.accountRepositoryProvider!!.get()) as T
        }
        56 -> return CameraKitInitializer() as T
        // NetworkConnectivityMonitor is exposed as ConnectionRepository, used by the audio
        // repository (11) and the consent repository (51).
        57 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return NetworkConnectivityMonitor(context) as T
        }
        58 -> return BackupEventUploadWorkerFactory(this) as T
        59 -> return AppModule_ProvideRunMetadataRepositoryFactory.provideRunMetadataRepository(appComponent.domainModule,
            appComponent.runConfigPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.runMetadataDaoProvider!!.get(),
            appComponent.runSessionRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.crashlyticsProvider!!.get()) as T
        60 -> {
          val applicationId = appComponent.applicationIdProvider!!.get()
          val appPreferences = appComponent.appPreferencesProvider!!.get()
          val userPreferences = appComponent.userPreferencesProvider!!.get()
          val runConfigPreferences = appComponent.runConfigPreferencesProvider!!.get()
          val runStateRepository = appComponent.runStateRepositoryProvider!!.get()
          val accountRepository = appComponent.accountRepositoryProvider!!.get()
          val raceTimeRepository = appComponent.raceTimeRepositoryProvider!!.get()
          val networkTimeRepository = appComponent.networkTimeRepositoryProvider!!.get()
          val runningStatePreferences = appComponent.runningStatePreferencesProvider!!.get()
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideRunSessionRepositoryFactory.provideRunSessionRepository(appComponent.domainModule,
              applicationId, appPreferences, userPreferences, runConfigPreferences, runStateRepository,
              accountRepository, raceTimeRepository, networkTimeRepository, runningStatePreferences, context,
              appComponent.trainingRunApiProvider!!.get(), appComponent.cameraKitRepositoryProvider!!.get(),
              appComponent.runEventQueueRepositoryProvider!!.get()) as T
        }
        // Literal application id. The run session repository (60) is its only consumer.
        61 -> return "com.rendaro.wingsforlifeworldrun" as T
        62 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            TrainingRunApi::class.java, "create(...)") as T
        63 -> return AppModule_ProvideCameraKitRepositoryFactory.provideCameraKitRepository(appComponent.domainModule,
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.moshiProvider!!.get(), appComponent.runEventRepositoryProvider!!.get()) as T
        // Building the run token repository also builds the audio repository (11), run metadata
        // (59) and pubsub (65), each with its own dependencies.
        64 -> return AppModule_ProvideRunTokenRepositoryFactory.provideRunTokenRepository(appComponent.domainModule,
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.debugRetrofitterSettingProvider!!.get(), appComponent.externalApiProvider!!.get(),
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.runStateRepositoryProvider!!.get(), appComponent.audioRepositoryProvider!!.get(),
            appComponent.runMetadataRepositoryProvider!!.get(), appComponent.pubsubRepositoryProvider!!.get()) as T
        65 -> return PubsubRepositoryImpl(appComponent.runConfigPreferencesProvider!!.get(),
            appComponent.pubsubApiProvider!!.get(), appComponent.accountRepositoryProvider!!.get()) as T
        66 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.retrofitProvider!!.get(), "retrofit", PubsubApi::class.java,
            "create(...)") as T
        67 -> return FetchUpdateWorkerFactory(this) as T
        68 -> return LogUploadWorkerFactory(this) as T
        69 -> return NetworkTimeSyncWorkerFactory(this) as T
        70 -> return RunEventWorkerFactory(this) as T
        71 -> return AppModule_ProvideRunSyncRepositoryFactory.provideRunSyncRepository(appComponent.domainModule,
            appComponent.runMetadataDaoProvider!!.get(), appComponent.runEventDaoProvider!!.get(),
            appComponent.positionDaoProvider!!.get(), appComponent.runMetadataRepositoryProvider!!.get(),
            appComponent.runTokenRepositoryProvider!!.get(), appComponent.audioTriggerHandlerProvider!!.get(),
            appComponent.crashlyticsProvider!!.get()) as T
        // MqttSubscriptionHandler is exposed as AudioTriggerHandler. The run sync repository (71)
        // is its only consumer.
        72 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return MqttSubscriptionHandler(context) as T
        }
        73 -> {
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return FirebaseModule_ProvideImageLoaderFactory.provideImageLoader(appComponent.firebaseModule, context) as T
        }
        74 -> return AppModule_ProvidePartnerRepositoryFactory.providePartnerRepository(appComponent.domainModule,
            appComponent.debugHelperPreferencesProvider!!.get(), appComponent.debugRetrofitterSettingProvider!!.get(),
            appComponent.appPreferencesProvider!!.get(), appComponent.userPreferencesProvider!!.get(),
            appComponent.audioRepositoryProvider!!.get(), appComponent.consentRepositoryProvider!!.get(),
            appComponent.partnerApiProvider!!.get()) as T
        75 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            PartnerApi::class.java, "create(...)") as T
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
          val context = appComponent.applicationModule.a
          ca.d_2.d(context)
          return AppModule_ProvideRunRepositoryFactory.provideRunRepository(appComponent.domainModule,
              packageInfo, userPreferences, appPreferences, accountRepository, raceTimeRepository, eventApi,
              searchApi, leaderboardApi, runEventQueueRepository, context) as T
        }
        78 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            SearchApi::class.java, "create(...)") as T
        79 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            LeaderboardApi::class.java, "create(...)") as T
        80 -> return AppModule_ProvideLocationRepositoryFactory.provideLocationRepository(appComponent.domainModule,
            z9.b_2.a(appComponent.applicationModule),
            appComponent.raceTimeRepositoryProvider!!.get(), appComponent.networkTimeRepositoryProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.connectApiProvider!!.get(),
            appComponent.externalApiProvider!!.get(), appComponent.runEventQueueRepositoryProvider!!.get()) as T
        81 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            ConnectApi::class.java, "create(...)") as T
        82 -> return 80020102 as T
        83 -> return AppModule_ProvideTeamRepositoryFactory.provideTeamRepository(appComponent.domainModule,
            appComponent.teamApiProvider!!.get(), appComponent.accountApiProvider!!.get(),
            appComponent.leaderboardApiProvider!!.get(), appComponent.transientDatabaseProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get(), appComponent.audioRepositoryProvider!!.get()) as T
        84 -> return ServiceFactory.createService(appComponent.apiModule, appComponent.authenticatedRetrofitProvider!!.get(), "retrofit",
            TeamApi::class.java, "create(...)") as T
        85 -> return DatabaseModule_ProvideTransientDatabaseFactory.provideTransientDatabase(appComponent.databaseModule, z9.b_2.a(appComponent.applicationModule)) as T
        86 -> return AppModule_ProvideEventRepositoryFactory.provideEventRepository(appComponent.domainModule,
            appComponent.accountApiProvider!!.get(), appComponent.eventApiProvider!!.get(),
            appComponent.userPreferencesProvider!!.get(), appComponent.appPreferencesProvider!!.get(),
            appComponent.accountRepositoryProvider!!.get(), appComponent.raceTimeRepositoryProvider!!.get(),
            appComponent.networkTimeRepositoryProvider!!.get()) as T
        87 -> {
          // This branch, like 80 and 85, obtains the context through z9.b_2.a(applicationModule)
          // instead of reading applicationModule.a and passing it to ca.d_2.d.
          val context = z9.b_2.a(appComponent.applicationModule)
          return LiveActivityNotifier(context) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
