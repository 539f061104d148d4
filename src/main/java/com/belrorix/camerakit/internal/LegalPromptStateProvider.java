/*
 * Dependency provider that builds a new LegalPromptState on each get call. It reads three ready
 * values directly from InstanceFactory fields and pulls three more from Provider3 dependencies,
 * then null-checks all six. It throws IllegalStateException when
 * ApplicationInfo2.bypassLegalPrompt is set, so it only serves setups where the legal prompt is
 * not bypassed.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class LegalPromptStateProvider implements Provider3 {
    public final InstanceFactory context;
    public final InstanceFactory applicationInfo;
    public final InstanceFactory externalOptions;
    public final Provider3 businessMetricEventReporter;
    public final Provider3 operationalMetricEventReporter;
    public final Provider3 childrenProtectionActRestricted;

    /**
     * The parameter order differs from the field order: externalOptions comes first, then context
     * and applicationInfo. Callers must pass the arguments in this order, since all three share
     * the InstanceFactory type and a swap would still compile.
     */
    public LegalPromptStateProvider(
            InstanceFactory externalOptions,
            InstanceFactory context,
            InstanceFactory applicationInfo,
            Provider3 businessMetricEventReporter,
            Provider3 operationalMetricEventReporter,
            Provider3 childrenProtectionActRestricted) {
        this.externalOptions = externalOptions;
        this.context = context;
        this.applicationInfo = applicationInfo;
        this.businessMetricEventReporter = businessMetricEventReporter;
        this.operationalMetricEventReporter = operationalMetricEventReporter;
        this.childrenProtectionActRestricted = childrenProtectionActRestricted;
    }

    @Override
    public final Object get() {
        AtomicReference externalOptions = (AtomicReference) this.externalOptions.instance;
        Context context = (Context) this.context.instance;
        ApplicationInfo2 applicationInfo = (ApplicationInfo2) this.applicationInfo.instance;
        // The three Provider3 dependencies are asked for values on every call, while the
        // InstanceFactory values are read as they are stored.
        DisplaySink businessMetricEventReporter = (DisplaySink) this.businessMetricEventReporter.get();
        DisplaySink operationalMetricEventReporter = (DisplaySink) this.operationalMetricEventReporter.get();
        ModelLookup childrenProtectionActRestricted = (ModelLookup) this.childrenProtectionActRestricted.get();

        Preconditions2.checkNotNull(externalOptions, "externalOptions");
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(applicationInfo, "applicationInfo");
        Preconditions2.checkNotNull(businessMetricEventReporter, "businessMetricEventReporter");
        Preconditions2.checkNotNull(operationalMetricEventReporter, "operationalMetricEventReporter");
        Preconditions2.checkNotNull(childrenProtectionActRestricted, "childrenProtectionActRestricted");

        ExternalOptions options = (ExternalOptions) externalOptions.get();
        // Checked after the null checks, so a missing dependency is reported before the bypass
        // condition.
        if (applicationInfo.bypassLegalPrompt) {
            throw new IllegalStateException("Source<LegalProcessor> must be provided when legal prompt bypass is enabled");
        }
        return new LegalPromptState(context, businessMetricEventReporter, operationalMetricEventReporter, childrenProtectionActRestricted);
    }
}
