// Stand-in for Impactor's event bus: listeners by event class, and posting an event to them.
package net.impactdev.impactor.api.events

import java.util.concurrent.CopyOnWriteArrayList

class ImpactorEventBus private constructor() {
    companion object {
        private val BUS = ImpactorEventBus()

        @JvmStatic
        fun bus(): ImpactorEventBus = BUS
    }

    private val listeners = CopyOnWriteArrayList<Pair<Class<*>, (Any) -> Unit>>()

    fun <T : Any> subscribe(type: Class<T>, listener: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        listeners += type to (listener as (Any) -> Unit)
    }

    fun <T : Any> post(event: T): T {
        listeners.filter { it.first.isInstance(event) }.forEach { it.second(event) }
        return event
    }
}
