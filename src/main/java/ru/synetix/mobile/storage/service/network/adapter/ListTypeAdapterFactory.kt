/*
 * Gson factory for fields typed as java.util.List that reads arrays element by element and drops
 * elements that cannot be parsed. Lists are written out element by element, with nothing dropped.
 * create resolves the element type and its adapter once, and ListAdapter reuses them for every
 * read and write.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ListTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        if (gson == null || type == null) return null

        // Only the exact List raw type is handled; ArrayList and other subtypes get null and fall
        // through to Gson's other factories.
        if (MutableList::class.java != type.rawType) {
            return null
        }

        // For a raw List this resolves to Object.
        val elementType = `$Gson$Types`.getCollectionElementType(type.type, type.rawType)
        val elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType))

        @Suppress("UNCHECKED_CAST")
        return ListAdapter(gson, elementTypeAdapter) as TypeAdapter<T>
    }

    private class ListAdapter<E>(
        gson: Gson,
        private val elementTypeAdapter: TypeAdapter<E>
    ) : TypeAdapter<List<E>>() {

        private val jsonArrayAdapter = gson.getAdapter(JsonArray::class.java)

        override fun write(out: JsonWriter?, list: List<E>?) {
            if (out == null) return
            if (list == null) {
                out.nullValue()
                return
            }
            out.beginArray()
            for (element in list) {
                elementTypeAdapter.write(out, element)
            }
            out.endArray()
        }

        // Elements that fail to parse are skipped
        override fun read(reader: JsonReader?): List<E>? {
            if (reader == null) return null
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // The whole array is read into a tree first, so a bad element fails inside
            // fromJsonTree while the reader has already moved past the array. Example: for
            // List<Int>, [1, "x", null, 2] gives [1, 2]. Here "x" throws and is caught, and null
            // parses to null, which mapNotNull drops.
            val jsonArray = jsonArrayAdapter.read(reader)
            return jsonArray.mapNotNull { item ->
                runCatching { elementTypeAdapter.fromJsonTree(item) }.getOrNull()
            }
        }
    }
}
