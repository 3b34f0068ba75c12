package ch.garrenia.zeiterfassung.repository

import android.app.Application
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteChecklist
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteCustomer
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RepositoryManager(application: Application) {

    companion object

    /**
     * moshi must be assigned before parsing or stringifying, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var moshi: Moshi
    /**
     * database must be assigned before updateLocalTemplates runs.
     */
    private lateinit var database: LocalDatabase

    /**
     * Parses the remote templates response into customers with their checklists.
     * Returns null if the response is not a JSON array of objects; invalid entries are skipped.
     */
    @Throws(IOException::class)
    private fun parseRemoteTemplates(responseJson: String): List<RemoteCustomer>? {
        val remoteCustomers = mutableListOf<RemoteCustomer>()
        val responseCustomers = try {
            // nullSafe turns a literal JSON null into null. Malformed JSON throws IOException,
            // which propagates to the caller.
            moshi.adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java)).nullSafe()
                .fromJson(responseJson)
        } catch (e: JsonDataException) {
            // The check skips building the message when no tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.w(e, "parseRemoteTemplate json is not an Array of JSON Objects: $responseJson")
            }
            return null
        }
        if (responseCustomers == null) {
            if (Timber.treeCount() > 0) {
                Timber.w("parseRemoteTemplate json is null: $responseJson")
            }
            return null
        }

        for (responseCustomer in responseCustomers) {
            val responseId = responseCustomer["id"]
            val responseName = responseCustomer["name"]
            val responseChecklists = responseCustomer["checklists"]
            // Moshi reads JSON numbers in untyped maps as Double, hence the Number checks. toLong
            // truncates, so 12.0 becomes 12. A customer with an empty checklist array is still
            // added.
            if (responseId is Number && responseName is CharSequence &&
                (responseChecklists is Iterable<*> || responseChecklists is Array<*>)
            ) {
                // The else branch cannot be reached after the check above. If it were, the
                // customer would be skipped.
                val checklists: Iterable<*> = when (responseChecklists) {
                    is Array<*> -> responseChecklists.asIterable()
                    is Iterable<*> -> responseChecklists
                    else -> {
                        if (Timber.treeCount() > 0) {
                            Timber.wtf("How did we get here? I already checked this.")
                        }
                        continue
                    }
                }

                val remoteChecklists = mutableListOf<RemoteChecklist>()
                for (responseChecklist in checklists) {
                    if (responseChecklist is Map<*, *>) {
                        val checklistId = responseChecklist["id"]
                        val checklistName = responseChecklist["name"]
                        val responseLatitude = responseChecklist["latitude"]
                        val responseLongitude = responseChecklist["longitude"]
                        val responseRadius = responseChecklist["radius"]
                        val tasks = responseChecklist["tasks"]
                        // Only id, name and tasks are required. Missing or non-numeric coordinates
                        // or radius become null, and the checklist is still kept.
                        if (checklistId is Number && checklistName is CharSequence && tasks != null) {
                            // tasks are kept as raw JSON
                            val responseTasks = moshi.adapter(Any::class.java).serializeNulls().toJson(tasks)
                            val latitude = if (responseLatitude is Number) {
                                responseLatitude.toDouble()
                            } else {
                                if (Timber.treeCount() > 0) {
                                    Timber.w("parseRemoteTemplate not a Double value: $responseLatitude")
                                }
                                null
                            }
                            val longitude = if (responseLongitude is Number) {
                                responseLongitude.toDouble()
                            } else {
                                if (Timber.treeCount() > 0) {
                                    Timber.w("parseRemoteTemplate not a Double value: $responseLongitude")
                                }
                                null
                            }
                            // A radius of 150.7 is stored as 150.
                            val radius = if (responseRadius is Number) {
                                responseRadius.toLong()
                            } else {
                                if (Timber.treeCount() > 0) {
                                    Timber.w("parseRemoteTemplate not a Long value: $responseRadius")
                                }
                                null
                            }
                            remoteChecklists.add(
                                RemoteChecklist(
                                    checklistId.toLong(),
                                    checklistName.toString(),
                                    latitude,
                                    longitude,
                                    radius,
                                    responseTasks
                                )
                            )
                        } else if (Timber.treeCount() > 0) {
                            Timber.w("parseRemoteTemplate invalid responseChecklist.")
                        }
                    } else if (Timber.treeCount() > 0) {
                        Timber.w("parseRemoteTemplate invalid responseChecklist.")
                    }
                }
                remoteCustomers.add(RemoteCustomer(responseId.toLong(), responseName.toString(), remoteChecklists))
                continue
            }
            if (Timber.treeCount() > 0) {
                Timber.w("parseRemoteTemplate invalid responseCustomer.")
            }
        }
        // An empty array yields an empty list, not null.
        return remoteCustomers
    }

    /**
     * Updates the local database with list of customers & checklists.
     * Local customers and checklists that are not part of the new templates are deleted.
     */
    private suspend fun updateLocalTemplates(newTemplates: List<RemoteCustomer>) = withContext(Dispatchers.IO) {
        val customerDao = database.qualityCustomerDao()
        val checklistDao = database.qualityChecklistDao()

        // If a DAO returns null, nothing of that kind is deleted.
        val oldCustomers = customerDao.getAllCustomers()?.toMutableList()
        val oldChecklists = checklistDao.getAllChecklists()?.toMutableList()

        newTemplates.forEach { newCustomer ->
            val customer = Customer(
                id = newCustomer.id,
                name = newCustomer.name
            )
            // The customer is written before its checklists, which carry its id as customerId.
            val insertedCustomerId = customerDao.insertCustomer(customer)

            // update or remove
            when {
                // A non-positive returned id is treated as an existing row: the row is updated
                // and, if it matches an old entry, kept out of the deletion list.
                insertedCustomerId <= 0 -> {
                    customerDao.updateCustomer(customer)
                    oldCustomers?.removeAll(UpdateLocalTemplatesCustomerFilter(customer))
                }
            }

            // Position follows the order in the response and restarts for each customer. Three
            // checklists get positions 0, 1 and 2.
            var position = 0
            newCustomer.checklists.forEach { newChecklist ->

                val checkList = Checklist(
                    id = newChecklist.id,
                    position = position++,
                    name = newChecklist.name,
                    latitude = newChecklist.latitude,
                    longitude = newChecklist.longitude,
                    radius = newChecklist.radius,
                    tasks = newChecklist.tasks,
                    customerId = newCustomer.id
                )

                val insertedChecklistId = checklistDao.insertChecklist(checkList)

                // update or remove
                when {
                    // A non-positive returned id is treated as an existing row: the checklist is
                    // updated and, if it matches an old entry, spared from deletion.
                    insertedChecklistId <= 0 -> {
                        checklistDao.updateChecklist(checkList)
                        oldChecklists?.removeAll(UpdateLocalTemplatesChecklistFilter(checkList))
                    }
                }
            }
        }

        // delete all non existing checklists
        oldChecklists?.let { checklistDao.deleteChecklists(it) }

        // delete all not existing customers
        oldCustomers?.let { customerDao.deleteCustomers(it) }

    }

    @Throws(JsonDataException::class, IOException::class)
    private fun stringifyQualityReport(report: Report): String {
        // The stored tasks string is parsed back so it is embedded as a JSON array rather than as
        // a quoted string.
        val taskJson = moshi.adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java)).nullSafe().fromJson(report.tasks)

        val reportMap = mutableMapOf<String, Any?>()
        reportMap["customer_id"] = report.customerId
        reportMap["id"] = report.id
        reportMap["checklist_id"] = report.checklistId
        reportMap["name"] = report.name
        reportMap["position"] = report.position
        reportMap["tasks"] = taskJson
        // Instant.toString gives ISO-8601 in UTC, ending in Z.
        reportMap["updated_at"] = report.updatedAt.time.toInstant().toString()

        val reportJsonType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        // serializeNulls writes null fields as explicit nulls instead of omitting them.
        val qualityReportString = moshi.adapter<MutableMap<String, Any?>>(reportJsonType).serializeNulls().toJson(reportMap)
        if (Timber.treeCount() > 0) {
            Timber.d("qualityReport json string: $qualityReportString")
        }

        return qualityReportString
    }

}

/**
 * Matches customers equal to the given customer.
 */
private class UpdateLocalTemplatesCustomerFilter(private val to: Customer) : Function1<Customer, Boolean> {
    override fun invoke(from: Customer): Boolean {
        return to.name == from.name && to.id == from.id
    }
}

/**
 * Matches checklists equal to the given checklist.
 */
private class UpdateLocalTemplatesChecklistFilter(private val to: Checklist) : Function1<Checklist, Boolean> {
    override fun invoke(from: Checklist): Boolean {
        // Tasks are not compared, so a checklist whose tasks changed still counts as a match. Any
        // other differing field leaves the old entry in the deletion list.
        return to.customerId == from.customerId
                && to.id == from.id
                && to.position == from.position
                && to.name == from.name
                && to.radius == from.radius
                && to.longitude == from.longitude
                && to.latitude == from.latitude
    }
}
