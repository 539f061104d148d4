/*
 * Persists and uploads view events for a MetricsQueue. The unsent list is serialized into one
 * SharedPreferences string under its own key, replaced on every save and read back through the
 * view adapter on load. Upload wraps the whole batch in one request with the client id and a
 * description of the device. ViewUploadCallback then maps the Retrofit result to queue outcomes.
 */
package com.belrorix.corekit.metrics;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;

import com.belrorix.corekit.internal.MetricsSerializer;
import com.belrorix.corekit.models.DeviceEnvironmentInfo;
import com.belrorix.corekit.models.OsType;
import com.belrorix.corekit.models.SnapKitStorySnapView;
import com.belrorix.corekit.models.SnapKitStorySnapViews;
import com.belrorix.corekit.models.Types;

import java.util.ArrayList;
import java.util.Locale;

public final class SnapViewStore implements MetricsStore<SnapKitStorySnapView> {

  public final SharedPreferences prefs;
  public final MetricsClient client;
  public final MetricsSerializer serializer;
  public final String clientId;

  public SnapViewStore(
    SharedPreferences prefs,
    MetricsClient client,
    MetricsSerializer serializer,
    String clientId) {
    this.prefs = prefs;
    this.client = client;
    this.serializer = serializer;
    this.clientId = clientId;
  }

  @Override
  public void save(ArrayList snapViewData) {
    prefs
        .edit()
        .putString("unsent_snap_view_events", serializer.serialize(snapViewData))
        .apply();
  }

  @Override
  public void upload(ArrayList snapViews, MetricsStore.UploadCallback metricsCallback) {
    // The OS release and the default locale are null-checked below, so the request carries an
    // empty string rather than a null field.
    String osVersion = Build.VERSION.RELEASE;
    Locale locale = Locale.getDefault();
    // The debugger flag is the only measured value; tests, simulator and prerelease are all sent
    // as Trilean.NONE. Build.MODEL and the os.arch property are passed without a null check.
    client
        .postViewEvents(
            new SnapKitStorySnapViews.Builder()
                .views(snapViews)
                .device_environment_info(
                    new DeviceEnvironmentInfo.Builder()
                        .os_type(OsType.Enum.ANDROID)
                        .os_version(osVersion == null ? "" : osVersion)
                        .model(Build.MODEL)
                        .target_architecture(System.getProperty("os.arch"))
                        .locale(locale != null ? locale.toString() : "")
                        .running_with_debugger_attached(Debug.isDebuggerConnected() ? Types.Trilean.TRUE : Types.Trilean.FALSE)
                        .running_in_tests(Types.Trilean.NONE)
                        .running_in_simulator(Types.Trilean.NONE)
                        .is_app_prerelease(Types.Trilean.NONE)
                        .build())
                .client_id(clientId)
                .build())
        .enqueue(new ViewUploadCallback(metricsCallback));
  }

  @Override
  public ArrayList load() {
    return serializer
        .deserialize(
            SnapKitStorySnapView.ADAPTER,
            prefs.getString("unsent_snap_view_events", null));
  }
}
