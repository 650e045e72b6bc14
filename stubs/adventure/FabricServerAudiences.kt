// Stand-in for adventure-platform-fabric's audiences of a server; it sends nothing.
package net.kyori.adventure.platform.fabric

import net.minecraft.server.MinecraftServer

class FabricServerAudiences(val server: MinecraftServer) {
    companion object {
        @JvmStatic
        fun of(server: MinecraftServer): FabricServerAudiences = FabricServerAudiences(server)
    }
}
