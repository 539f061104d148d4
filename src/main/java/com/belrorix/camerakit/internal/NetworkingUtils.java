/*
 * Assembles the networking layer of the lens client. createChannel turns client info, a transport
 * executor, a computation executor and an SSL socket factory into a RemoteChannel. To do this it
 * ensures a process-wide channel-provider registry exists, configures a transport builder,
 * captures its settings in a ClientTransportFactory, resolves the target through a name-resolver
 * registry and builds a LensSession with any census interceptors. Small factories build the
 * accept-language interceptor, response cache, dispatcher, timeout-based interceptor and
 * deduplicator. readFromFile and writeToFile persist marshalled messages under a file lock.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public abstract class NetworkingUtils {
    public static final HeaderKey TIMEZONE_HEADER;
    public static final HeaderKey LCA_HEADER;
    public static final HeaderKey ACCEPT_LANGUAGE_HEADER;
    public static final HeaderKey ROUTE_TAG_HEADER;
    public static final HeaderKey AUTHORIZATION_HEADER;
    public static final HeaderKey EVH_HEADER;
    public static final HeaderKey REQUEST_ID_HEADER;
    public static final HeaderKey CACHE_CONTROL_HEADER;
    public static final HeaderMetadata METADATA;

    static {
        // Header keys are created once at class load, each with the ASCII marshaller; createCache
        // reuses the Accept-Language and Authorization keys.
        HeaderMarshaller marshaller = HeaderMetadata.ASCII_MARSHALLER;
        BitSet validChars = BaseMetadataMarshaller.VALID_CHARS;
        TIMEZONE_HEADER = new HeaderKey("X-Snap-Client-Timezone", marshaller);
        LCA_HEADER = new HeaderKey("SC-LCA-1", marshaller);
        ACCEPT_LANGUAGE_HEADER = new HeaderKey("Accept-Language", marshaller);
        ROUTE_TAG_HEADER = new HeaderKey("X-Snap-Route-Tag", marshaller);
        AUTHORIZATION_HEADER = new HeaderKey("Authorization", marshaller);
        EVH_HEADER = new HeaderKey("x-snap-evh", marshaller);
        REQUEST_ID_HEADER = new HeaderKey("X-Request-ID", marshaller);
        CACHE_CONTROL_HEADER = new HeaderKey("Cache-Control", marshaller);
        METADATA = new HeaderMetadata();
    }

    /**
     * Builds a new RemoteChannel on each call; only the provider and instrument registries are
     * shared across calls. Provider lookup, TLS setup and name resolution can each throw before a
     * channel exists.
     */
    public static final RemoteChannel createChannel(ClientInfo userAgent, ThreadPoolExecutor transportExecutor, ScheduledThreadPoolExecutor computationExecutor, SSLSocketFactory sslSocketFactory) {
        Preconditions2.checkNotNullParameter(userAgent, "userAgent");
        Preconditions2.checkNotNullParameter(transportExecutor, "transportExecutor");
        Preconditions2.checkNotNullParameter(computationExecutor, "computationExecutor");
        Preconditions2.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");

        String backendUrl = userAgent.config.remoteServiceGateway;
        // A null gateway in the config falls back to a built-in default host and port.
        if (backendUrl == null) {
        backendUrl = "camera-kit-api.snapar.com:443";
    }

        PriorityRegistry registry;
        // The provider registry is created lazily under the class lock, so concurrent first calls
        // build it only once; later calls just read PriorityRegistry.instance.
        synchronized (PriorityRegistry.class) {
            if (PriorityRegistry.instance == null) {
                ArrayList hardCodedClasses = new ArrayList<>();
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    hardCodedClasses.add(ChannelProvider.class);
                } catch (ClassNotFoundException e) {
                    PriorityRegistry.logger.log(Level.FINE, "Unable to find OkHttpChannelProvider", e);
                }
                try {
                    // The Netty-based providers are optional. When a class is absent from the
                    // classpath, the lookup fails, the failure is logged at FINE and that
                    // candidate is skipped.
                    hardCodedClasses.add(Class.forName("io.grpc.netty.NettyChannelProvider"));
                } catch (ClassNotFoundException e) {
                    PriorityRegistry.logger.log(Level.FINE, "Unable to find NettyChannelProvider", e);
                }
                try {
                    hardCodedClasses.add(Class.forName("io.grpc.netty.UdsNettyChannelProvider"));
                } catch (ClassNotFoundException e) {
                    PriorityRegistry.logger.log(Level.FINE, "Unable to find UdsNettyChannelProvider", e);
                }
                // Service-loaded providers and the hard-coded candidates are loaded together and
                // each is registered. refreshProviders then runs once, after all registrations.
                List loadedProviders = ServiceLoading.loadAll(ChannelProvider.class, Collections.unmodifiableList(hardCodedClasses), ChannelProvider.class.getClassLoader(), new ProviderPriorityAccessor());
                PriorityRegistry.instance = new PriorityRegistry();
                for (ChannelProvider provider : (List<ChannelProvider>) loadedProviders) {
                    PriorityRegistry.logger.fine("Service loader found " + provider);
                    PriorityRegistry.instance.register(provider);
                }
                PriorityRegistry.instance.refreshProviders();
            }
            registry = PriorityRegistry.instance;
        }
        List providers;
        // effectiveProviders is read under the registry's own lock. An empty list throws
        // ProviderNotFoundException; otherwise only the presence of a first provider is checked,
        // and the builder below is created directly.
        synchronized (registry) {
            providers = registry.effectiveProviders;
        }
        if ((providers.isEmpty() ? null : (ChannelProvider) providers.get(0)) == null) {
            throw new ProviderNotFoundException();
        }

        HttpTransportBuilder httpBuilder = new HttpTransportBuilder(backendUrl);

    LensLibraryLog logger = SharedState.lock;
        logger.log("RemoteServices", "Client metadata: \n└-" + userAgent.config + ", \n└-" + userAgent.deviceId);

    String userAgentString = userAgent.toString();
        logger.log("RemoteServices", "User-Agent: [" + userAgentString + ']');

    String authority = userAgent.config.remoteServiceAuthority;
        if (authority != null) {
        ManagedChannelOptions options = httpBuilder.transport;
        options.getClass();
        // The authority override must not contain userinfo. 64 is the code of '@', so a value such
        // as user@host fails checkArgument, while host:443 passes and becomes the override.
        Checks.checkArgument(authority, "Userinfo must not be present on authority: '%s'", TransportUtils.authorityToUri(authority).getAuthority().indexOf(64) == -1);
        options.authorityOverride = authority;
    }

        // Each executor is wrapped in ExecutorHolder3 and set as the builder's proxyFactory or
        // transportFactory.
        httpBuilder.proxyFactory = new ExecutorHolder3(transportExecutor);
        httpBuilder.transportFactory = new ExecutorHolder3(computationExecutor);
        httpBuilder.sslSocketFactory = sslSocketFactory;

    // TLS is the default negotiation. The config's bypass flag switches to PLAINTEXT, which later
    // leaves the SSL factory null.
    NegotiationType mode = httpBuilder.tlsMode = NegotiationType.TLS;
        ManagedChannelOptions options = httpBuilder.transport;
        options.userAgent = userAgentString;

        if (userAgent.config.bypassRemoteServiceTransportSecurity) {
        httpBuilder.tlsMode = NegotiationType.PLAINTEXT;
    } else {
        httpBuilder.tlsMode = mode;
    }

    // The idle timeout is 120 seconds. toDays(120) is 0, which is below 30, so the else branch
    // sets max(120000 ms, MIN_IDLE_TIMEOUT_MILLIS); a span of 30 days or more would disable the
    // timeout with -1.
    TimeUnit unit = TimeUnit.SECONDS;
        if (unit.toDays(120) >= 30) {
        options.idleTimeoutMillis = -1L;
    } else {
        options.idleTimeoutMillis = Math.max(unit.toMillis(120), ManagedChannelOptions.MIN_IDLE_TIMEOUT_MILLIS);
    }

        ManagedChannelOptions options2 = httpBuilder.transport;
        // InlineExecutor.INSTANCE is wrapped as the channel's executor pool; DEFAULT_EXECUTOR_POOL
        // would be used only if that instance were null.
        InlineExecutor filter = InlineExecutor.INSTANCE;
        if (filter == null) {
        options2.executorPool = ManagedChannelOptions.DEFAULT_EXECUTOR_POOL;
    } else {
        options2.getClass();
        options2.executorPool = new ExecutorHolder3(filter);
    }

        ManagedChannelOptions options3 = httpBuilder.transport;
        options3.configurationFinished = true;

        // The transport settings below are read from the builder reached through the options,
        // clientTransportFactoryBuilder.channelBuilder.
        HttpTransportBuilder proxyBuilder = options3.clientTransportFactoryBuilder.channelBuilder;

    // A keepAliveTimeNanos of Long.MAX_VALUE means keep-alive is off; any other value turns it on.
    boolean keepAliveEnabled = proxyBuilder.keepAliveTimeNanos != Long.MAX_VALUE;
        ExecutableTask proxyFactory = proxyBuilder.proxyFactory;
        ExecutableTask transportFactory = proxyBuilder.transportFactory;

    SSLSocketFactory sslFactory;
        switch (proxyBuilder.tlsMode) {
        case PLAINTEXT:
        sslFactory = null;
        break;

        case TLS:
                try {
                    // With TLS and no supplied factory, one is made from the default SSLContext of
                    // PlatformSecurity's provider and cached on the builder. A
                    // GeneralSecurityException becomes a RuntimeException.
                    if (proxyBuilder.sslSocketFactory == null) {
                        proxyBuilder.sslSocketFactory = SSLContext.getInstance("Default", PlatformSecurity.INSTANCE.provider).getSocketFactory();
                    }
                    sslFactory = proxyBuilder.sslSocketFactory;
    } catch (GeneralSecurityException e) {
        throw new RuntimeException("TLS Provider failure", e);
    }
        break;

                // Any negotiation type other than PLAINTEXT or TLS is rejected.
                default:
        throw new RuntimeException("Unknown negotiation type: " + (Object) proxyBuilder.tlsMode);
    }

    ConnectionSpecification connectionSpec = proxyBuilder.connectionSpec;
        int maxInboundMetadataSize = proxyBuilder.maxInboundMetadataSize;
        long keepAliveTimeNanos = proxyBuilder.keepAliveTimeNanos;
        long keepAliveTime = proxyBuilder.keepAliveTime;
        int flowControlWindow = proxyBuilder.flowControlWindow;
        int maxInboundMessageSize = proxyBuilder.maxInboundMessageSize;
        EmptyPlaceholder2 dispatcherConfig = proxyBuilder.dispatcherConfig;

        // Passes the builder values read into locals above as constructor arguments for the
        // transport factory.
        ClientTransportFactory transportConfig = new ClientTransportFactory(
                proxyFactory,
                transportFactory,
                sslFactory,
                connectionSpec,
                maxInboundMetadataSize,
                keepAliveEnabled,
                keepAliveTimeNanos,
                keepAliveTime,
                flowControlWindow,
                maxInboundMessageSize,
                dispatcherConfig
        );

    String target = options3.target;
        ResolverStateHolder resolvers = options3.resolverRegistry;
    Collection requiredAddressTypes = Collections.singleton(InetSocketAddress.class);

    StringBuilder resolutionErrors = new StringBuilder();
        URI targetUri = null;
        try {
        targetUri = new URI(target);
    } catch (URISyntaxException e) {
        resolutionErrors.append(e.getMessage());
    }

    ResolverProvider resolver;
        // The resolver is looked up in the registry's scheme map by the lowercased scheme.
        // Locale.US keeps the lowercasing independent of the default locale. A URI without a
        // scheme gets no resolver.
        if (targetUri != null) {
        String scheme = targetUri.getScheme();
        if (scheme != null) {
        ProviderMap providerMap;
            synchronized (resolvers) {
            providerMap = resolvers.state;
        }
        resolver = (ResolverProvider) providerMap.get(scheme.toLowerCase(Locale.US));
    } else {
        resolvers.getClass();
        resolver = null;
    }
    } else {
        resolver = null;
    }

        // Targets that are not valid URIs are retried with the registry's default scheme
        if (resolver == null && !ManagedChannelOptions.URI_PATTERN.matcher(target).matches()) {
        try {
        String defaultScheme;
        synchronized (resolvers) {
            defaultScheme = resolvers.activeResolver;
        }
        targetUri = new URI(defaultScheme, "", "/" + target, null);
    } catch (URISyntaxException e) {
        // A target that cannot form a URI even with the default scheme is reported as an
        // IllegalArgumentException wrapping the syntax error.
        IllegalArgumentException ex = new IllegalArgumentException(e);
        throw ex;
    }

    String scheme = targetUri.getScheme();
        if (scheme == null) {
        resolver = null;
    } else {
        ProviderMap providerMap;
            synchronized (resolvers) {
            providerMap = resolvers.state;
        }
        resolver = (ResolverProvider) providerMap.get(scheme.toLowerCase(Locale.US));
    }
    }

        // Having no resolver after both attempts is fatal. Any recorded parse error is appended,
        // giving for example "Could not find a NameResolverProvider for x (reason)".
        if (resolver == null) {
        String errorMessage = "Could not find a NameResolverProvider for " + target;
        if (resolutionErrors.length() > 0) {
            errorMessage = errorMessage + " (" + resolutionErrors + ")";
        }
        throw new IllegalArgumentException(errorMessage);
    }

        if (requiredAddressTypes != null && !requiredAddressTypes.containsAll(Collections.singleton(InetSocketAddress.class))) {
        throw new IllegalArgumentException("Address types of NameResolver '" + targetUri.getScheme() + "' for '" + target + "' not supported by transport");
    }

        Checks.checkNotNull(targetUri, "targetUri");

        Object callOptions = RemoteChannel.CALL_OPTIONS;
        Object attributes = LensSession.ATTRIBUTES;

        EmptyHolder3 stateHolder = new EmptyHolder3();
        ExecutorResource codecRegistry = TransportUtils.SHARED_EXECUTOR_RESOURCE;
        SharedPool marshaller = new SharedPool(codecRegistry);
        TimerSupplier callTimerProvider = TransportUtils.TIMER_SUPPLIER;

        targetUri.toString();

    // The configured interceptors are copied, so census interceptors can be inserted without
    // altering the options' own list.
    ArrayList<LensLoaderFactory> interceptorsList = new ArrayList<>(options3.interceptors);
        for (int i = 0; i < interceptorsList.size(); i++) {
        interceptorsList.get(i);
    }

        InstrumentRegistry instrumentation;
        // The instrument registry is created lazily under the class lock, in the same way as the
        // provider registry.
        synchronized (InstrumentRegistry.class) {
            if (InstrumentRegistry.instance == null) {
                InstrumentRegistry.instance = new InstrumentRegistry();
    }
            instrumentation = InstrumentRegistry.instance;
        }
        synchronized (instrumentation) {
    }

        // With census stats enabled, the interceptor comes from the reflective
        // CENSUS_STATS_METHOD, called with statsRecordStarted, statsRecordFinished, FALSE and
        // statsRecordRealTime. If that method is absent, or the call throws IllegalAccessException
        // or InvocationTargetException, the channel is built without it.
        if (options3.censusStatsEnabled) {
        LensLoaderFactory censusStats = null;
        Method applyMethod = ManagedChannelOptions.CENSUS_STATS_METHOD;
        if (applyMethod != null) {
        try {
        Boolean enableTrace = options3.statsRecordStarted;
        Boolean enableStats = options3.statsRecordFinished;
        Boolean enableTagging = Boolean.FALSE;
        Boolean enableRecordedMetrics = options3.statsRecordRealTime;
        censusStats = (LensLoaderFactory) applyMethod.invoke(null, enableTrace, enableStats, enableTagging, enableRecordedMetrics);
    } catch (IllegalAccessException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    } catch (InvocationTargetException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    }
    }
        if (censusStats != null){
        interceptorsList.add(0, censusStats);
    }
    }

        if (options3.censusTracingEnabled) {
        LensLoaderFactory censusTracing = null;
        try {
        // The tracing interceptor is found by class and method name at runtime; an absent class or
        // method is logged at FINE and skipped.
        Class<?> faultInfoClass = Class.forName("io.grpc.census.InternalCensusTracingAccessor");
        Method factoryMethod = faultInfoClass.getDeclaredMethod("getClientInterceptor", new Class[0]);
        censusTracing = (LensLoaderFactory) factoryMethod.invoke(null);
    } catch (ClassNotFoundException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    } catch (NoSuchMethodException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    } catch (IllegalAccessException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    } catch (InvocationTargetException e) {
        ManagedChannelOptions.LOGGER.log(Level.FINE, "Unable to apply census stats", e);
    }
        if (censusTracing != null) {
        // Tracing is inserted at index 0 after stats, so with both enabled the list becomes
        // tracing, stats, then the configured interceptors in their order.
        interceptorsList.add(0, censusTracing);
    }
    }

        // The session receives the options, transport factory, resolved URI and resolver, shared
        // resources and the final interceptor list; the returned channel wraps that session.
        LensSession session = new LensSession(options3, transportConfig, targetUri, resolver, stateHolder, marshaller, callTimerProvider, interceptorsList);
        return new RemoteChannel(session);
    }

    /**
     * Builds a CacheInterceptor from the app info, language value, metadata listener and a
     * SafeLazy over ApplicationContextSource. The listener is passed through without a null check.
     */
    public static final CacheInterceptor createAcceptLanguageInterceptor(String acceptLanguageHeaderValue, ApplicationInfo2 applicationInfo, StringProviderAdapter remoteServiceMetadataListener) {
        Preconditions2.checkNotNullParameter(acceptLanguageHeaderValue, "acceptLanguageHeaderValue");
        Preconditions2.checkNotNullParameter(applicationInfo, "applicationInfo");
        SafeLazy applicationContextSupplier = new SafeLazy(ApplicationContextSource.INSTANCE);
        return new CacheInterceptor(applicationInfo, acceptLanguageHeaderValue, remoteServiceMetadataListener, applicationContextSupplier);
    }

    public static ResponseCache createCache(TimeUnit defaultResponseTtlTimeUnit, Set responseCacheable, Set cacheableEmptyFiltering, Set invalidatedRequestKeys, Supplier networkTransportProvider, RequestErrorHandler errorInterceptor) {
        Clock2 timeProvider = Clock2.INSTANCE;
        SystemClock2 responseSelector = SystemClock2.INSTANCE;
        Set inMemoryCacheService = java.util.Collections.emptySet();
        // The Accept-Language and Authorization keys form the skip-header set handed to
        // ResponseCache, and the in-memory service set is empty.
        Set skipCacheHeaders = SetUtils.setOf(new BaseMetadataMarshaller[]{ACCEPT_LANGUAGE_HEADER, AUTHORIZATION_HEADER});
        // The default TTL is fixed at 6 in the caller's unit: 6 hours for TimeUnit.HOURS, or 6
        // minutes for TimeUnit.MINUTES.
        long defaultResponseTtl = 6;
        // Only the unit, the invalidated keys and the transport provider are null-checked; the
        // other sets and errorInterceptor pass through as given.
        Preconditions2.checkNotNullParameter(defaultResponseTtlTimeUnit, "defaultResponseTtlTimeUnit");
        Preconditions2.checkNotNullParameter(invalidatedRequestKeys, "invalidatedRequestKeys");
        Preconditions2.checkNotNullParameter(networkTransportProvider, "networkTransportProvider");
        return new ResponseCache(new NowFunction(timeProvider), new ClockFunction(responseSelector), defaultResponseTtl, defaultResponseTtlTimeUnit, inMemoryCacheService, responseCacheable, cacheableEmptyFiltering, invalidatedRequestKeys, skipCacheHeaders, new TransportProviderFunction(networkTransportProvider), errorInterceptor);
    }

    public static final EventDispatcher createDispatcher(TimelineProvider analyticsTimelineProvider) {
        return new EventDispatcher(analyticsTimelineProvider);
    }

    /**
     * Wraps a DefaultTimeoutSupplier for the given unit in a MetadataInterceptor.
     */
    public static final MetadataInterceptor createRateLimiter(TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        DefaultTimeoutSupplier defaultTimeoutSupplier = new DefaultTimeoutSupplier(timeUnit);
        return new MetadataInterceptor(defaultTimeoutSupplier);
    }

    /**
     * Returns a new deduplicator over the given settings set, passed as is.
     */
    public static final RequestDeduplicator createDeduplicator(Set transformatonSettings) {
        return new RequestDeduplicator(transformatonSettings);
    }

    /**
     * Returns null without touching the file when it is missing or has zero length. Otherwise it
     * parses one message with the descriptor's marshaller while holding the file lock.
     */
    public static final Object readFromFile(MethodDescriptor _this, File file) {
        try {
            Preconditions2.checkNotNullParameter(_this, "<this>");
            Object obj = null;
            if (file.exists() && file.length() > 0) {
                // The file is opened read-write and locked on that channel before a separate
                // FileInputStream reads the content.
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                Throwable th = null;
                try {
                    FileChannel channel = raf.getChannel();
                    Preconditions2.checkNotNullExpressionValue(channel, "raf.channel");
                    FileLock lock = FileLocks.lock(channel);
                    Throwable th2 = null;
                    try {
                        FileInputStream inputStream = new FileInputStream(file);
                        Throwable th3 = null;
                        try {
                            obj = _this.marshaller.parse(inputStream);
                        } catch (Throwable th4) {
                            th3 = th4;
                            throw th4;
                        } finally {
                            // Resources close in reverse order: stream, then lock, then file. Each
                            // closeFinally receives the exception already in flight, if there is
                            // one.
                            CloseableUtils.closeFinally(inputStream, th3);
                        }
                    } catch (Throwable th5) {
                        th2 = th5;
                        throw th5;
                    } finally {
                        AutoCloseableUtils.closeFinally(lock, th2);
                    }
                } catch (Throwable th6) {
                    th = th6;
                    throw th6;
                } finally {
                    CloseableUtils.closeFinally(raf, th);
                }
            }
            return obj;
        } catch (Throwable undeclared) {
            // IOException and other checked failures escape unchecked through sneakyThrow, so
            // callers see them without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes the marshalled obj under the file lock, then applies the timestamp. A null obj leaves
     * the content unchanged, but the timestamp is still applied.
     */
    public static final void writeToFile(MethodDescriptor _this, File file, Object obj, Supplier timestamp) {
        try {
            Preconditions2.checkNotNullParameter(_this, "<this>");
            // Opening in rw mode creates the file if it does not exist, so a lock can be taken
            // even before the first write.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            Throwable th6 = null;
            try {
                FileChannel channel = raf.getChannel();
                Preconditions2.checkNotNullExpressionValue(channel, "raf.channel");
                AutoCloseable closeable = FileLocks.lock(channel);
                try {
                    if (obj != null) {
                        // A new FileOutputStream truncates the file, so the old content is
                        // replaced rather than overwritten in place.
                        FileOutputStream outputStream = new FileOutputStream(file);
                        Throwable th2 = null;
                        try {
                            StreamUtils.copy(_this.marshaller.stream(obj), outputStream);
                        } catch (Throwable th3) {
                            Throwable th4 = th3;
                            th2 = th4;
                            throw th4;
                        } finally {
                            CloseableUtils.closeFinally(outputStream, th2);
                        }
                    }
                    // The supplier must yield a Long or null. Null keeps the current modification
                    // time, and any other type fails the cast.
                    Long timestampValue = (Long) timestamp.get();
                    if (timestampValue != null) {
                        file.setLastModified(timestampValue.longValue());
                    }
                } catch (Throwable th5) {
                    // On failure, the lock is closed with the failure attached and the failure is
                    // rethrown. On success, the lock is closed explicitly below, before the file
                    // is closed.
                    AutoCloseableUtils.closeFinally(closeable, th5);
                    throw th5;
                }
                closeable.close();
            } catch (Throwable th6x) {
                th6 = th6x;
                throw th6x;
            } finally {
                CloseableUtils.closeFinally(raf, th6);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(x).
        throw (T) thrown;
    }
}
