// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

/**
 * Holds one instance of each service class asked for. A service is created on first use by its
 * constructor that takes no arguments or takes this manager (e.g. a Project).
 */
open class ComponentManager : Disposable {
    private val services = LinkedHashMap<Class<*>, Any>()

    @Synchronized
    fun <T : Any> getService(serviceClass: Class<T>): T {
        // Any class is created on demand here; the platform requires a service to be registered or
        // marked @Service.
        services[serviceClass]?.let { return serviceClass.cast(it) }
        val constructor = serviceClass.declaredConstructors.first { constructor ->
            constructor.parameterTypes.all { it.isInstance(this) }
        }
        constructor.isAccessible = true
        val service = serviceClass.cast(constructor.newInstance(*Array<Any>(constructor.parameterCount) { this }))
        services[serviceClass] = service
        return service
    }

    /**
     * Disposes the services that are Disposable, newest first (running their whenDisposed blocks
     * before their dispose()), and forgets all services.
     */
    override fun dispose() {
        val created = synchronized(this) { services.values.toList().also { services.clear() } }
        created.asReversed().filterIsInstance<Disposable>().forEach { Disposer.dispose(it) }
    }
}
