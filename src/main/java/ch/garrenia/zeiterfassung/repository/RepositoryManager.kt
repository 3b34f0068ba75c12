package ch.garrenia.zeiterfassung.repository

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.ClientConfig
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.data.User
import ch.garrenia.zeiterfassung.data.UserTimelogConfig
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.InvalidCustomerException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.DocumentsClient
import ch.garrenia.zeiterfassung.repository.remote.RemoteManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import timber.log.Timber

// Manages the app's data repositories: the remote and local clients, the base URL
// for the chosen customer, and the loading of the user and client configuration.
class RepositoryManager(context: Context, private val moshi: Moshi) {
    private val baseUrlTemplate = context.getString(R.string.base_url_template)

    var baseUrlCustomer = context.getString(R.string.base_url_default_customer)
        private set

    /**
     * Recomputed on every read, so it always follows the current customer.
     */
    val baseUrl: String
        get() = baseUrlTemplate.format(baseUrlCustomer)

    private val isDebug = context.resources.getBoolean(R.bool.is_debug)

    private val appUpdateInfoUrl = context.getString(R.string.app_update_url)

    private val allowCompanyLogin = context.resources.getBoolean(R.bool.allow_company_login)

    val hasAcademyWVModule = context.resources.getBoolean(R.bool.academy_wv_module_available)
    val academyWVUrl = context.getString(R.string.academy_wv_url)

    private val sharedPreferencesManager = SharedPreferencesManager(context.applicationContext, moshi)

    private val database = Room.databaseBuilder(
        context.applicationContext,
        LocalDatabase::class.java,
        context.getString(R.string.database_file_name),
    )
        .addMigrations(LocalDatabase.migration_1_2(), LocalDatabase.migration_2_3(), LocalDatabase.migration_3_4())
        .fallbackToDestructiveMigrationOnDowngrade()
        .build()

    private val workManager = WorkManager.getInstance(context)

    /**
     * These start on the default customer; updateBaseUrlCustomer switches them to the stored one.
     */
    private var remoteDataClient: RetrofitClient = createRemoteDataClient()
    private var remoteDocumentsClient = createRemoteDocumentsClient()

    private val authService = AuthorizationService(context.applicationContext)

    private var authState: AuthState? = null

    private fun createRemoteDataClient(): RetrofitClient = RemoteManager.createDataClient(baseUrl, isDebug,
        ::loadValidAppAuthToken)
    private fun createRemoteDocumentsClient(): DocumentsClient = RemoteManager.createDocumentsClient(baseUrl, isDebug,
        ::loadValidAppAuthToken)

    @Throws(IOException::class, JsonDataException::class, InvalidCustomerException::class, BackendResponseException::class)
    suspend fun changeBaseUrlCustomerAndVerify(customer: String) {
        withContext(Dispatchers.IO) {
            val previousCustomer = baseUrlCustomer
            baseUrlCustomer = customer
            // The clients take the base URL when they are created, so both must be rebuilt for
            // requests to reach the new customer.
            remoteDataClient = createRemoteDataClient()
            remoteDocumentsClient = createRemoteDocumentsClient()
            try {
                loadClientConfigRemote()
            } catch (e: Exception) {
                // Restore the previous customer when the new one can't be verified
                baseUrlCustomer = previousCustomer
                // Rebuild the clients against the restored customer as well, otherwise they would
                // keep pointing at the rejected one.
                remoteDataClient = createRemoteDataClient()
                remoteDocumentsClient = createRemoteDocumentsClient()
                throw e
            }
            // The customer is persisted only after the config request succeeded, so a rejected
            // customer is never stored.
            sharedPreferencesManager.saveBaseUrlCustomer(customer)
        }
    }

    fun updateBaseUrlCustomer() {
        // With no stored customer, the current customer and clients stay unchanged.
        val value = sharedPreferencesManager.loadBaseUrlCustomer() ?: return
        baseUrlCustomer = value
        remoteDataClient = createRemoteDataClient()
        remoteDocumentsClient = createRemoteDocumentsClient()
    }

    fun loadBaseUrlCustomerLocal(): String? = sharedPreferencesManager.loadBaseUrlCustomer()

    @Throws(UserDeactivatedException::class)
    suspend fun loadValidAccessToken(): String = loadValidAppAuthToken()

    fun checkIsLoggedInLocal(): Boolean {
        val hasAuthState = sharedPreferencesManager.hasAuthState()
        // The tree check skips building the log string when no tree is planted.
        if (Timber.treeCount > 0) Timber.v("checkIsLoggedInLocal: hasAuthState: $hasAuthState")
        return hasAuthState
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadUserRemote(): User? = withContext(Dispatchers.IO) {
        try {
            return@withContext remoteDataClient.loadUser().execute()
                .run {
                    if (!isSuccessful) {
                        // A non-2xx response yields null instead of an exception.
                        if (Timber.treeCount > 0) Timber.e("loadUserRemote returned unsuccessful. code: ${code()}, error: ${errorBody()?.string()}")
                        return@withContext null
                    }
                    body()?.run {
                        // An empty chat id is treated the same as a missing one.
                        val chatUserId = chat_user_id?.takeIf { it.isNotEmpty() }
                        val userTimelogConfig = timelog?.let {
                            UserTimelogConfig(it.timezone)
                        }

                        // Only 0 and 1 map to a flag; any other value, including a missing one,
                        // becomes null.
                        val user = User(id, username, when(quali_app) {
                            0 -> false
                            1 -> true
                            else -> null
                        }, when(time_app) {
                            0 -> false
                            1 -> true
                            else -> null
                        }, vacation_balance, chatUserId, userTimelogConfig)

                        // The user is stored locally before it is returned.
                        sharedPreferencesManager.saveUser(user)
                        setOneSignalId(user)

                        return@withContext user
                    }
                    // A successful response with an empty body also yields null.
                    return@withContext null
                }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadUserRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadUserRemote returned illegal JSON.")
            throw e
        }
    }

    /**
     * Only I/O, JSON and backend errors are swallowed; any other exception propagates.
     */
    suspend fun updateClientConfig(requireDefault: () -> Modules) {
        var config: ClientConfig? = null
        try {
            withContext(Dispatchers.IO) {
                config = loadClientConfigRemote()
            }
        } catch (e: IOException) {
            // ignore
        } catch (e: JsonDataException) {
            // ignore
        } catch (e: BackendResponseException) {
            // ignore
        }

        // A remote config ends here; the local fallback below runs only when the remote load
        // failed or returned null.
        if (config != null) return

        // With nothing stored at all, a config is built from requireDefault() alone, so that
        // lambda runs only in this branch.
        if (!sharedPreferencesManager.hasClientConfig()) {
            if (Timber.treeCount > 0) Timber.i("No client config available. Store default.")
            sharedPreferencesManager.saveClientConfig(
                ClientConfig(
                    requireDefault(),
                    null,
                    null,
                    null
                )
            )
        } else if (!sharedPreferencesManager.hasClientConfig(false)) {
            if (Timber.treeCount > 0) Timber.i("ClientConfig only as Modules available. Update Now.")
            sharedPreferencesManager.saveModulesAsClientConfig()
        }
    }

    companion object {
        const val workerFailureTypeKey = "failure_type"
        const val workerTimelogQRInfoKey = "timelogQR Info"

        private const val timelogQRWorkerTag = "timelog_qr"
    }
}
