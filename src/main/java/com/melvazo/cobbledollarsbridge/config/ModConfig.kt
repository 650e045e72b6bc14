/*
 * Currency settings with defaults that ModConfig() supplies when the file is missing.
 * ConfigManager's Gson fills the fields from config.json.
 */
package com.melvazo.cobbledollarsbridge.config

import net.impactdev.impactor.api.economy.currency.Currency
import net.kyori.adventure.key.Key

class ModConfig(
    val key: Key = Key.key("impactor", "cobbledollars"),
    val name: String = "CobbleDollar",
    val plural: String = "CobbleDollars",
    val symbol: String = "\u20ac",
    val formatting: Currency.CurrencyFormatting = Currency.CurrencyFormatting(
        "<symbol><amount>",
        "<amount> <name>"
    ),
    val transferable: Boolean = true
)
