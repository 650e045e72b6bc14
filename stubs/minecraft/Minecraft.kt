// Stand-in for Minecraft's classes that the mod names (intermediary names); not the game.
package net.minecraft

import java.util.UUID

/** An identifier, "namespace:path". */
class class_2960(private val namespace: String, private val path: String) {
    companion object {
        @JvmStatic
        fun method_60655(namespace: String, path: String): class_2960 = class_2960(namespace, path)
    }

    override fun toString(): String = "$namespace:$path"
}

/** The NBT element type. */
interface class_2520

/** The NBT ops. */
class class_2509 private constructor() {
    companion object {
        @JvmField
        val field_11560 = class_2509()
    }
}

/** Ops bound to the server's registries. */
class class_6903<T>(val ops: Any)

/** An online player. */
class class_3222(val uuid: UUID, val name: String)
