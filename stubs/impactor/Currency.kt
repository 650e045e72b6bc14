// Stand-in for Impactor's currency and currency provider.
package net.impactdev.impactor.api.economy.currency

import java.math.BigDecimal
import java.util.Optional
import java.util.concurrent.CompletableFuture
import net.kyori.adventure.key.Key
import net.kyori.adventure.text.Component

class Currency private constructor(private val builder: Builder) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    fun key(): Key = this.builder.key
    fun name(): Component = this.builder.name
    fun plural(): Component = this.builder.plural
    fun symbol(): Component = this.builder.symbol
    fun formatting(): CurrencyFormatting = this.builder.formatting
    fun transferable(): Boolean = this.builder.transferable

    data class CurrencyFormatting(val condensed: String, val expanded: String)

    class Builder {
        internal lateinit var key: Key
        internal lateinit var name: Component
        internal lateinit var plural: Component
        internal lateinit var symbol: Component
        internal lateinit var formatting: CurrencyFormatting
        internal var transferable = true

        fun key(key: Key) = apply { this.key = key }
        fun name(name: Component) = apply { this.name = name }
        fun plural(plural: Component) = apply { this.plural = plural }
        fun symbol(symbol: Component) = apply { this.symbol = symbol }
        fun formatting(formatting: CurrencyFormatting) = apply { this.formatting = formatting }
        /**
         * decimals and starting ignore their values and primary does nothing here; Impactor's
         * builder records all three on the built currency.
         */
        fun decimals(decimals: Int) = this
        fun transferable(transferable: Boolean) = apply { this.transferable = transferable }
        fun starting(starting: BigDecimal) = this
        fun primary() = this
        fun build(): Currency = Currency(this)
    }
}

interface CurrencyProvider {
    fun primary(): Currency

    fun currency(key: Key): Optional<Currency>

    fun registered(): Set<Currency>

    fun register(currency: Currency): CompletableFuture<Boolean>
}
