/*
 * Gson factory for ParsedList fields that reads JSON arrays element by element. It keeps the
 * elements that parse along with the count of all array entries. On write, the list field goes
 * back out as a plain array. create resolves the element adapter once, and ListAdapter uses it for
 * each read and write.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.lang.reflect.ParameterizedType

import ru.synetix.mobile.util.collection.ParsedList

class ParsedListTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        if (gson == null || type == null) return null

        if (ParsedList::class.java != type.rawType) {
            return null
        }

        // A raw ParsedList without a type argument is declined, so Gson falls back to its other
        // factories for it.
        val parameterizedType = type.type as? ParameterizedType ?: return null
        val elementType = parameterizedType.actualTypeArguments?.firstOrNull()
            ?: return null

        val elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType))

        // The element adapter is cast to TypeAdapter<Any> to meet the E : Any bound of
        // ListAdapter; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return ListAdapter(gson, elementTypeAdapter as TypeAdapter<Any>) as TypeAdapter<T>
    }

    private class ListAdapter<E : Any>(
        gson: Gson,
        private val elementTypeAdapter: TypeAdapter<E>
    ) : TypeAdapter<ParsedList<E>>() {

        private val jsonArrayAdapter = gson.getAdapter(JsonArray::class.java)

        override fun write(out: JsonWriter?, list: ParsedList<E>?) {
            if (out == null) return
            if (list == null) {
                out.nullValue()
                return
            }
            out.beginArray()
            // Only list.list is written; the stored array size is not part of the output.
            for (element in list.list) {
                elementTypeAdapter.write(out, element)
            }
            out.endArray()
        }

        // Keeps the parsed elements together with the original array size
        override fun read(reader: JsonReader?): ParsedList<E>? {
            if (reader == null) return null
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // Example: an array of five entries, two of which fail to parse or are null, gives a
            // ParsedList of three elements with size 5. The gap between the two counts is the
            // number of dropped entries.
            val jsonArray = jsonArrayAdapter.read(reader)
            return jsonArray.mapNotNull { item ->
                runCatching { elementTypeAdapter.fromJsonTree(item) }.getOrNull()
            }.let { filteredList ->
                ParsedList(filteredList, jsonArray.size())
            }
        }
    }
}
