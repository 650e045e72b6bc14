// Stand-in for Impactor's economy service API, which a plugin implements and Impactor's commands call.
package net.impactdev.impactor.api.economy

import com.google.common.collect.Multimap
import java.util.UUID
import java.util.concurrent.CompletableFuture
import net.impactdev.impactor.api.economy.accounts.Account
import net.impactdev.impactor.api.economy.currency.Currency
import net.impactdev.impactor.api.economy.currency.CurrencyProvider

interface EconomyService {
    fun name(): String

    fun currencies(): CurrencyProvider

    fun hasAccount(currency: Currency, uuid: UUID): CompletableFuture<Boolean>

    fun hasAccount(uuid: UUID): CompletableFuture<Boolean> = hasAccount(currencies().primary(), uuid)

    fun account(currency: Currency, uuid: UUID): CompletableFuture<Account>

    fun account(currency: Currency, uuid: UUID, modifier: Account.AccountModifier): CompletableFuture<Account>

    fun accounts(): CompletableFuture<Multimap<Currency, Account>>

    fun deleteAccount(currency: Currency, uuid: UUID): CompletableFuture<Void>

    fun save(account: Account): CompletableFuture<Void>
}
