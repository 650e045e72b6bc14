// Stand-in for Impactor's account: an owner and a balance; the currency it is built with is not kept.
package net.impactdev.impactor.api.economy.accounts

import java.math.BigDecimal
import java.util.UUID
import net.impactdev.impactor.api.economy.currency.Currency

class Account private constructor(private val owner: UUID, private val balance: BigDecimal) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    fun owner(): UUID = this.owner
    fun balance(): BigDecimal = this.balance

    interface AccountModifier

    class Builder {
        private lateinit var owner: UUID
        private var balance: BigDecimal = BigDecimal.ZERO

        fun currency(currency: Currency) = this
        fun owner(owner: UUID) = apply { this.owner = owner }
        fun balance(balance: BigDecimal) = apply { this.balance = balance }
        fun build(): Account = Account(this.owner, this.balance)
    }
}
