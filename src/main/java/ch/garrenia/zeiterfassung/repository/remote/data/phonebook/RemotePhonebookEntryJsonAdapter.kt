/*
 * Converts between JSON objects and RemotePhonebookEntry values for Moshi. Reading walks the
 * object once, sends each known key by its index in options to one of three delegate adapters,
 * records in a bitmask which optional keys appeared, and skips unknown keys. The mask then chooses
 * between two constructors: the ordinary one when every optional key was seen, or Kotlin's
 * synthetic defaults constructor when some were absent, which is found by reflection and cached.
 * Writing emits all twelve keys in a fixed order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.phonebook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RemotePhonebookEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemotePhonebookEntry>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so reordering this
     * list also means reordering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "firstName",
            "lastName",
            "email",
            "phoneNumber",
            "mobilePhoneNumber",
            "emergencyPhoneNumber",
            "workplace",
            "profession",
            "cost_center",
            "profile_image",
            "chat_user_id",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * One stringAdapter serves both required names, while the nullable adapter serves all nine
     * optional strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "firstName",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    @Volatile
    private var constructorRef: Constructor<RemotePhonebookEntry>? = null

    /**
     * Capacity 42 is exactly the length of the built text.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("RemotePhonebookEntry").append(')')
        }

    override fun fromJson(reader: JsonReader): RemotePhonebookEntry {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var id: Long? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var mobilePhoneNumber: String? = null
        var emergencyPhoneNumber: String? = null
        var workplace: String? = null
        var profession: String? = null
        var costCenter: String? = null
        var profileImage: String? = null
        var chatUserId: String? = null
        // Starts with every bit set, and each optional key that is read clears its bit. The bit
        // position matches the parameter's index: email is parameter 3 and uses bit 3, up to
        // chatUserId at bit 11.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key given an explicit JSON null fails here with unexpectedNull. A key
                // that never appears is reported later by missingProperty instead.
                0 ->
                    id =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    firstName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstName", "firstName", reader)

                2 ->
                    lastName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastName", "lastName", reader)

                // An explicit null still clears the bit, so the entry gets null rather than its
                // default value.
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    mobilePhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    emergencyPhoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    workplace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    profession = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    costCenter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    profileImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    chatUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                -1 -> {
                    // selectName returns -1 for keys outside options. Both the name and its whole
                    // value are skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == 0xFFFFF007.toInt()) {
            // 0xFFFFF007 is -1 with bits 3 to 11 cleared, meaning all nine optional keys were
            // read. Bits 0 to 2 and 12 up are never touched, so they stay set.
            @Suppress("UNCHECKED_CAST")
            return RemotePhonebookEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                email = email,
                phoneNumber = phoneNumber,
                mobilePhoneNumber = mobilePhoneNumber,
                emergencyPhoneNumber = emergencyPhoneNumber,
                workplace = workplace,
                profession = profession,
                cost_center = costCenter,
                profile_image = profileImage,
                chat_user_id = chatUserId,
            )
        } else {
            // Example: JSON with only id, firstName, lastName and email leaves mask0 at
            // 0xFFFFFFF7, which differs from 0xFFFFF007, so this branch runs. Bits 4 to 11, still
            // set, tell the synthetic constructor to use defaults for phoneNumber through
            // chatUserId.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RemotePhonebookEntry> =
                this.constructorRef ?: RemotePhonebookEntry::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the twelve values, then the mask, then a null
            // marker. Absent optional values are passed as null and replaced by defaults where
            // their mask bit is set, and required values are checked first.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                email,
                phoneNumber,
                mobilePhoneNumber,
                emergencyPhoneNumber,
                workplace,
                profession,
                costCenter,
                profileImage,
                chatUserId,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in a fixed order, nullable ones included. Whether a null value
     * actually appears is decided by the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RemotePhonebookEntry?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("mobilePhoneNumber")
        nullableStringAdapter.toJson(writer, value_.mobilePhoneNumber)

        writer.name("emergencyPhoneNumber")
        nullableStringAdapter.toJson(writer, value_.emergencyPhoneNumber)

        writer.name("workplace")
        nullableStringAdapter.toJson(writer, value_.workplace)

        writer.name("profession")
        nullableStringAdapter.toJson(writer, value_.profession)

        // These JSON keys keep the snake_case of their Kotlin property names, unlike the camelCase
        // keys above.
        writer.name("cost_center")
        nullableStringAdapter.toJson(writer, value_.cost_center)

        writer.name("profile_image")
        nullableStringAdapter.toJson(writer, value_.profile_image)

        writer.name("chat_user_id")
        nullableStringAdapter.toJson(writer, value_.chat_user_id)

        writer.endObject()
    }
}
