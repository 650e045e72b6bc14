// Stand-in for Fabric API's server lifecycle events; the host fires them.
package net.fabricmc.fabric.api.event.lifecycle.v1

import java.util.concurrent.CopyOnWriteArrayList
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvents {
    @JvmField
    val SERVER_STARTING = ServerEvent()

    class ServerEvent {
        private val listeners = CopyOnWriteArrayList<(MinecraftServer) -> Unit>()

        fun register(listener: (MinecraftServer) -> Unit) {
            listeners += listener
        }

        // Fabric API dispatches via invoker(); this calls listeners in order.
        fun fire(server: MinecraftServer) {
            listeners.forEach { it(server) }
        }
    }
}
