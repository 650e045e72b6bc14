/*
 * Starts the mod against the stub host in a fresh temporary game directory for each test, then
 * checks how it handles config and the economy service it suggests to Impactor. start() points
 * fabric.gameDir at that directory before running the mod entrypoints, so the config files land
 * under it. event() also fires server start and posts the suggestion event, and every test that
 * touches players or the service goes through it. Balances live in the stub CobbleDollars map, and
 * the stub server's single thread lets the save test hold queued work back.
 */
package com.melvazo.cobbledollarsbridge

import com.melvazo.cobbledollarsbridge.config.ConfigManager
import com.melvazo.cobbledollarsbridge.config.ModConfig
import fr.harmex.cobbledollars.common.utils.extensions.getCobbleDollars
import fr.harmex.cobbledollars.common.utils.extensions.setCobbleDollars
import host.loadMods
import host.startServer
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import java.util.concurrent.CountDownLatch
import net.impactdev.impactor.api.economy.accounts.Account
import net.impactdev.impactor.api.economy.currency.Currency
import net.impactdev.impactor.core.economy.registration.ImpactorSuggestEconomyServiceEvent
import net.kyori.adventure.key.Key
import net.minecraft.class_3222
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class CobbleDollarsBridgeTest {
    @TempDir
    lateinit var gameDir: File

    private val configDir get() = File(this.gameDir, "config/cobbledollarsbridge")

    private fun start() {
        // Set before loadMods, so that when the entrypoints ask FabricLoader for the config folder
        // they get the temp directory rather than run/.
        System.setProperty("fabric.gameDir", this.gameDir.path)
        loadMods()
    }

    private fun event(): ImpactorSuggestEconomyServiceEvent {
        this.start()
        return startServer().second
    }

    /**
     * Makes a player with the given balance and adds them to the running server's online list;
     * each test that calls this has already called event(), which started a server.
     */
    private fun online(dollars: Long) = class_3222(UUID.randomUUID(), "player").also {
        it.setCobbleDollars(BigInteger.valueOf(dollars))
        CobbleDollarsBridge.INSTANCE.server.method_3760().join(it)
    }

    @Test
    fun freshInstallCopiesTheBundledConfig() {
        this.start()
        val bundled = javaClass.getResource("/assets/cobbledollarsbridge/config.json")!!.readText()
        assertEquals(bundled, File(this.configDir, "config.json").readText())
        assertEquals(Key.key("impactor", "cobbledollars"), ConfigManager.CONFIG.key)
        assertEquals("\u20ac", ConfigManager.CONFIG.symbol)
    }

    @Test
    fun existingConfigIsReadAndAbsentFieldsKeepDefaults() {
        this.configDir.mkdirs()
        // name is left out on purpose, so the last assertion checks that a missing field keeps its
        // default.
        File(this.configDir, "config.json").writeText("""{"key": "ns:coins", "symbol": "C", "transferable": false}""")
        this.start()
        assertEquals(Key.key("ns", "coins"), ConfigManager.CONFIG.key)
        assertEquals("C", ConfigManager.CONFIG.symbol)
        assertFalse(ConfigManager.CONFIG.transferable)
        assertEquals("CobbleDollar", ConfigManager.CONFIG.name)
    }

    @Test
    fun loadFileCreatesTheFileInItsPathAndReadsItBack() {
        this.start()
        ConfigManager.loadFile("extra.json", ModConfig(key = Key.key("ns", "coins")), path = "sub", create = true)
        assertTrue(File(this.configDir, "sub/extra.json").readText().contains("\"key\":\"ns:coins\""))
        // Called without create and with a default ModConfig, so the expected ns:coins can only
        // come from the file written just above.
        assertEquals(Key.key("ns", "coins"), ConfigManager.loadFile("extra.json", ModConfig(), path = "sub").key)
    }

    @Test
    fun suggestedAtPriorityOneWithTheSameServiceEachTime() {
        val event = this.event()
        assertEquals(1, event.priority)
        assertEquals("cobbledollarsbridge", event.metadata!!.id)
        // assertSame: the supplier must hand back one shared service, not a new one per call.
        assertSame(event.supplier!!(), event.supplier!!())
    }

    @Test
    fun onlinePlayersCarryTheirBalanceAndOfflineOnesZero() {
        val service = this.event().supplier!!()
        val currency = service.currencies().primary()
        val uuid = this.online(120).uuid
        assertTrue(service.hasAccount(currency, uuid).join())
        assertEquals(120, service.account(currency, uuid).join().balance().toInt())
        // A random UUID is never online, yet account() still answers, with a zero balance.
        assertFalse(service.hasAccount(currency, UUID.randomUUID()).join())
        assertEquals(0, service.account(currency, UUID.randomUUID()).join().balance().toInt())
    }

    @Test
    fun saveStoresTheWholePartForOnlineOwnersAndSkipsOfflineOnes() {
        val service = this.event().supplier!!()
        val player = this.online(5)
        val account = Account.builder().currency(service.currencies().primary()).balance(BigDecimal("12.9"))
        val ticking = CountDownLatch(1)
        // Occupies the single server thread until the latch opens, so any work the service queues
        // on that thread has to wait.
        CobbleDollarsBridge.INSTANCE.server.execute { ticking.await() }
        val saved = service.save(account.owner(player.uuid).build())
        // After 200 ms the balance is still 5, which shows that save has not written it outside
        // the server thread.
        Thread.sleep(200)
        assertEquals(BigInteger.valueOf(5), player.getCobbleDollars())
        ticking.countDown()
        saved.join()
        // 12.9 is stored as 12: the fractional part is dropped, not rounded.
        assertEquals(BigInteger.valueOf(12), player.getCobbleDollars())
        // The owner here is offline; the future must still complete without throwing.
        service.save(account.owner(UUID.randomUUID()).build()).join()
    }

    @Test
    fun onlyTheConfiguredCurrencyIsFoundAndNoneIsRegistered() {
        val currencies = this.event().supplier!!().currencies()
        assertTrue(currencies.currency(Key.key("impactor", "cobbledollars")).isPresent)
        assertFalse(currencies.currency(Key.key("other", "coin")).isPresent)
        assertFalse(currencies.register(Currency.builder().key(Key.key("other", "coin")).build()).join())
    }
}
