// Stand-in for the host: a dedicated server's console, answering each line through the economy
// service suggested to Impactor, as Impactor's commands would call it.
package host

import com.google.gson.JsonParser
import fr.harmex.cobbledollars.common.utils.extensions.getCobbleDollars
import fr.harmex.cobbledollars.common.utils.extensions.setCobbleDollars
import java.math.BigDecimal
import java.util.UUID
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.impactdev.impactor.api.economy.accounts.Account
import net.impactdev.impactor.api.economy.currency.Currency
import net.impactdev.impactor.api.events.ImpactorEventBus
import net.impactdev.impactor.core.economy.registration.ImpactorSuggestEconomyServiceEvent
import net.kyori.adventure.key.Key
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

const val USAGE = "usage: join <name> <dollars> | leave <name> | balance <name> | set <name> <amount> | currency [<key>] | accounts | stop"

/**
 * Reads only the fabric.mod.json on this classpath and builds each main entrypoint with its no-arg
 * constructor; Fabric Loader reads every mod and also accepts entrypoints given as a static field
 * or method.
 */
fun loadMods() {
    val mod = JsonParser.parseString(ModInitializer::class.java.getResource("/fabric.mod.json")!!.readText())
    for (entrypoint in mod.asJsonObject["entrypoints"].asJsonObject["main"].asJsonArray) {
        (Class.forName(entrypoint.asString).getConstructor().newInstance() as ModInitializer).onInitialize()
    }
}

fun startServer(): Pair<MinecraftServer, ImpactorSuggestEconomyServiceEvent> {
    val server = MinecraftServer()
    // Only SERVER_STARTING is fired, and the stub server runs no game; a real server goes on to
    // fire SERVER_STARTED and later events.
    ServerLifecycleEvents.SERVER_STARTING.fire(server)
    return server to ImpactorEventBus.bus().post(ImpactorSuggestEconomyServiceEvent())
}

private fun Component.plain() = (this as TextComponent).content()

fun main() {
    System.setProperty("log4j2.level", "INFO")
    loadMods()
    val (server, event) = startServer()
    val service = event.supplier!!()
    val players = server.method_3760()
    println("${service.name()}, suggested by ${event.metadata!!.id} at priority ${event.priority}")
    for (line in generateSequence(::readlnOrNull).takeWhile { it.trim() != "stop" }) {
        val words = line.trim().split(" ")
        val currency = service.currencies().primary()
        val uuid by lazy { UUID.nameUUIDFromBytes("OfflinePlayer:${words[1]}".toByteArray()) }
        try {
            println(when (words[0]) {
                "join" -> players.join(class_3222(uuid, words[1]).apply { setCobbleDollars(words[2].toBigInteger()) })
                    .let { "${words[1]} joined" }
                "leave" -> players.leave(uuid).let { "${words[1]} left" }
                "balance" -> "hasAccount ${service.hasAccount(currency, uuid).join()}, " +
                    "balance ${service.account(currency, uuid).join().balance()}"
                "set" -> {
                    service.save(Account.builder().currency(currency).owner(uuid).balance(BigDecimal(words[2])).build()).join()
                    "CobbleDollars: ${players.method_14602(uuid)?.getCobbleDollars() ?: "offline"}"
                }
                "currency" -> if (words.size == 1) with(currency) {
                    "${key().asString()}: ${name().plain()}, ${plural().plain()}, ${symbol().plain()}, ${formatting()}, transferable ${transferable()}"
                } else Key.key(words[1]).let { key ->
                    "currency: ${service.currencies().currency(key).map { it.name().plain() }.orElse("none")}, " +
                        "register: ${service.currencies().register(Currency.builder().key(key).build()).join()}"
                }
                "accounts" -> service.accounts().join()
                else -> USAGE
            })
        } catch (e: RuntimeException) {
            println(USAGE)
        }
    }
}
