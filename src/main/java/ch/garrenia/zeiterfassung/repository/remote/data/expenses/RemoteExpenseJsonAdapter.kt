/*
 * Converts RemoteExpense objects to and from JSON objects that use the eleven snake_case keys
 * listed in options. When reading, each key is matched by its index in options, and its value goes
 * to a per-type delegate adapter taken from the Moshi instance at construction. The results are
 * collected in local variables. When writing, the keys are emitted in that same fixed order. A bit
 * mask records which defaulted properties arrived, and it decides whether the primary constructor
 * or a cached reflective defaults constructor builds the result.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.expenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoteExpenseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteExpense>() {

    /**
     * The index of each name here is both the value selectName returns and the bit number used in
     * mask0, so reordering or inserting names would shift the when branches and the mask bits
     * alike.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "date",
        "type",
        "total_amount_incl_vat",
        "currency",
        "title",
        "description",
        "status",
        "approval_comment",
        "can_delete",
        "documents",
    )
    /**
     * Delegates are resolved once per adapter instance. stringAdapter also serves currency and
     * status, and nullableStringAdapter also serves description and approval_comment.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date",
    )
    private val remoteExpenseTypeAdapter: JsonAdapter<RemoteExpenseType> = moshi.adapter(
        RemoteExpenseType::class.java,
        emptySet(),
        "type",
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "total_amount_incl_vat",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "can_delete",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "documents",
    )

    @Volatile
    private var constructorRef: Constructor<RemoteExpense>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RemoteExpense").append(")")
    }

    /**
     * Reads one JSON object. A non-nullable property throws on an explicit null and, after the
     * loop, throws if it was never seen. When a key appears twice, the later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): RemoteExpense {
        var id: Long? = null
        var date: String? = null
        var type: RemoteExpenseType? = null
        var totalAmountInclVat: Double? = null
        var currency: String? = null
        var title: String? = null
        var description: String? = null
        var status: String? = null
        var approvalComment: String? = null
        var canDelete: Boolean? = null
        var documents: List<String>? = null

        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not found in options give -1. Both the name and its whole value, nested
                    // or not, are skipped so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property throws the exception built by
                    // unexpectedNull instead of leaving the local null.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                1 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader,
                    )
                }
                2 -> {
                    type = remoteExpenseTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }
                3 -> {
                    totalAmountInclVat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total_amount_incl_vat",
                        "total_amount_incl_vat",
                        reader,
                    )
                }
                4 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                }
                5 -> {
                    // title may be null. Clearing bit 5 records that the key was present even when
                    // its value is null, so an explicit null replaces the constructor default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                }
                8 -> {
                    approvalComment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    canDelete = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    // documents has a default yet rejects an explicit null, so this branch both
                    // throws on null and clears bit 10.
                    documents = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "documents",
                        "documents",
                        reader,
                    )
                    mask0 = mask0 and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used
        return if (mask0 == -1889) {
            // -1889 is -1 with bits 5, 6, 8, 9 and 10 cleared (32+64+256+512+1024 = 1888). For
            // example, if description is missing, bit 6 stays set, mask0 is -1825 and the else
            // branch runs. The documents cast holds here because bit 10 is cleared only after a
            // non-null read.
            RemoteExpense(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                total_amount_incl_vat = totalAmountInclVat ?: throw Util.missingProperty(
                    "total_amount_incl_vat",
                    "total_amount_incl_vat",
                    reader,
                ),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                title = title,
                description = description,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                approval_comment = approvalComment,
                can_delete = canDelete,
                documents = documents as List<String>,
            )
        } else {
            // Kotlin's synthetic defaults constructor takes every parameter plus an int mask and a
            // marker. Set bits in the mask make it substitute the declared default for those
            // parameters, ignoring the value passed in their place.
            val localConstructor: Constructor<RemoteExpense> = this.constructorRef
                ?: RemoteExpense::class.java.getDeclaredConstructor(
                    Long::class.java,
                    String::class.java,
                    RemoteExpenseType::class.java,
                    Double::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Required properties are still checked before the call. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                totalAmountInclVat ?: throw Util.missingProperty(
                    "total_amount_incl_vat",
                    "total_amount_incl_vat",
                    reader,
                ),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                title,
                description,
                status ?: throw Util.missingProperty("status", "status", reader),
                approvalComment,
                canDelete,
                documents,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all eleven keys in options order, delegating each value to the same adapter used for
     * reading it. A null RemoteExpense is rejected, and wrapping this adapter with nullSafe() is
     * the way to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteExpense?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("type")
        remoteExpenseTypeAdapter.toJson(writer, value_.type)
        writer.name("total_amount_incl_vat")
        doubleAdapter.toJson(writer, value_.total_amount_incl_vat)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("approval_comment")
        nullableStringAdapter.toJson(writer, value_.approval_comment)
        writer.name("can_delete")
        nullableBooleanAdapter.toJson(writer, value_.can_delete)
        writer.name("documents")
        listOfStringAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }
}
