package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.app.Application
import app.repository.CameraKitRepository
import app.repository.ConsentRepository
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy

/**
 * Until the app's own component is in the build: injects the camera activities, the lens consent
 * answering [cameraKitConsent].
 */
class CameraTestApp : Application(), GeneratedComponentManager<Any> {
    var cameraKitConsent = false
    private val parts = mutableListOf<Any>()

    private fun <T> answering(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    private fun inject(activity: Any) {
        when (activity) {
            is PreviewActivity -> activity.applicationId = packageName
            is CameraKitActivity -> {
                activity.consentRepository = answering(ConsentRepository::class.java) { cameraKitConsent.takeIf { _ -> it == "isConsentGiven" } }
                activity.cameraKitRepository = answering(CameraKitRepository::class.java) { "{}" }
            }
        }
    }

    private fun part(vararg types: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeneratedComponent::class.java, *types)) { proxy, method, args ->
        when (method.name) {
            "inject" -> inject(args[0])
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args[0]
            "toString" -> "test component"
            else -> parts.firstOrNull { method.returnType.isInstance(it) }
        }
    }.also { parts += it }

    private val component: Any = part(
        // public interface nested in a package-private class: reachable by name only
        Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
        ActivityRetainedComponentBuilder::class.java, ActivityRetainedComponent::class.java,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
    ).also {
        part(ActivityComponentBuilder::class.java, ActivityComponent::class.java, PreviewActivityInjector::class.java, CameraKitActivityInjector::class.java)
    }

    override fun generatedComponent(): Any = component
}
