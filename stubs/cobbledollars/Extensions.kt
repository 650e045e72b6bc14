// Stand-in for CobbleDollars' player extensions: each player's balance, held in memory.
package fr.harmex.cobbledollars.common.utils.extensions

import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.class_3222

private val balances = ConcurrentHashMap<class_3222, BigInteger>()

fun class_3222.getCobbleDollars(): BigInteger = balances[this] ?: BigInteger.ZERO

fun class_3222.setCobbleDollars(amount: BigInteger) {
    balances[this] = amount
}
