/*
 * Handles clicks on a messaging input box's attachment button by either dismissing through the
 * image stream or building and opening a media picker. The picker build creates up to two media
 * intents, a camera capture aimed at a new JPEG file and a gallery pick of any type, each with its
 * own request code from the shared result cache. It then collects the storage permission and the
 * intents' own permissions that are not blocked, and either delivers the intents straight away,
 * shows a denial toast, or requests the missing permissions first with a callback attached to the
 * permission manager.
 */
package zendesk.messaging.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.rendaro.wingsforlifeworldrun.R;

import util.Pair;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import media.Logger;
import media.MediaIntentFactory;
import media.MediaPicker;
import media.MediaStorage;
import media.PermissionStore;

import cache.ResultCache;

import compat.Permissions;

import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.ImageStream;
import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.MediaResult;
import zendesk.messaging.BelvedereMediaHolder;

class InputBoxAttachmentClickListener implements View.OnClickListener {
    private final AppCompatActivity activity;
    private final ImageStream imageStream;
    private final BelvedereMediaHolder belvedereMediaHolder;

    public InputBoxAttachmentClickListener(AppCompatActivity activity, ImageStream imageStream, BelvedereMediaHolder belvedereMediaHolder) {
        this.activity = activity;
        this.imageStream = imageStream;
        this.belvedereMediaHolder = belvedereMediaHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When b() is false the picker is built; otherwise dismiss is called on d, after b() is
        // checked again on the same stream.
        if (!this.imageStream.b()) {
            showImagePicker();
        } else {
            ImageStream imageStream = this.imageStream;
            if (imageStream.b()) {
                imageStream.d.dismiss();
            }
        }
    }

