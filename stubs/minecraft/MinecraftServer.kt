// Stand-in for Minecraft's server: its thread, online players and registry access; it runs no game.
package net.minecraft.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_3222
import net.minecraft.class_6903

class MinecraftServer : Executor {
    private val players = PlayerList()
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "Server thread").apply { isDaemon = true } }

    /**
     * Always queues onto the one thread; Minecraft's server runs a task at once when called from
     * its own thread.
     */
    override fun execute(task: Runnable) = this.thread.execute(task)

    fun method_3760(): PlayerList = this.players

    fun method_30611(): RegistryAccess = RegistryAccess

    class PlayerList {
        private val online = ConcurrentHashMap<UUID, class_3222>()

        fun method_14602(uuid: UUID): class_3222? = this.online[uuid]

        fun join(player: class_3222) = this.online.put(player.uuid, player)

        fun leave(uuid: UUID) = this.online.remove(uuid)
    }

    object RegistryAccess {
        fun method_57093(ops: class_2509): class_6903<class_2520> = class_6903(ops)
    }
}
