/*
 * Describes how native components are hosted and which libraries they need. It answers directly
 * for one component name fixed in the code and passes every other name to a delegate layout
 * created in the constructor.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.CamplatPlusAwareComponentLayout;
import com.belrorix.nloader.android.NativeComponentsLayout;

import java.util.Collections;
import java.util.List;

public final class SnapScanComponentsLayout implements NativeComponentsLayout {
    public final CamplatPlusAwareComponentLayout delegate;

    public SnapScanComponentsLayout() {
        CamplatPlusAwareComponentLayout camplatPlusAwareComponentLayout = new CamplatPlusAwareComponentLayout();
        this.delegate = camplatPlusAwareComponentLayout;
    }

    @Override // com.belrorix.nloader.android.NativeComponentsLayout
    public final NativeComponentsLayout.ComponentHostInfo getComponentHostInfo(String componentName) {
        Preconditions2.checkParameterNotNull(componentName, "componentName");
        // This name gets host info built from the same name and an empty second argument, without
        // asking the delegate.
        if (componentName.equals("snapscan")) {
            return new NativeComponentsLayout.ComponentHostInfo("snapscan", "");
        }
        NativeComponentsLayout.ComponentHostInfo componentHostInfo = this.delegate.getComponentHostInfo(componentName);
        // A null result from the delegate fails here instead of reaching the caller.
        Preconditions2.checkExpressionNotNull(componentHostInfo, "{\n            delegate.g\u2026(componentName)\n        }");
        return componentHostInfo;
    }

    @Override // com.belrorix.nloader.android.NativeComponentsLayout
    public final List getRuntimeDependenciesOrdered(String libraryName) {
        Preconditions2.checkParameterNotNull(libraryName, "libraryName");
        if (libraryName.equals("snapscan")) {
            // This name gets an immutable list with exactly one dependency. Other names get the
            // delegate's ordered list, which is also rejected if null.
            List list = Collections.singletonList("opencv");
            Preconditions2.checkExpressionNotNull(list, "singletonList(element)");
            return list;
        }
        List<String> runtimeDependenciesOrdered = this.delegate.getRuntimeDependenciesOrdered(libraryName);
        Preconditions2.checkExpressionNotNull(runtimeDependenciesOrdered, "{\n            delegate.g\u2026ed(libraryName)\n        }");
        return runtimeDependenciesOrdered;
    }
}
