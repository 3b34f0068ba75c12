/*
 * Converts RemoteClientConfig to and from JSON, using one delegate adapter per field type that is
 * obtained once from Moshi. Reading collects each known key into a local and records in mask0
 * which defaulted parameters were present. It then calls either the primary constructor or, if any
 * default is still needed, the Kotlin synthetic defaults constructor, which is looked up by
 * reflection and cached in constructorRef. Writing calls name for all four keys in declaration
 * order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteClientConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteClientConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("modules", "idp_url", "chat_sendbird_appid", "timelog")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "modules")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "chat_sendbird_appid")

    private val nullableRemoteTimelogConfigAdapter: JsonAdapter<RemoteTimelogConfig?> =
        moshi.adapter(RemoteTimelogConfig::class.java, emptySet(), "timelog")

    /**
     * Filled on the first use of the defaults constructor; Volatile lets other threads see the
     * cached value, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteClientConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RemoteClientConfig)"

    override fun fromJson(reader: JsonReader): RemoteClientConfig {
        var modules: String? = null
        var idp_url: String? = null
        var chat_sendbird_appid: String? = null
        var timelog: RemoteTimelogConfig? = null
        // All bits start set; a set bit tells the synthetic constructor to use that parameter's
        // default, with bit 2 for chat_sendbird_appid and bit 3 for timelog.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // modules
                    modules =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "modules",
                            "modules",
                            reader,
                        )
                }

                1 -> {
                    // idp_url
                    idp_url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idp_url",
                            "idp_url",
                            reader,
                        )
                }

                2 -> {
                    // chat_sendbird_appid
                    chat_sendbird_appid = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 (0x4) marks the chat id as supplied even when its JSON value
                    // is null, so an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // timelog
                    timelog = nullableRemoteTimelogConfigAdapter.fromJson(reader)
                    // Clears bit 3 (0x8) in the same way for timelog.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both optional keys were seen, only bits 2 and 3 are cleared, giving 0xFFFFFFF3, and
        // the plain constructor is enough; JSON with only modules, idp_url and timelog gives
        // 0xFFFFFFF7, which takes the reflective path so the chat id gets its default.
        if (mask0 == 0xFFFFFFF3.toInt()) {
            // All parameters with defaults are set
            return RemoteClientConfig(
                modules = modules ?: throw Util.missingProperty("modules", "modules", reader),
                idp_url = idp_url ?: throw Util.missingProperty("idp_url", "idp_url", reader),
                chat_sendbird_appid = chat_sendbird_appid,
                timelog = timelog,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemoteClientConfig> =
                this.constructorRef ?: RemoteClientConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    RemoteTimelogConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the synthetic signature: the four fields, then mask0, then null
            // for the DefaultConstructorMarker slot; a missing required field still throws before
            // the call.
            return localConstructor.newInstance(
                modules ?: throw Util.missingProperty("modules", "modules", reader),
                idp_url ?: throw Util.missingProperty("idp_url", "idp_url", reader),
                chat_sendbird_appid,
                timelog,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteClientConfig?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("modules")
        stringAdapter.toJson(writer, value_.modules)
        writer.name("idp_url")
        stringAdapter.toJson(writer, value_.idp_url)
        writer.name("chat_sendbird_appid")
        nullableStringAdapter.toJson(writer, value_.chat_sendbird_appid)
        writer.name("timelog")
        nullableRemoteTimelogConfigAdapter.toJson(writer, value_.timelog)
        writer.endObject()
    }
}
