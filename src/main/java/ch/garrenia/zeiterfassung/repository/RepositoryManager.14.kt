package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskCustomer
import ch.garrenia.zeiterfassung.data.expenses.Expense
import ch.garrenia.zeiterfassung.data.expenses.ExpenseStatus
import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Status
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpense
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteDay
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteTimesheet
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The remote client is not created here and must be supplied when the manager is built.
 */
class RepositoryManager(
    // must be fed by the app!
    private var remoteDataClient: RetrofitClient
) {

//#######################################################################################
// TASK CUSTOMERS

    /**
     * Fetches a list of available task customers from the backend. The payload is not
     * cached locally.
     * @return list with available task customers
     * @throws IOException Will rethrow exceptions thrown during request handling.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskCustomersRemote(): List<TaskCustomer>? {
        // call.execute() blocks the calling thread, so it runs on Dispatchers.IO. Any return is
        // null on a non-2xx response or an empty body, and a list otherwise. Network and JSON
        // errors are logged and then rethrown, not turned into null.
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadTaskCustomers()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    // The error body is read into a string only once, here, for the log line.
                    val error = response.errorBody()?.string()
                    // Only logs when at least one Timber tree is planted, so without one the
                    // message string is never built.
                    if (Timber.treeCount() > 0) {
                        // The cast on null picks the Timber.e overload that takes a Throwable
                        // first. A bare null would make the call ambiguous.
                        Timber.e(
                            null as Throwable?,
                            "loadTaskCustomersRemote returned unsuccessful." +
                                " code: $code," +
                                " message: $message," +
                                " error: $error"
                        )
                    }

                    // A failed HTTP status gives null, not an exception. Callers must tell this
                    // apart from an empty list.
                    null
                } else {
                    // A successful response with no body also yields null. An empty JSON array
                    // yields an empty list.
                    response.body()?.map {
                        transformTaskCustomer(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadTaskCustomersRemote failed to send request.")
                }

                // Rethrown after logging, so the caller still sees the original exception.
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadTaskCustomersRemote returned illegal JSON.")
                }

                throw e
            }
        }
    }

    private fun transformTaskCustomer(remoteCustomer: RemoteTaskCustomer): TaskCustomer {
        return TaskCustomer(remoteCustomer.id, remoteCustomer.name)
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendNewTask(
        title: String,
        description: String,
        dueDate: Calendar,
        category: TaskCategory,
        customer: TaskCustomer,
        assignee: TaskAssignee,
        photoContainers: List<FileContainer>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Inside withContext, plain this is the CoroutineScope, so the qualified this is
            // needed to pass this manager.
            sendNewTaskRemote(
                title,
                description,
                dueDate,
                category,
                customer,
                assignee,
                this@RepositoryManager,
                photoContainers
            )
        }
    }

//#######################################################################################
// TIMESHEETS

    /**
     * Retrieves a list of timesheets from the backend. The payload is not cached locally.
     * @return list with a user's timesheets
     * @throws IOException Will rethrow exceptions thrown during request handling.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTimesheetsRemote(): List<Timesheet>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadTimesheets()

            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadTimesheetsRemote returned unsuccessful." +
                                " code: $code," +
                                " message: $message," +
                                " error: $error"
                        )
                    }

                    null
                } else {
                    response.body()?.map {
                        transformTimesheet(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadTimesheetsRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadTimesheetsRemote returned illegal JSON.")
                }

                throw e
            }
        }
    }

    private fun transformTimesheet(remoteTimeSheet: RemoteTimesheet): Timesheet {
        return Timesheet(
            remoteTimeSheet.weekNumber,
            Status.parse(remoteTimeSheet.status) ?: Status.OPEN, // if nullish, fallback
            remoteTimeSheet.comment,
            remoteTimeSheet.days.map { transformTimesheetDay(it) }
        )
    }

    private fun transformTimesheetDay(remoteTimesheetDay: RemoteDay): Day {
        return Day(
            DateTimeHelper.parseLocalDateSafely(remoteTimesheetDay.day),
            Duration.ofSeconds(remoteTimesheetDay.presenceSeconds),
            Duration.ofSeconds(remoteTimesheetDay.absenceSeconds),
            remoteTimesheetDay.hasExpenses,
            remoteTimesheetDay.isHoliday
        )
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendTimesheetSubmit(isoLocalDate: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The qualified this passes this manager, not the coroutine scope of withContext.
            sendTimesheetSubmitRemote(isoLocalDate, this@RepositoryManager)
        }
    }

//#######################################################################################
// EXPENSES

    /**
     * Fetches a list of expenses provided by the backend. Result is not cached locally.
     * @return list with this user's expenses
     * @throws IOException Will rethrow exceptions thrown during request handling.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadExpensesRemote(): List<Expense>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadExpenses()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadExpensesRemote returned unsuccessful." +
                                " code: $code," +
                                " message: $message," +
                                " error: $error"
                        )
                    }

                    null
                } else {
                    response.body()?.map {
                        transformExpense(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadExpensesRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadExpensesRemote returned illegal JSON.")
                }

                throw e
            }
        }
    }

    /**
     * For the provided expense ID, a call to the backend is made and expense details retrieved.
     * Not cached locally.
     * @return detailed expense payload
     * @throws IOException Will rethrow exceptions thrown during request handling.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadExpenseDetailRemote(id: Long): Expense? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadExpenseDetail(id)
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadExpenseDetailRemote returned unsuccessful." +
                                " code: $code," +
                                " message: $message," +
                                " error: $error"
                        )
                    }

                    null
                } else {
                    // Detail returns a single expense, so let is used instead of map. A missing
                    // body gives null.
                    response.body()?.let {
                        transformExpense(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadExpenseDetailRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadExpenseDetailRemote returned illegal JSON.")
                }

                throw e
            }
        }
    }

    private fun transformExpense(remoteExpense: RemoteExpense): Expense {
        return Expense(
            remoteExpense.id,
            transformExpenseType(remoteExpense.type),
            remoteExpense.title,
            remoteExpense.description,
            DateTimeHelper.parseLocalDateSafely(remoteExpense.date),
            null,
            remoteExpense.total_amount_incl_vat,
            remoteExpense.currency,
            ExpenseStatus.parse(remoteExpense.status),
            remoteExpense.approval_comment,
            remoteExpense.can_delete ?: false,
            remoteExpense.documents
        )
    }
}
