package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.workReport.WorkReport
import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee
import ch.garrenia.zeiterfassung.data.workReport.WorkReportDetail
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption
import ch.garrenia.zeiterfassung.data.workReport.WorkReportStatus
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportAssignee
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportSelection
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportSelectionOption
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

// Remote loaders for work reports: each one calls the backend, maps the remote entries
// to local models and logs failures.
class RepositoryManager {

    /**
     * Must be assigned before any loader runs. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteDataClient: RetrofitClient

    companion object {
    }

    /**
     * Returns the mapped list on 2xx, null on a non-2xx reply or a missing body, and an empty list
     * for an empty array. IOException and JsonDataException are logged and then propagate.
     */
    private suspend fun loadWorkReportsRemote(pathSegment: String): List<WorkReport>? {
        return withContext(Dispatchers.IO) {
            // The call is created outside the try, so an exception thrown here is neither caught
            // nor logged.
            val call = remoteDataClient.loadWorkReports(pathSegment)
            try {
                // execute() blocks the thread until the reply arrives, which is why the whole
                // block runs on Dispatchers.IO.
                val response = call.execute()
                if (response.isSuccessful) {
                    return@withContext response.body()?.map {
                        WorkReport(
                            it.id,
                            it.customer,
                            DateTimeHelper.parseLocalDateSafely(it.reportDate) ?: LocalDate.now(),
                            WorkReportStatus.parse(it.status)
                        )
                    }
                }

                // Checking treeCount first skips building the message, and reading the error body,
                // when no Timber tree is planted. The error body can be read only once, so it is
                // read here and nowhere else.
                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportsRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportsRemote failed to send request.")
                }
                // The exception is rethrown after logging so callers can tell a transport failure
                // from a null result, which means a non-2xx reply or an empty body.
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportsRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    /**
     * This and the next two loaders each make their own request to the same config endpoint.
     * Calling all three means three round trips.
     */
    suspend fun loadWorkReportUserCanBeResponsibleRemote(): Boolean? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReportConfig()
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // Null if the body is missing or it has no currentUserCanBeResponsible value.
                    return@withContext response.body()?.currentUserCanBeResponsible
                }

                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportUserCanBeResponsibleRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportUserCanBeResponsibleRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportUserCanBeResponsibleRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    suspend fun loadWorkReportAssigneesRemote(): List<WorkReportAssignee>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReportConfig()
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // If the body has no assignees, the result is null, not an empty list.
                    return@withContext response.body()?.assignees?.map {mapWorkReportAssignee(it)}
                }

                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportAssigneesRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportAssigneesRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportAssigneesRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    private fun mapWorkReportAssignee(remoteWorkReportAssignee: RemoteWorkReportAssignee): WorkReportAssignee {
        return WorkReportAssignee(
            remoteWorkReportAssignee.id,
            remoteWorkReportAssignee.displayName
        )
    }

    suspend fun loadWorkReportSelectionsRemote(): List<WorkReportSelection>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReportConfig()
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // If the body has no assignments, the result is null, not an empty list.
                    return@withContext response.body()?.assignments?.map {mapWorkReportSelection(it)}
                }

                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportSelectionsRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportSelectionsRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportSelectionsRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    /**
     * Options are mapped eagerly along with their selection, and each field is copied unchanged.
     */
    private fun mapWorkReportSelection(remoteWorkReportSelection: RemoteWorkReportSelection): WorkReportSelection {
        return WorkReportSelection(
            remoteWorkReportSelection.id,
            remoteWorkReportSelection.name,
            remoteWorkReportSelection.options.map {mapWorkReportSelectionOption(it)}
        )
    }

    private fun mapWorkReportSelectionOption(remoteWorkReportSelectionOption: RemoteWorkReportSelectionOption): WorkReportSelectionOption {
        return WorkReportSelectionOption(
            remoteWorkReportSelectionOption.id,
            remoteWorkReportSelectionOption.name,
            remoteWorkReportSelectionOption.amount,
            remoteWorkReportSelectionOption.unit
        )
    }

    /**
     * Follows the same contract as the list loader: null on a non-2xx reply or a missing body, and
     * the logged exceptions are rethrown.
     */
    suspend fun loadWorkReportRemote(workReportId: Long): WorkReportDetail? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReportDetails(workReportId)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    return@withContext response.body()?.let { mapWorkReportDetail(it) }
                }

                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

}
