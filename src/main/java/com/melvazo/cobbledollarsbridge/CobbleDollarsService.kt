/*
 * Exposes the CobbleDollars balances of online players through Impactor's EconomyService, using
 * one fixed whole-number currency built from the config. init, which runs at server start, creates
 * the currency provider, and currencies() depends on it. Balance reads and saves run on the
 * server's executor and look the player up by UUID. Players who are not online read as zero, and
 * saves for them write nothing. Listing accounts, deleting them and registering more currencies
 * all leave state unchanged.
 */
package com.melvazo.cobbledollarsbridge

import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Multimap
import com.melvazo.cobbledollarsbridge.config.ConfigManager
import fr.harmex.cobbledollars.common.utils.extensions.getCobbleDollars
import fr.harmex.cobbledollars.common.utils.extensions.setCobbleDollars
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import net.impactdev.impactor.api.economy.EconomyService
import net.impactdev.impactor.api.economy.accounts.Account
import net.impactdev.impactor.api.economy.currency.Currency
import net.impactdev.impactor.api.economy.currency.CurrencyProvider
import net.kyori.adventure.key.Key
import net.kyori.adventure.text.Component
import net.minecraft.class_3222

class CobbleDollarsService: EconomyService {

    class CobbleDollarsCurrencyProvider : CurrencyProvider {
        /**
         * Fixed for the provider's lifetime. decimals(0) keeps amounts whole, which matches the
         * integer conversion in save.
         */
        private val currency = Currency
            .builder()
            .key(ConfigManager.CONFIG.key)
            .name(Component.text(ConfigManager.CONFIG.name))
            .plural(Component.text(ConfigManager.CONFIG.plural))
            .symbol(Component.text(ConfigManager.CONFIG.symbol))
            .formatting(ConfigManager.CONFIG.formatting)
            .decimals(0)
            .transferable(ConfigManager.CONFIG.transferable)
            .starting(BigDecimal.ZERO)
            .primary()
            .build()

        override fun primary(): Currency {
            return currency
        }

        override fun currency(key: Key): Optional<Currency> {
            // Only the configured key matches. Any other key gives an empty Optional.
            if (currency.key() == key) {
                return Optional.of(currency)
            }
            return Optional.empty()
        }

        override fun registered(): Set<Currency> {
            return mutableSetOf(currency)
        }

        /**
         * Always completes with false, so no currency besides the configured one can be added.
         */
        override fun register(currency: Currency): CompletableFuture<Boolean> {
            return CompletableFuture.completedFuture(false)
        }
    }

    /**
     * Set by init at server start. currencies() throws UninitializedPropertyAccessException if it
     * is called before then.
     */
    private lateinit var currencies: CurrencyProvider

    fun init() {
        currencies = CobbleDollarsCurrencyProvider()
    }

    override fun name(): String {
        return "Impactor CobbleDollars Bridge"
    }

    override fun currencies(): CurrencyProvider {
        return currencies
    }

    override fun hasAccount(currency: Currency, uuid: UUID): CompletableFuture<Boolean> {
        // Runs on the server thread and is true only while the player is online. After 5 seconds the
        // future fails with TimeoutException.
        return CompletableFuture.supplyAsync({
            CobbleDollarsBridge.INSTANCE.server.method_3760().method_14602(uuid) != null
        }, CobbleDollarsBridge.INSTANCE.server).orTimeout(5, TimeUnit.SECONDS)
    }

    // The balance is read from the online player; players who are not online report zero.
    override fun account(currency: Currency, uuid: UUID): CompletableFuture<Account> {
        return CompletableFuture.supplyAsync {
            hasAccount(uuid)
        }.thenApplyAsync({
            Account.builder()
                .currency(currencies.primary())
                .owner(uuid)
                .balance(
                    BigDecimal.valueOf(
                        CobbleDollarsBridge.INSTANCE.server.method_3760().method_14602(uuid)?.getCobbleDollars()?.toDouble() ?: 0.0
                    )
                )
                .build()
        }, CobbleDollarsBridge.INSTANCE.server).orTimeout(5, TimeUnit.SECONDS)
    }

    override fun account(
        currency: Currency,
        uuid: UUID,
        modifier: Account.AccountModifier
    ): CompletableFuture<Account> {
        // The modifier is ignored, so the result is the same as the two-argument overload.
        return account(currency, uuid)
    }

    override fun accounts(): CompletableFuture<Multimap<Currency, Account>> {
        // No accounts are tracked here, so this always completes with an empty multimap.
        return CompletableFuture.completedFuture(ArrayListMultimap.create())
    }

    override fun deleteAccount(currency: Currency, uuid: UUID): CompletableFuture<Void> {
        // Completes at once and changes no balance.
        return CompletableFuture.completedFuture(null)
    }

    override fun save(account: Account): CompletableFuture<Void> {
        // Runs on the server executor. If the player is offline, nothing is written. toLong drops
        // any fraction, so a balance of 12.7 is saved as 12.
        return CompletableFuture.runAsync({
            val player: class_3222 = CobbleDollarsBridge.INSTANCE.server.method_3760().method_14602(account.owner())
                ?: return@runAsync
            player.setCobbleDollars(BigInteger.valueOf(account.balance().toLong()))
        }, CobbleDollarsBridge.INSTANCE.server)
    }
}
