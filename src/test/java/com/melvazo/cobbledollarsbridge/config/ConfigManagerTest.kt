package com.melvazo.cobbledollarsbridge.config

import com.melvazo.cobbledollarsbridge.CobbleDollarsBridge
import java.io.File
import net.kyori.adventure.key.Key
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ConfigManagerTest {
    @TempDir
    lateinit var gameDir: File

    private val modConfigDir get() = File(this.gameDir, "config/cobbledollarsbridge")

    private fun start() {
        System.setProperty("fabric.gameDir", this.gameDir.path)
        CobbleDollarsBridge().onInitialize()
    }

    @Test
    fun freshInstallCopiesTheBundledConfig() {
        this.start()

        val bundled = javaClass.getResource("/assets/cobbledollarsbridge/config.json")!!.readText()
        assertEquals(bundled, File(this.modConfigDir, "config.json").readText())
        val config = ConfigManager.CONFIG
        assertEquals(Key.key("impactor", "cobbledollars"), config.key)
        assertEquals("\u20ac", config.symbol)
        assertEquals(ModConfig().formatting, config.formatting)
        assertEquals("cobbledollarsbridge:icon", CobbleDollarsBridge.asResource("icon").toString())
    }

    @Test
    fun existingConfigIsReadAndAbsentFieldsKeepDefaults() {
        this.modConfigDir.mkdirs()
        File(this.modConfigDir, "config.json").writeText("""{"key": "ns:coins", "symbol": "C", "transferable": false}""")
        this.start()

        val config = ConfigManager.CONFIG
        assertEquals(Key.key("ns", "coins"), config.key)
        assertEquals("C", config.symbol)
        assertFalse(config.transferable)
        assertEquals("CobbleDollar", config.name)
    }

    @Test
    fun loadFileCreatesTheFileInItsPathAndReadsItBack() {
        this.start()

        ConfigManager.loadFile("extra.json", ModConfig(key = Key.key("ns", "coins")), path = "sub", create = true)

        val file = File(this.modConfigDir, "sub/extra.json")
        assertTrue(file.readText().contains("\"key\":\"ns:coins\""))
        assertEquals(Key.key("ns", "coins"), ConfigManager.loadFile("extra.json", ModConfig(), path = "sub").key)
    }
}
