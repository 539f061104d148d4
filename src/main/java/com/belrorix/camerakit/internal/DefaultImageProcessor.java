/*
 * Runs one image through the lens core on the core's own thread and returns either a processed
 * bitmap or a status marker. process checks the scheduler, attaches the core binding and prepares
 * a source bitmap, cropping, scaling or converting as needed. With no complex effect it only
 * rotates and mirrors that bitmap; otherwise the core renders it into a new target bitmap. invoke
 * and invokeWith both delegate to process, and every registered RunningStatistics receives the
 * elapsed milliseconds of each call.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.domain.RecordingState;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class DefaultImageProcessor implements FilterApplicator {
    public final Scheduler scheduler;
    public final ObservableFunction observableFunction;
    public final BitmapTransformer transformer;
    public final LensCombiner lensCombiner;
    /**
     * Receivers of per-call durations, treated as RunningStatistics; being copy-on-write, the list
     * can change while process iterates over it.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final Clock session;
    public final CoreHandle coreHandle;

    @Override
    public final Object invoke(Object obj) {
        return process(obj);
    }

    @Override
    public final Object invokeWith(OperationInput input) {
        return process(input);
    }

    public DefaultImageProcessor(Scheduler scheduler, BitmapTransformer transformer, LensCombiner lensCombiner, ObservableFunction observableFunction) {
        this.scheduler = scheduler;
        this.transformer = transformer;
        this.lensCombiner = lensCombiner;
        this.observableFunction = observableFunction;
        scheduler.getClass();
        this.session = Clock.INSTANCE;
        this.coreHandle = scheduler.coreHandle;
    }

    @Override
    public final Observable observeDurations(long timeout, TimeUnit timeUnit) {
        Preconditions2.checkParameterNotNull(timeUnit, "timeUnit");
        DurationSource durationSource = new DurationSource(this);
        return new CreateObservable(durationSource).transformWith(new DurationWindow(timeout, timeUnit, this));
    }

    @Override
    public final ModelLookup processAsync(Object obj, StartCallback onStarted, Callback onFinished) {
        Preconditions2.checkParameterNotNull(onStarted, "onStarted");
        Preconditions2.checkParameterNotNull(onFinished, "onFinished");
        // A disposed scheduler yields the default result at once with no task created, and neither
        // callback is handed on.
        return scheduler.disposed
                ? ModelLookup.just(DefaultResult.INSTANCE)
                : ModelLookup.create(new ProcessTask(scheduler, onStarted, this, obj, onFinished));
    }

    public final ProcessResult process(Object obj) {
        Scheduler scheduler = this.scheduler;
        DefaultResult defaultResult = DefaultResult.INSTANCE;
        // Listeners are sampled once here: one added during the call gets no duration for it, and
        // with none the clock is never read.
        boolean noListeners = this.listeners.isEmpty();
        long startMillis;
        if (!noListeners) {
            startMillis = this.session.now(TimeUnit.MILLISECONDS);
        } else {
            startMillis = 0L;
        }
        // A disposed scheduler skips all work and leaves result null, which becomes DefaultResult
        // below.
        boolean disposed = scheduler.disposed;
        CoreBinding binding = scheduler.binding;
        ProcessResult result;
        if (!disposed) {
            ThreadCore threadCore = (ThreadCore) binding.threadCore.getValue();
            // The core must be driven from the thread it is bound to; the message carries that
            // expected thread id, not the caller's.
            if (threadCore.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(StringJoins.appendWithChar(StringStarts.builderOf("Called on a thread with id ["), threadCore.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = threadCore.wrapper;
            CoreBinding.attach(binding, wrapper);
            ImageInput input = (ImageInput) obj;
            ImageSize inputSize = InputSizes.sizeOf(input);
            input.checkNotClosed();
            // Output starts at the crop size and, for scaled inputs, is replaced by whatever the
            // size function maps it to.
            ImageSize outputSize = new ImageSize(input.crop().width, input.crop().height);
            if (input.isScaled()) {
                outputSize = (ImageSize) this.observableFunction.apply(outputSize);
            }
            input.checkNotClosed();
            CropRect crop = input.crop();
            // Picks the source bitmap and whether it was created here and has to be recycled
            ValuePair source;
            prepare: {
                if (input instanceof BitmapImageInput) {
                    if (wrapper.hasComplexEffect()) {
                        int inputWidth = inputSize.width;
                        int inputHeight = inputSize.height;
                        int outputWidth = outputSize.width;
                        int outputHeight = outputSize.height;
                        // Crop and scale unless input and output sizes match and the crop is the
                        // whole image at the origin; the products compare area and aspect without
                        // division, e.g. input 1920 x 1080 against output 1080 x 1920 has equal
                        // areas but 1920*1920 differs from 1080*1080, so it is rescaled.
                        if (inputWidth * inputHeight != outputWidth * outputHeight || outputHeight * inputWidth != outputWidth * inputHeight
                                || crop.left > 0 || crop.top > 0 || inputWidth != crop.width || inputHeight != crop.height) {
                            Bitmap bitmap = this.transformer.cropAndScale(((BitmapImageInput) input).bitmap, crop, outputSize);
                            Boolean created = Boolean.TRUE;
                            source = new ValuePair(bitmap, created);
                            break prepare;
                        }
                    }
                    // Without a complex effect a bitmap input is used uncropped and flagged as not
                    // created here, so it is never recycled.
                    Bitmap bitmap = ((BitmapImageInput) input).bitmap;
                    Boolean created = Boolean.FALSE;
                    source = new ValuePair(bitmap, created);
                } else {
                    if (!(input instanceof MediaImageInput)) {
                        // Only bitmap and media-image inputs are handled; any other ImageInput
                        // subtype throws.
                        throw new NoBranchMatchedException();
                    }
                    if (!wrapper.hasComplexEffect()) {
                        Object converted = this.transformer.imageConverter.convert(((MediaImageInput) input).image);
                        Boolean created = Boolean.FALSE;
                        source = new ValuePair(converted, created);
                    } else {
                        BitmapTransformer transformer = this.transformer;
                        Image image = ((MediaImageInput) input).image;
                        Bitmap bitmap = (Bitmap) transformer.imageConverter.convert(image);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int outputWidth = outputSize.width;
                        int outputHeight = outputSize.height;
                        Bitmap prepared = width * height != outputWidth * outputHeight || outputHeight * width != outputWidth * height
                                || crop.left > 0 || crop.top > 0 || width != crop.width || height != crop.height
                                ? transformer.cropAndScale(bitmap, crop, outputSize) : bitmap;
                        // With an effect active, the converted or cropped bitmap is flagged for
                        // recycling once the core has read it.
                        Boolean created = Boolean.TRUE;
                        source = new ValuePair(prepared, created);
                    }
                }
            }
            Bitmap sourceBitmap = (Bitmap) source.first;
            boolean recycleSource = (Boolean) source.second;
            boolean hasComplexEffect = wrapper.hasComplexEffect();
            int halfTurn = 180;
            if (!hasComplexEffect) {
                LensLibraryLog.logger.debug("DefaultImageProcessor",
                        new StringBuilder("Process image ").append(inputSize.width).append(" x ").append(inputSize.height)
                        .append(" with no effect applied.").toString());
                int rotation;
                if (input.isMirrored()) {
                    // Mirrored images subtract the device rotation instead of adding it; the added
                    // 360 keeps the remainder non-negative for angles from 0 to 359, e.g. rotation
                    // 90 with device 270 gives (90 - 270 + 360) % 360 = 180, while unmirrored it
                    // gives 0 and no transform.
                    rotation = (input.rotation() - input.deviceRotation() + 360) % 360;
                } else {
                    int inputRotation = input.rotation();
                    rotation = (input.deviceRotation() + inputRotation) % 360;
                }
                if (rotation != 0 || input.isMirrored()) {
                    Matrix matrix = new Matrix();
                    if (input.isMirrored()) {
                        matrix.postScale(-1.0F, 1.0F);
                        // After the horizontal flip, quarter turns get an extra 180 degrees:
                        // rotation 90 becomes 270 and 270 becomes 90, while 0 and 180 stay.
                        matrix.postRotate(((rotation % 180 == 0 ? 0 : halfTurn) + rotation) % 360);
                    } else {
                        matrix.postRotate(rotation);
                    }
                    sourceBitmap = (Bitmap) this.transformer.matrixTransform.transform(sourceBitmap, matrix);
                }
                result = new ProcessedBitmap(sourceBitmap);
            } else {
                input.checkNotClosed();
                // When exactly one of the two rotations is a quarter turn the output is
                // transposed, e.g. rotation 90 with device 0 turns 1280 x 720 into 720 x 1280,
                // while 90 with 90 keeps it.
                if (((input.rotation() % 180 == 0 ? 1 : 0) ^ (input.deviceRotation() % 180 == 0 ? 1 : 0)) != 0) {
                    outputSize = new ImageSize(outputSize.height, outputSize.width);
                }
                LensLibraryLog.logger.debug("DefaultImageProcessor",
                        "Process image " + inputSize.width + " x " + inputSize.height + " rotation " + input.rotation() + " crop" + input.crop() + " to output "
                        + outputSize.width + " x " + outputSize.height);
                LensCombiner lensCombiner = this.lensCombiner;
                Integer outputWidth = outputSize.width;
                Integer outputHeight = outputSize.height;
                // The target takes the source's config; Bitmap.getConfig can return null, which
                // fails this check.
                Bitmap.Config config = sourceBitmap.getConfig();
                Preconditions2.checkExpressionNotNull(config, "source.config");
                Bitmap target = (Bitmap) lensCombiner.combine(outputWidth, outputHeight, config);
                wrapper.setRecordingState(RecordingState.PHOTO);
                LSCoreManagerWrapper.BitmapProcessingStatus status = wrapper.processBitmap(sourceBitmap, target, input.processingParameter(), input.rotation(),
                        input.isMirrored(), input.deviceRotation(), false);
                // The source is recycled only after processBitmap has read it, and only when this
                // call created it.
                if (recycleSource) {
                    sourceBitmap.recycle();
                }
                // A target without a successful render is recycled at once, so only the SUCCESS
                // path hands a bitmap out.
                if (status != LSCoreManagerWrapper.BitmapProcessingStatus.SUCCESS) {
                    target.recycle();
                }
                int statusCase;
                // A null status maps to -1 and so ends in NoBranchMatchedException, like any
                // unmapped status.
                if (status == null) {
                    statusCase = -1;
                } else {
                    statusCase = ProcessingStatusMap.$SwitchMap$com$dalmenix$sdk$LSCoreManagerWrapper$BitmapProcessingStatus[status.ordinal()];
                }
                // Case 1 returns the rendered target; cases 2, 3 and 4 give the failed, skipped
                // and unsupported markers.
                if (statusCase != 1) {
                    if (statusCase != 2) {
                        if (statusCase != 3) {
                            if (statusCase != 4) {
                                throw new NoBranchMatchedException();
                            }
                            result = ProcessingUnsupported.INSTANCE;
                        } else {
                            result = ProcessingSkipped.INSTANCE;
                        }
                    } else {
                        result = ProcessingFailed.INSTANCE;
                    }
                } else {
                    result = new ProcessedBitmap(target);
                }
            }
        } else {
            result = null;
        }
        ProcessResult outcome = result == null ? defaultResult : result;
        if (!noListeners) {
            // Elapsed time covers the whole call, the disposed path included; an exception thrown
            // earlier skips this reporting.
            long elapsed = this.session.now(TimeUnit.MILLISECONDS) - startMillis;
            for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                statistics.record(elapsed);
            }
        }
        return outcome;
    }

    @Override
    public final String toString() {
        return "Operation[name: DefaultImageProcessor#process, defaultValue: " + DefaultResult.INSTANCE + ", trace: true]";
    }
}
