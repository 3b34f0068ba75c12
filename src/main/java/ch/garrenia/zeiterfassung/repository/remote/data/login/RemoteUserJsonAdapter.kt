/*
 * Converts a RemoteUser to and from a JSON object with seven keys, using one delegate adapter per
 * field type, all taken from the Moshi instance at construction. Reading collects each field into
 * a local, treats id and username as required, and records in a bit mask which of the five
 * nullable fields appeared. When all five appeared, the primary constructor is called directly.
 * Otherwise a constructor that takes the mask is found by reflection once and cached, so absent
 * fields get RemoteUser's default values. Writing emits all seven keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteUserJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteUser>() {

    /**
     * Key names in the order selectName reports them, so index 0 is id and index 6 is timelog; the
     * branches in fromJson rely on this order.
     */
    private lateinit var options: JsonReader.Options
    private lateinit var longAdapter: JsonAdapter<Long>
    private lateinit var stringAdapter: JsonAdapter<String>
    private lateinit var nullableIntAdapter: JsonAdapter<Int?>
    private lateinit var nullableFloatAdapter: JsonAdapter<Float?>
    private lateinit var nullableStringAdapter: JsonAdapter<String?>
    private lateinit var nullableTimelogAdapter: JsonAdapter<RemoteUser.Timelog?>

    init {
        options = JsonReader.Options.of("id",
             "username",
             "quali_app",
             "time_app",
             "vacation_balance",
             "chat_user_id",
             "timelog")
        longAdapter = moshi.adapter(Long::class.java,
                                    emptySet(),
                                    "id",
                                    )
        stringAdapter = moshi.adapter(String::class.java,
                                      emptySet(),
                                      "username",)
        // Requests the boxed Integer type so a JSON null reads back as null instead of failing;
        // time_app shares this adapter.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType,
                                           emptySet(),
                                           "quali_app",)
        nullableFloatAdapter = moshi.adapter(Float::class.javaObjectType,
                                             emptySet(),
                                             "vacation_balance",)
        nullableStringAdapter = moshi.adapter(String::class.java,
                                              emptySet(),
                                              "chat_user_id",)
        nullableTimelogAdapter = moshi.adapter(RemoteUser.Timelog::class.java,
                                               emptySet(),
                                               "timelog",)
    }

    /**
     * Cache for the reflected mask-taking constructor; volatile so a value stored by one thread is
     * visible to others, and two threads racing may each look it up and store an equivalent
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteUser>? = null

    override fun fromJson(reader: JsonReader): RemoteUser {
        var result: RemoteUser? = null
        // flag to determine if is complete object, or required a new instance to give to ctor constructor.
        var bitMask = -1
        var id: Long? = null
        var username: String? = null
        var quali_app: Int? = null
        var time_app: Int? = null
        var vacation_balance: Float? = null
        var chat_user_id: String? = null
        var timelog: RemoteUser.Timelog? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // body do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id is rejected here; a missing id is only detected
                    // after the whole object has been read.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                                                                                   "id",
                                                                                   reader)
                }
                1 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                                                                                           "username",
                                                                                           reader)
                }
                2 -> {
                    quali_app = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null is kept over the default, while an absent key leaves the bit set.
                    bitMask = bitMask and 0x00000004.inv()
                }
                3 -> {
                    time_app = nullableIntAdapter.fromJson(reader)
                    bitMask = bitMask and 0x00000008.inv()
                }
                4 -> {
                    vacation_balance = nullableFloatAdapter.fromJson(reader)
                    bitMask = bitMask and 0x00000010.inv()
                }
                5 -> {
                    chat_user_id = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 0x00000020.inv()
                }
                6 -> {
                    timelog = nullableTimelogAdapter.fromJson(reader)
                    bitMask = bitMask and 0x00000040.inv()
                }
                else -> { //Do nothing.
                }
            }
        }
        reader.endObject()


        // -125 is -1 with bits 2 through 6 (0x7C, 124) cleared, meaning all five optional keys
        // were present. Example: a body with id, username and only quali_app leaves the mask at
        // -5, so the else branch runs.
        if (bitMask == -125) {
            // All parameters fulfilled. Return complete object constructor
            result = RemoteUser(id = id ?: throw Util.missingProperty("id", "id", reader),
                                username = username ?: throw Util.missingProperty("username", "username", reader),
                                quali_app = quali_app,
                                time_app = time_app,
                                vacation_balance = vacation_balance,
                                chat_user_id = chat_user_id,
                                timelog = timelog)

        } else { // Use the synthetic constructor that fills in defaults for the missing values.
            var constructor = constructorRef
            if (constructor == null) {
                // The seven property types are followed by the int mask and Moshi's marker type,
                // matching Kotlin's constructor for default parameter values.
                constructor = RemoteUser::class.java.getDeclaredConstructor(Long::class.java,
                                                                            String::class.java,
                                                                            Int::class.javaObjectType,
                                                                            Int::class.javaObjectType,
                                                                            Float::class.javaObjectType,
                                                                            String::class.java,
                                                                            RemoteUser.Timelog::class.java,
                                                                            Int::class.javaPrimitiveType,
                                                                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // The mask tells that constructor which arguments to replace with defaults; in the -5
            // example, time_app, vacation_balance, chat_user_id and timelog get defaults even
            // though null is passed for them.
            result = constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                                             username ?: throw Util.missingProperty("username",
                                                                                    "username",
                                                                                    reader),
                                             quali_app,
                                             time_app,
                                             vacation_balance,
                                             chat_user_id,
                                             timelog,
                                             bitMask,
                                             null)

        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RemoteUser?) {
        if (value_ == null) {
            // Only non-null values are accepted; callers writing nullable values must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table; for a null field, whether the
        // name appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("quali_app")
        nullableIntAdapter.toJson(writer, value_.quali_app)
        writer.name("time_app")
        nullableIntAdapter.toJson(writer, value_.time_app)
        writer.name("vacation_balance")
        nullableFloatAdapter.toJson(writer, value_.vacation_balance)
        writer.name("chat_user_id")
        nullableStringAdapter.toJson(writer, value_.chat_user_id)
        writer.name("timelog")
        nullableTimelogAdapter.toJson(writer, value_.timelog)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("RemoteUser").append(')')
        }
    }
}
