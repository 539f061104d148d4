package com.belrorix.camerakit.support.permissions

import java.io.Closeable
import kotlin.jvm.internal.Ref

/**
 * Returned by [PermissionRequestFragment.requestPermissionsForResult]: closing it takes [callback] off the
 * request's pending [callbacks], so a result that comes later no longer reaches it.
 */
class PermissionRequestHandle(
    private val callbacks: Ref.ObjectRef<MutableList<(Map<String, Boolean>) -> Unit>?>,
    private val callback: (Map<String, Boolean>) -> Unit
) : Closeable {
    override fun close() {
        callbacks.element?.remove(callback)
    }
}
