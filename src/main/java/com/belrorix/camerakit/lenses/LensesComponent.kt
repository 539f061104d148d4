package com.belrorix.camerakit.lenses

import android.view.View
import app.lenses.bridge.CarouselCloser
import app.lenses.bridge.CarouselConsumer
import app.lenses.bridge.CarouselEventConsumer
import app.lenses.bridge.FlagControlConsumer
import app.lenses.bridge.LensesComponentCloser
import app.lenses.bridge.PickerHostConsumer
import app.lenses.bridge.PlaybackSourceConsumer
import app.lenses.bridge.PrefetchStatusConsumer
import app.lenses.bridge.PrefetcherCloser
import app.lenses.bridge.ProcessorCloser
import app.lenses.bridge.ProcessorEventConsumer
import app.lenses.bridge.ToggleControlConsumer
import com.belrorix.camerakit.FrameSinkProvider
import com.belrorix.camerakit.FrameStreamHost
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.MediaPicker
import com.belrorix.camerakit.TrackingProvider
import com.belrorix.camerakit.internal.LensModel
import com.belrorix.camerakit.internal.ParamsBuilder
import common.Consumer
import java.io.Closeable

/**
 * A type to provide an access to bound Lenses API module.
 */
interface LensesComponent : Closeable {

  /**
   * Processor used to apply lenses on input data.
   */
  val processor: Processor

  /**
   * Handler that determines behavior when a lens requests a volume adjustment.
   */
  val adjustmentHandler: AdjustmentHandler

  /**
   * Type to manage lens groups.
   */
  val groups: LensGroups

  val prefetcher: Prefetcher

  val carousel: Carousel

  /**
   * Service that answers remote API requests issued by lenses.
   */
  interface RemoteApiService : Closeable {

    /**
     * Shared by Request and Response toString. For example, a 4096-byte body prints as
     * "{byte[4096]}", while a 3-byte body prints its bytes, such as "[1, 2, 3]".
     */
    companion object {

      // Bodies above 2048 bytes are summarized by their size instead of being printed in full.
      private fun bodyToString(body: ByteArray): String =
        if (body.size <= 2048) body.contentToString() else "{byte[${body.size}]}"
    }

    /**
     * Possible outcomes of handing a [Request] to the service.
     */
    sealed class RemoteApiResult {

      /**
       * Provided [Request] was answered.
       */
      object Answered : RemoteApiResult() {
        /**
         * Objects get a fixed name here instead of the default class-name-and-hash text, so logged
         * results read the same on every run.
         */
        override fun toString() = "Answered"
      }

      /**
       * Provided [Request] was ignored.
       */
      object Ignored : RemoteApiResult() {
        override fun toString() = "Ignored"
      }

      /**
       * Provided [Request] is being processed; closing cancels it.
       */
      class Ongoing(val closeable: Closeable) : RemoteApiResult(), Closeable {

        /**
         * Cancelling an ongoing request means closing the wrapped closeable. Closing more than
         * once has whatever effect that closeable gives.
         */
        override fun close() {
          closeable.close()
        }

        override fun toString() = "Ongoing(closeable=$closeable)"
      }
    }

    /**
     * Consume remote request.
     *
     * @param request which reflects the remote request.
     * @param consumer that is responsible for [Response] reception.
     */
    fun send(request: Request, consumer: Consumer<Response>): RemoteApiResult

    /**
     * Factory type to create services for the API specifications it owns.
     */
    interface RemoteApiFactory {

      /**
       * Set of specifications which factory owns to create [RemoteApiService].
       */
      val specIds: Set<String>

      fun create(model: LensModel): RemoteApiService
    }

