/*
 * Turns a remote feature JSON object into an FbFeature holding the id, an optional minimum Android
 * version parsed into AppVersion, and a typed value. Only the ads feature id gets its "value"
 * decoded; every other id carries a null value.
 */
package ru.synetix.mobile.storage.service.firebase.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type
import ru.synetix.mobile.domain.model.Feature
import ru.synetix.mobile.storage.service.firebase.dto.AppVersion
import ru.synetix.mobile.storage.service.firebase.dto.FbFeature

class FbFeatureTypeAdapter : JsonDeserializer<FbFeature> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FbFeature {
        val obj = json.asJsonObject

        val id: String = obj["id"].asString

        // A missing key and an explicit JSON null both mean "no minimum version"
        val minVersionString: String? = obj["android_from_version"]?.takeUnless { it is JsonNull }?.asString
        val minVersion: AppVersion? = minVersionString?.let(::AppVersion)

        val dataObj = obj["value"]

        // Any exception while decoding the value is caught, so a malformed payload still yields
        // the feature with a null value rather than failing the whole parse.
        val data = try {
            when (id) {
                Feature.ADS.id ->
                    context.deserialize<FbFeature.Value.Ads>(dataObj, FbFeature.Value.Ads::class.java)
                else -> null
            }
        } catch (e: Exception) {
            null
        }

        return FbFeature(id = id, minVersion = minVersion, value = data)
    }
}