    public void showImagePicker() {
        BelvedereUi.b_2 builder = new BelvedereUi.b_2(this.activity, null);
        MediaPicker belvedere = MediaPicker.from(builder.a);
        // The code is reserved before the camera intent exists, because it is also the key under
        // which the expected capture result is cached below.
        int requestCode = belvedere.resultCache.nextRequestCode();
        MediaIntentFactory belvedereContext = belvedere.intentFactory;
        ResultCache imageResultCache = belvedere.resultCache;
        Context context = belvedereContext.context;
        boolean isCameraAvailable = false;
        boolean isCameraAppAvailable = false;
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        PackageManager pm = context.getPackageManager();
        // Either a back or a front camera counts; the capture action must also resolve to an
        // installed app, and both checks must pass for a camera intent.
        if (pm.hasSystemFeature("android.hardware.camera") || pm.hasSystemFeature("android.hardware.camera.front")) {
            isCameraAvailable = true;
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            isCameraAppAvailable = true;
        }
        Logger.debug("Belvedere", String.format(Locale.US, "Camera present: %b, Camera App present: %b", Boolean.valueOf(isCameraAvailable), Boolean.valueOf(isCameraAppAvailable)));
        Pair<MediaIntent, MediaResult> intents;
        if (isCameraAvailable && isCameraAppAvailable) {
            Context context2 = belvedereContext.context;
            String permissionFromManifest = "android.permission.CAMERA";
            MediaStorage belvedereFileHelper = belvedereContext.storage;
            // A null directory or file leads to the same -1 placeholder intent as a device without
            // a camera.
            File mediaDirectory = belvedereFileHelper.getDirectory(context2, "media");
            File imagePath;
            if (mediaDirectory == null) {
                Logger.error("Belvedere", "Error creating cache directory");
                imagePath = null;
            } else {
                // The name is camera_image_ plus a 17-digit timestamp down to milliseconds, with a
                // .jpg suffix.
                imagePath = belvedereFileHelper.createFile(mediaDirectory, String.format(Locale.US, "camera_image_%s", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(System.currentTimeMillis()))), ".jpg");
            }
            if (imagePath == null) {
                Logger.error("Belvedere", "Camera Intent: Image path is null. There's something wrong with the storage.");
                intents = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
            } else {
                Uri imageUri = belvedereContext.storage.getFileProviderUri(context2, imagePath);
                if (imageUri != null) {
                    Logger.debug("Belvedere", String.format(Locale.US, "Camera Intent: Request Id: %s - File: %s - Uri: %s", Integer.valueOf(requestCode), imagePath, imageUri));
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The output extra points the camera app at the content URI, so the photo
                    // lands in the file created above.
                    captureIntent.putExtra("output", imageUri);
                    Objects.requireNonNull(belvedereContext.storage);
                    // Flags 1 and 2 are Intent's read and write URI grant flags, which let the
                    // receiving camera app write through that URI.
                    captureIntent.addFlags(1);
                    captureIntent.addFlags(2);
                    // The camera permission is only requested when the app declares it in its manifest.
                    boolean shouldAddPermission = false;
                    try {
                        // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills
                        // requestedPermissions; a failed lookup leaves shouldAddPermission false.
                        String[] requestedPermissions = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 4096).requestedPermissions;
                        if (requestedPermissions != null && requestedPermissions.length > 0) {
                            for (String permission : requestedPermissions) {
                                if (permission.equals(permissionFromManifest)) {
                                    shouldAddPermission = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // A result other than 0 (PERMISSION_GRANTED) means not granted, so the
                    // permission is named only when declared and not yet held.
                    boolean needsPermission = shouldAddPermission && Permissions.checkSelfPermission(context2, permissionFromManifest) != 0;
                    MediaResult uriResult = MediaStorage.getMediaResult(context2, imageUri);
                    // The result keeps the local file and its URI and copies the remaining fields
                    // from the URI lookup.
                    MediaResult imageResult = new MediaResult(imagePath, imageUri, imageUri, imagePath.getName(), uriResult.e, uriResult.f, uriResult.g, uriResult.h);
                    MediaIntent cameraIntent = new MediaIntent(requestCode, captureIntent, needsPermission ? permissionFromManifest : null, true, 2);
                    intents = new Pair<>(cameraIntent, imageResult);
                } else {
                    Logger.error("Belvedere", "Camera Intent: Uri to file is null. There's something wrong with the storage or FileProvider configuration.");
                    intents = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
                }
            }
        } else {
            intents = new Pair<>(new MediaIntent(-1, null, null, false, -1), null);
        }
        MediaIntent intentWithUri = (MediaIntent) intents.first;
        MediaResult fileUri = (MediaResult) intents.second;
        // Only when a is set is the pending result stored under the camera request code; the cache
        // lock guards its shared SparseArray.
        if (intentWithUri.a) {
            synchronized (imageResultCache) {
                ((SparseArray) imageResultCache.results).put(requestCode, fileUri);
            }
        }
        // Camera comes first in the builder's list, then gallery.
        builder.b.add(intentWithUri);
        MediaPicker belvedere2 = MediaPicker.from(builder.a);
        int requestCode2 = belvedere2.resultCache.nextRequestCode();
        MediaIntentFactory belvedereContext2 = belvedere2.intentFactory;
        new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<>();
        Context context5 = belvedereContext2.context;
        MediaIntent galleryIntent;
        // A probe gallery intent is resolved first; only if some activity handles it is the real
        // one built with the second request code, otherwise a -1 placeholder is added.
        if (belvedereContext2.createGalleryIntent("*/*", false, new ArrayList<>()).resolveActivity(context5.getPackageManager()) != null) {
            galleryIntent = new MediaIntent(requestCode2, belvedereContext2.createGalleryIntent("*/*", true, permissions), null, true, 1);
        } else {
            galleryIntent = new MediaIntent(-1, null, null, false, -1);
        }
        builder.b.add(galleryIntent);
        List<MediaResult> selected = this.belvedereMediaHolder.getSelectedMedia();
        // The picker starts from a copy of the media already selected in the holder.
        builder.c = new ArrayList(selected);
        // Two view ids from the input box, the attachments indicator and send button, are passed
        // in builder.e.
        builder.e = new ArrayList(Arrays.asList(Integer.valueOf(zendesk.messaging.R.id.input_box_attachments_indicator), Integer.valueOf(zendesk.messaging.R.id.input_box_send_btn)));
        builder.g = true;
        ImageStream stream = BelvedereUi.a(this.activity);
        List<MediaIntent> mediaIntents = builder.b;
        zendesk.belvedere.a_2 callback = new zendesk.belvedere.a_2(builder, stream);
        zendesk.belvedere.o_2 permissionManager = stream.f;
        Objects.requireNonNull(permissionManager);
        Context streamContext = stream.getContext();
        ArrayList<String> missingPermissions = new ArrayList<>();
        ArrayList<String> storagePermissions = new ArrayList<>();
        // Storage read permission is requested only when missing and not on the store's blocked
        // list.
        boolean hasStoragePermission = permissionManager.a(streamContext);
        boolean canAskStoragePermission = !permissionManager.a.blockedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE");
        if (!hasStoragePermission && canAskStoragePermission) {
            storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        missingPermissions.addAll(storagePermissions);
        ArrayList<String> intentPermissions = new ArrayList<>();
        // Each intent with a non-empty permission adds it unless that permission is blocked or the
        // intent's a flag is unset.
        for (MediaIntent mediaIntent : mediaIntents) {
            if (!TextUtils.isEmpty(mediaIntent.d)) {
                PermissionStore permissionStore = permissionManager.a;
                String permission = mediaIntent.d;
                if (!permissionStore.blockedPermissions.contains(permission) && mediaIntent.a) {
                    intentPermissions.add(mediaIntent.d);
                }
            }
        }
        missingPermissions.addAll(intentPermissions);
        // Example: storage permission missing but blocked, and no intent permissions, leaves the
        // list empty and lands in the toast branch; with storage granted and nothing missing, the
        // intents go straight to the callback.
        if (permissionManager.a(streamContext) && missingPermissions.isEmpty()) {
            callback.a(permissionManager.b(streamContext, mediaIntents));
        } else if (!permissionManager.a(streamContext) && missingPermissions.isEmpty()) {
            FragmentActivity fragmentActivity = callback.a.getActivity();
            if (fragmentActivity != null) {
                Toast.makeText(fragmentActivity, R.string.belvedere_permissions_denied, Toast.LENGTH_SHORT).show();
            }
        } else {
            zendesk.belvedere.m_2 permissionCallback = new zendesk.belvedere.m_2(permissionManager, streamContext, mediaIntents, callback);
            // The callback is installed on the permission manager before the request, which uses
            // request code 9842.
            permissionManager.b = new zendesk.belvedere.n_2(permissionManager, permissionCallback);
            stream.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 9842);
        }
    }
}