    class Request(
      val id: String,
      val apiSpecId: String,
      val endpointId: String,
      val parameters: Map<String, String>,
      val body: ByteArray
    ) {

      /**
       * ByteArray's own equals compares identity, so body is compared by content. Two requests
       * with the same fields and equal bytes in separate arrays are equal.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Request
        if (id != other.id) return false
        if (apiSpecId != other.apiSpecId) return false
        if (endpointId != other.endpointId) return false
        if (parameters != other.parameters) return false
        if (!body.contentEquals(other.body)) return false
        return true
      }

      /**
       * Hashes the same five fields as equals, using contentHashCode for body, so equal requests
       * always hash alike in sets and maps.
       */
      override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + apiSpecId.hashCode()
        result = 31 * result + endpointId.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + body.contentHashCode()
        return result
      }

      /**
       * The body goes through bodyToString, so large payloads show only their size. All other
       * fields are printed in full.
       */
      override fun toString() =
        "Request(id='$id', apiSpecId='$apiSpecId', endpointId='$endpointId', parameters=$parameters, " +
          "body=${bodyToString(body)})"
    }

    class Response(
      val request: Request,
      val status: Status,
      val metadata: Map<String, String>,
      val body: ByteArray
    ) {

      /**
       * Equality includes the whole request. The same status, metadata and bytes sent in answer to
       * two different requests are not equal.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Response
        if (request != other.request) return false
        if (status != other.status) return false
        if (metadata != other.metadata) return false
        if (!body.contentEquals(other.body)) return false
        return true
      }

      /**
       * Hashes the same fields as equals, and reuses Request.hashCode so the two stay consistent.
       */
      override fun hashCode(): Int {
        var result = request.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + body.contentHashCode()
        return result
      }

      override fun toString() =
        "Response(request=$request, status=$status, metadata=$metadata, body=${bodyToString(body)})"

      enum class Status {
        SUCCESS,
        REDIRECTED,
        BAD_REQUEST,
        ACCESS_DENIED,
        NOT_FOUND,
        TIMEOUT,
        REQUEST_TOO_LARGE,
        INTERNAL_SERVICE_ERROR,
        CANCELLED,
      }
    }
  }

  /**
   * Object interface that defines type to hold lens and its [LensParams].
   */
  interface Lens {

    val parameters: Map<String, String>

    val name: String

    val facing: Facing

    val groupId: String

    val id: String

    /**
     * Object type to hold lens params applied together with a lens.
     */
    interface LensParams {

      /**
       * The empty companion lets extension functions be declared on LensParams.Companion.
       */
      companion object

      /**
       * Stands for "no params". NoOpProcessor.loadLens applies it.
       */
      object EmptyParams : LensParams {

        override fun toString() = "Empty"
      }

      interface ParamsEditor {

        fun putString(key: String, value: String): ParamsBuilder
      }
    }

    /**
     * Enumeration to define which camera a lens is meant for.
     */
    enum class Facing {

      FRONT,
      BACK,
    }

    @Deprecated("")
    sealed class LegacyImageSource {

      data class LegacyImage(val uri: String) : LegacyImageSource() {

        override fun toString() = "Image(uri='$uri')"
      }
    }

    /**
     * Object type that descendants describe each available source of a Lens.
     */
    sealed class LensSource(open val uri: String) {

      /**
       * Each source overrides the open uri with its own property, so data-class equality and copy
       * work on uri.
       */
      data class DeepLinkSource(override val uri: String) : LensSource(uri) {

        override fun toString() = "DeepLink(uri='$uri')"
      }

      /**
       * Object type that descendants describe each available image source of a Lens.
       */
      sealed class ImageSource(uri: String) : LensSource(uri) {
        data class PngSource(override val uri: String) : ImageSource(uri) {

          override fun toString() = "Png(uri='$uri')"
        }

        data class WebpSource(override val uri: String) : ImageSource(uri) {

          override fun toString() = "Webp(uri='$uri')"
        }
      }

      /**
       * Object descendant type that describes a collection of lens sources.
       */
      sealed class CollectionSource<T : LensSource>(uri: String, open val values: Collection<T>) :
        LensSource(uri) {

        /**
         * Narrows values to WebP image sources. The open values in CollectionSource is overridden
         * here with that narrower type.
         */
        class WebpCollectionSource(
          uri: String,
          override val values: Collection<ImageSource.WebpSource>
        ) : CollectionSource<ImageSource.WebpSource>(uri, values) {

          /**
           * Only values take part in equality; uri is ignored. Two collections with different uris
           * but equal values are equal.
           */
          override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as WebpCollectionSource
            return values == other.values
          }

          /**
           * Uses only values, matching equals, so uri never affects hashing.
           */
          override fun hashCode() = values.hashCode()

          override fun toString() = "WebP(values='$values')"
        }
      }
    }
  }

  /**
   * Lens groups type to load lenses of given group ids.
   */
  interface LensGroups {

    /**
     * Load lenses of [groups].
     *
     * @param groups whose lenses are requested.
     * @param consumer that receives the [LensSelection].
     */
    fun loadGroups(groups: GroupsState.AvailableGroups, consumer: Consumer<in LensSelection>): Closeable

    fun observeGroups(groups: GroupsState.AvailableGroups, consumer: Consumer<in LensSelection>)

    object NoOpLensGroups : LensGroups {

      // Answers NoSelection at once, before returning, and hands back a fresh closer that has
      // nothing to cancel.
      override fun loadGroups(groups: GroupsState.AvailableGroups, consumer: Consumer<in LensSelection>): Closeable {
        consumer.accept(LensSelection.NoSelection)
        return LensesComponentCloser()
      }

      // Passes the consumer straight to loadGroups, so it receives NoSelection synchronously. The
      // returned closer is not kept.
      override fun observeGroups(groups: GroupsState.AvailableGroups, consumer: Consumer<in LensSelection>) {
        loadGroups(groups, consumer)
      }
    }

    sealed class GroupsState {

      data class AvailableGroups(val groupIds: Set<String>) : GroupsState() {

        /**
         * linkedSetOf keeps the argument order and drops repeats. AvailableGroups("a", "b", "a")
         * holds [a, b].
         */
        constructor(vararg groupIds: String) : this(linkedSetOf(*groupIds))

        override fun toString() = "Available(groupIds=$groupIds)"
      }
    }

    sealed class LensSelection {

      object NoSelection : LensSelection() {
        override fun toString() = "None"
      }

      data class SomeLenses(val lenses: List<Lens>) : LensSelection() {

        /**
         * Wraps a single lens, so this path can never hit the empty-list check.
         */
        constructor(lens: Lens) : this(listOf(lens))

        override fun toString() = "Some(lenses=$lenses)"

        /**
         * A SomeLenses with no lenses is rejected with IllegalStateException, so holders can rely
         * on at least one element. An empty result is expressed as NoSelection.
         */
        init {
          if (lenses.isEmpty()) {
            throw IllegalStateException("Provided lenses list is empty")
          }
        }
      }
    }
  }

  /**
   * Lenses Processor type to apply a Lens on processed frames.
   */
  interface Processor :
    ImageProcessor,
    FrameStreamHost,
    v8.Processor,
    TrackingProvider,
    FrameSinkProvider,
    MediaPicker {

    /**
     * Apply [lens] with empty params.
     */
    fun loadLens(lens: Lens, consumer: Consumer<Boolean>)

    /**
     * Observe current processor state and subscribe to changes.
     *
     * @param consumer for receiving [ProcessorState]
     */
    fun observe(consumer: Consumer<ProcessorState>): Closeable

    /**
     * Apply [lens] with [params].
     *
     * @param consumer that receives whether the lens was applied.
     */
    fun applyLens(lens: Lens, params: Lens.LensParams, consumer: Consumer<Boolean>)

    enum class InputFrameRotationBehavior {
      ASSUME_PORTRAIT_ORIENTATION,
      USE_SCREEN_ORIENTATION,
    }

    sealed class ProcessorState {

      object IdleProcessorState : ProcessorState() {
        override fun toString() = "Idle"
      }

      /**
       * Both states carry the lens they refer to. Data-class equality makes two states for the
       * same lens compare equal.
       */
      data class FirstFrameProcessed(val lens: Lens) : ProcessorState() {
        override fun toString() = "FirstFrameProcessed(lens=$lens)"
      }

      data class Applied(val lens: Lens) : ProcessorState() {
        override fun toString() = "Applied(lens=$lens)"
      }
    }

    /**
     * Failures reported by the lens processor.
     */
    sealed class Failure(message: String? = null, cause: Throwable? = null) :
      RuntimeException(message, cause) {

      /**
       * Failures are unchecked RuntimeExceptions with fixed messages. Only the cause varies, apart
       * from the lens id in Failure.Lens.
       */
      class Internal(cause: Throwable? = null) :
        Failure("Internal error while running lens processor", cause)

      /**
       * Returned whenever there is a problem processing a lens identified by [id].
       */
      class Lens(val id: String, cause: Throwable? = null) :
        Failure("Failure while processing lens with id: [$id]", cause)

      /**
       * Has the same shape as Internal. Only the message sets it apart, besides its type.
       */
      class LibraryLoading(cause: Throwable? = null) :
        Failure("Failure while loading libraries", cause)
    }

    interface ProcessorCallback {

      /**
       * The processor reads this to choose how input frames are rotated.
       */
      val rotationBehavior: InputFrameRotationBehavior

      fun onReady()
    }

    object NoOpProcessor : Processor {

      /**
       * Routes through applyLens with EmptyParams, so the consumer always receives false.
       */
      override fun loadLens(lens: Lens, consumer: Consumer<Boolean>) {
        applyLens(lens, Lens.LensParams.EmptyParams, consumer)
      }

      /**
       * Every connect and subscribe call returns a new ProcessorCloser. The argument is never
       * stored or invoked.
       */
      override fun connectInput(input: ImageProcessor.Input): Closeable = ProcessorCloser()

      override fun connectInputWithOptions(
        input: ImageProcessor.Input,
        options: Set<ImageProcessor.Input.Option>
      ): Closeable = connectInput(input)

      override fun connectOutput(output: ImageProcessor.Output): Closeable = ProcessorCloser()

      /**
       * The options are dropped and the call behaves like the single-argument connectOutput.
       */
      override fun connectOutputWithOptions(
        output: ImageProcessor.Output,
        options: Set<ImageProcessor.Output.DisconnectPolicy>
      ): Closeable = connectOutput(output)

      override fun connectConsumer(consumer: Consumer<Set<ImageProcessor.Input.Capability>>): Closeable = ProcessorCloser()

      override fun openStream(config: FrameStreamHost.StreamConfig): Closeable = ProcessorCloser()

      override fun startTracking(startRequest: TrackingProvider.LocationTrackingSource): Closeable = ProcessorCloser()

      override fun attachSink(sinkFactory: FrameSinkProvider.FrameSinkFactory): Closeable = ProcessorCloser()

      override fun startPicker(mediaPickerSource: MediaPicker.MediaPickerSource): Closeable = ProcessorCloser()

      override fun observe(consumer: Consumer<ProcessorState>): Closeable = ProcessorCloser()

      override fun applyLens(lens: Lens, params: Lens.LensParams, consumer: Consumer<Boolean>) {
        consumer.accept(false)
      }

    }
  }

  interface Carousel {

    fun subscribe(consumer: CarouselConsumer): Closeable

    fun applyLens(lens: LensesComponent.Lens, consumer: Consumer<Boolean>)

    fun checkReady(consumer: Consumer<Boolean>)

    enum class Side {
      LEFT,
      RIGHT,
    }

    sealed class CarouselState {

      sealed class ActiveCarouselState : CarouselState() {

        /**
         * Before any lens in a carousel list have been selected.
         */
        object IdleCarouselState : ActiveCarouselState() {

          override fun toString() = "Idle"
        }

        /**
         * When some [lens] have been selected from a carousel UI.
         */
        data class LensCarouselState(val lens: Lens) : ActiveCarouselState() {

          override fun toString() = "WithLens(lens=$lens)"
        }
      }

      object DeactivatedCarouselState : CarouselState() {

        override fun toString() = "Deactivated"
      }
    }

    /**
     * Layer of the carousel UI relative to other content.
     */
    sealed class CarouselPosition {

      object Behind : CarouselPosition() {
        override fun toString() = "Behind"
      }

      object InFront : CarouselPosition() {
        override fun toString() = "InFront"
      }

      object Above : CarouselPosition() {
        override fun toString() = "Above"
      }
    }

    interface CarouselController {

      var itemCount: Int?
      var firstVisible: Int?
      var lastVisible: Int?
      var selectedPosition: Int?
      var displayedPosition: Int?

      var isCloseable: Boolean
      var items: Set<CarouselItemListener.CarouselItem>

      val isVisible: Boolean
      val isEnabled: Boolean
      val isAttached: Boolean
      val isPlaying: Boolean
      val isScrolling: Boolean

      val listener: CarouselItemListener

      /**
       * Only the Behind layer is accepted for binding. InFront and Above cannot be passed here.
       */
      fun bindItem(position: CarouselPosition.Behind, anchor: View)

      fun detach()

      fun reset()

      fun scrollToStart()

      fun scrollToEnd()
    }

    /**
     * @see [CarouselEvent.VisibleItemsChanged] or others.
     */
    interface CarouselItemListener : Consumer<CarouselItemListener.CarouselVisibility> {

      fun observe(consumer: Consumer<CarouselEvent>): Closeable

      sealed class CarouselEvent {

        data class ItemSelected(val item: CarouselItem) : CarouselEvent() {

          override fun toString() = "ItemSelected(item=$item)"
        }

        object CloseButtonClicked : CarouselEvent() {

          override fun toString() = "CloseButtonClicked"
        }

        data class VisibleItemsChanged(val items: List<CarouselItem>) : CarouselEvent() {

          override fun toString() = "VisibleItemsChanged(items=$items)"
        }
      }

      /**
       * Item shown in the carousel, identified by [id].
       */
      interface CarouselItem {

        val id: String

        /**
         * Every IdleItem reports the same fixed id, "Idle", so it can be matched by id alongside
         * loadable items.
         */
        object IdleItem : CarouselItem {

          private const val ID = "Idle"

          /**
           * A getter over the constant, so the id cannot differ between reads.
           */
          override val id: String get() = ID

          override fun toString() = "Item.Idle"
        }

        interface LoadableItem : CarouselItem {

          val label: String
          val contentDescription: String

          /** The item's icon; null shows the default one. */
          val iconUri: String? get() = null

          fun load(consumer: Consumer<LoadingState>): Closeable
        }

        /**
         * The possible loading states of an item.
         */
        sealed class LoadingState {

          object IdleLoading : LoadingState() {

            override fun toString() = "LoadingState.Idle"
          }

          object InProgress : LoadingState() {

            override fun toString() = "LoadingState.InProgress"
          }

          object Done : LoadingState() {

            override fun toString() = "LoadingState.Done"
          }
        }
      }

      /**
       * Carousel visibility, with the shown items and options when visible.
       */
      sealed class CarouselVisibility {

        /**
         * Hidden carries no items. Items and selection exist only in Visible.
         */
        object Hidden : CarouselVisibility() {
          override fun toString(): String {
            return "Hidden"
          }
        }

        /**
         * Without explicit arguments, the first item is selected and the carousel shows a close
         * option.
         */
        data class Visible(
          val items: List<CarouselItem>,
          val selectedItemPosition: Int = 0,
          val closeable: Boolean = true
        ) : CarouselVisibility()
      }
    }

    /**
     * Every call completes at once with a negative or empty result, and the returned closer has
     * nothing to cancel.
     */
    object NoOpCarousel : Carousel {

      override fun applyLens(lens: LensesComponent.Lens, consumer: Consumer<Boolean>) =
        consumer.accept(false)

      /**
       * Always reports not ready. applyLens likewise always answers false, so no lens is ever
       * applied.
       */
      override fun checkReady(consumer: Consumer<Boolean>) {
        consumer.accept(false)
      }

      override fun subscribe(consumer: CarouselConsumer): Closeable =
        CarouselCloser()
    }
  }

  /**
   * No operation instance of [LensesComponent].
   */
  object NoOpLensesComponent : LensesComponent {
    /**
     * Each member is a shared no-op singleton, and close does nothing. Closing this component
     * leaves them usable.
     */
    override val processor: Processor = Processor.NoOpProcessor
    override val adjustmentHandler: AdjustmentHandler = AdjustmentHandler.NoOpAdjustmentHandler
    override val prefetcher: Prefetcher = Prefetcher.NoOpPrefetcher
    override val carousel: Carousel = Carousel.NoOpCarousel
    override val groups: LensGroups = LensGroups.NoOpLensGroups
    override fun close() = Unit
  }

  interface AdjustmentHandler {

    /**
     * Handle a volume adjustment requested by a lens.
     */
    fun onAdjustment(adjustment: Adjustment.Volume, consumer: Consumer<Boolean>)

    sealed class Adjustment {

      /**
       * The sealed class, that covers the mute/unmute for sound.
       */
      sealed class Volume : Adjustment() {

        object Mute : Volume() {

          override fun toString() = "Adjustment.Volume.Mute"
        }

        object Unmute : Volume() {

          override fun toString() = "Adjustment.Volume.UnMute"
        }
      }
    }

    object NoOpAdjustmentHandler : AdjustmentHandler {
      override fun onAdjustment(
        adjustment: Adjustment.Volume,
        consumer: Consumer<Boolean>
      ) {
        // Always declines the adjustment by answering false, whether the request is Mute or
        // Unmute.
        consumer.accept(false)
      }
    }
  }

  /**
   * Type for prefetching lens content.
   */
  interface Prefetcher {

    /**
     * Status reflects the prefetcher's states.
     */
    enum class Status {

      UNLOADED,

      LOADING,

      LOADED,
    }

    /**
     * Prefetch [lens].
     *
     * @param consumer that receives [Status] updates.
     */
    fun prefetch(lens: Lens, consumer: PrefetchStatusConsumer): Closeable

    object NoOpPrefetcher : Prefetcher {

      /**
       * The consumer is never called, not even with UNLOADED, so callers waiting for a status get
       * none.
       */
      override fun prefetch(lens: Lens, consumer: PrefetchStatusConsumer): Closeable {
        return PrefetcherCloser()
      }
    }
  }

  interface ComponentBuilder {

    fun build(): LensesComponent

    fun createFrameSource(dataProviderCallback: PlaybackSourceConsumer): ComponentBuilder

    fun createLensSource(dataProviderCallback: ToggleControlConsumer): ComponentBuilder

    fun createOverlay(dataProviderCallback: ProcessorEventConsumer): ComponentBuilder

    fun createResultFragment(lensRemoteServiceFactory: RemoteApiService.RemoteApiFactory): ComponentBuilder

    fun createAudioSource(dataProviderCallback: FlagControlConsumer): ComponentBuilder

    fun createPreview(activity: CarouselEventConsumer): ComponentBuilder

    fun createFilter(dataProviderCallback: PickerHostConsumer): ComponentBuilder

    fun createView(view: View): ComponentBuilder
  }
}
