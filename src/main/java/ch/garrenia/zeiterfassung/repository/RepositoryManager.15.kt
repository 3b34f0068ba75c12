package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber
import ch.garrenia.zeiterfassung.data.expenses.CalculationType
import ch.garrenia.zeiterfassung.data.expenses.ExpenseCurrency
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import ch.garrenia.zeiterfassung.data.workReport.WorkReport
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.extensions.intValue
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseCurrency
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseType
import ch.garrenia.zeiterfassung.repository.remote.data.ideaBox.RemoteIdea
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Wraps the remote client and local preferences. Each remote call returns null or false when the
 * server answers unsuccessfully, and rethrows transport and JSON errors after logging them.
 */
class RepositoryManager(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private var remoteDataClient: RetrofitClient
) {

    // ------------------------------------------
    // EXPENSE TYPES
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadExpenseTypesRemote(): List<ExpenseType>? = withContext(Dispatchers.IO) {

        // The call is built outside the try, so a failure here is neither logged nor wrapped.
        val call = remoteDataClient.loadExpenseTypes()

        try {
            // execute() blocks the current thread, which is why the whole function runs on
            // Dispatchers.IO.
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                // The guard skips building the log message when no Timber tree is planted. The
                // error body above has already been read and consumed either way.
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null,
                        "loadExpenseTypesRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                // An unsuccessful status becomes null rather than an exception. Callers cannot
                // tell it apart from a missing body.
                return@withContext null
            }
            // CalculationType.valueOf throws IllegalArgumentException for an unknown code. Neither
            // catch below handles it, so one bad entry fails the whole list. A null body yields
            // null, the same as an unsuccessful response.
            response.body()?.map { transformExpenseType(it) }

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadExpenseTypesRemote failed to send request.")
            // Logged here, then rethrown so the caller decides how to report the failure.
            throw e

        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadExpenseTypesRemote returned illegal JSON.")
            throw e
        }
    }

    // Flags arrive as 0/1; any other value counts as false
    private fun transformExpenseType(remoteType: RemoteExpenseType) =
        ExpenseType(
            id = remoteType.id,
            name = remoteType.name_code,
            calculationType = CalculationType.valueOf(remoteType.calculation_type_code),
            requiresReceipt = when (remoteType.requires_receipt) {
                0 -> false
                1 -> true
                else -> null
            } ?: false,
            requiresHours = when (remoteType.requires_hours) {
                0 -> false
                1 -> true
                else -> null
            } ?: false,
            requiresAmount = when (remoteType.requires_amount) {
                0 -> false
                1 -> true
                else -> null
            } ?: false,
            rate = remoteType.daily_rate ?: remoteType.hourly_rate
        )


    // ------------------------------------------
    // EXPENSE CURRENCIES
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadExpenseCurrenciesRemote(): List<ExpenseCurrency>? = withContext(Dispatchers.IO) {

        val call = remoteDataClient.loadExpenseCurrencies()

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null,
                        "loadExpenseCurrenciesRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext null
            }
            response.body()?.map { transformExpenseCurrency(it) }

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadExpenseCurrenciesRemote failed to send request.")
            throw e

        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadExpenseCurrenciesRemote returned illegal JSON.")
            throw e
        }
    }

    /**
     * A one-to-one field copy. No validation of code or symbol happens here.
     */
    private fun transformExpenseCurrency(remoteCurrency: RemoteExpenseCurrency) =
        ExpenseCurrency(
            code = remoteCurrency.code,
            symbol = remoteCurrency.symbol
        )


    // ------------------------------------------
    // EXPENSES
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendNewExpense(
        type: ExpenseType,
        title: String?,
        description: String?,
        date: LocalDate,
        amount: Int?,
        quantity: Double?,
        files: List<FileContainer>?
    ) = withContext(Dispatchers.IO) {

        // The qualified this is required because, inside the withContext block, plain this refers
        // to the CoroutineScope.
        sendNewExpenseRequest(
            type = type,
            title = title,
            description = description,
            date = date,
            amount = amount,
            quantity = quantity,
            files = files,
            repositoryManager = this@RepositoryManager
        )
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun deleteExpenseRemote(id: Long) = withContext(Dispatchers.IO) {
        val call = remoteDataClient.deleteExpense(id)

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null,
                        "deleteExpenseRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext false
            }

            // Any non-null body counts as success, whatever its content. A successful status with
            // an empty body falls through and returns false.
            response.body()?.let {
                return@withContext true
            }

            if (Timber.treeCount > 0) Timber.e(null, "deleteExpenseRemote returned null.")
            return@withContext false

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "deleteExpenseRemote failed to send request.")
            throw e

        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "deleteExpenseRemote returned illegal JSON.")
            throw e
        }
    }


    // ------------------------------------------
    // EMERGENCY NUMBERS
    // ------------------------------------------

    @Throws(ClassCastException::class, JsonDataException::class)
    fun loadEmergencyNumbersLocal(): List<EmergencyNumber> = sharedPreferencesManager.loadEmergencyNumbers()

    /**
     * Delegates directly to SharedPreferencesManager. Saving replaces whatever list that manager
     * stored before.
     */
    fun saveEmergencyNumbersLocal(emergencyNumbers: List<EmergencyNumber>) = sharedPreferencesManager.saveEmergencyNumbers(emergencyNumbers)

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadEmergencyNumbersRemote(): List<EmergencyNumber>? = withContext(Dispatchers.IO) {

        val call = remoteDataClient.loadEmergencyNumbers()

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null,
                        "loadEmergencyNumbersRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext null
            }

            // The list is returned unchanged and is not written to local storage. Persisting it is
            // left to saveEmergencyNumbersLocal.
            response.body()

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadEmergencyNumbersRemote failed to send request.")
            throw e

        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadEmergencyNumbersRemote returned illegal JSON.")
            throw e
        }
    }


    // ------------------------------------------
    // IDEA BOX
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendIdeaBoxIdea(message: String, anonymize: Boolean) = withContext(Dispatchers.IO) {

        // The anonymize flag is sent as an Int via intValue, not as a JSON boolean.
        val call = remoteDataClient.submitIdeaBoxIdea(RemoteIdea(message = message, anonymous = anonymize.intValue))

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                // Unlike the other calls, the error body is read only inside this guard. It stays
                // unconsumed when no tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null,
                        "sendIdeaBoxIdea returned unsuccessful. " +
                                "code: ${response.code()}, " +
                                "message: ${response.message()}, " +
                                "error: ${response.errorBody()?.string()}"
                    )
                }
                return@withContext false
            }

            response.body()?.let {
                return@withContext true
            }

            if (Timber.treeCount > 0) Timber.e(null, "sendIdeaBoxIdea returned null.")
            // A successful response with a null body is treated as a failed submission.
            false

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendIdeaBoxIdea failed to send request.")
            throw e

        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendIdeaBoxIdea returned illegal JSON.")
            throw e
        }
    }


    // ------------------------------------------
    // WORK REPORTS
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadAssignedWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("assigned")

    /**
     * Each public loader differs only in the filter string passed to loadWorkReportsRemote.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadAllWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("all")

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSubmittedWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("submitted")

    /**
     * "Confirmed" reports are requested with the "approved" filter value. The name and the value
     * differ on purpose, so keep them in sync with the server's filter.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadConfirmedWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("approved")

}
