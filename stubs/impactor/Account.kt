// Stand-in for Impactor's account: a currency, an owner and a balance.
package net.impactdev.impactor.api.economy.accounts

import java.math.BigDecimal
import java.util.UUID
import net.impactdev.impactor.api.economy.currency.Currency

data class Account(private val currency: Currency, private val owner: UUID, private val balance: BigDecimal) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    fun owner(): UUID = owner

    fun balance(): BigDecimal = balance

    interface AccountModifier

    class Builder {
        private lateinit var currency: Currency
        private lateinit var owner: UUID
        private var balance = BigDecimal.ZERO

        fun currency(currency: Currency) = apply { this.currency = currency }

        fun owner(owner: UUID) = apply { this.owner = owner }

        fun balance(balance: BigDecimal) = apply { this.balance = balance }

        fun build(): Account = Account(this.currency, this.owner, this.balance)
    }
}
