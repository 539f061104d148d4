/*
 * Builds the diagnostics dump value from a context, app info and a record dumper. When diagnostics
 * are enabled, it wraps a DiagnosticsDumpTask that uses the system clock in a PresentValue.
 * Otherwise it returns the shared AbsentValue. The context and app info come from already-built
 * instances, while the dumper is fetched from its provider on every get.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.text.SimpleDateFormat;

public final class DiagnosticsLoggerProvider implements Provider3 {

    public final InstanceFactory contextProvider;
    public final InstanceFactory appInfoProvider;
    public final Provider3 dumperProvider;

    public DiagnosticsLoggerProvider(
            InstanceFactory contextProvider,
            InstanceFactory appInfoProvider,
            Provider3 dumperProvider) {
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
        this.dumperProvider = dumperProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.instance;
        ApplicationInfo2 applicationInfo = (ApplicationInfo2) appInfoProvider.instance;
        // The dumper provider is called before the enabled flag is checked, so it runs even when
        // diagnostics are off.
        EventStream diagnosticsRecordDumper = (EventStream) dumperProvider.get();
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(applicationInfo, "applicationInfo");
        Object diagnosticsDumpObservable;
        // instanceof is false for null, so a null dumper also yields AbsentValue even when
        // diagnostics are enabled.
        if (applicationInfo.enableDiagnostics && diagnosticsRecordDumper instanceof EventStream) {
            SimpleDateFormat dateFormat = DateFormats.DEFAULT_FORMAT;
            SystemClock2 clock = SystemClock2.INSTANCE;
            Preconditions2.checkNotNull(diagnosticsRecordDumper, "diagnosticsRecordDumper");
            DiagnosticsDumpTask dumpTask = new DiagnosticsDumpTask(context, diagnosticsRecordDumper, clock);
            diagnosticsDumpObservable = new PresentValue(dumpTask);
        } else {
            diagnosticsDumpObservable = AbsentValue.INSTANCE;
        }
        return diagnosticsDumpObservable;
    }
}
