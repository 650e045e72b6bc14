/*
 * Loads the mod config and offers a CobbleDollars-backed economy service to Impactor. onInitialize
 * stores the singleton, points configDir at a folder named after MOD_ID inside the loader's config
 * directory, loads the config and then registers two listeners. The server-start listener captures
 * the server, an audience provider and NBT ops, then calls the service's init. Anything that reads
 * server or the currency provider therefore works only after the server starts. The Impactor
 * listener offers that same service instance with priority 1.
 */
package com.melvazo.cobbledollarsbridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melvazo.cobbledollarsbridge.config.ConfigManager
import com.melvazo.cobbledollarsbridge.config.KeyAdapter
import java.io.File
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.loader.api.FabricLoader
import net.impactdev.impactor.api.events.ImpactorEventBus
import net.impactdev.impactor.api.platform.plugins.PluginMetadata
import net.impactdev.impactor.core.economy.registration.ImpactorSuggestEconomyServiceEvent
import net.kyori.adventure.key.Key
import net.kyori.adventure.platform.fabric.FabricServerAudiences
import net.minecraft.class_2509
import net.minecraft.class_2520
import net.minecraft.class_2960
import net.minecraft.class_6903
import net.minecraft.server.MinecraftServer
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

class CobbleDollarsBridge: ModInitializer {
    companion object {
        /**
         * Set in onInitialize. The service reaches the server through this field, so reading it
         * any earlier throws.
         */
        lateinit var INSTANCE: CobbleDollarsBridge
        var MOD_ID = "cobbledollarsbridge"
        var MOD_NAME = "CobbleDollarsBridge"
        val LOGGER: Logger = LogManager.getLogger(MOD_ID)

        @JvmStatic
        fun asResource(path: String): class_2960 {
            return class_2960.method_60655(MOD_ID, path)
        }
    }

    lateinit var configDir: File
    lateinit var adventure: FabricServerAudiences
    /**
     * Assigned in the SERVER_STARTING listener. CobbleDollarsService reads it for every player
     * lookup, so those calls fail before the server starts.
     */
    lateinit var server: MinecraftServer
    lateinit var nbtOpts: class_6903<class_2520>

    private val service = CobbleDollarsService()

    /**
     * HTML escaping is off, so characters such as < and = are written literally. Key values go
     * through KeyAdapter.
     */
    var gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(Key::class.java, KeyAdapter())
        .create()
    private val metadata: PluginMetadata = PluginMetadata.builder()
        .id(MOD_ID)
        .name(MOD_NAME)
        .version("1.0.0")
        .build()

    override fun onInitialize() {
        LOGGER.info("CobbleDollarsBridge initializing...")

        INSTANCE = this
        this.configDir = File(FabricLoader.getInstance().configDirectory, MOD_ID)

        // Runs before the listeners are registered, so the config is loaded by the time the
        // currency provider reads it at server start.
        ConfigManager.load()

        this.registerEvents()
    }

    private fun registerEvents() {
        ServerLifecycleEvents.SERVER_STARTING.register { server ->
            this.adventure = FabricServerAudiences.of(server)
            this.server = server
            this.nbtOpts = server.method_30611().method_57093(class_2509.field_11560)
            LOGGER.info("Initializing economy service....")
            // Deferred to server start because currencies() fails until this has run.
            this.service.init()
        }

        ImpactorEventBus.bus().subscribe(ImpactorSuggestEconomyServiceEvent::class.java) { event: ImpactorSuggestEconomyServiceEvent ->
            LOGGER.info("Suggesting economy service with a priority of 1.")
            // The supplier returns the one shared service, which is the instance that init was
            // called on.
            event.suggest(this.metadata, { this.service }, 1)
        }
    }
}
