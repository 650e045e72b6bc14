// Stand-in for the Minecraft classes the mod names: identifier (class_2960), NBT element and ops
// (class_2520, class_2509), registry ops (class_6903) and player (class_3222); not the game.
package net.minecraft

import java.util.UUID

class class_2960(private val namespace: String, private val path: String) {
    companion object {
        @JvmStatic
        fun method_60655(namespace: String, path: String): class_2960 = class_2960(namespace, path)
    }
}

interface class_2520

class class_2509 private constructor() {
    companion object {
        @JvmField
        val field_11560 = class_2509()
    }
}

class class_6903<T>(val ops: Any)

class class_3222(val uuid: UUID, val name: String)
