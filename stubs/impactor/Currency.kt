// Stand-in for Impactor's currency and currency provider.
package net.impactdev.impactor.api.economy.currency

import java.math.BigDecimal
import java.util.Optional
import java.util.concurrent.CompletableFuture
import net.kyori.adventure.key.Key
import net.kyori.adventure.text.Component

class Currency private constructor(
    private val key: Key,
    private val name: Component,
    private val plural: Component,
    private val symbol: Component,
    private val formatting: CurrencyFormatting,
    private val decimals: Int,
    private val transferable: Boolean,
    private val starting: BigDecimal,
    private val primary: Boolean
) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    fun key(): Key = key
    fun name(): Component = name
    fun plural(): Component = plural
    fun symbol(): Component = symbol
    fun formatting(): CurrencyFormatting = formatting
    fun transferable(): Boolean = transferable

    /** How an amount is written: short, and in words. */
    data class CurrencyFormatting(val condensed: String, val expanded: String)

    class Builder {
        private lateinit var key: Key
        private lateinit var name: Component
        private lateinit var plural: Component
        private lateinit var symbol: Component
        private lateinit var formatting: CurrencyFormatting
        private var decimals = 0
        private var transferable = true
        private var starting = BigDecimal.ZERO
        private var primary = false

        fun key(key: Key) = apply { this.key = key }
        fun name(name: Component) = apply { this.name = name }
        fun plural(plural: Component) = apply { this.plural = plural }
        fun symbol(symbol: Component) = apply { this.symbol = symbol }
        fun formatting(formatting: CurrencyFormatting) = apply { this.formatting = formatting }
        fun decimals(decimals: Int) = apply { this.decimals = decimals }
        fun transferable(transferable: Boolean) = apply { this.transferable = transferable }
        fun starting(starting: BigDecimal) = apply { this.starting = starting }
        fun primary() = apply { this.primary = true }

        fun build(): Currency =
            Currency(key, name, plural, symbol, formatting, decimals, transferable, starting, primary)
    }
}

interface CurrencyProvider {
    fun primary(): Currency

    fun currency(key: Key): Optional<Currency>

    fun registered(): Set<Currency>

    fun register(currency: Currency): CompletableFuture<Boolean>
}
