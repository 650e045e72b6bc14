// Stand-in for Impactor's event that asks plugins for an economy service; the highest-priority
// suggestion (the latest of equals) is kept for the host to take.
package net.impactdev.impactor.core.economy.registration

import net.impactdev.impactor.api.economy.EconomyService
import net.impactdev.impactor.api.platform.plugins.PluginMetadata

class ImpactorSuggestEconomyServiceEvent {
    var metadata: PluginMetadata? = null; private set
    var supplier: (() -> EconomyService)? = null; private set
    var priority = Int.MIN_VALUE; private set

    fun suggest(metadata: PluginMetadata, supplier: () -> EconomyService, priority: Int) {
        if (priority >= this.priority) {
            this.metadata = metadata
            this.supplier = supplier
            this.priority = priority
        }
    }
}
