// Stand-in for Fabric Loader: the config folder of the game dir (run/ or property fabric.gameDir).
package net.fabricmc.loader.api

import java.io.File

class FabricLoader {
    companion object {
        @JvmStatic
        fun getInstance(): FabricLoader = FabricLoader()
    }

    val configDirectory: File
        get() = File(System.getProperty("fabric.gameDir", "run"), "config")
}
