/*
 * Loads the mod's JSON settings. load first copies the bundled default config.json from the
 * classpath assets into the config directory if it is absent, then reads that file with the mod's
 * Gson into a ModConfig stored in CONFIG. loadFile returns the given default when the file is
 * missing or an IOException occurs.
 */
package com.melvazo.cobbledollarsbridge.config

import com.google.gson.stream.JsonReader
import com.melvazo.cobbledollarsbridge.CobbleDollarsBridge
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

object ConfigManager {
    private var assetPackage: String = "assets/${CobbleDollarsBridge.MOD_ID}"

    /**
     * lateinit, so reading this before load has run throws UninitializedPropertyAccessException.
     */
    lateinit var CONFIG: ModConfig

    fun load() {
        copyDefaults()
        // copyDefaults runs first, so the file normally exists here and the ModConfig() default
        // applies only when the copy failed.
        CONFIG = loadFile("config.json", ModConfig())
    }

    private fun copyDefaults() {
        val classLoader = CobbleDollarsBridge::class.java.classLoader

        CobbleDollarsBridge.INSTANCE.configDir.mkdirs()

        attemptDefaultFileCopy(classLoader!!, "config.json")
    }

    /**
     * A non-empty path names a subdirectory of configDir. With create set, a missing file is
     * written as JSON from default, and default itself is returned.
     */
    fun <T : Any> loadFile(filename: String, default: T, path: String = "", create: Boolean = false): T {
        val dir = if (path.isNotEmpty()) {
            CobbleDollarsBridge.INSTANCE.configDir.resolve(path)
        } else {
            CobbleDollarsBridge.INSTANCE.configDir
        }
        var obj = default
        val file = File(dir, filename)

        try {
            Files.createDirectories(dir.toPath())
            if (file.exists()) {
                // Deserializes into the runtime class of default, so passing ModConfig() yields a
                // ModConfig.
                FileReader(file).use { reader ->
                    obj = CobbleDollarsBridge.INSTANCE.gson.fromJson(JsonReader(reader), default::class.java)
                }
            } else if (create) {
                Files.createFile(file.toPath())
                FileWriter(file).use { writer ->
                    writer.write(CobbleDollarsBridge.INSTANCE.gson.toJson(default))
                    writer.flush()
                }
            }
        } catch (e: IOException) {
            // The error is printed and obj keeps the default.
            e.printStackTrace()
        }

        return obj
    }

    // Copies the bundled default file into the config directory if it is not there yet
    private fun attemptDefaultFileCopy(classLoader: ClassLoader, fileName: String) {
        val file = CobbleDollarsBridge.INSTANCE.configDir.resolve(fileName)
        if (!file.exists()) {
            file.parentFile.mkdirs()

            try {
                // A null from getResourceAsStream becomes an exception that the catch below logs.
                val stream = classLoader.getResourceAsStream("$assetPackage/$fileName")
                    ?: throw NullPointerException("File not found $fileName")
                Files.copy(stream, file.toPath(), StandardCopyOption.REPLACE_EXISTING)
            } catch (e: Exception) {
                CobbleDollarsBridge.LOGGER.error("Failed to copy the default file '$fileName': $e")
            }
        }
    }
}
