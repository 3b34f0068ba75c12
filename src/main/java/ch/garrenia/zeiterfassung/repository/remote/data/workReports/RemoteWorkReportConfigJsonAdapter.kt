/*
 * Converts RemoteWorkReportConfig to and from a JSON object with the keys
 * current_user_can_be_responsible, responsible_users and assignments. Reading matches each key
 * against the options table and decodes its value with one of three child adapters, which are
 * built once from the given Moshi instance. The config object is built only after the whole JSON
 * object has been read. Writing uses the same child adapters and emits the three keys in a fixed
 * order.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.workReports

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteWorkReportConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteWorkReportConfig>() {
    /**
     * The position of each key here is the index that selectName returns. The branches 0, 1 and 2
     * in fromJson depend on this order, so reordering only the keys would route values to the
     * wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_user_can_be_responsible",
        "responsible_users",
        "assignments",
    )

    // Teiladapter helfen uns, die enthaltenen Typen zu serialisieren/deserialisieren.
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "currentUserCanBeResponsible",
    )

    /**
     * Decodes the responsible_users array into the assignees property. An empty array yields an
     * empty list, which is not null and so passes the checks in fromJson.
     */
    private val listOfRemoteWorkReportAssigneeAdapter: JsonAdapter<List<RemoteWorkReportAssignee>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteWorkReportAssignee::class.java,
            ),
            emptySet(),
            "assignees",
        )

    private val listOfRemoteWorkReportSelectionAdapter: JsonAdapter<List<RemoteWorkReportSelection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteWorkReportSelection::class.java,
            ),
            emptySet(),
            "assignments",
        )

    /**
     * A key that is present with a JSON null fails at once inside the loop. A key that never
     * appears fails only after endObject. If a key repeats, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): RemoteWorkReportConfig {
        // Werte werden zwischengespeichert, damit das DTO erst am Ende konstruiert wird.
        var booleanAdapter1: Boolean? = null
        var listOfRemoteWorkReportAssigneeAdapter1: List<RemoteWorkReportAssignee>? = null
        var listOfRemoteWorkReportSelectionAdapter1: List<RemoteWorkReportSelection>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for responsible_users, selectName returns 1. For an unknown key such as
            // extra, it returns -1 and the else branch discards the entry.
            when (reader.selectName(options)) {
                0 -> booleanAdapter1 = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "currentUserCanBeResponsible",
                        "current_user_can_be_responsible",
                        reader,
                    )

                1 -> listOfRemoteWorkReportAssigneeAdapter1 =
                    listOfRemoteWorkReportAssigneeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "assignees",
                            "responsible_users",
                            reader,
                        )

                2 -> listOfRemoteWorkReportSelectionAdapter1 =
                    listOfRemoteWorkReportSelectionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "assignments",
                            "assignments",
                            reader,
                        )

                else -> {
                    // Both skips are needed, because an unmatched name is not consumed. skipName
                    // drops the name and skipValue drops its value, including any nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are missing the error names
        // current_user_can_be_responsible first.
        val currentUserCanBeResponsible =
            booleanAdapter1 ?: throw Util.missingProperty(
                "currentUserCanBeResponsible",
                "current_user_can_be_responsible",
                reader,
            )
        val assignees = listOfRemoteWorkReportAssigneeAdapter1
            ?: throw Util.missingProperty(
                "assignees",
                "responsible_users",
                reader,
            )
        val assignments = listOfRemoteWorkReportSelectionAdapter1
            ?: throw Util.missingProperty(
                "assignments",
                "assignments",
                reader,
            )

        return RemoteWorkReportConfig(
            currentUserCanBeResponsible = currentUserCanBeResponsible,
            assignees = assignees,
            assignments = assignments,
        )
    }

    /**
     * Writes all three keys every time, in the same order as the options table. A null config
     * throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteWorkReportConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("current_user_can_be_responsible")
        booleanAdapter.toJson(
            writer,
            value_.currentUserCanBeResponsible,
        )
        writer.name("responsible_users")
        listOfRemoteWorkReportAssigneeAdapter.toJson(
            writer,
            value_.assignees,
        )
        writer.name("assignments")
        listOfRemoteWorkReportSelectionAdapter.toJson(
            writer,
            value_.assignments,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteWorkReportConfig)"
}
