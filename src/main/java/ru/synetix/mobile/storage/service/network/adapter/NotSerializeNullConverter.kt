/*
 * Gson factory that applies only to classes with fields marked NotSerializeNull. When written,
 * those fields' keys are removed from the JSON if their value came out as JSON null. Reading
 * passes straight to the next adapter in line. create works out the JSON key names once per type,
 * and the returned adapter uses them on each write.
 */
package ru.synetix.mobile.storage.service.network.adapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.lang.reflect.Field

import ru.synetix.mobile.storage.service.network.NotSerializeNull

class NotSerializeNullConverter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        type.rawType.declaredFields

        // Only fields declared on the raw class itself are scanned; inherited fields are not.
        val notSerializeNullFields = type.rawType.declaredFields
            .filter { field -> field.declaredAnnotations.any { it is NotSerializeNull } }
            .map { field -> field.serializedName() }

        // Returning null lets Gson use its other factories for types without marked fields.
        if (notSerializeNullFields.isEmpty()) return null

        // Drops the annotated fields from the output when their value is null
        return object : TypeAdapter<T>() {
            /**
             * getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
             * otherwise pick, and the call does not recurse back here.
             */
            private val delegateAdapter = gson.getDelegateAdapter(this@NotSerializeNullConverter, type)
            private val elementAdapter = gson.getAdapter(JsonElement::class.java)

            override fun write(writer: JsonWriter, value: T) {
                // asJsonObject throws if the delegate produces anything other than a JSON object.
                val objectJson = delegateAdapter.toJsonTree(value).asJsonObject
                notSerializeNullFields
                    .filter { objectJson[it] is JsonNull }
                    .forEach { objectJson.remove(it) }
                elementAdapter.write(writer, objectJson)
            }

            override fun read(reader: JsonReader): T? {
                return delegateAdapter.read(reader)
            }
        }.nullSafe()
    }

    /**
     * The key is the SerializedName value when present, otherwise the Java field name as it
     * stands.
     */
    private fun Field.serializedName(): String {
        val annotation = this.declaredAnnotations.mapNotNull {
            it as? SerializedName
        }.firstOrNull()

        return annotation?.value ?: name
    }
}
