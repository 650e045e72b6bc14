// Stand-in for Minecraft's server: its online players and its registry access; it runs no game.
package net.minecraft.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_3222
import net.minecraft.class_6903

class MinecraftServer {
    private val players = PlayerList()
    private val registries = RegistryAccess()

    fun method_3760(): PlayerList = players

    fun method_30611(): RegistryAccess = registries

    class PlayerList {
        private val online = ConcurrentHashMap<UUID, class_3222>()

        /** The online player with this UUID, or null. */
        fun method_14602(uuid: UUID): class_3222? = online[uuid]

        fun join(player: class_3222) {
            online[player.uuid] = player
        }

        fun leave(uuid: UUID) {
            online.remove(uuid)
        }
    }

    class RegistryAccess {
        fun method_57093(ops: class_2509): class_6903<class_2520> = class_6903(ops)
    }
}
