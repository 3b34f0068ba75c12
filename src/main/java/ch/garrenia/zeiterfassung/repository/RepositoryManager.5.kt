package ch.garrenia.zeiterfassung.repository

import android.content.Context
import ch.garrenia.zeiterfassung.data.timelogBasic.Customer
import ch.garrenia.zeiterfassung.data.timelogBasic.Edit
import ch.garrenia.zeiterfassung.data.timelogBasic.EditAuthor
import ch.garrenia.zeiterfassung.data.timelogBasic.Project
import ch.garrenia.zeiterfassung.data.timelogBasic.Timelog
import ch.garrenia.zeiterfassung.helper.DateTimeHelper.parseInstantSafely
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RepositoryManager(context: Context, loginName: String, password: String) {

    private lateinit var remoteDataClient: RetrofitClient

    /**
     * Returns null only when the first page is unsuccessful. Otherwise it returns every page in
     * server order.
     */
    suspend fun loadTimeEntriesRemote(): List<Timelog>? = withContext(Dispatchers.IO) {
        loadTimeEntriesPageRemote("${baseUrl}/api/app/timelog")
    }

    // Loads one page of time entries and recursively appends all following pages.
    private suspend fun loadTimeEntriesPageRemote(pageUrl: String): List<Timelog>? = withContext(Dispatchers.IO) {
        try {
            val call = remoteDataClient.loadZeiterfassungPage(pageUrl)
            val response = call.execute()
            if (!response.isSuccessful) {
                // Because of this check, the message and the error body are only read and built
                // when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.e("loadTimeEntriesPageRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            }

            val timeEntries = ArrayList<Timelog>()

            val responseBody = response.body()
            // A successful response with no body gives an empty page and stops paging, because
            // next_page_url is then never read.
            val zeiterfassungEntries = responseBody?.data ?: listOf()

            for (zeiterfassungEntry in zeiterfassungEntries) {
                val entryCreatedAt: Instant? = parseInstantSafely(zeiterfassungEntry.created_at)
                val entryStartDate: Instant? = parseInstantSafely(zeiterfassungEntry.start)
                val entryEndDateDirect: Instant? = parseInstantSafely(zeiterfassungEntry.endTime)
                // The end computed from start plus duration is only logged. The stored end is
                // always the server's endTime value.
                val entryEndDateFromDuration = entryStartDate?.plusSeconds(zeiterfassungEntry.duration)
                if (Timber.treeCount > 0) {
                    Timber.d("endDate: ${entryEndDateDirect}, endDateFromDuration: ${entryEndDateFromDuration}")
                }
                // Duration is taken in seconds, so 5400 becomes 1 h 30 min.
                val durationSeconds = Duration.ofSeconds(zeiterfassungEntry.duration)

                val editsList = ArrayList<Edit>()
                for (remoteEdit in zeiterfassungEntry.edits) {
                    // An unparsable edit timestamp becomes the current time, and a null comment
                    // becomes an empty string.
                    val editTimestamp = parseInstantSafely(remoteEdit.timestamp) ?: Instant.now()
                    val editComment = remoteEdit.comment ?: ""
                    val editUser = EditAuthor(remoteEdit.user.id, remoteEdit.user.displayName)
                    editsList.add(Edit(editTimestamp, editComment, editUser))
                }

                timeEntries.add(
                    Timelog(zeiterfassungEntry.id,
                        entryStartDate ?: Instant.now(),
                        entryEndDateDirect ?: Instant.now(),
                        durationSeconds,
                        entryCreatedAt ?: Instant.now(),
                        zeiterfassungEntry.customer_name,
                        editsList)
                )
            }

            if (responseBody != null) {
                val nextPageUrl = responseBody.next_page_url
                if (nextPageUrl != null) {
                    // A failed later page returns null and only drops that page and the ones after
                    // it, so earlier entries are still returned. Each further page adds one level
                    // of recursion.
                    val nextPage = loadTimeEntriesPageRemote(nextPageUrl)
                    if (nextPage != null) {
                        timeEntries.addAll(nextPage)
                    }
                }
            }

            return@withContext timeEntries

        } catch (exc: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(exc, "loadTimeEntriesPageRemote failed to send request.")
            }
            // Transport and JSON errors are rethrown after logging, while an unsuccessful HTTP
            // status returns null. Callers must handle both outcomes.
            throw exc
        } catch (exc: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(exc, "loadTimeEntriesPageRemote returned illegal JSON.")
            }
            throw exc
        }
    }

    suspend fun removeTimeEntryRemote(entryId: Long): Boolean = withContext(Dispatchers.IO) {
        val call = remoteDataClient.removeTimeEntry(entryId)
        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val error = response.errorBody()?.string()

                if (Timber.treeCount > 0) {
                    Timber.e("removeTimeEntryRemote returned unsuccessful. code: ${code}, error: ${error}")
                }

                // Any non-2xx status, including not found, is reported as false rather than
                // thrown.
                return@withContext false
            }

            return@withContext true

        } catch (exc: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(exc, "removeTimeEntryRemote failed to send request.")
            }
            throw exc
        }
    }

    suspend fun loadTimelogBasicCustomersRemote(): List<Customer>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadTimelogBasicCustomers()

        try {
            val response = call.execute()

            if (!response.isSuccessful) {
                val code = response.code()
                val error = response.errorBody()?.string()

                if (Timber.treeCount > 0) {
                    Timber.e("loadTimelogBasicCustomersRemote returned unsuccessful. code: ${code}, error: ${error}")
                }

                return@withContext null
            }

            // A successful response with no body yields null, the same result as an unsuccessful
            // status.
            return@withContext response.body()?.let { remoteCustomers ->
                remoteCustomers.map { remoteCustomer ->
                    Customer(remoteCustomer.id, remoteCustomer.name, remoteCustomer.projects.map { remoteProject ->
                        Project(remoteProject.id, remoteProject.name, remoteProject.display_name)
                    })
                }
            }

        } catch (exc: IOException) {

            if (Timber.treeCount > 0) {
                Timber.e(exc, "loadTimelogBasicCustomersRemote failed to send request.")
            }

            throw exc
        } catch (exc: JsonDataException) {

            if (Timber.treeCount > 0) {
                Timber.e(exc, "loadTimelogBasicCustomersRemote returned illegal JSON.")
            }

            throw exc
        }
    }

}
