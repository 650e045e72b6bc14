// Stand-in for Impactor's description of a plugin.
package net.impactdev.impactor.api.platform.plugins

class PluginMetadata private constructor(val id: String, val name: String, val version: String) {
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private var id = ""
        private var name = ""
        private var version = ""

        fun id(id: String) = apply { this.id = id }
        fun name(name: String) = apply { this.name = name }
        fun version(version: String) = apply { this.version = version }
        fun build(): PluginMetadata = PluginMetadata(this.id, this.name, this.version)
    }
}
