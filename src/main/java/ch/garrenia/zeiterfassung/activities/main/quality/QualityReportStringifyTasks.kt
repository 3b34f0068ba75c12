/*
 * Merges edited quality tasks back into the raw JSON they were loaded from, so keys the code does
 * not write survive unchanged. The old JSON is parsed as a list of untyped maps, and each map is
 * paired by position with a task. Its detail list is paired by position with that task's details,
 * and local values overwrite the matching keys before Moshi writes the list out again.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.data.QualityTaskDetail
import ch.garrenia.zeiterfassung.data.QualityTaskState
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import timber.log.Timber

// Writes the local task and detail values into the maps of the old JSON and serializes them again.
internal suspend fun stringifyTasks(
    tasks: List<QualityTask>?,
    oldJson: String?,
    viewModel: QualityReportViewModel
): String? {
    // A null task list means nothing to merge, so the old JSON is returned as is.
    return if (tasks == null) {
        oldJson
    } else {
        val moshi = viewModel.moshi ?: return null
        var oldAsMaps: MutableList<MutableMap<String, Any?>?>? = null

        try {
            oldAsMaps = moshi.adapter<MutableList<MutableMap<String, Any?>?>>(
               Types.newParameterizedType(
                        MutableList::class.java, MutableMap::class.java
                  )
            )
                .nullSafe()
                .fromJson(oldJson!!)
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "invalid JSON: %s", oldJson as Any?)
            }

            // Malformed old JSON is not dropped; callers get an IllegalArgumentException wrapping
            // the Moshi error.
            throw IllegalArgumentException("invalid old json.", e)
        }

        // A JSON literal null parses to null through nullSafe, so it becomes an empty list and the
        // result is "[]".
        if (oldAsMaps == null) {
            oldAsMaps = ArrayList()
        }

        var i = 0
        val mapCount = oldAsMaps.size

        // Maps and tasks are paired by index, so tasks needs at least as many entries as the JSON
        // array, in the same order, and each array entry must be non-null.
        while (i < mapCount) {
            val oldMap = oldAsMaps[i]!!.toMutableMap()
            val oldDetails = oldMap.get("details")
            val task = tasks[i]
            var printDetails: MutableList<Any?>?
            if (oldDetails != null && (oldDetails is Array<*> || oldDetails is Iterable<*>)) {
                printDetails = null
                if (oldDetails is Array<*>) {
                    printDetails = oldDetails.toMutableList()
                } else if (oldDetails is Iterable<*>) {
                    printDetails = (oldDetails as Iterable<*>).toMutableList()
                } else if (Timber.treeCount > 0) {
                    Timber.wtf("I already checked this. How did I get here.")
                }

                if (printDetails == null) {
                    printDetails = ArrayList()
                }

                // detailIndex advances for every element, map or not, so the JSON detail at
                // position n always takes task.details[n].
                var detailIndex = 0
                val detailIterator = printDetails.iterator()

                while (detailIterator.hasNext()) {
                    val detail = detailIterator.next()
                    if (detail !is Map<*, *>) {
                        if (Timber.treeCount > 0) {
                            Timber.w("detailJsonMap is not a Map: %s", detail)
                        }
                    } else {
                        val detailJsonMap = detail.toMutableMap()
                        val detailPojo: QualityTaskDetail = task.details[detailIndex]
                        val detailUpdatedAt = detailPojo.updatedAt.time.toInstant().toString()
                        // Only OK is stored as rating 1; every other state is 0, and the exact
                        // state is kept in local_rating_state.
                        val newRating = if (detailPojo.rating == QualityTaskState.OK) 1 else 0
                        detailJsonMap["updated_at"] = detailUpdatedAt
                        detailJsonMap["rating"] = newRating
                        detailJsonMap["comment"] = detailPojo.comment
                        detailJsonMap["local_rating_state"] = detailPojo.rating.name
                        printDetails[detailIndex] = detailJsonMap
                    }

                    ++detailIndex
                }

                oldMap["details"] = printDetails
            } else if (Timber.treeCount > 0) {
                Timber.i("no details for task: %s", oldMap)
            }

            val updateAt = task.updatedAt.time.toInstant().toString()
            // This is the inverse check: unrateable is 1 for UNDECIDEABLE or OPEN and 0 otherwise,
            // so an OK task writes 0.
            val unrateable = if (task.rating != QualityTaskState.UNDECIDEABLE && task.rating != QualityTaskState.OPEN) 0 else 1
            oldMap["updated_at"] = updateAt
            oldMap["unrateable"] = unrateable
            oldMap["comment"] = task.comment
            oldMap["local_rating_state"] = task.rating.name
            oldMap["local_data_version"] = 1L
            oldAsMaps[i] = oldMap
            ++i
        }

        // serializeNulls keeps keys whose value is null, such as a null comment, as JSON null
        // instead of dropping them.
        val adapter = moshi.adapter<MutableList<MutableMap<String, Any?>?>>(
            Types.newParameterizedType(MutableList::class.java, MutableMap::class.java)
        )
            .serializeNulls()
        val newJson = adapter.toJson(oldAsMaps)
        if (Timber.treeCount > 0) {
            Timber.v("oldJson: %s%snewJson: %s", *arrayOf(oldJson, System.getProperty("line.separator"), newJson))
        }

        newJson
    }
}
