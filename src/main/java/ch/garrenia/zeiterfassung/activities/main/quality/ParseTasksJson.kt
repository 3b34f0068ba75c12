/*
 * Converts a JSON array of task objects into QualityTask values, each carrying its
 * QualityTaskDetail list. The view model supplies the Moshi instance and parseUpdatedAtDate, and
 * the task's local_data_version is passed into parseUpdatedAtDate for every date in that task.
 * Each detail's state feeds a per-task allOk flag, and allOk decides the task's state when the
 * task has no explicit state. Only a missing or non-numeric id, or an unreadable name, drops a
 * task or detail; other bad optional fields fall back to null, an empty comment or the current
 * time.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.data.QualityTaskDetail
import ch.garrenia.zeiterfassung.data.QualityTaskState
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import timber.log.Timber
import java.util.Calendar

/**
* Turns the tasks JSON into quality tasks with their details, skipping entries that are invalid
*/
internal class ParseTasksJson(private val tasksJson: String?,
                              private val viewModel: QualityReportViewModel
) {

    /**
    * Parses the tasks JSON; a task's state falls back to its details' ratings when it has none of its own
    *
    * @return A list of quality tasks, or null if there is no JSON, no Moshi or the JSON can't be read
    */
    fun parse(): List<QualityTask>? {
        // Null input returns null before Moshi is touched, while an empty JSON array gives an
        // empty list.
        if (tasksJson == null) {
            return null
        }
        // A view model without Moshi makes the whole parse return null; nullSafe turns a top-level
        // JSON null into a null result, which is handled below.
        val tasks: List<Map<Any?, Any?>>? = (viewModel.moshi ?: return null).let {
            try {
                it.adapter<List<Map<Any?, Any?>>>(
                    Types.newParameterizedType(
                        List::class.java,
                        Map::class.java
                    )
                ).nullSafe()
                    .fromJson(tasksJson)
            } catch (e: JsonDataException) {
                // Only a JsonDataException is caught, and it discards every task, not just the bad
                // one; the raw JSON is logged only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.w(e, "invalid JSON: $tasksJson")
                }
                return null
            }
        }
        // A literal JSON null at the top level arrives here through the nullSafe adapter.
        if (tasks == null) {
            if (Timber.treeCount > 0) {
                Timber.w("tasks is null")
            }
            return null
        }

        // Returning null from mapNotNull drops only the current task, so the other tasks are still
        // returned.
        return tasks.mapNotNull { taskJsonMap ->
            val dataVersionJson: Long? = taskJsonMap["local_data_version"].let {
                if (it is Number) {
                    it.toLong()
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.d("dataVersionJson is either null or invalid: $it")
                    }
                    null
                }
            }
            // The id is required: any non-number, including a quoted "5", drops the task.
            val id: Long = taskJsonMap["id"].let {
                if (it is Number) {
                    it.toLong()
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.w("taskJsonId is invalid: $it")
                    }
                    return@mapNotNull null
                }
            }
            // A name is either a plain string or an object keyed by language, and only the "de"
            // entry is read, so {"de":"Boden","fr":"Sol"} gives "Boden"; an object without a
            // string "de" drops the task.
            val name: String = taskJsonMap["name"].let {
                if (it is CharSequence) {
                    it.toString()
                } else if (it is Map<*, *>) {
                    it["de"].let { innerIt ->
                        if (innerIt is CharSequence) {
                            innerIt.toString()
                        } else {
                            if (Timber.treeCount > 0) {
                                Timber.w("taskJsonNameLanguage is not a primitive: $innerIt")
                            }
                            return@mapNotNull null
                        }
                    }
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.w("taskJsonName is invalid: $it")
                    }
                    return@mapNotNull null
                }
            }
            // A present but non-numeric unrateable is logged and treated as absent; toInt
            // truncates, so 1.0 becomes 1.
            val unrateableJson = if (taskJsonMap.containsKey("unrateable")) {
                taskJsonMap["unrateable"].let {
                    if (it is Number) {
                        it.toInt()
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.w("unrateableJson is not a Number: $it")
                        }
                        null
                    }
                }
            } else null
            // A missing or non-string comment stays null here and becomes an empty string when the
            // task is built.
            val commentJson = if (taskJsonMap.containsKey("comment")) {
                taskJsonMap["comment"].let {
                    if (it is CharSequence) {
                        it.toString()
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.w("commentJson is not a CharSequence: $it")
                        }
                        null
                    }
                }
            } else null
            // Falls back to the current time when updated_at is missing, is not a string, or
            // parseUpdatedAtDate returns null, so an unreadable date is never reported as an
            // error.
            val updatedAtJson: Calendar
            if (taskJsonMap.containsKey("updated_at")) {
                updatedAtJson = taskJsonMap["updated_at"].let {
                    if (it is CharSequence) {
                        val calendar = Calendar.getInstance()
                        viewModel.parseUpdatedAtDate(it.toString(), dataVersionJson)?.let { newDate ->
                            calendar.time = newDate
                        }
                        calendar
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.w("updatedAtJson is not a CharSequence: $it")
                        }
                        Calendar.getInstance()
                    }
                }
            } else {
                updatedAtJson = Calendar.getInstance()
            }
            // valueOf needs the exact enum constant name and is case-sensitive; any mismatch gives
            // null, and the state is then derived from unrateable and the details.
            val stateJson: QualityTaskState? = if (taskJsonMap.containsKey("local_rating_state")) {
                taskJsonMap["local_rating_state"].let {
                    if (it is CharSequence) {
                        val string: String = it.toString()
                        try {
                            QualityTaskState.valueOf(string)
                        } catch (e: IllegalArgumentException) {
                            if (Timber.treeCount > 0) {
                                Timber.w(e, "local_rating_state is not valid enum name: $string")
                            }
                            null
                        }
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.w("local_rating_state is not a CharSequence: $it")
                        }
                        null
                    }
                }
            } else null
            // Details may be any Iterable or Array; a missing key or any other type leaves the
            // detail list empty and allOk null.
            val detailsJson = taskJsonMap["details"]

            var detailUpdatedAt: Calendar
            // allOk has three states: null while no OK or NOTOK detail has been seen, true after
            // an OK with no NOTOK so far, and false once any NOTOK appears.
            var allOk: Boolean? = null
            val details = mutableListOf<QualityTaskDetail>()
            when (detailsJson) {
                is Iterable<*>, is Array<*> -> {
                    // Both accepted shapes are copied into a List; the else branch cannot be
                    // reached because the outer when already matched one of them.
                    when (detailsJson) {
                        is Array<*> -> detailsJson.toList()
                        is Iterable<*> -> detailsJson.map { it }
                        else -> {
                            if (Timber.treeCount > 0) {
                                Timber.wtf("I already checked this.")
                            }
                            emptyList()
                        }
                    }.forEach {
                        // Inside forEach, return@forEach works like continue: a non-object entry
                        // skips only that detail.
                        if (it !is Map<*, *>) {
                            if (Timber.treeCount > 0) {
                                Timber.w("detailJsonMap is not an Map: $it")
                            }
                            return@forEach
                        }
                        // The detail id follows the same rule as the task id, and a bad id skips
                        // the detail.
                        val detailIdJson = it["id"].let { idJson ->
                            if (idJson is Number) {
                                idJson.toLong()
                            } else {
                                if (Timber.treeCount > 0) {
                                    Timber.w("detailIdJson is invalid: $idJson")
                                }
                                return@forEach
                            }
                        }
                        // Same name rules as for the task: a plain string, or the "de" entry of a
                        // language object.
                        val detailNameJson = it["name"].let { nameJson ->
                            if (nameJson is CharSequence) {
                                nameJson.toString()
                            } else if (nameJson is Map<*, *>) {
                                nameJson["de"].let { languageJson ->
                                    if (languageJson is CharSequence) {
                                        languageJson.toString()
                                    } else {
                                        if (Timber.treeCount > 0) {
                                            Timber.w("detailLanguageJson is not a CharSequence: $languageJson")
                                        }
                                        return@forEach
                                    }
                                }
                            } else {
                                if (Timber.treeCount > 0) {
                                    Timber.w("detailNameJson is invalid: $nameJson")
                                }
                                return@forEach
                            }
                        }
                        // An absent or non-numeric rating stays null, and the detail state then
                        // falls back to OPEN unless an explicit state is given.
                        val detailRating = if (it.containsKey("rating")) {
                            it["rating"].let { ratingJson ->
                                if (ratingJson is Number) {
                                    ratingJson.toInt()
                                } else {
                                    if (Timber.treeCount > 0) {
                                        Timber.w("ratingJson is not a Number: $ratingJson")
                                    }
                                    null
                                }
                            }
                        } else null

                        val detailCommentJson = if (it.containsKey("comment")) {
                            it["comment"].let { commentJson ->
                                if (commentJson is CharSequence) {
                                    commentJson.toString()
                                } else {
                                    if (Timber.treeCount > 0) {
                                        Timber.w("commentJson is not a CharSequence: $commentJson")
                                    }
                                    null
                                }
                            }
                        } else null

                        // Same current-time fallback as the task date, and it is parsed with the
                        // task's local_data_version because details carry none of their own.
                        detailUpdatedAt = if (it.containsKey("updated_at")) {
                            it["updated_at"].let { updatedAtJsonInner ->
                                if (updatedAtJsonInner is CharSequence) {
                                    Calendar.getInstance().also { result ->
                                        viewModel.parseUpdatedAtDate(updatedAtJsonInner.toString(), dataVersionJson)
                                            ?.let { newDate ->
                                                result.time = newDate
                                            }
                                    }
                                } else {
                                    if (Timber.treeCount > 0) {
                                        Timber.w("updatedAtJson is not a CharSequence: $updatedAtJsonInner")
                                    }
                                    Calendar.getInstance()
                                }
                            }
                        } else {
                            Calendar.getInstance()
                        }

                        // An explicit detail state takes precedence over the rating in the block
                        // below.
                        val detailStateJson: QualityTaskState? = if (it.containsKey("local_rating_state")) {
                            it["local_rating_state"].let { stateJson ->
                                if (stateJson is CharSequence) {
                                    val string: String = stateJson.toString()
                                    try {
                                        QualityTaskState.valueOf(string)
                                    } catch (e: IllegalArgumentException) {
                                        if (Timber.treeCount > 0) {
                                            Timber.w(e, "local_rating_state is not valid enum name: $string")
                                        }
                                        null
                                    }
                                } else {
                                    if (Timber.treeCount > 0) {
                                        Timber.w("local_rating_state is not a CharSequence: $stateJson")
                                    }
                                    null
                                }
                            }
                        } else null

                        // Rating 0 maps to NOTOK and 1 to OK, while any other number, such as 2,
                        // gives OPEN; Moshi's 0.0 becomes 0 through toInt and so gives NOTOK.
                        val detailState = when {
                            detailStateJson != null -> detailStateJson
                            detailRating != null -> when (detailRating) {
                                0 -> QualityTaskState.NOTOK
                                1 -> QualityTaskState.OK
                                else -> QualityTaskState.OPEN
                            }
                            else -> QualityTaskState.OPEN
                        }

                        // The logged allOk is the value before this detail is counted.
                        if (Timber.treeCount > 0) {
                            Timber.v(
                                "name: $name, detailName: $detailNameJson, detailRating: $detailRating, detailUpdatedAt: $detailUpdatedAt, allOk: $allOk"
                            )
                        }
                        when {
                            // NOTOK sticks because OK only sets the flag while it is still null;
                            // for details OK, NOTOK, OK the flag goes null, true, false, false,
                            // and any other state leaves it unchanged.
                            detailState == QualityTaskState.NOTOK -> allOk = false
                            detailState == QualityTaskState.OK && allOk == null -> allOk = true
                        }

                        // Only details that passed the id and name checks are added, with an empty
                        // comment in place of a missing one.
                        details.add(
                            QualityTaskDetail(
                                detailIdJson,
                                detailNameJson,
                                detailState,
                                detailCommentJson ?: "",
                                detailUpdatedAt
                            )
                        )
                    }
                }
                else -> if (Timber.treeCount > 0) {
                    // Reached for a missing details key as well as for a non-collection value.
                    Timber.i("no details for taskJsonMap: $taskJsonMap")
                }
            }

            // An explicit state wins, then unrateable 1 gives UNDECIDEABLE whatever the details
            // say; otherwise allOk decides, so unrateable 0 with details OK and OPEN gives OK, and
            // all-OPEN or no details gives OPEN.
            val taskState: QualityTaskState = when {
                stateJson != null -> stateJson
                unrateableJson != null -> when (unrateableJson) {
                    1 -> QualityTaskState.UNDECIDEABLE
                    else -> when (allOk) {
                        false -> QualityTaskState.NOTOK
                        true -> QualityTaskState.OK
                        else -> QualityTaskState.OPEN
                    }
                }
                else -> when (allOk) {
                    false -> QualityTaskState.NOTOK
                    true -> QualityTaskState.OK
                    else -> QualityTaskState.OPEN
                }
            }

            // The task comment defaults to an empty string, the same as in its details.
            QualityTask(id, name, taskState, commentJson ?: "", updatedAtJson, details)
        }
    }

}
