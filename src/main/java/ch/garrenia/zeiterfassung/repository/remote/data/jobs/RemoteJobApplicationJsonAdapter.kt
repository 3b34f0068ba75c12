/*
 * Converts RemoteJobApplication to and from a JSON object of eight string properties with Moshi.
 * fromJson reads the keys in any order into nullable locals by matching each against a fixed
 * option table, and it skips unknown keys. It throws as soon as a value is an explicit null, and
 * after the closing brace it throws for the first property that never appeared. toJson writes all
 * eight in declaration order, so the output key order is fixed whatever the input order was.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
class RemoteJobApplicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteJobApplication>() {

    /**
     * The position in this list is the index that selectName returns, from firstname at 0 to email
     * at 7. The when cases in fromJson rely on exactly this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstname",
            "lastname",
            "birthday",
            "street",
            "postalCode",
            "city",
            "phoneNumber",
            "email",
        )
    /**
     * One String adapter is fetched once and reused for every property; the name given here is
     * only that of the first one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "firstname",
        )

    /**
     * Capacity 42 matches the length of the appended text.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(RemoteJobApplication)")
        }

    /**
     * Each local stays null until its key is read, which is how missing keys are told apart from
     * supplied ones at the end.
     */
    override fun fromJson(reader: JsonReader): RemoteJobApplication {
        var firstname: String? = null
        var lastname: String? = null
        var birthday: String? = null
        var street: String? = null
        var postalCode: String? = null
        var city: String? = null
        var phoneNumber: String? = null
        var email: String? = null

        // Throws if the next token is not an object start, for example when the input is a JSON
        // array.
        reader.beginObject()

        while (reader.hasNext()) {
            // For {"city":"Bern","city":"Thun"}, case 5 runs twice and Thun is kept, because each
            // assignment overwrites the one before it.
            when (reader.selectName(options)) {
                // A null value is rejected here with unexpectedNull instead of being stored,
                // because every property is non-nullable.
                0 -> {
                    firstname =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "firstname",
                                "firstname",
                                reader,
                            )
                }

                1 -> {
                    lastname =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "lastname",
                                "lastname",
                                reader,
                            )
                }

                2 -> {
                    birthday =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "birthday",
                                "birthday",
                                reader,
                            )
                }

                3 -> {
                    street =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "street",
                                "street",
                                reader,
                            )
                }

                4 -> {
                    postalCode =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "postalCode",
                                "postalCode",
                                reader,
                            )
                }

                5 -> {
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "city",
                                "city",
                                reader,
                            )
                }

                // Each case uses the same shared adapter; only the target local and the name in
                // the error differ.
                6 -> {
                    phoneNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "phoneNumber",
                                "phoneNumber",
                                reader,
                            )
                }

                7 -> {
                    email =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "email",
                                "email",
                                reader,
                            )
                }

                -1 -> {
                    // An unknown key leaves its name unread, so skipName and then skipValue drop
                    // both, including a nested object or array value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, which leaves the reader after this object for any enclosing
        // adapter.
        reader.endObject()

        // The checks run in argument order, so if both lastname and email are absent, the
        // exception names lastname, the first missing one.
        return RemoteJobApplication(
            firstname = firstname
                ?: throw missingProperty(
                    "firstname",
                    "firstname",
                    reader,
                ),
            lastname = lastname
                ?: throw missingProperty(
                    "lastname",
                    "lastname",
                    reader,
                ),
            birthday = birthday
                ?: throw missingProperty(
                    "birthday",
                    "birthday",
                    reader,
                ),
            street = street
                ?: throw missingProperty(
                    "street",
                    "street",
                    reader,
                ),
            postalCode = postalCode
                ?: throw missingProperty(
                    "postalCode",
                    "postalCode",
                    reader,
                ),
            city = city
                ?: throw missingProperty(
                    "city",
                    "city",
                    reader,
                ),
            phoneNumber = phoneNumber
                ?: throw missingProperty(
                    "phoneNumber",
                    "phoneNumber",
                    reader,
                ),
            email = email
                ?: throw missingProperty(
                    "email",
                    "email",
                    reader,
                ),
        )
    }

    /**
     * A null input throws at once; wrapping the adapter with nullSafe() makes it write JSON null
     * instead.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RemoteJobApplication?,
    ) {
        writer.apply {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            // Keys are written in the same order as the option table, no matter what order they
            // were read in.
            beginObject()
            name("firstname")
            stringAdapter.toJson(
                writer,
                value.firstname,
            )

            name("lastname")
            stringAdapter.toJson(
                writer,
                value.lastname,
            )

            name("birthday")
            stringAdapter.toJson(
                writer,
                value.birthday,
            )

            name("street")
            stringAdapter.toJson(
                writer,
                value.street,
            )

            name("postalCode")
            stringAdapter.toJson(
                writer,
                value.postalCode,
            )

            name("city")
            stringAdapter.toJson(
                writer,
                value.city,
            )

            name("phoneNumber")
            stringAdapter.toJson(
                writer,
                value.phoneNumber,
            )

            name("email")
            stringAdapter.toJson(
                writer,
                value.email,
            )

            // Closes the object after email, the last of the eight names written.
            endObject()
        }
    }
}
