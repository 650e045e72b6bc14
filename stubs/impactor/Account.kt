// Stand-in for Impactor's account: a currency, an owner and a balance.
package net.impactdev.impactor.api.economy.accounts

import java.math.BigDecimal
import java.util.UUID
import net.impactdev.impactor.api.economy.currency.Currency

class Account private constructor(private val builder: Builder) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    fun owner(): UUID = this.builder.owner
    fun balance(): BigDecimal = this.builder.balance

    interface AccountModifier

    class Builder {
        internal lateinit var currency: Currency
        internal lateinit var owner: UUID
        internal var balance: BigDecimal = BigDecimal.ZERO

        fun currency(currency: Currency) = apply { this.currency = currency }
        fun owner(owner: UUID) = apply { this.owner = owner }
        fun balance(balance: BigDecimal) = apply { this.balance = balance }
        fun build(): Account = Account(this)
    }
}
