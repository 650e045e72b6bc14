package com.melvazo.cobbledollarsbridge.config

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import net.kyori.adventure.key.Key

/**
 * Writes a Key as its "namespace:value" string and reads it back.
 */
class KeyAdapter : TypeAdapter<Key>() {
    override fun write(out: JsonWriter, value: Key) {
        out.value(value.asString())
    }

    override fun read(reader: JsonReader): Key {
        return Key.key(reader.nextString())
    }
}
