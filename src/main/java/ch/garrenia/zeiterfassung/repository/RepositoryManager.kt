package ch.garrenia.zeiterfassung.repository

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.data.ApplicationDocument
import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.data.ClientConfig
import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.Job
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.data.News
import ch.garrenia.zeiterfassung.data.NewsDetail
import ch.garrenia.zeiterfassung.data.NewsDocument
import ch.garrenia.zeiterfassung.data.PhonebookEntry
import ch.garrenia.zeiterfassung.data.QualitySubmission
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.QuestionOption
import ch.garrenia.zeiterfassung.data.Survey
import ch.garrenia.zeiterfassung.data.Task
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskCustomer
import ch.garrenia.zeiterfassung.data.TaskState
import ch.garrenia.zeiterfassung.data.TimelogConfig
import ch.garrenia.zeiterfassung.data.TimelogInfo
import ch.garrenia.zeiterfassung.data.TimelogQRWorkerState
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.data.User
import ch.garrenia.zeiterfassung.data.UserTimelogConfig
import ch.garrenia.zeiterfassung.data.WorkerState
import ch.garrenia.zeiterfassung.data.absence.SubmitResponse
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber
import ch.garrenia.zeiterfassung.data.expenses.CalculationType
import ch.garrenia.zeiterfassung.data.expenses.Expense
import ch.garrenia.zeiterfassung.data.expenses.ExpenseCurrency
import ch.garrenia.zeiterfassung.data.expenses.ExpenseStatus
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import ch.garrenia.zeiterfassung.data.gallery.GalleryDirectoryElement
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.data.news.NewsCategory
import ch.garrenia.zeiterfassung.data.phonebook.SortOrder
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursResponse
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursRow
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursTable
import ch.garrenia.zeiterfassung.data.timelogBasic.CreateEntry
import ch.garrenia.zeiterfassung.data.timelogBasic.Customer as TimelogBasicCustomer
import ch.garrenia.zeiterfassung.data.timelogBasic.Edit
import ch.garrenia.zeiterfassung.data.timelogBasic.EditAuthor
import ch.garrenia.zeiterfassung.data.timelogBasic.Project
import ch.garrenia.zeiterfassung.data.timelogBasic.Timelog
import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Status
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet
import ch.garrenia.zeiterfassung.data.updateCheck.UpdateInfo
import ch.garrenia.zeiterfassung.data.workReport.WorkReport
import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee
import ch.garrenia.zeiterfassung.data.workReport.WorkReportDetail
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption
import ch.garrenia.zeiterfassung.data.workReport.WorkReportStatus
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.InvalidCustomerException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.intValue
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.helper.DateTimeHelper.parseInstantSafely
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.TimelogQRWorkerData
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.WorkerInfo
import ch.garrenia.zeiterfassung.repository.createOrUpdateAbsenceRemote as submitAbsenceRemote
import ch.garrenia.zeiterfassung.repository.loadNewsRemote as loadNewsRemoteBody
import ch.garrenia.zeiterfassung.repository.sendDamageReport as sendDamageReportRemote
import ch.garrenia.zeiterfassung.repository.remote.DocumentsClient
import ch.garrenia.zeiterfassung.repository.remote.RemoteManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.absence.RemoteSubmitErrorResponse
import ch.garrenia.zeiterfassung.repository.remote.data.chat.RemoteSessionToken
import ch.garrenia.zeiterfassung.repository.remote.data.damageReport.RemoteDamageReport
import ch.garrenia.zeiterfassung.repository.remote.data.documentExplorer.RemoteDocumentElement
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteCompletedEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteEnrollmentQuestion
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpense
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseCurrency
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseType
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryDirectoryElement
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryPhotoElement
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteSuccessResponse
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteTelemetry
import ch.garrenia.zeiterfassung.repository.remote.data.ideaBox.RemoteIdea
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobApplication
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobCategory
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobContent
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteCategory
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteNewsContent
import ch.garrenia.zeiterfassung.repository.remote.data.phonebook.RemotePhonebookEntry
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteChecklist
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteCompletedSurvey
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteSurveyQuestion
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTask
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskAssignee
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCategory
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursResponse
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursRow
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursTable
import ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic.RemotePostEntry
import ch.garrenia.zeiterfassung.repository.remote.data.timelogQR.RemoteTimelogInfo
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteDay
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteTimesheet
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportAssignee
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportDetail
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportSelection
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportSelectionOption
import ch.garrenia.zeiterfassung.repository.worker.TimelogQRWorker
import com.onesignal.OneSignal
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

// Manages the app's data repositories: the remote and local clients, the base URL
// for the chosen customer, and the loading of the user and client configuration.
class RepositoryManager(context: Context, internal val moshi: Moshi) {
    /**
     * Format string from resources; baseUrl fills in baseUrlCustomer each time it is read, so the
     * computed URL always follows the current customer.
     */
    private val baseUrlTemplate = context.getString(R.string.base_url_template)

    /**
     * Starts as the resource default and changes only through updateBaseUrlCustomer; the setter is
     * internal, so code outside this module can't change the customer without the clients being
     * rebuilt.
     */
    var baseUrlCustomer = context.getString(R.string.base_url_default_customer)
        internal set

    /**
     * Recomputed with String.format on every access. The Retrofit clients copy this value once
     * when they are built, so they keep pointing at the old customer until they are recreated.
     */
    val baseUrl: String
        get() = baseUrlTemplate.format(baseUrlCustomer)

    /**
     * Passed to both client factories in RemoteManager; the effect of the flag is decided there.
     */
    private val isDebug = context.resources.getBoolean(R.bool.is_debug)

    /**
     * Full URL handed to loadAppUpdateInfo; it does not depend on baseUrl or the customer.
     */
    private val appUpdateInfoUrl = context.getString(R.string.app_update_url)

    /**
     * Decides the OneSignal external id format in setOneSignalId: with company login the customer
     * becomes part of the id.
     */
    private val allowCompanyLogin = context.resources.getBoolean(R.bool.allow_company_login)

    /**
     * A build-time flag and not a backend module: parseModules copies it into Modules.academyWV
     * whatever the server lists.
     */
    val hasAcademyWVModule = context.resources.getBoolean(R.bool.academy_wv_module_available)
    val academyWVUrl = context.getString(R.string.academy_wv_url)

    /**
     * Holds the user, client config, auth state, badges, tokens and cached lists. It gets the
     * application context, so it doesn't keep an activity alive.
     */
    internal val sharedPreferencesManager = SharedPreferencesManager(context.applicationContext, moshi)

    /**
     * Room database for quality templates and reports and for QR timelog worker records. Schema
     * versions 1 to 4 migrate step by step; if the stored schema is newer than this build knows,
     * the data is dropped and recreated instead of failing to open.
     */
    private val database = Room.databaseBuilder(
        context.applicationContext,
        LocalDatabase::class.java,
        context.getString(R.string.database_file_name),
    )
        .addMigrations(LocalDatabase.migration_1_2(), LocalDatabase.migration_2_3(), LocalDatabase.migration_3_4())
        .fallbackToDestructiveMigrationOnDowngrade()
        .build()

    /**
     * Used to queue and cancel QR timelog uploads and to read their WorkInfo state by id.
     */
    private val workManager = WorkManager.getInstance(context)

    /**
     * Both clients are vars because updateBaseUrlCustomer replaces them; the methods here read the
     * field on each request, so they pick up a new client at once.
     */
    internal var remoteDataClient: RetrofitClient = createRemoteDataClient()
    internal var remoteDocumentsClient = createRemoteDocumentsClient()

    /**
     * Performs AppAuth token exchanges and refreshes; one instance serves every request of this
     * manager.
     */
    private val authService = AuthorizationService(context.applicationContext)

    /**
     * Cached AppAuth state. It is null until checkIsLoggedIn or loadValidAppAuthToken loads it
     * from preferences, and logout sets it back to null.
     */
    internal var authState: AuthState? = null

    /**
     * Each client receives loadValidAppAuthToken as a function reference, so it can ask for a
     * current token (refreshing it if needed) when it builds a request.
     */
    internal fun createRemoteDataClient(): RetrofitClient = RemoteManager.createDataClient(baseUrl, isDebug,
        ::loadValidAppAuthToken)
    internal fun createRemoteDocumentsClient(): DocumentsClient = RemoteManager.createDocumentsClient(baseUrl, isDebug,
        ::loadValidAppAuthToken)

    /**
     * Does nothing when no customer is stored. Otherwise it switches the customer and rebuilds
     * both clients, because each was created with the previous baseUrl.
     */
    fun updateBaseUrlCustomer() {
        val value = sharedPreferencesManager.loadBaseUrlCustomer() ?: return
        baseUrlCustomer = value
        remoteDataClient = createRemoteDataClient()
        remoteDocumentsClient = createRemoteDocumentsClient()
    }

    fun loadBaseUrlCustomerLocal(): String? = sharedPreferencesManager.loadBaseUrlCustomer()

    /**
     * Public entry to the token logic: null when no authorized state exists, the token otherwise,
     * and UserDeactivatedException when a needed refresh fails.
     */
    @Throws(UserDeactivatedException::class)
    suspend fun loadValidAccessToken(): String? = loadValidAppAuthToken()

    /**
     * Only checks that an auth state is stored; whether the backend still accepts the token is
     * checked by checkIsLoggedIn.
     */
    fun checkIsLoggedInLocal(): Boolean {
        val hasAuthState = sharedPreferencesManager.hasAuthState()
        // Guarding with treeCount skips building the message string when no logger is planted; the
        // same guard recurs throughout this class.
        if (Timber.treeCount > 0) Timber.v("checkIsLoggedInLocal: hasAuthState: $hasAuthState")
        return hasAuthState
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadUserRemote(): User? = withContext(Dispatchers.IO) {
        // Loads the current user, stores it locally and registers its OneSignal id. An
        // unsuccessful status or empty body gives null; IOException and JsonDataException are
        // logged and rethrown.
        try {
            return@withContext remoteDataClient.loadUser().execute()
                .run {
                    if (!isSuccessful) {
                        if (Timber.treeCount > 0) Timber.e("loadUserRemote returned unsuccessful. code: ${code()}, error: ${errorBody()?.string()}")
                        return@withContext null
                    }
                    body()?.run {
                        // An empty chat user id is kept as null, so callers only need to test for
                        // null.
                        val chatUserId = chat_user_id?.takeIf { it.isNotEmpty() }
                        // The user-level timelog config carries only the time zone from the remote
                        // data.
                        val userTimelogConfig = timelog?.let {
                            UserTimelogConfig(it.timezone)
                        }

                        // quali_app and time_app arrive as integers: 0 becomes false, 1 becomes
                        // true and any other value null, so callers can tell an unknown flag apart
                        // from a disabled one.
                        val user = User(id, username, when(quali_app) {
                            0 -> false
                            1 -> true
                            else -> null
                        }, when(time_app) {
                            0 -> false
                            1 -> true
                            else -> null
                        }, vacation_balance, chatUserId, userTimelogConfig)

                        // Saved before OneSignal registration; updateLoggedInState falls back to
                        // this stored copy when a later remote load fails.
                        sharedPreferencesManager.saveUser(user)
                        setOneSignalId(user)

                        return@withContext user
                    }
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
     * Refreshes the client config. On remote success loadClientConfigRemote has already saved it
     * and nothing else happens; on a failure or null result, a default built from requireDefault
     * is stored when no config exists, and a config stored only as Modules is upgraded.
     * requireDefault is called only in the first of these cases.
     */
    suspend fun updateClientConfig(requireDefault: () -> Modules) {
        // Assigned inside the withContext lambda, which captures the var, so the value is visible
        // after the block returns.
        var config: ClientConfig? = null
        try {
            withContext(Dispatchers.IO) {
                // Errors are swallowed below so a failed refresh falls through to the local
                // fallback instead of reaching the caller.
                config = loadClientConfigRemote()
            }
        } catch (e: IOException) {
            // ignore
        } catch (e: JsonDataException) {
            // ignore
        } catch (e: BackendResponseException) {
            // ignore
        }

        // A non-null config has already been stored by loadClientConfigRemote, so the fallback
        // below is skipped.
        if (config != null) return

        if (!sharedPreferencesManager.hasClientConfig()) {
            if (Timber.treeCount > 0) Timber.i("No client config available. Store default.")
            // Only the modules come from requireDefault; the idp URL, Sendbird app id and timelog
            // config stay null, so fetchAppAuthInfo will find no identity provider with this
            // default.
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


    /**
     * Loads the client config from the remote API and saves it locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadClientConfigRemote(): ClientConfig? {
        // Returns null for an unsuccessful status or an empty body; the stored config is replaced
        // only when a body arrives.
        return withContext(Dispatchers.IO) {
            try {
                val res = remoteDataClient.loadClientConfig().execute()
                if (res.isSuccessful) {
                    val remoteClientConfig = res.body()
                    remoteClientConfig?.let {
                        // An empty Sendbird app id becomes null, like the chat user id in
                        // loadUserRemote.
                        val chat_sendbird_appid = remoteClientConfig.chat_sendbird_appid?.let {
                            if (it.isEmpty()) null else it
                        }

                        // Missing timelog flags default to false, and a record mode string that
                        // parseOrNull doesn't know becomes null.
                        val timelog = remoteClientConfig.timelog?.let { remoteTimelogConfig ->
                            TimelogConfig(
                                recordMode = remoteTimelogConfig.record_mode?.let { TimelogRecordMode.parseOrNull(it) },
                                useExpenseAllowance = remoteTimelogConfig.use_expense_allowance ?: false,
                                useIsHoliday = remoteTimelogConfig.use_is_holiday ?: false
                            )
                        }

                        // Saved before returning, so the local readers loadModulesLocal,
                        // loadSendbirdAppIdLocal, loadTimelogConfigLocal and fetchAppAuthInfo see
                        // the new values.
                        return@withContext ClientConfig(
                            modules = parseModules(remoteClientConfig.modules),
                            idpUrl = remoteClientConfig.idp_url,
                            sendbirdAppId = chat_sendbird_appid,
                            timelogConfig = timelog

                        ).also { clientConfig ->
                            sharedPreferencesManager.saveClientConfig(clientConfig)
                        }
                    }
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.e(null as Throwable?, "loadClientConfigRemote returned unsuccessful. code: ${res.code()}, message: ${res.message()}, error: ${res.errorBody()?.string()}")
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadClientConfigRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadClientConfigRemote returned illegal JSON.")
                }
                throw e
            }

            // Reached only after an unsuccessful status or a null body; both return null.
            null
        }
    }

    private fun parseModules(modules: String): Modules {
        // Items are trimmed, and each module needs an exact, case-sensitive match. Example: " news
        // , tasks" splits into " news " and " tasks", trims to news and tasks and enables only
        // those two; "News" would enable nothing.
        val modulesList = modules.split(",").map { it.trim() }

        // Several backend names differ from the field names, e.g. quality_report,
        // documents_explorer, expense, emergency_contacts and ideabox; a change on either side
        // needs matching here.
        return Modules(
                news = modulesList.contains("news"),
                quality = modulesList.contains("quality_report"),
                timelogBasic = modulesList.contains("timelog_basic"),
                timelogQR = modulesList.contains("timelog_qr"),
                timelogWV = modulesList.contains("timelog_wv"),
                documentExplorer = modulesList.contains("documents_explorer"),
                phonebook = modulesList.contains("phonebook"),
                jobs = modulesList.contains("jobs"),
                surveys = modulesList.contains("surveys"),
                enrollments = modulesList.contains("enrollments"),
                surveysWV = modulesList.contains("surveys_wv"),
                academyWV = hasAcademyWVModule,
                absence = modulesList.contains("absence"),
                damageReport = modulesList.contains("damage_report"),
                tasks = modulesList.contains("tasks"),
                timesheet = modulesList.contains("timesheet"),
                expenses = modulesList.contains("expense"),
                emergencyNumbers = modulesList.contains("emergency_contacts"),
                ideaBox = modulesList.contains("ideabox"),
                chat = modulesList.contains("chat"),
                workReport = modulesList.contains("work_report"),
                gallery = modulesList.contains("gallery"),
                timelogTargetHours = modulesList.contains("timelog_targethours")
        )
    }

    /**
     * Validates the session and refreshes the user. An invalid session, missing permission or a
     * deactivated user leads to logout; network or JSON errors keep the session, and OneSignal is
     * then registered from the stored user.
     */
    suspend fun updateLoggedInState() {
        var user: User? = null
        // checkIsLoggedIn also loads authState from preferences, which the token lookups during
        // the user load rely on.
        if (checkIsLoggedIn()) {
            try {
                user = withContext(Dispatchers.IO) {
                    updateLoggedInStateUser()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load user")
                }
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load user")
                }
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load user")
                }
                // Permission and deactivation errors end the session, while the I/O and JSON
                // errors above only log and continue to the fallback.
                logout()
                return
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load user")
                }
                logout()
                return
            }
        } else {
            logout()
            return
        }

        if (user != null) return

        // Remote user not available: register the OneSignal id from the locally stored user.
        sharedPreferencesManager.loadUser()?.also {
            // Keeps push targeting working offline as long as a user was stored by an earlier
            // successful load.
            setOneSignalId(it)
        }
    }

    private fun setOneSignalId(user: User) {
        // With company login allowed, the id combines customer and user id so the same numeric id
        // at two customers stays distinct: customer "demo" and id 42 give "demo;42". Otherwise the
        // id is just "42".
        OneSignal.setExternalUserId(if (allowCompanyLogin) {
            "$baseUrlCustomer;${user.id}"
        } else {
            user.id.toString()
        })
    }

    private suspend fun checkIsLoggedIn(): Boolean {
        // Returns false without a stored auth state. Otherwise it loads authState and asks the
        // backend to check the token: success means logged in; an error status, missing permission
        // or deactivation mean logged out.
        return withContext(Dispatchers.IO) {
            if (!checkIsLoggedInLocal()) return@withContext false

            // Replaces any cached state with the stored one before the check, so the token check
            // uses what is persisted.
            authState = sharedPreferencesManager.loadAuthState()
            val checkToken = remoteDataClient.checkAccessToken()

            try {
                val res = checkToken.execute()
                if (res.isSuccessful) {
                    return@withContext true
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.e(null as Throwable?, "checkIsLoggedIn returned unsuccessful. code: ${res.code()}, error: ${res.errorBody()?.string()}")
                    }
                    return@withContext false
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "checkIsLoggedIn failed to send request.")
                }
                // A request that could not be sent keeps the user logged in.
                return@withContext true
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.i(e, "checkIsLoggedIn user has no permission to load their own user data.")
                }
                return@withContext false
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount > 0) {
                    Timber.i(e, "checkIsLoggedIn user is deactivated.")
                }
                return@withContext false
            }
        }
    }

    suspend fun loadAppUpdateInfo(possibleAppIds: List<String>): UpdateInfo? {
        // Prefers fresh remote info and caches it. When a handled exception occurs or the remote
        // result is null, the last cached info is returned instead, which may itself be null.
        return withContext(Dispatchers.IO) {
            var remote: UpdateInfo? = null

            try {
                remote = loadAppUpdateInfoRemote(possibleAppIds)
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            }

            if (remote == null) {
                sharedPreferencesManager.loadAppUpdateInfo()
            } else {
                sharedPreferencesManager.saveAppUpdateInfo(remote)
                remote
            }
        }
    }

    @Throws(IOException::class, JsonDataException::class, MissingPermissionException::class)
    suspend fun loadAppUpdateInfoRemote(possibleAppIds: List<String>): UpdateInfo? = withContext(Dispatchers.IO) {
        // The backend answers with a map keyed by app id. The first id of possibleAppIds that is a
        // key wins, and its value is converted with Moshi; e.g. ids ["x.beta", "x"] with only "x"
        // in the map pick "x".
        val appUpdateInfoCall = remoteDataClient.loadAppUpdateInfo(
            url = appUpdateInfoUrl
        )
        try {
            val appUpdateInfoResponse = appUpdateInfoCall.execute()
            if (!appUpdateInfoResponse.isSuccessful) {
                val code = appUpdateInfoResponse.code()
                val message = appUpdateInfoResponse.message()
                val error = appUpdateInfoResponse.errorBody()?.string()
                if (Timber.treeCount > 0) Timber.e(null as Throwable?, "loadAppUpdateInfoRemote returned unsuccessful. code: $code, message: $message, error: $error")
                return@withContext null
            }
            val updateInfoMap = appUpdateInfoResponse.body() ?: return@withContext null

            // Order of possibleAppIds sets the priority when several ids are present.
            val availableId = possibleAppIds.firstOrNull { updateInfoMap.containsKey(it) }
            if (availableId == null) {
                if (Timber.treeCount > 0) Timber.i(null as Throwable?, "loadAppUpdateInfoRemote no update info for this build")
                return@withContext null
            }
            else return@withContext moshi.adapter(UpdateInfo::class.java).fromJsonValue(updateInfoMap[availableId])
        }
        catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadAppUpdateInfoRemote failed to send request.")
            throw e
        }
        catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadAppUpdateInfoRemote returned illegal JSON.")
            throw e
        }
        catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadAppUpdateInfoRemote no permission to load data.")
            throw e
        }
        catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.wtf(e, "loadAppUpdateInfoRemote used a deactivated user.")
            // A deactivated user is wrapped in RuntimeException here, so it passes through callers
            // such as loadAppUpdateInfo that catch only the declared exceptions.
            throw RuntimeException(e)
        }
    }

    fun storeDismissedNotifyingUpdateDetails(notifyingUpdateDetails: UpdateInfo.UpdateDetails) = sharedPreferencesManager.saveDismissedNotifyingUpdateDetails(notifyingUpdateDetails)
    fun removeDismissedNotifyingUpdateDetails() = sharedPreferencesManager.removeDismissedNotifyingUpdateDetails()
    fun loadDismissedNotifyingUpdateDetailsLocal(): UpdateInfo.UpdateDetails? = sharedPreferencesManager.loadDismissedNotifyingUpdateDetails()

    /**
     * These readers use the same stored ClientConfig and return null when none has been saved.
     */
    fun loadModulesLocal(): Modules? = loadClientConfigLocal()?.modules

    fun loadSendbirdAppIdLocal(): String? = loadClientConfigLocal()?.sendbirdAppId

    fun loadTimelogConfigLocal(): TimelogConfig? = loadClientConfigLocal()?.timelogConfig

    fun loadClientConfigLocal(): ClientConfig? = sharedPreferencesManager.loadClientConfig()

    /**
     * Comes from the stored user, so it is null until loadUserRemote has run once.
     */
    fun loadUserTimelogConfigLocal(): UserTimelogConfig? = loadUserLocal()?.timelogConfig

    fun loadUserLocal() : User? = sharedPreferencesManager.loadUser()

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadBadgesRemote(): Badges? = withContext(Dispatchers.IO) {
        // Fails fast with UserDeactivatedException when no auth state is stored, before any
        // request is made.
        if (!checkIsLoggedInLocal()) throw UserDeactivatedException("Badges can't be loaded while logged out.")

        val badgesCall = remoteDataClient.loadBadges()
        try {
            val badgesResponse = badgesCall.execute()
            // Unsuccessful status gives null; the body is returned without caching, which
            // saveBadgesLocal does when the caller wants it.
            if (!badgesResponse.isSuccessful) {
                val code = badgesResponse.code()
                val message = badgesResponse.message()
                val error = badgesResponse.errorBody()?.string()
                if (Timber.treeCount > 0) Timber.e(null as Throwable?, "loadBadgesRemote returned unsuccessful. code: $code, message: $message, error: $error")
                return@withContext null
            }
            else return@withContext badgesResponse.body()
        }
        catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadBadgesRemote failed to send request.")
            throw e
        }
        catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadBadgesRemote returned illegal JSON.")
            throw e
        }
    }

    fun loadBadgesLocal(): Badges? = sharedPreferencesManager.loadBadges()

    fun clearBadgesLocal() = sharedPreferencesManager.removeBadges()

    fun saveBadgesLocal(newBadges: Badges) = sharedPreferencesManager.saveBadges(newBadges)

    /**
     * Clears everything bound to the session: queued QR uploads, preference entries, the auth
     * state also in memory, the Sendbird token, the database tables and the OneSignal id. The
     * client config, base URL customer, phonebook sort and app update info stay.
     */
    suspend fun logout() = withContext(Dispatchers.IO) {
        // cancel timelogQR worker
        workManager.cancelAllWorkByTag("timelog_qr")

        // Remove shared preferences
        sharedPreferencesManager.removeUser()
        // Removed here as well, so a following login starts without the previous user's QR state,
        // emergency numbers or badges.
        sharedPreferencesManager.removeTimelogQRInfo()
        sharedPreferencesManager.removeEmergencyNumbers()
        sharedPreferencesManager.removeBadges()

        // clear AuthState
        sharedPreferencesManager.removeAuthState()
        // The in-memory copy must go too, because loadValidAppAuthToken reads preferences only
        // while the field is null and would otherwise keep the old tokens.
        authState = null

        // Clear sendbird session tokens
        sharedPreferencesManager.removeSendbirdSessionToken()

        // Clear local database
        database.qualityChecklistDao().deleteAllChecklists()
        // Quality reports that were created locally and not yet sent are deleted together with the
        // templates.
        database.qualityCustomerDao().deleteAllCustomers()
        database.qualityReportDao().deleteAllReports()
        // Worker data rows go before the worker info rows they reference.
        database.timelogQRWorkerDataDao().deleteAllTimelogQRWorkerData()
        database.workerInfoDao().deleteAllWorkerInfos()

        // Clear OneSignal external user Id
        OneSignal.removeExternalUserId()
    }


    @Throws(AuthorizationException::class, NullPointerException::class)
    suspend fun fetchAppAuthInfo() = suspendCancellableCoroutine<AuthorizationServiceConfiguration?> { continuation ->
        val idpUrl = loadClientConfigLocal()?.idpUrl
        if (idpUrl.isNullOrEmpty()) {
            if (Timber.treeCount > 0) Timber.i(null as Throwable?, "No oidcUri available.")
            continuation.resume(null)
        }
        else {
            AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(idpUrl), FetchAppAuthInfoCallback(continuation, this))
        }
    }

    @Throws(AuthorizationException::class, NullPointerException::class)
    suspend fun loadAppAuthToken(tokenRequest: TokenRequest) = suspendCancellableCoroutine<TokenResponse?> { continuation ->
        // Only the grant type is logged; the serialized request holds codes and tokens.
        if (Timber.treeCount > 0) Timber.d(null as Throwable?, "tokenRequest: grantType=${tokenRequest.grantType}")
        authService.performTokenRequest(tokenRequest, LoadAppAuthTokenCallback(continuation, this))
    }

    /**
     * Makes sure to prepare net credentials before executing the network call.
     */
    private suspend fun <T> withCredentials(
        loadIfNull: Boolean,
        block: suspend () -> T?
    ): T? {
        // With loadIfNull true the block runs at once. Otherwise a valid access token is fetched
        // first, possibly refreshing it, and the block runs only if one exists, giving null
        // otherwise; exceptions from the token lookup propagate to the caller.
        return if (loadIfNull) {
            block()
        } else {
            val credentialsUsable = loadValidAppAuthToken() != null
            if (credentialsUsable) {
                block()
            } else null
        }
    }

    /**
     * Acquires the AppAuth access token if possible and convenience-stores an updated version of
     * its authState. Doesn't log in users. Use authService.performTokenRequest for that.
     */
    @Throws(UserDeactivatedException::class, IllegalArgumentException::class, NullPointerException::class)
    private suspend fun loadValidAppAuthToken(): String? {
        // Uses the cached authState or loads it from preferences. An authorized state with a valid
        // token resumes at once; one needing a refresh asks AppAuth for fresh tokens and stores
        // the refreshed state; a missing or unauthorized state resumes with null.
        return suspendCancellableCoroutine { cancellableContinuation ->
            Timber.d("loadValidAppAuthToken called")
            // Preferences are read only while nothing is cached, which is why logout must null the
            // field.
            authState = authState ?: sharedPreferencesManager.loadAuthState()
            // Copied to a local val, so the smart cast holds inside the callback even if the field
            // changes while the refresh runs.
            val localAuthState = authState
            if (localAuthState != null && localAuthState.isAuthorized) {
                if (!localAuthState.needsTokenRefresh) {
                    Timber.d("loadValidAppAuthToken return current")
                    cancellableContinuation.resume(localAuthState.accessToken)
                } else {
                    Timber.d("loadValidAppAuthToken get new")
                    localAuthState.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
                        when {
                            accessToken != null -> {
                                // The state is persisted only after a successful refresh, so the
                                // refreshed tokens survive an app restart.
                                sharedPreferencesManager.saveAuthState(localAuthState)
                                cancellableContinuation.resume(accessToken)
                            }
                            ex != null -> {
                                Timber.e(ex, "couldn't acquire appAuth token.")
                                // A refresh error is reported as UserDeactivatedException, so
                                // callers treat a failed refresh like a lost session and log out.
                                cancellableContinuation.resumeWithException(
                                    UserDeactivatedException(e = ex)
                                )
                            }
                            idToken != null -> {
                                Timber.e("received idToken instead of accessToken from appAuth.")
                                cancellableContinuation.resumeWithException(IllegalArgumentException("idToken was returned when accessToken was expected."))
                            }
                            else -> {
                                Timber.e("all parameters of performActionWithFreshTokens were null.")
                                cancellableContinuation.resumeWithException(NullPointerException("All parameters were null in attempt to load appAuth token."))
                            }
                        }
                    }
                }
            } else {
                Timber.d("loadValidAppAuthToken not authorized")
                cancellableContinuation.resume(null)
            }
        }
    }

    fun updateAuthState(authResponse: AuthorizationResponse?, ex: AuthorizationException?) {
        // Does nothing while authState is null, so it needs checkIsLoggedIn or a token lookup to
        // have loaded the state first.
        authState?.update(authResponse, ex)
    }

    fun getAppAuthEndSessionRequest(logoutRedirectUri: Uri): EndSessionRequest? {
        // Copied to a local val so the null checks below smart-cast.
        val authState = this.authState
        val authServiceConfig = authState?.authorizationServiceConfiguration
        // Null unless an authorized state with a service configuration is cached; the id token is
        // passed as the hint for the end-session request.
        if (authState == null || authServiceConfig == null || !authState.isAuthorized) {
            return null
        }
        return EndSessionRequest.Builder(authServiceConfig)
            .setIdTokenHint(authState.idToken)
            .setPostLogoutRedirectUri(logoutRedirectUri)
            .build()
    }

    /**
     * Downloads a remote file to [targetFile]. If any error occurs during download,
     * returns null. If a file that is a MIME-Type of [expectedMimeType] is successfully downloaded,
     * returns the corresponding [File]-Object. If another MIME-Type is downloaded, returns null.
     */
    @Throws(IOException::class, UserDeactivatedException::class, MissingPermissionException::class)
    private suspend fun downloadFileRemote(
        url: String,
        expectedMimeType: String, targetFile: File,
        requiresAuthorization: Boolean,
        logKey: String = "downloadFileRemote"
    ): File? {
        // Returns the file only for status 200 with a body whose Content-Type matches; every other
        // outcome, including IOException and JsonDataException during the request, yields null
        // instead of throwing.
        return withContext(Dispatchers.IO) {
            withCredentials(requiresAuthorization) {
                Timber.d("${logKey}, $url")
                // The authorization type sent with the request follows requiresAuthorization:
                // ACCESS_TOKEN when true, NONE otherwise.
                val call: Call<ResponseBody> = remoteDocumentsClient.loadFile(url, expectedMimeType, if (requiresAuthorization) RemoteManager.AuthorizationType.ACCESS_TOKEN else RemoteManager.AuthorizationType.NONE)
                try {
                    val response: Response<ResponseBody> = call.execute()
                    when (response.code()) {
                        200 -> {
                            val body = response.body()
                            if (body != null) {
                                val mimeType = body.contentType().toString()
                                Timber.d("mimetype in response header: $mimeType")

                                if (mimeType == expectedMimeType ||
                                    (expectedMimeType == "image/*" && mimeType.startsWith("image/"))
                                ) {
                                    //mime-type is all good
                                    val parsedName = (targetFile.absolutePath).replace("/", "_")
                                    val file: File? = writeResponseBodyToDisk(
                                        body,
                                        parsedName,
                                        targetFile,
                                        logKey
                                    )
                                    if (file != null) {
                                        Timber.d("$parsedName successfully downloaded to ${targetFile.absolutePath}")
                                        file
                                    } else {
                                        Timber.e("File download failed.")
                                        null
                                    }
                                } else {
                                    Timber.e(
                                        "$logKey: request returned wrong mimetype: ",
                                        "${mimeType}, expected: $expectedMimeType"
                                    )
                                    null
                                }
                            } else {
                                Timber.e("$logKey, response was null.")
                                null
                            }
                        }
                        else -> {
                            // Reading errorBody consumes it; it is read once here for the log.
                            val errorMessage = response.errorBody()?.string()
                            Timber.e(
                                "$logKey: request returned unsuccessful. " +
                                        "code: ${response.code()}, message: ${response.message()}, errorMessage: $errorMessage"
                            )
                            null
                        }
                    }
                } catch (e: IOException) {
                    // IO Exception while executing rest call, i.e. socket timeout
                    Timber.e(e, "request failed")
                    null
                } catch (e: JsonDataException) {
                    Timber.e(e, "request failed, can't parse json response.")
                    null
                }
            }
        }
    }

    /**
     * Streams [body] into [targetFile] the way DownloadFileRemoteJob does; [fileName] only names
     * the download in the log.
     */
    @Throws(IOException::class)
    private fun writeResponseBodyToDisk(body: ResponseBody, fileName: String, targetFile: File, logKey: String): File? {
        Timber.d("$logKey: writing $fileName")
        // use closes both source and sink even if writing throws; an existing file at targetFile
        // is overwritten, and an IOException reaches the caller's catch, which turns it into null.
        body.source().use { source ->
            targetFile.sink().buffer().use { output -> output.writeAll(source) }
        }
        return targetFile
    }

    /**
     * Send telemetry data to the backend.
     */
    suspend fun sendTelemetryData(
        deviceId: String?,
        os: String,
        osVersion: String,
        appVersion: String,
        pushId: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Returns true only for a successful status with a body. Not being logged in, an error
            // status, a null body and every caught exception give false, so the caller never sees
            // an exception from this method.
            if (!checkIsLoggedInLocal()) {
                Timber.i("Telemetry data can't be sent when not logged in.")
                return@withContext false
            }
            val call: Call<ResponseBody> = remoteDataClient.submitTelemetryData(
                RemoteTelemetry(
                    deviceId, os, osVersion, appVersion, pushId
                )
            )
            try {
                val response: Response<ResponseBody> = call.execute()
                return@withContext if (response.isSuccessful) {
                    if (response.body() == null) {
                        Timber.e("sendTelemetryData returned null.")
                        false
                    } else true
                } else {
                    Timber.e(
                        "sendTelemetryData returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    false
                }
            } catch (e: IOException) {
                Timber.e(e, "sendTelemetryData failed to send request.")
            } catch (e: JsonDataException) {
                Timber.e(e, "sendTelemetryData returned illegal JSON.")
            } catch (e: MissingPermissionException) {
                Timber.e(e, "sendTelemetryData missing permission.")
            } catch (e: UserDeactivatedException) {
                Timber.e(e, "sendTelemetryData user was deactivated.")
            }
            // if all fails
            return@withContext false
        }
    }

    /**
     * Send support info to the backend.
     *
     * @param supportInfo A map of key - value pairs to be sent to the server.
     * @return true if the data was sent successfully, false if the response had no body,
     * null if the request was unsuccessful
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendSupportInfo(supportInfo: Map<String, String>): Boolean? {
        return withContext(Dispatchers.IO) {
            val call: Call<ResponseBody> = remoteDataClient.submitSupportInfo(supportInfo)
            try {
                val response: Response<ResponseBody> = call.execute()
                // true means sent with a body, false a successful status without body, null an
                // error status; IOException and JsonDataException are rethrown instead of mapped.
                if (response.isSuccessful) {
                    val success = response.body() != null
                    if (!success)
                        Timber.e("sendSupportInfo returned null.")
                    return@withContext success
                } else {
                    Timber.e(
                        "sendSupportInfo returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    return@withContext null
                }
            } catch (e: IOException) {
                Timber.e(e, "sendSupportInfo failed to send request.")
                throw e
            } catch (e: JsonDataException) {
                Timber.e(e, "sendSupportInfo returned illegal JSON.")
                throw e
            }
        }
    }

    /**
     * Returns the stored Sendbird-Session-Token, or null, if no session-token has yet been stored.
     */
    fun loadSendbirdSessionTokenLocal(): String? {
        // Only the token string is returned, not the stored object.
        return sharedPreferencesManager.loadSendbirdSessionToken()?.token
    }

    /**
     * Loads the remote Sendbird-Session-Token, and returns its String-token on success. On error
     * returns null. If [storeLocally] is true, on success, also stores the whole token object locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSendbirdSessionTokenStringRemote(storeLocally: Boolean = true): String? {
        return loadSendbirdSessionTokenRemote(storeLocally)?.token
    }

    /**
     * Loads and returns the remote Sendbird-Session-Token, or null, if the request was unsuccessful.
     * If [storeLocally] is true, on success, also stores the whole token object locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    private suspend fun loadSendbirdSessionTokenRemote(storeLocally: Boolean = true): RemoteSessionToken? {
        // The token is stored only when storeLocally is true and the body is present, so a failed
        // request leaves an earlier stored token in place.
        return withContext(Dispatchers.IO) {
            val call: Call<RemoteSessionToken> = remoteDataClient.loadSendbirdSessionToken()
            try {
                val response: Response<RemoteSessionToken> = call.execute()
                if (response.isSuccessful) {
                    val token = response.body()
                    if (storeLocally && token != null) {
                        sharedPreferencesManager.saveSendbirdSessionToken(token)
                    }
                    return@withContext token
                } else {
                    Timber.e(
                        "loadSendbirdSessionTokenRemote returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    return@withContext null
                }
            } catch (e: IOException) {
                Timber.e(e, "loadSendbirdSessionTokenRemote failed to send request.")
                throw e
            } catch (e: JsonDataException) {
                Timber.e(e, "loadSendbirdSessionTokenRemote returned illegal JSON.")
                throw e
            }
        }
    }

    suspend fun loadTimeEntriesRemote(): List<Timelog>? = withContext(Dispatchers.IO) {
        // Starts at the first page; loadTimeEntriesPageRemote follows next_page_url for the rest.
        loadTimeEntriesPageRemote("${baseUrl}/api/app/timelog")
    }

    // Loads one page of time entries and recursively appends all following pages.
    private suspend fun loadTimeEntriesPageRemote(pageUrl: String): List<Timelog>? = withContext(Dispatchers.IO) {
        // Entries of this page come first, then those of later pages in order. If a later page
        // returns null it is dropped without error, so the list can end early; exceptions from any
        // page propagate up through every level.
        try {
            val call = remoteDataClient.loadZeiterfassungPage(pageUrl)
            val response = call.execute()
            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) {
                    Timber.e("loadTimeEntriesPageRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            }

            val timeEntries = ArrayList<Timelog>()

            val responseBody = response.body()
            // A null body is treated as a page without entries, and then no further page is
            // requested.
            val zeiterfassungEntries = responseBody?.data ?: listOf()

            for (zeiterfassungEntry in zeiterfassungEntries) {
                // Unparsable timestamps fall back to the current time below; the end comes from
                // endTime, and the start-plus-duration value only appears in the debug log.
                val entryCreatedAt: Instant? = parseInstantSafely(zeiterfassungEntry.created_at)
                val entryStartDate: Instant? = parseInstantSafely(zeiterfassungEntry.start)
                val entryEndDateDirect: Instant? = parseInstantSafely(zeiterfassungEntry.endTime)
                val entryEndDateFromDuration = entryStartDate?.plusSeconds(zeiterfassungEntry.duration)
                if (Timber.treeCount > 0) {
                    Timber.d("endDate: ${entryEndDateDirect}, endDateFromDuration: ${entryEndDateFromDuration}")
                }
                // duration is given in seconds, e.g. 5400 gives 1 h 30 min.
                val durationSeconds = Duration.ofSeconds(zeiterfassungEntry.duration)

                val editsList = ArrayList<Edit>()
                for (remoteEdit in zeiterfassungEntry.edits) {
                    // A missing edit timestamp becomes now, and a missing comment an empty string.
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
                    // Each further page adds one level of recursion and one request.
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
            throw exc
        } catch (exc: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(exc, "loadTimeEntriesPageRemote returned illegal JSON.")
            }
            throw exc
        }
    }

    suspend fun removeTimeEntryRemote(entryId: Long): Boolean = withContext(Dispatchers.IO) {
        // True on a successful status; the body is not read.
        val call = remoteDataClient.removeTimeEntry(entryId)
        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val error = response.errorBody()?.string()

                if (Timber.treeCount > 0) {
                    Timber.e("removeTimeEntryRemote returned unsuccessful. code: ${code}, error: ${error}")
                }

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

    suspend fun loadTimelogBasicCustomersRemote(): List<TimelogBasicCustomer>? = withContext(Dispatchers.IO) {
        // Each customer keeps its nested projects, mapped to Project with id, name and display
        // name.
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

            return@withContext response.body()?.let { remoteCustomers ->
                remoteCustomers.map { remoteCustomer ->
                    TimelogBasicCustomer(remoteCustomer.id, remoteCustomer.name, remoteCustomer.projects.map { remoteProject ->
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

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendTimeEntry(entry: CreateEntry): String =
        withContext(Dispatchers.IO) {
            val config = loadTimelogConfigLocal()
            // Without a stored config both flags count as off.
            val useExpenseAllowance = config != null && config.useExpenseAllowance
            val useIsHoliday = config != null && config.useIsHoliday
            // Sent as an ISO-8601 UTC instant string.
            val startDate = entry.startDate.toInstant().toString()

            // The end time carries 59.999999999 s, the end of its minute, which is taken off first,
            // so 07:00 to 09:30 gives 9000.
            val remotePostEntry = RemotePostEntry(
                startDate,
                entry.getDuration().minusSeconds(59L).minusNanos(999999999L).seconds.toString(),
                entry.customer.id.toString(),
                entry.project?.id?.toString(),
                if (useExpenseAllowance) entry.shouldCreateExpense else null,
                if (useIsHoliday) entry.isHoliday else null
            )

            try {
                val response = remoteDataClient.addTimeEntry(remotePostEntry).execute()
                if (!response.isSuccessful) {
                    val code = response.code()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("sendTimeEntry returned unsuccessful. code: $code, error: $error")
                    }
                    // The error body, already read for logging above, is parsed again for its
                    // message.
                    return@withContext getMessageOrElse(error) { "false" }
                }
                "true"
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "sendTimeEntry failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "addTimeEntry failed to create json.")
                }
                throw e
            }
        }

    // Reads the "message" field of a JSON error response, or falls back.
    private inline fun getMessageOrElse(response: String?, fallback: () -> String): String {
        // Null or blank input, a body that isn't a JSON object of strings, a null parse and a
        // missing or null message all give fallback(). Example: {"message":"locked"} gives
        // "locked", {"error":"x"} gives fallback(), and an object with a number value throws and
        // also gives fallback().
        if (response.isNullOrBlank()) {
            return fallback()
        }
        return try {
            val map = moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ).fromJson(response) ?: return fallback()
            if (map.containsKey("message")) map["message"] ?: fallback() else fallback()
        } catch (e: Exception) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "no message available")
            }
            fallback()
        }
    }

    @Throws(ClassCastException::class, JsonDataException::class)
    fun loadTimelogQRInfoLocal(): TimelogInfo? = sharedPreferencesManager.loadTimelogQRInfo()

    /**
     * Stores the QR timelog info in preferences; removeStoredTimelogQRInfo and logout delete it.
     */
    fun storeTimelogQRInfo(timelogInfo: TimelogInfo) {
        sharedPreferencesManager.saveTimelogQRInfo(timelogInfo)
    }

    fun removeStoredTimelogQRInfo() {
        sharedPreferencesManager.removeTimelogQRInfo()
    }

    suspend fun getTimelogQRWorkerStates() =
        withContext(Dispatchers.IO){
            // Reads at most 100 stored workers with the tag and joins each with its WorkManager
            // state. get() blocks the thread until WorkManager answers, which is why this runs on
            // Dispatchers.IO.
            database.timelogQRWorkerInfoDao()
                .getAllTimelogQRWorkerInfosByTag("timelog_qr", limit = 100, offset = 0)
                ?.map{ timelogQRWorkerInfo ->
                    val workInfo = workManager.getWorkInfoById(timelogQRWorkerInfo.uuid).get()
                    // A record with an end time counts as an end scan shown at endedAt; without
                    // it, a start scan at startedAt. failure_type is the key sendTimelogQRInfo
                    // uses in its failure results.
                    TimelogQRWorkerState(
                        qrText = timelogQRWorkerInfo.qrText,
                        scannedAt = timelogQRWorkerInfo.endedAt ?: timelogQRWorkerInfo.startedAt,
                        isStart = timelogQRWorkerInfo.endedAt == null,
                        state = WorkerState.fromWorkInfoState(workInfo.state),
                        failureDescription = workInfo.outputData.getString("failure_type")
                    )
                }
        }

    suspend fun queueTimelogQRInfoWorker(timelogInfo: TimelogInfo) {
        // Queues a one-time upload that waits for a network and records it in two tables: a
        // WorkerInfo row keyed by the WorkManager id and a TimelogQRWorkerData row linked to that
        // row's generated id. The work is enqueued before the rows are written.
        withContext(Dispatchers.IO) {
            val user = sharedPreferencesManager.loadUser()
            // Without a stored user the user id is sent as null.
            val userId = user?.id
            // TimelogInfo holds epoch milliseconds; the remote DTO gets them as ISO-8601 instants,
            // the database row as milliseconds again.
            val startedAt = Instant.ofEpochMilli(timelogInfo.startedAt)
            val endedAt = timelogInfo.endedAt?.let { Instant.ofEpochMilli(it) }

            val remoteTimelogInfo = RemoteTimelogInfo(
                userId,
                timelogInfo.qrText,
                startedAt.toString(),
                timelogInfo.startedLatitude,
                timelogInfo.startedLongitude,
                endedAt?.toString(),
                timelogInfo.endedLatitude,
                timelogInfo.endedLongitude
            )

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The request DTO travels as a JSON string under the same key as the companion's
            // workerTimelogQRInfoKey.
            val data = workDataOf(
                "timelogQR Info" to moshi.adapter(RemoteTimelogInfo::class.java).toJson(remoteTimelogInfo)
            )

            // The tag is what logout cancels and getTimelogQRWorkerStates queries, so all three
            // must use the same string.
            val timelogQRWorkRequest = OneTimeWorkRequest.Builder(TimelogQRWorker::class.java)
                .addTag("timelog_qr")
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            workManager.enqueue(timelogQRWorkRequest)
            val workInfoDao = database.workerInfoDao()
            val rowId = workInfoDao.insertWorkerInfo(
                WorkerInfo(
                    uuid = timelogQRWorkRequest.id,
                    tag = "timelog_qr",
                )
            )

            // Read back to obtain the generated id. If that fails, the data row is skipped but the
            // work stays queued and will still upload.
            val insertedWorkInfo = workInfoDao.getWorkerInfoByRowId(rowId)
            if (insertedWorkInfo == null) {
                if (Timber.treeCount > 0) {
                    Timber.w("queueTimelogQRInfoWorker: workerInfo not inserted")
                }
                return@withContext
            }

            val timelogQRDao = database.timelogQRWorkerDataDao()
            timelogQRDao.insertTimelogQRWorkerData(
                TimelogQRWorkerData(
                    workerInfoId = insertedWorkInfo.id,
                    qrText = remoteTimelogInfo.qr_content,
                    startedAt = startedAt.toEpochMilli(),
                    startedLatitude = remoteTimelogInfo.started_latitude,
                    startedLongitude = remoteTimelogInfo.started_longitude,
                    endedAt = endedAt?.toEpochMilli(),
                    endedLatitude = remoteTimelogInfo.ended_latitude,
                    endedLongitude = remoteTimelogInfo.ended_longitude
                )
            )
        }
    }

    @Throws(UserDeactivatedException::class)
    suspend fun sendTimelogQRInfo(
        remoteTimelogInfo: RemoteTimelogInfo
    ): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // Maps the outcome to a WorkManager result: an error status, a network failure or
        // success=false retry; success=true or an empty body succeed; bad JSON and missing
        // permission fail, with failure_type set for getTimelogQRWorkerStates.
        val call = remoteDataClient.sendTimelogQRInfo(remoteTimelogInfo)

        return@withContext try {
            val response = call.execute()

            if (!response.isSuccessful) {
                val message = response.message()
                val errorString = response.errorBody()?.string()
                val responseCode = response.code()
                if (Timber.treeCount > 0) Timber.e("sendTimelogQRInfo returned unsuccessful. code: $responseCode, message: $message, error: $errorString")

                return@withContext ListenableWorker.Result.retry()
            }

            val responseString = response.body()
            // The body arrives as a raw string and is parsed here with Moshi.
            val responseObj =  when (responseString) {
                null -> null
                else -> moshi.adapter(RemoteSuccessResponse::class.java).fromJson(responseString)
            }

            if (Timber.treeCount > 0) Timber.v("sendTimelogQRInfo returned successful. responseString: $responseString, " +
                    "responseObj: $responseObj")

            // The following statement is intentionally designed so that responseObj.success is not null.
            when (responseObj?.success ?: true) {
                true -> ListenableWorker.Result.success()
                false -> ListenableWorker.Result.retry()
            }
        } catch (e: IOException) {
            // The work is still retried even if there seemed to be no network.
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo failed to send request.")
            ListenableWorker.Result.retry()
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo returned illegal JSON.")
            ListenableWorker.Result.failure(workDataOf("failure_type" to "illegal state", "exception" to e.toString()))
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo no permission")
            ListenableWorker.Result.failure(workDataOf("failure_type" to "no permission", "exception" to e.toString()))
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class, IllegalArgumentException::class)
    suspend fun loadDocumentExplorerAllDocumentsRemote(): List<DocumentExplorerElement>? = withContext(Dispatchers.IO) {
        // Fetches the flat list of folders and documents. One malformed element makes
        // mapDocumentExplorerElement throw IllegalArgumentException, which fails the whole load.
        val call = remoteDataClient.loadDocumentExplorerAllDocuments()

        return@withContext try {
            val response = call.execute()

            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) Timber.e("loadDocumentExplorerAllDocumentsRemote returned unsuccessful. code: ${response.code()}, " +
                        "message: ${response.message()}, error: ${response.errorBody()?.string()}")

                return@withContext null
            }

            response.body()?.let { remoteElements ->
                remoteElements.map { remoteElement ->
                    mapDocumentExplorerElement(remoteElement)
                }
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadDocumentExplorerAllDocumentsRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadDocumentExplorerAllDocumentsRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun mapDocumentExplorerElement(remoteElement: RemoteDocumentElement): DocumentExplorerElement {
        // Folders and files without a parent get parentId -1, which marks the top level for the
        // tree built from this list.
        return when (remoteElement.type) {
            "folder" -> DocumentExplorerElement.DocumentExplorerDirectory(
                id = remoteElement.id,
                parentId = remoteElement.parent_folder_id ?: -1L,
                title = remoteElement.title
            )
            "document" -> {
                val mimeType = remoteElement.mimetype
                val fileName = remoteElement.filename
                val fileSize = remoteElement.filesize
                val fileUrl = remoteElement.url
                // All missing fields are collected first, so one message names them all, e.g.
                // "mimeType, url".
                val missingValues = mutableListOf<String>()

                if (mimeType.isNullOrEmpty()) missingValues.add("mimeType")
                if (fileName.isNullOrEmpty()) missingValues.add("fileName")
                if (fileSize == null) missingValues.add("fileSize")
                if (fileUrl.isNullOrEmpty()) missingValues.add("url")

                if (missingValues.isNotEmpty()) {
                   throwMapDocumentExplorerElementException(
                        "required document values missing: ${missingValues.joinToString { it }}"
                    )
                }

                DocumentExplorerElement.DocumentExplorerFile(
                    id = remoteElement.id,
                    parentId = remoteElement.folder_id ?: -1L,
                    mimeType = mimeType!!,  // smart cast does not consider the isNullOrEmpty above
                    title = remoteElement.title,
                    description = remoteElement.description.let { if (it.isNullOrEmpty()) null else remoteElement.description },
                    fileName = fileName!!,
                    fileSize = fileSize!!,
                    url = fileUrl!!,
                    keywords = remoteElement.keywords ?: listOf()
                )
            }
            else -> {
                throwMapDocumentExplorerElementException("unknown type of DocumentExplorer element: ${remoteElement.type}")
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun throwMapDocumentExplorerElementException(message: String): Nothing {
        if (Timber.treeCount > 0) Timber.e("loadDocumentExplorerAllDocumentsRemote: $message")
        throw IllegalArgumentException(message)
    }

    @Throws(IOException::class, BackendResponseException::class)
    suspend fun loadDocumentExplorerFileRemote(url: String, expectedMimeType: String? = null, targetFile: File) : File? = downloadFileRemote(
        url = url,
        expectedMimeType = expectedMimeType ?: "application/pdf",
        targetFile = targetFile,
        requiresAuthorization = true,
        logKey = "loadDocumentExplorerFileRemote"
    )

    internal fun mapGalleryDirectoryElements(currentElements: List<RemoteGalleryDirectoryElement>?) = currentElements?.map {
        // Anything whose type is not "Gallery" (case ignored) is treated as containing
        // subdirectories.
        GalleryDirectoryElement(
            it.id,
            it.title,
            hasChildDirectories = !it.type.equals("Gallery", true),
            photoCount = it.photoCount
        )
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadGalleryPhotoUrlsRemote(directoryId: Long): List<GalleryPhotoElement>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadGalleryPhotoUrls(directoryId)
        return@withContext try {
            val response = call.execute()
            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) Timber.e("loadGalleryPhotoUrlsRemote returned unsuccessful. code: ${response.code()}, " +
                        "message: ${response.message()}, error: ${response.errorBody()?.string()}")
                return@withContext null
            }

            // The trailing slash is removed so the built URLs don't get a double slash before
            // "api"; each photo URL is base, fixed path, gallery id and file name.
            mapGalleryPhotoElements(response.body(), baseUrl.removeSuffix("/"), directoryId)
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryPhotoUrlsRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryPhotoUrlsRemote returned illegal JSON.")
            throw e
        }
    }

    private fun mapGalleryPhotoElements(
        currentElements: List<RemoteGalleryPhotoElement>?,
        baseUrl: String, galleryId: Long
    ) = currentElements?.map {
        // Only the file name comes from the backend; the rest of the URL is built here.
        GalleryPhotoElement("$baseUrl/api/app/gallery-photos/$galleryId/${it.fileName}")
    }

    fun loadPhonebookSortOrderLocal(): SortOrder? {
        return sharedPreferencesManager.loadPhonebookSort()
    }

    fun savePhonebookSortOrderLocal(phonebookSort: SortOrder) {
        sharedPreferencesManager.savePhonebookSort(phonebookSort)
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadPhonebookEntriesRemote(): List<PhonebookEntry>? {
        return withContext(Dispatchers.IO) {
            // An unsuccessful status gives null, the same as an empty body.
            val getEntriesRequest = remoteDataClient.loadPhonebookEntries()
            var remotePhonebookEntries: List<RemotePhonebookEntry>? = null
            try {
                val response = getEntriesRequest.execute()
                if (!response.isSuccessful) {
                    val code = response.code()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadPhonebookEntriesRemote returned unsuccessful. code: $code, error: $error")
                    }
                } else {
                    remotePhonebookEntries = response.body()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadPhonebookEntriesRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadPhonebookEntriesRemote returned illegal JSON.")
                }
                throw e
            }
            // Entries with an empty chat user id get null, as in loadUserRemote.
            remotePhonebookEntries?.map {
                PhonebookEntry(
                    it.id,
                    it.firstName,
                    it.lastName,
                    it.email,
                    it.phoneNumber,
                    it.mobilePhoneNumber,
                    it.emergencyPhoneNumber,
                    it.workplace,
                    it.profession,
                    it.cost_center,
                    it.profile_image,
                    if (it.chat_user_id.isNullOrEmpty()) null else it.chat_user_id
                )
            }
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadNewsCategoriesRemote(): List<NewsCategory>? {
        return withContext(Dispatchers.IO) {
            val isLoggedIn = checkIsLoggedInLocal()
            val getNewsCategoriesRequest: Call<List<RemoteCategory>>
            // Logged-out users get the public endpoint. The choice rests only on a stored auth
            // state, not on whether the token is still valid.
            getNewsCategoriesRequest = if (isLoggedIn) {
                remoteDataClient.loadNewsCategories()
            } else {
                remoteDataClient.loadPublicNewsCategories()
            }
            var remoteNewsCategories: List<RemoteCategory>? = null
            try {
                val response = getNewsCategoriesRequest.execute()
                if (!response.isSuccessful) {
                    val code = response.code()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadNewsCategoriesRemote returned unsuccessful. code: $code, error: $error")
                    }
                } else {
                    remoteNewsCategories = response.body()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadNewsCategoriesRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadNewsCategoriesRemote returned illegal JSON.")
                }
                throw e
            }
            // Only id and name are kept per category.
            remoteNewsCategories?.map { NewsCategory(it.id, it.name) }
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadNewsRemote(categories: List<NewsCategory>): List<News>? {
        return withContext(Dispatchers.IO) {
            // loadNewsRemoteBody is the top-level helper imported under an alias; calling it by
            // its own name inside this class would resolve to this member instead.
            loadNewsRemoteBody(categories)
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadNewsContentRemote(newsId: Long): NewsDetail? {
        return withContext(Dispatchers.IO) {
            val isLoggedIn = checkIsLoggedInLocal()
            val getNewsContentRequest: Call<RemoteNewsContent>
            // Public content is used when no auth state is stored, the same rule as for
            // categories.
            getNewsContentRequest = if (isLoggedIn) {
                remoteDataClient.loadNewsContent(newsId)
            } else {
                remoteDataClient.loadPublicNewsContent(newsId)
            }
            var remoteNewsContent: RemoteNewsContent? = null
            try {
                val response = getNewsContentRequest.execute()
                if (!response.isSuccessful) {
                    val code = response.code()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadNewsContentRemote returned unsuccessful. code: $code, error: $error")
                    }
                } else {
                    remoteNewsContent = response.body()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadNewsContentRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadNewsContentRemote returned illegal JSON.")
                }
                throw e
            }
            // Without a body the result is null, so callers can't tell an error status from an
            // empty response.
            if (remoteNewsContent != null) {
                val newsContent = remoteNewsContent.content
                // Keywords are copied into a mutable list for each document.
                val newsDocuments = remoteNewsContent.documents.map {
                    NewsDocument(
                        it.id,
                        it.mimeType,
                        it.title,
                        it.description,
                        it.fileName,
                        it.fileSize,
                        it.url,
                        it.keywords.toMutableList()
                    )
                }
                NewsDetail(newsContent, newsDocuments)
            } else {
                null
            }
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadJobsRemote(): List<Job>? {
        return withContext(Dispatchers.IO) {
            val isLoggedIn = checkIsLoggedInLocal()
            val getJobsRequest: Call<List<RemoteJobCategory>>
            getJobsRequest = if (isLoggedIn) {
                remoteDataClient.loadJobs()
            } else {
                remoteDataClient.loadPublicJobs()
            }
            var remoteJobCategories: List<RemoteJobCategory>? = null
            try {
                val response = getJobsRequest.execute()
                if (!response.isSuccessful) {
                    if (Timber.treeCount > 0) {
                        val code = response.code()
                        val message = response.message()
                        val error = response.errorBody()?.string()
                        Timber.e("loadJobsRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                } else {
                    remoteJobCategories = response.body()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadJobsRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadJobsRemote returned illegal JSON.")
                }
                throw e
            }
            // Categories are flattened into one list where every job keeps its category name;
            // dates are shown in the device's time zone.
            remoteJobCategories?.flatMap { jobCategory ->
                jobCategory.jobs.map {
                    // Unparsable dates fall back to the current time
                    val instant = try {
                        Instant.parse(it.date)
                    } catch (e: DateTimeParseException) {
                        Instant.now()
                    }
                    Job(
                        jobCategory.category,
                        it.id,
                        instant.atZone(ZoneId.systemDefault()),
                        it.title,
                        it.leadText,
                        it.read
                    )
                }
            }
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadJobDetailsRemote(jobId: Long): String? {
        return withContext(Dispatchers.IO) {
            val isLoggedIn = checkIsLoggedInLocal()
            val getJobDetailsRequest: Call<RemoteJobContent>
            getJobDetailsRequest = if (isLoggedIn) {
                remoteDataClient.loadJobDetails(jobId)
            } else {
                remoteDataClient.loadPublicJobDetails(jobId)
            }
            var remoteJobDetails: RemoteJobContent? = null
            try {
                val response = getJobDetailsRequest.execute()
                if (!response.isSuccessful) {
                    if (Timber.treeCount > 0) {
                        val code = response.code()
                        val message = response.message()
                        val error = response.errorBody()?.string()
                        Timber.e("loadJobDetailsRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                } else {
                    remoteJobDetails = response.body()
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadJobDetailsRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadJobDetailsRemote returned illegal JSON.")
                }
                throw e
            }
            // Only the content field of the details is returned.
            remoteJobDetails?.content
        }
    }

    suspend fun sendJobApplication(jobId: Long, jobApplication: RemoteJobApplication, cvFilePaths: List<ApplicationDocument>, otherDocumentFilePaths: List<ApplicationDocument>): Boolean = withContext(Dispatchers.IO) {
        // Builds a multipart form from the applicant's text fields and files and uses the public
        // endpoint when logged out. An error status gives false; a success status with no body
        // also counts as success.
        val isLoggedIn = checkIsLoggedInLocal()

        val params = mutableListOf<MultipartBody.Part>()
        params.add(MultipartBody.Part.createFormData("firstname", jobApplication.firstname))
        params.add(MultipartBody.Part.createFormData("lastname", jobApplication.lastname))
        params.add(MultipartBody.Part.createFormData("birthday", jobApplication.birthday))
        params.add(MultipartBody.Part.createFormData("street", jobApplication.street))
        params.add(MultipartBody.Part.createFormData("postalCode", jobApplication.postalCode))
        params.add(MultipartBody.Part.createFormData("city", jobApplication.city))
        params.add(MultipartBody.Part.createFormData("phoneNumber", jobApplication.phoneNumber))
        params.add(MultipartBody.Part.createFormData("email", jobApplication.email))

        for (entry in cvFilePaths.withIndex()) {
            val cvFilePathData = entry.value
            val cvFile = cvFilePathData.file
            val fileBody = cvFile.asRequestBody("image/*".toMediaTypeOrNull())
            params.add(MultipartBody.Part.createFormData("file${entry.index}", cvFilePathData.fileName, fileBody))
        }

        // Other documents continue the file numbering after the CVs
        val offset = cvFilePaths.size

        for (entry in otherDocumentFilePaths.withIndex()) {
            val cvFilePathData = entry.value
            val cvFile = cvFilePathData.file
            val fileBody = cvFile.asRequestBody("image/*".toMediaTypeOrNull())
            // Example: two CVs become file0 and file1, so the first other document becomes file2.
            params.add(MultipartBody.Part.createFormData("file${entry.index + offset}", cvFilePathData.fileName, fileBody))
        }

        val requestTask = if (isLoggedIn) {
            remoteDataClient.sendJobApplication(jobId, params)
        } else {
            remoteDataClient.sendPublicJobApplication(jobId, params)
        }

        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("sendJobApplication returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext false
            }
            val result = execute.body()

            if (Timber.treeCount > 0) {
                val success = result?.success
                val message = result?.message
                Timber.i("sendJobApplication returned successful. success: $success, message: $message")
            }
            // The body's success flag decides only when a body is present.
            val successFul = result == null || result.success
            successFul
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendJobApplication failed to send request.")
            }
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendJobApplication failed returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsencesRemote(): List<Absence>? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsences()
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsencesRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext null
            }
            // Missing documents become an empty string; start and end are normalised by
            // parseAbsenceDate according to all_day.
            val result = execute.body()?.map {
                Absence(it.id,
                    it.title,
                    it.reason_id,
                    parseAbsenceDate(it.start_time, it.all_day, true),
                    parseAbsenceDate(it.end_time, it.all_day, false),
                    it.message,
                    it.all_day,
                    AbsenceState.fromRemoteString(it.state),
                    it.comment,
                    it.processed_by,
                    it.documents ?: "")
            }
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsencesRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsencesRemote returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsenceTypesRemote(): List<AbsenceType>? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsenceTypes()
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsenceTypesRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext null
            }
            val result = execute.body()?.map {
                // Deleted types are kept in the list with their flag.
                AbsenceType(it.id, it.name, it.deleted)
            }
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceTypesRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceTypesRemote returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsenceDetailRemote(absenceId: Long): Absence? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsenceDetails(absenceId)
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsenceDetailRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext null
            }
            // An empty body gives null, like an error status.
            val it = execute.body() ?: return@withContext null
            val result = Absence(it.id,
                it.title,
                it.reason_id,
                parseAbsenceDate(it.start_time, it.all_day, true),
                parseAbsenceDate(it.end_time, it.all_day, false),
                it.message,
                it.all_day,
                AbsenceState.fromRemoteString(it.state),
                it.comment,
                it.processed_by,
                it.documents ?: "")
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceDetailRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceDetailRemote returned illegal JSON.")
            }
            throw e
        }
    }

    // All-day absences cover the whole day; timed ones are widened to full minutes.
    // Unparsable dates fall back to the current date or time.
    private fun parseAbsenceDate(dateString: String, allDay: Boolean, isStart: Boolean): LocalDateTime {
        return if (allDay) {
            val dateOfDay = try {
                LocalDate.parse(dateString)
            } catch (e: DateTimeParseException) {
                Timber.w(e)
                LocalDate.now()
            }
            if (isStart) {
                dateOfDay.atTime(0, 0, 0, 0)
            } else {
                // Example: an all-day end date ends at 23:59:59.999999999 of that day, so the
                // range includes the whole day.
                dateOfDay.atTime(23, 59, 59, 999999999)
            }
        } else {
            val instantUtc = try {
                Instant.parse(dateString)
            } catch (e: DateTimeParseException) {
                Timber.w(e)
                Instant.now()
            }
            val localDateTime = instantUtc.atZone(ZoneId.systemDefault()).toLocalDateTime()
            if (isStart) {
                localDateTime.withSecond(0).withNano(0)
            } else {
                // Example: a timed end at 14:37:12 becomes 14:37:59.999999999, and a start at
                // 08:05:40 becomes 08:05:00.
                localDateTime.withSecond(59).withNano(999999999)
            }
        }
    }

    /**
     * Builds the document URL from baseUrl and imageName and downloads it with authorization.
     */
    suspend fun loadAbsenceImageRemote(imageName: String, expectedMimeType: String, targetFile: File): File? = downloadFileRemote("$baseUrl/api/absence-documents/$imageName", expectedMimeType, targetFile, requiresAuthorization = true, logKey = "loadAbsenceImageRemote")

    @Throws(UserDeactivatedException::class)
    suspend fun createOrUpdateAbsenceRemote(
        id: Long? = null,
        reason: String?,
        employeeId: Long,
        start: LocalDateTime,
        end: LocalDateTime,
        fullDay: Boolean,
        state: AbsenceState = AbsenceState.OPEN,
        note: String?,
        attachment: FileContainer?,
    ): SubmitResponse {
        return withContext(Dispatchers.IO) {
            // The helper takes its arguments in a different order than this method: fullDay before
            // end and id last.
            submitAbsenceRemote(reason, employeeId, start, fullDay, end, state, note, attachment, id)
        }
    }

    /**
     * Returns local date as string or local date and time as string in UTC as depending on daysOnly.
     */
    internal fun transformAbsenceSubmitDate(time: LocalDateTime, daysOnly: Boolean): String {
        // With daysOnly the time is dropped and only the ISO date is sent. Otherwise the local
        // time is read in the device zone and sent as a UTC instant, e.g. 09:00 at UTC+02:00
        // becomes 07:00Z.
        if (Timber.treeCount > 0) {
            Timber.d("transformAbsenceSubmitDate: date: $time")
        }
        if (daysOnly) {
            return time.toLocalDate().toString()
        }
        val instantZ = time.atZone(ZoneId.systemDefault()).toInstant()
        if (Timber.treeCount > 0) {
            Timber.d("transformAbsenceSubmitDate: instant: $instantZ")
        }
        return instantZ.toString()
    }

    @Throws(IOException::class)
    internal fun parseAbsenceErrorResponse(response: Response<ResponseBody?>): SubmitResponse {
        // Only HTTP 400 with a non-empty JSON body is interpreted; every other case ends as
        // GeneralError.
        val code = response.code()
        val message = response.message()
        val body: ResponseBody? = response.errorBody()
        // The error body can be read once, so it is kept as a string for both the log and the
        // parse.
        val bodyList = body?.string()

        if (Timber.treeCount > 0) {
            Timber.e("parseAbsenceErrorResponse returned unsuccessful. code: $code, message: $message, error: $bodyList")
        }
        when (code) {
            HttpsURLConnection.HTTP_BAD_REQUEST -> {
                val errorResponse: RemoteSubmitErrorResponse?
                if (!bodyList.isNullOrEmpty()) {
                    try {
                        errorResponse =
                            moshi.adapter(RemoteSubmitErrorResponse::class.java).fromJson(bodyList)
                        if (errorResponse == null) {
                            return SubmitResponse.GeneralError
                        }
                    } catch (e: JsonDataException) {
                        if (Timber.treeCount > 0) {
                            Timber.e(e, "parseAbsenceErrorResponse failed to parse response")
                        }
                        return SubmitResponse.GeneralError
                    }
                    // The rule "AbsenceDateOverlap" gets its own result; any other rule keeps
                    // message and rule so the caller can show them.
                    return if (errorResponse.rule == "AbsenceDateOverlap") {
                        SubmitResponse.Overlap
                    } else {
                        SubmitResponse.RuleSpecified(errorResponse.message, errorResponse.rule)
                    }
                }
            }
        }
        return SubmitResponse.GeneralError
    }

    /**
     * Returns whether sending was successful
     */
    @Throws(IOException::class, IllegalStateException::class, BackendResponseException::class)
    suspend fun deleteAbsenceRemote(
        id: Long,
    ): Boolean? {
        return withContext(Dispatchers.IO) {
            // Null for an error status, true otherwise; the body is not inspected.
            val call = remoteDataClient.deleteAbsence(id)
            try {
                val response = call.execute()
                if (!response.isSuccessful) {
                    if (Timber.treeCount > 0) {
                        val code = response.code()
                        val message = response.message()
                        val bodyList = response.errorBody()?.string()
                        Timber.e("deleteAbsenceRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
                    }
                    return@withContext null
                }

                @Suppress("UNUSED_VARIABLE")
                val body: ResponseBody? = response.body()
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "deleteAbsenceRemote failed to send request.")
                }
                throw e
            } catch (e: IllegalStateException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "deleteAbsenceRemote returned illegal JSON.")
                }
                throw e
            }
            return@withContext true
        }
    }

    /**
     * Returns the location strings, or null if the request was unsuccessful
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadDamageReportLocationStringsRemote(
    ): List<String>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadDamageReportLocations()
            try {
                val response = call.execute()
                var list: List<String>? = null
                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val bodyList = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadDamageReportLocationStringsRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
                    }
                    return@withContext null
                }
                val body = response.body()
                if (body != null) {
                    // Each location is reduced to its combinedString.
                    list = body.map { remoteDamageReportLocation ->
                        remoteDamageReportLocation.combinedString
                    }
                }
                return@withContext list
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadDamageReportLocationStringsRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadDamageReportLocationStringsRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    /**
     * Returns whether sending was successful
     */
    @Throws(IOException::class, BackendResponseException::class)
    suspend fun sendDamageReport(
        damageReport: RemoteDamageReport,
        photo: File?,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Uses the aliased top-level helper, so this member does not call itself.
            sendDamageReportRemote(damageReport, photo)
        }
    }

    /**
     * Returns the loaded surveys, or null if the request was unsuccessful
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSurveysRemote(
    ): List<Survey>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadSurveys()
            try {
                val response = call.execute()
                var list: List<Survey>? = null
                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val bodyList = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadSurveysRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
                    }
                    return@withContext null
                }
                val body = response.body()
                if (body != null) {
                    // Dates that fail to parse leave the Calendar at the current time; a missing
                    // description becomes empty.
                    list = body.map { remoteSurvey ->
                        Survey(
                            remoteSurvey.id,
                            remoteSurvey.name,
                            remoteSurvey.description ?: "",
                            Calendar.getInstance().apply {
                                DateTimeHelper.parseInstantSafely(remoteSurvey.start_date)?.let { time = Date.from(it) }
                            },
                            Calendar.getInstance().apply {
                                DateTimeHelper.parseInstantSafely(remoteSurvey.end_date)?.let { time = Date.from(it) }
                            },
                            remoteSurvey.anonymized,
                            remoteSurvey.completed,
                            transformSurveyQuestions(remoteSurvey.questions)
                        )
                    }
                }
                return@withContext list
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadSurveysRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadSurveysRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    /**
     * Returns the loaded survey, or null if the request was unsuccessful
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSurveyRemote(
        surveyId: Long
    ): Survey? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadSurvey(surveyId)
            try {
                val response = call.execute()
                var survey: Survey? = null
                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val bodyList = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadSurveyRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
                    }
                    return@withContext null
                }
                val body = response.body()
                if (body != null) {
                    // Same mapping as in loadSurveysRemote for a single survey.
                    survey = Survey(
                        body.id,
                        body.name,
                        body.description ?: "",
                        Calendar.getInstance().apply {
                            DateTimeHelper.parseInstantSafely(body.start_date)?.let { time = Date.from(it) }
                        },
                        Calendar.getInstance().apply {
                            DateTimeHelper.parseInstantSafely(body.end_date)?.let { time = Date.from(it) }
                        },
                        body.anonymized,
                        body.completed,
                        transformSurveyQuestions(body.questions)
                    )
                }
                return@withContext survey
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadSurveyRemote failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadSurveyRemote returned illegal JSON.")
                }
                throw e
            }
        }
    }

    /**
        Transform a list of Remote Questions to local Questions.
    */
    private fun transformSurveyQuestions(
        remoteQuestions: List<RemoteSurveyQuestion>?
    ): List<Question> {
        // Null input gives an empty list.
        if (remoteQuestions == null) return emptyList()

        val questions = ArrayList<Question>(remoteQuestions.size)

        for (rq in remoteQuestions) {
            // Types are compared with the simple names of the Question subclasses; the literal
            // after ?: is used only if simpleName is null. Unknown types become an empty free-text
            // question, and every question starts unanswered.
            val question: Question = when (rq.type) {
                Question.SingleChoice::class.simpleName ?: "SingleChoice" -> {
                    Question.SingleChoice(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        false
                    )
                }
                Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit" -> {
                    // A missing exit option becomes -1.
                    Question.SingleChoiceExit(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        rq.exitoption ?: -1,
                        false
                    )
                }
                Question.MultipleChoice::class.simpleName ?: "MultipleChoice" -> {
                    Question.MultipleChoice(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        false
                    )
                }
                Question.FreeText::class.simpleName ?: "FreeText" -> {
                    Question.FreeText(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        "",
                        false
                    )
                }
                Question.StarRating::class.simpleName ?: "StarRating" -> {
                    Question.StarRating(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        0.0f,
                        false
                    )
                }
                else -> {
                    Question.FreeText(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        "",
                        false
                    )
                }
            }

            questions.add(question)
        } // for

        return questions
    } // fun transformSurveyQuestions


    /**
        Send completed survey to server.
    */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendSurveyAnswers(
        surveyId: Long,
        questions: List<Question>
    ): Boolean? =
        withContext(Dispatchers.IO) {
            // Answers are converted before the call is built; returns true on success and null on
            // an error status, and rethrows transport and JSON errors.
            val completedSurvey = transformCompletedSurvey(questions)
            val call = remoteDataClient.sendSurvey(surveyId, completedSurvey)

            try {
                val response = call.execute()

                return@withContext if (response.isSuccessful) {
                    true
                }
                else {
                    @Suppress("TimberArgCount")
                    Timber.e(
                        "sendSurveyAnswers returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    null
                }
            } catch (exc: IOException) {
                @Suppress("TimberArgCount")
                Timber.e(exc,"sendSurveyAnswers failed to send request.")
                throw(exc)
            } catch (exc: JsonDataException) {
                @Suppress("TimberArgCount")
                Timber.e(exc,"sendSurveyAnswers returned illegal JSON.")
                throw(exc)
            }
        }

    /**
        Transform list of questions to a list of allowed remote options.
    */
    private fun transformCompletedSurvey(questions: List<Question>): List<RemoteCompletedSurvey> =
        questions.map { q ->
            when (q) {
                is Question.SingleChoice -> {
                    // Only the first selected option is sent; no selection sends null.
                    val selectedValue = q.options.indexOfFirst { it.isSelected }
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.SingleChoice::class.simpleName ?: "SingleChoice",
                        selection_index = if (selectedValue >= 0) selectedValue else null
                    )
                }
                is Question.SingleChoiceExit -> {
                    val selectedValue = q.options.indexOfFirst { it.isSelected }
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit",
                        selection_index = if (selectedValue >= 0) selectedValue else null
                    )
                }
                is Question.MultipleChoice -> {
                    // Example: options [off, on, on] give [1, 2]; no selection sends null instead
                    // of an empty list.
                    val selectedValues: List<Int> = q.options.mapIndexed { idx, opt ->
                            if (opt.isSelected) idx else null
                        }.mapNotNull{it} // convert List<Int?> to List<Int>
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.MultipleChoice::class.simpleName ?: "MultipleChoice",
                        selection_indices = if (selectedValues.isNotEmpty()) selectedValues else null
                    )
                }
                is Question.FreeText -> {
                    // A blank answer is sent as null.
                    val freeTextStr = q.answer
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.FreeText::class.simpleName ?: "FreeText",
                        answer = freeTextStr.ifBlank { null }
                    )
                }
                is Question.StarRating -> {
                    // A rating of 0 means unrated and is sent as null.
                    val ratingValue = q.rating
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.StarRating::class.simpleName ?: "StarRating",
                        rating = if (ratingValue > 0.0f) ratingValue else null
                    )
                }
            }
        }


    /**
        Load list of enrollments from server.
    */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadEnrollmentsRemote(): List<Enrollment>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadEnrollments()

        try {
            val response = call.execute()

            return@withContext if (response.isSuccessful) {
                response.body()?.map { remoteEnrollment ->
                    val calendarStartDate = Calendar.getInstance()
                    // Unparsable dates keep the current time.
                    DateTimeHelper.parseInstantSafely(remoteEnrollment.start_date)?.let {
                        calendarStartDate.time = Date.from(it)
                    }

                    val calendarEndDate = Calendar.getInstance()
                    DateTimeHelper.parseInstantSafely(remoteEnrollment.end_date)?.let {
                        calendarEndDate.time = Date.from(it)
                    }

                    Enrollment(
                        id = remoteEnrollment.id,
                        name = remoteEnrollment.name,
                        description = remoteEnrollment.description ?: "",
                        startDate = calendarStartDate,
                        endDate = calendarEndDate,
                        completed = remoteEnrollment.completed,
                        questions = transformEnrollmentQuestions(remoteEnrollment.questions)
                    )
                }
            } else {
                @Suppress("TimberArgCount")
                Timber.e("loadEnrollmentsRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                null
            }
        } catch (exc: IOException) {
            @Suppress("TimberArgCount")
            Timber.e(exc, "loadEnrollmentsRemote failed to send request.")
            throw(exc)
        } catch (exc: JsonDataException) {
            @Suppress("TimberArgCount")
            Timber.e(exc,"loadEnrollmentsRemote returned illegal JSON.")
            throw(exc)
        }
    }

    // Enrollments

    /**
     * Load a single enrollment from the remote server.
     * @param enrollmentId of the enrollment to be loaded.
     * @return Enrollment The loaded enrollment or null, if it could not be loaded from the remote server.
     */
    suspend fun loadEnrollmentRemote(enrollmentId: Long): Enrollment? {
        // switch to IO thread
        return withContext(Dispatchers.IO) {
            // send request
            val call: Call<RemoteEnrollment> = remoteDataClient.loadEnrollment(enrollmentId)

            try {
                // execute request
                val response: Response<RemoteEnrollment> = call.execute()

                // handle request failure by logging and returning null, success by transforming the server response
                if (!response.isSuccessful) {
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("loadEnrollmentRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    return@withContext null
                }
                // An empty body gives null, like an error status.
                response.body()?.let { remoteEnrollment ->
                    Enrollment(
                        remoteEnrollment.id,
                        remoteEnrollment.name,
                        remoteEnrollment.description ?: "",
                        Calendar.getInstance().apply {
                            DateTimeHelper.parseInstantSafely(remoteEnrollment.start_date)?.let { time = Date.from(it) }
                        },
                        Calendar.getInstance().apply {
                            DateTimeHelper.parseInstantSafely(remoteEnrollment.end_date)?.let { time = Date.from(it) }
                        },
                        remoteEnrollment.completed,
                        transformEnrollmentQuestions(remoteEnrollment.questions)
                    )
                }
            } catch (e: IOException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadEnrollmentRemote failed to send request.")
                }
                throw e
            } catch (j: JsonDataException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount > 0) {
                    Timber.e(j, "loadEnrollmentRemote returned illegal JSON.")
                }
                throw j
            }
        }
    }

    /**
     * Helper function to transform the remote enrollment questions into Question objects.
     * Unknown question types are treated as free text questions.
     * @param remoteQuestions The remote questions to be transformed.
     * @return Question List, empty if no remote questions were given.
     */
    private fun transformEnrollmentQuestions(remoteQuestions: List<RemoteEnrollmentQuestion>?): List<Question> {
        // Same mapping as transformSurveyQuestions, for the enrollment DTO; a null list gives an
        // empty list.
        return remoteQuestions?.map { question ->
            when (question.type) {
                Question.SingleChoice::class.simpleName ?: "SingleChoice" -> Question.SingleChoice(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), false)
                Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit" -> Question.SingleChoiceExit(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), question.exitoption ?: -1, false)
                Question.MultipleChoice::class.simpleName ?: "MultipleChoice" -> Question.MultipleChoice(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), false)
                Question.FreeText::class.simpleName ?: "FreeText" -> Question.FreeText(question.id, question.title, question.description ?: "", "", false)
                Question.StarRating::class.simpleName ?: "StarRating" -> Question.StarRating(question.id, question.title, question.description ?: "", 0f, false)
                else -> Question.FreeText(question.id, question.title, question.description ?: "", "", false)
            }
        } ?: emptyList()
    }

    /**
     * Send the completed enrollment to the remote server for storage.
     * @param enrollmentId of the completed enrollment
     * @param questions with the questions and their answers.
     * @return Boolean true if sent successfully, null otherwise.
     */
    suspend fun sendEnrollmentAnswers(enrollmentId: Long, questions: List<Question>): Boolean? {
        // switch to IO thread
        return withContext(Dispatchers.IO) {
            // transform question list into remote completed enrollment list
            val completeList: List<RemoteCompletedEnrollment> = transformCompletedEnrollment(questions)

            // send request
            val call: Call<ResponseBody> = remoteDataClient.sendEnrollment(enrollmentId, completeList)

            try {
                // execute request
                val response: Response<ResponseBody> = call.execute()

                // handle request failure by logging and returning null, success by returning true
                if (!response.isSuccessful) {
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("sendEnrollmentAnswers returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    return@withContext null
                } else {
                    return@withContext true
                }
            } catch (e: IOException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount > 0) {
                    Timber.e(e, "sendEnrollmentAnswers failed to send request.")
                }
                throw e
            } catch (j: JsonDataException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount > 0) {
                    Timber.e(j, "sendEnrollmentAnswers returned illegal JSON.")
                }
                throw j
            }
        }
    }

    /**
     * Helper function to transform contents of Question list into CompletedEnrollmentEntry list.
     * @param questionList The Question list to be transformed.
     * @return CompletedEnrollmentEntry List containing the data needed to transfer Answers to the remote server.
     */
    private fun transformCompletedEnrollment(questionList: List<Question>): List<RemoteCompletedEnrollment> {
        // Same encoding as transformCompletedSurvey. Multiple choice marks unselected options with
        // -1 and filters them out, e.g. [off, on] gives [1], and an empty selection sends null.
        val completeList: MutableList<RemoteCompletedEnrollment> = mutableListOf()
        for (question: Question in questionList) {
            completeList.add(when (question) {
                is Question.SingleChoice -> {
                    val selectedOption: Int = question.options.indexOfFirst { it.isSelected }
                    RemoteCompletedEnrollment(question.id, Question.SingleChoice::class.simpleName ?: "SingleChoice", if (selectedOption >= 0) selectedOption else null)
                }
                is Question.SingleChoiceExit -> {
                    val selectedOption: Int = question.options.indexOfFirst { it.isSelected }
                    RemoteCompletedEnrollment(question.id, Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit", if (selectedOption >= 0) selectedOption else null)
                }
                is Question.MultipleChoice -> {
                    val selectedOptions: List<Int> = question.options.mapIndexed { index, questionOption -> if (questionOption.isSelected) index else -1 }.filter { it != -1 }
                    RemoteCompletedEnrollment(question.id, Question.MultipleChoice::class.simpleName ?: "MultipleChoice", selection_indices = selectedOptions.ifEmpty { null })
                }
                is Question.FreeText -> {
                    val text: String? = question.answer
                    RemoteCompletedEnrollment(question.id, Question.FreeText::class.simpleName ?: "FreeText", answer = if (text.isNullOrBlank()) null else text)
                }
                is Question.StarRating -> {
                    val rating: Float = question.rating
                    RemoteCompletedEnrollment(question.id, Question.StarRating::class.simpleName ?: "StarRating", rating = if (rating > 0f) rating else null)
                }
            })
        }

        return completeList
    }

    // TASKS

    //      remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTasksRemote(type: String): List<Task>? = withContext(Dispatchers.IO) {
        try {
            // type is a path segment chosen by the caller and also forms the log name, e.g. "open"
            // logs as loadOpenTasksRemote.
            val response = remoteDataClient.loadTasks(type).execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0)
                    Timber.e("load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            return@withContext response.body()?.map { transformTask(it) }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskDetailRemote(id: Long): Task? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskDetail(id).execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0)
                    Timber.e("loadTaskDetailRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // An empty body gives null.
            return@withContext response.body()?.let { transformTask(it) }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskDetailRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskDetailRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendTaskDone(id: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.sendTaskDone(id).execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0)
                    Timber.e("submitTaskDone returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext false
            }

            // A success status counts only with a body.
            val body = response.body()
            if (body == null && Timber.treeCount > 0)
                Timber.e("submitTaskDone returned null.")
            return@withContext body != null
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "submitTaskDone failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "submitTaskDone returned illegal JSON.")
            throw e
        }
    }

    private fun transformTask(remoteTask: RemoteTask) = Task(
        id = remoteTask.id,
        title = remoteTask.title,
        description = remoteTask.description,
        category = transformTaskCategory(remoteTask.category),
        customer = remoteTask.customer?.let { transformTaskCustomer(it) },
        assignee = transformTaskAssignee(remoteTask.assignee),
        author = transformTaskAssignee(remoteTask.author),
        dueDate = DateTimeHelper.parseInstantSafely(remoteTask.due_date)?.let {
            Calendar.getInstance().apply { time = Date.from(it) }
        },
        state = TaskState.parseState(remoteTask.state),
        imageUrls = remoteTask.image_urls ?: emptyList(),
    )

    // TASK ASSIGNEES

    //     remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskAssigneesRemote(): List<TaskAssignee>? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskAssignees().execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0)
                    Timber.e("loadTaskAssigneesRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // Assignees are mapped with the same helper the task author uses.
            return@withContext response.body()?.map { transformTaskAssignee(it) }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskAssigneesRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskAssigneesRemote returned illegal JSON.")
            throw e
        }
    }

    private fun transformTaskAssignee(remoteAssignee: RemoteTaskAssignee): TaskAssignee = TaskAssignee(
        id = remoteAssignee.id,
        firstName = remoteAssignee.first_name,
        lastName = remoteAssignee.last_name,
        displayName = remoteAssignee.display_name,
    )


    // TASK Categories

    //     remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskCategoriesRemote(): List<TaskCategory>? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskCategories().execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0)
                    Timber.e("loadTaskCategoriesRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // Deleted categories are skipped.
            return@withContext response.body()?.filter { !it.deleted }?.map { transformTaskCategory(it) }
        } catch (e: IOException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskCategoriesRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0)
                Timber.e(e, "loadTaskCategoriesRemote returned illegal JSON.")
            throw e
        }
    }

    private fun transformTaskCategory(remoteCategory: RemoteTaskCategory): TaskCategory = TaskCategory(
        id = remoteCategory.id,
        name = remoteCategory.name,
    )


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
        return withContext(Dispatchers.IO) {
            // An error status gives null, and an empty body gives null too.
            val call = remoteDataClient.loadTaskCustomers()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadTaskCustomersRemote returned unsuccessful." +
                                " code: $code," +
                                " message: $message," +
                                " error: $error"
                        )
                    }

                    null
                } else {
                    response.body()?.map {
                        transformTaskCustomer(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadTaskCustomersRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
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
        customer: TaskCustomer?,
        assignee: TaskAssignee,
        photoContainers: List<FileContainer>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // Delegates to performSendNewTask, defined outside this class, on the IO dispatcher.
            this@RepositoryManager.performSendNewTask(
                title,
                description,
                dueDate,
                category,
                customer,
                assignee,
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
                    if (Timber.treeCount > 0) {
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
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadTimesheetsRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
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
        // Presence and absence arrive in seconds and become Durations.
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
            // Delegates to performSendTimesheetSubmit, defined outside this class; the date is
            // passed as an ISO local date string.
            this@RepositoryManager.performSendTimesheetSubmit(isoLocalDate)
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
                    if (Timber.treeCount > 0) {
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
                    // An empty body gives null.
                    response.body()?.map {
                        transformExpense(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadExpensesRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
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
                    if (Timber.treeCount > 0) {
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
                    // An empty body gives null.
                    response.body()?.let {
                        transformExpense(it)
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadExpenseDetailRemote failed to send request.")
                }

                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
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

    // ------------------------------------------
    // EXPENSE TYPES
    // ------------------------------------------

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadExpenseTypesRemote(): List<ExpenseType>? = withContext(Dispatchers.IO) {

        // An error status gives null; an empty body too.
        val call = remoteDataClient.loadExpenseTypes()

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null as Throwable?,
                        "loadExpenseTypesRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext null
            }
            response.body()?.map { transformExpenseType(it) }

        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadExpenseTypesRemote failed to send request.")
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

        // Each currency keeps only code and symbol.
        val call = remoteDataClient.loadExpenseCurrencies()

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null as Throwable?,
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
        files: List<FileContainer>
    ) = withContext(Dispatchers.IO) {

        this@RepositoryManager.performSendNewExpense(
            type = type,
            title = title,
            description = description,
            date = date,
            hours = amount,
            amount = quantity,
            photoContainers = files
        )
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun deleteExpenseRemote(id: Long) = withContext(Dispatchers.IO) {
        // True only when the status is successful and a body is present; an empty body is logged
        // and gives false.
        val call = remoteDataClient.deleteExpense(id)

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null as Throwable?,
                        "deleteExpenseRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext false
            }

            response.body()?.let {
                return@withContext true
            }

            if (Timber.treeCount > 0) Timber.e(null as Throwable?, "deleteExpenseRemote returned null.")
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
    fun loadEmergencyNumbersLocal(): List<EmergencyNumber>? = sharedPreferencesManager.loadEmergencyNumbers()

    /**
     * Stores the list for offline use; logout removes it.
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
                        null as Throwable?,
                        "loadEmergencyNumbersRemote returned unsuccessful. " +
                                "code: $code, " +
                                "message: $message, " +
                                "error: $error"
                    )
                }
                return@withContext null
            }

            // The body is returned as is; saving it is left to saveEmergencyNumbersLocal.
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

        // anonymize is converted with the intValue extension for the request DTO.
        val call = remoteDataClient.submitIdeaBoxIdea(RemoteIdea(content = message, anonymized = anonymize.intValue))

        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) {
                    Timber.e(
                        null as Throwable?,
                        "sendIdeaBoxIdea returned unsuccessful. " +
                                "code: ${response.code()}, " +
                                "message: ${response.message()}, " +
                                "error: ${response.errorBody()?.string()}"
                    )
                }
                return@withContext false
            }

            // Like deleteExpenseRemote, success needs both a success status and a body.
            response.body()?.let {
                return@withContext true
            }

            if (Timber.treeCount > 0) Timber.e(null as Throwable?, "sendIdeaBoxIdea returned null.")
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
     * The four list loaders differ only in the path segment; confirmed reports use "approved".
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadAllWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("all")

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSubmittedWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("submitted")

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadConfirmedWorkReportsRemote(): List<WorkReport>? = loadWorkReportsRemote("approved")

    /**
     * Report dates that fail to parse become today; an empty body gives null.
     */
    private suspend fun loadWorkReportsRemote(pathSegment: String): List<WorkReport>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReports(pathSegment)
            try {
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

                if (Timber.treeCount > 0) {
                    Timber.e("loadWorkReportsRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                }
                return@withContext null
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "loadWorkReportsRemote failed to send request.")
                }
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
     * Each of the three config loaders sends its own request to the same endpoint and keeps one
     * field of the answer.
     */
    suspend fun loadWorkReportUserCanBeResponsibleRemote(): Boolean? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadWorkReportConfig()
            try {
                val response = call.execute()
                if (response.isSuccessful) {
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
                    // A config without assignees gives null.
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
                    // A config without assignments gives null.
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

    private fun mapWorkReportSelection(remoteWorkReportSelection: RemoteWorkReportSelection): WorkReportSelection {
        return WorkReportSelection(
            remoteWorkReportSelection.id,
            remoteWorkReportSelection.name,
            remoteWorkReportSelection.options.map {mapWorkReportSelectionOption(it)}.toMutableList()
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

    suspend fun loadWorkReportRemote(workReportId: Long): WorkReportDetail? {
        // An empty body gives null; the detail is mapped by mapWorkReportDetail.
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

    private fun mapWorkReportDetail(remoteWorkReport: RemoteWorkReportDetail): WorkReportDetail {
        // Builds the selection lists, copies the report's chosen amounts onto their options, and
        // falls back to today and SUBMITTED when dates or status are missing or unreadable; empty
        // photo names are dropped.
        val selections = remoteWorkReport.selections.map {
            mapWorkReportSelection(it)
        }

        val assignees = remoteWorkReport.assignees.map {
            mapWorkReportAssignee(it)
        }

        val assignee = mapWorkReportAssignee(remoteWorkReport.item.assignee)

        val startDate =
            DateTimeHelper.parseLocalDateSafely(remoteWorkReport.item.startDate) ?: LocalDate.now()
        val endDate =
            DateTimeHelper.parseLocalDateSafely(remoteWorkReport.item.endDate) ?: LocalDate.now()

        // parseOrNull allows the fallback to SUBMITTED in the result below.
        val status = WorkReportStatus.parseOrNull(remoteWorkReport.item.status)

        // Copy each remote amount onto the first matching option, then move on to the next remote item
        remoteWorkReport.item.selections.forEach items@{ remoteSelection ->
            selections.forEach { selection ->
                if (remoteSelection.selectionListId == selection.id) {
                    selection.options.forEach { option ->
                        if (remoteSelection.selectionListItemId == option.id) {
                            // Writes into the option objects of selections, which then go into the
                            // result.
                            option.amount = remoteSelection.amount
                            return@items
                        }
                    }
                }
            }
        }

        return WorkReportDetail(
            id = remoteWorkReport.item.id,
            title = remoteWorkReport.item.title,
            assignee = assignee,
            startDate = startDate,
            endDate = endDate,
            photoNames = remoteWorkReport.item.photos.filter { it.isNotEmpty() },
            status = status ?: WorkReportStatus.SUBMITTED,
            comment = remoteWorkReport.item.comment,
            selections = selections,
            assignees = assignees
        )
    }

    suspend fun loadWorkReportPhotoRemote(
        photoName: String, expectedMimeType: String, targetFile: File
    ): File? {
        // Downloads a work report photo with authorization from the fixed documents path.
        return downloadFileRemote(
            "${baseUrl}/api/app/work-reports/documents/${photoName}", expectedMimeType,
            targetFile, true, "loadWorkReportPhotoRemote"
        )
    }

    suspend fun createOrUpdateWorkReportRemote(
        workReportId: Long = -1,
        title: String,
        assignee: WorkReportAssignee,
        startDate: LocalDate,
        endDate: LocalDate,
        comment: String,
        selections: List<WorkReportSelection>,
        files: List<FileContainer>
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // workReportId keeps its default of -1 when the caller gives none.
            CreateOrUpdateWorkReportRemoteJob(
                selections,
                title,
                assignee,
                startDate,
                endDate,
                comment,
                this@RepositoryManager,
                files,
                workReportId
            ).invoke()
        }
    }

    suspend fun loadTimelogTargetHoursDataRemote(): TargetHoursResponse? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadTargetHoursData()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    if (Timber.treeCount > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadTimelogTargetHoursDataRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                        )
                    }
                    return@withContext null
                }

                // An empty body gives null.
                response.body()?.let { remoteResponse ->
                    return@withContext mapTargetHoursResponse(remoteResponse)
                }
                return@withContext null

            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "loadTimelogTargetHoursDataRemote failed to send request.")
                }
                throw ex
            } catch (ex: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "loadTimelogTargetHoursDataRemote returned illegal JSON.")
                }
                throw ex
            }
        }
    }

    private fun mapTargetHoursResponse(remoteResponse: RemoteTargetHoursResponse): TargetHoursResponse {
        // Both tables are mapped the same way: balance plus rows.
        val vacation = mapTargetHoursTable(remoteResponse.vacation)
        val flextime = mapTargetHoursTable(remoteResponse.flextime)
        return TargetHoursResponse(vacation, flextime)
    }

    private fun mapTargetHoursTable(remoteTable: RemoteTargetHoursTable): TargetHoursTable {
        return TargetHoursTable(
            saldo = remoteTable.saldo,
            lines = remoteTable.lines.map { mapTargetHoursRow(it) }
        )
    }

    private fun mapTargetHoursRow(remoteRow: RemoteTargetHoursRow): TargetHoursRow {
        return TargetHoursRow(
            text = remoteRow.text,
            comment = remoteRow.comment,
            creditHours = remoteRow.creditHours,
            debitHours = remoteRow.debitHours,
            saldoHours = remoteRow.saldoHours
        )
    }

    suspend fun loadQualitySubmissionsRemote(): List<QualitySubmission>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadQualitySubmissions()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e(
                            null as Throwable?,
                            "loadQualitySubmissionsRemote returned unsuccessful. code: ${code}, message: ${message}, error: ${error}"
                        )
                    }
                    return@withContext null
                }

                // Submissions sit under the data field; an unparsable submitted_at keeps the
                // current time.
                response.body()?.data?.let { submissions ->
                    return@withContext submissions.map {
                        val calendar = Calendar.getInstance()

                        DateTimeHelper.parseInstantSafely(it.submitted_at)?.let { date ->
                            calendar.time = Date.from(date)
                        }

                        return@map QualitySubmission(
                            it.id, it.filename, it.customerName, it.taskName, calendar
                        )
                    }
                }
                return@withContext null

            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "loadQualitySubmissionsRemote failed to send request.")
                }
                throw ex
            } catch (ex: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "loadQualitySubmissionsRemote returned illegal JSON.")
                }
                throw ex
            }
        }
    }

    suspend fun loadQualitySubmissionRemote(
        submissionId: Long, targetFile: File
    ): File? {

        // Submissions are fetched as PDF by id with authorization.
        return downloadFileRemote(
            "${baseUrl}/api/reports/pdf/${submissionId}", "application/pdf",
            targetFile, true, "loadQualitySubmissionRemote"
        )
    }

    fun loadQualityOverviewReportsLocalObservable(): Flow<List<OverviewReport>> {
        // Returns a Room Flow that emits again whenever the underlying tables change.
        return database.qualityOverviewReportDao().getAllOverviewReportsObservable()
    }

    fun loadQualityCustomersLocalObservable(): Flow<List<ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer>> {
        return database.qualityCustomerDao().getAllCustomersObservable()
    }

    fun loadQualityChecklistsLocalObservable(customerId: Long): Flow<List<Checklist>> {
        return database.qualityChecklistDao().getChecklistsByCustomerIdObservable(customerId)
    }

    suspend fun updateTemplates() {
        withContext(Dispatchers.IO) {
            // A null or empty template list leaves the local templates untouched, so a failed or
            // empty fetch can't wipe them.
            val newTemplates = loadTemplatesRemote()

            newTemplates?.let {
                if (it.isNotEmpty()) {
                    updateLocalTemplates(it)
                }
            }
        }
    }

    suspend fun loadSelectedQualityReportLocal(reportId: Long): List<Report>? =
        withContext(Dispatchers.IO) {
            // Returns a list, as the DAO query does; it may be empty or null.
            database.qualityReportDao().getReportById(reportId)
        }


    suspend fun createReportLocal(report: Report): Report? =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            // The new row is read back by its row id so the caller gets the stored version.
            val rowId = dao.insertReport(report)
            Timber.i("createReportLocal: rowId: $rowId")
            dao.getReportByRowId(rowId)
        }

    suspend fun updateReportLocal(report: Report): List<Report>? =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            val rowsChanged = dao.updateReport(report)
            Timber.i("updateReportLocal: $rowsChanged rows changed")
            // Any count other than one, including zero when the id doesn't exist, gives null.
            if (rowsChanged != 1) {
                null
            } else {
                dao.getReportById(report.id)
            }
        }

    suspend fun deleteQualityReportByIdLocal(reportId: Long): Boolean =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            // Loads all reports with that id and deletes them; true if at least one row was
            // removed.
            val reports = dao.getReportById(reportId) ?: emptyList()
            val rowsChanged = dao.deleteReports(reports)
            Timber.i("deleteReportLocal: $rowsChanged rows changed")
            rowsChanged > 0
        }

    suspend fun deleteQualityReportLocal(report: Report): Boolean =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            // Deletes by the given entity; true if at least one row was removed.
            val rowsChanged = dao.deleteReport(report)
            Timber.i("deleteReportLocal: $rowsChanged rows changed")
            rowsChanged > 0
        }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendQualityReport(report: Report): Boolean =
        withContext(Dispatchers.IO) {
            // The report's tasks, stored as a JSON string, are parsed and embedded; invalid task
            // JSON is logged and rethrown before any request.
            val json: String
            try {
                json = stringifyQualityReport(report)
            } catch (ex: JsonDataException) {
                Timber.e(ex, "tasks weren't valid JSON: " + report.tasks)
                throw ex
            }

            val requestBody = json.toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())

            val call: Call<ResponseBody> = remoteDataClient.submitQualityReport(requestBody)

            try {
                val response = call.execute()
                // An error status gives false; IOException is rethrown.
                return@withContext if (response.isSuccessful) {
                    true
                } else {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    Timber.e("sendQualityReport returned unsuccessful. code: $code, message: $message, error: $error")
                    false
                }
            } catch (ex: IOException) {
                Timber.e(ex, "sendQualityReport failed to send request.")
                throw ex
            }
        }

    @Throws(UserDeactivatedException::class)
    private suspend fun loadTemplatesRemote(): List<RemoteCustomer>? =
        withContext(Dispatchers.IO) {
            // The body is read as a raw string and parsed by hand in parseRemoteTemplates;
            // transport and permission errors return null instead of throwing.
            val call: Call<ResponseBody> = remoteDataClient.loadQualityTemplates()

            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful) {
                    val responseJson = response.body()?.string()
                    if (responseJson != null) {
                        parseRemoteTemplates(responseJson)
                    } else {
                        null
                    }
                } else {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    Timber.e("loadTemplatesRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    null
                }
            } catch (ex: IOException) {
                Timber.e(ex, "loadTemplatesRemote failed to send request.")
                return@withContext null
            } catch (ex: MissingPermissionException) {
                Timber.e(ex, "loadTemplatesRemote no permission.")
                return@withContext null
            }
        }

    /**
     * Parses the remote templates response into customers with their checklists.
     * Returns null if the response is not a JSON array of objects; invalid entries are skipped.
     */
    @Throws(IOException::class)
    private fun parseRemoteTemplates(responseJson: String): List<RemoteCustomer>? {
        val remoteCustomers = mutableListOf<RemoteCustomer>()
        // Decoded into untyped maps, in which Moshi turns JSON numbers into Double, which is why
        // ids are checked as Number and converted with toLong.
        val responseCustomers = try {
            moshi.adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java)).nullSafe()
                .fromJson(responseJson)
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "parseRemoteTemplate json is not an Array of JSON Objects: $responseJson")
            }
            return null
        }
        if (responseCustomers == null) {
            if (Timber.treeCount > 0) {
                Timber.w("parseRemoteTemplate json is null: $responseJson")
            }
            return null
        }

        for (responseCustomer in responseCustomers) {
            val responseId = responseCustomer["id"]
            val responseName = responseCustomer["name"]
            val responseChecklists = responseCustomer["checklists"]
            // A customer needs a numeric id, a string name and a checklist list; otherwise it is
            // skipped with a warning.
            if (responseId is Number && responseName is CharSequence &&
                (responseChecklists is Iterable<*> || responseChecklists is Array<*>)
            ) {
                val checklists: Iterable<*> = when (responseChecklists) {
                    is Array<*> -> responseChecklists.asIterable()
                    is Iterable<*> -> responseChecklists
                    else -> {
                        if (Timber.treeCount > 0) {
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
                        // A checklist needs a numeric id, a string name and non-null tasks;
                        // missing coordinates or radius only become null.
                        if (checklistId is Number && checklistName is CharSequence && tasks != null) {
                            // tasks are kept as raw JSON
                            val responseTasks = moshi.adapter(Any::class.java).serializeNulls().toJson(tasks)
                            val latitude = if (responseLatitude is Number) {
                                responseLatitude.toDouble()
                            } else {
                                if (Timber.treeCount > 0) {
                                    Timber.w("parseRemoteTemplate not a Double value: $responseLatitude")
                                }
                                null
                            }
                            val longitude = if (responseLongitude is Number) {
                                responseLongitude.toDouble()
                            } else {
                                if (Timber.treeCount > 0) {
                                    Timber.w("parseRemoteTemplate not a Double value: $responseLongitude")
                                }
                                null
                            }
                            val radius = if (responseRadius is Number) {
                                // Radius is truncated to a whole number, e.g. 25.7 becomes 25.
                                responseRadius.toLong()
                            } else {
                                if (Timber.treeCount > 0) {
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
                        } else if (Timber.treeCount > 0) {
                            Timber.w("parseRemoteTemplate invalid responseChecklist.")
                        }
                    } else if (Timber.treeCount > 0) {
                        Timber.w("parseRemoteTemplate invalid responseChecklist.")
                    }
                }
                remoteCustomers.add(RemoteCustomer(responseId.toLong(), responseName.toString(), remoteChecklists))
                // continue skips the invalid-customer warning below.
                continue
            }
            if (Timber.treeCount > 0) {
                Timber.w("parseRemoteTemplate invalid responseCustomer.")
            }
        }
        return remoteCustomers
    }

    /**
     * Updates the local database with list of customers & checklists.
     * Local customers and checklists that are not part of the new templates are deleted.
     */
    private suspend fun updateLocalTemplates(newTemplates: List<RemoteCustomer>) = withContext(Dispatchers.IO) {
        val customerDao = database.qualityCustomerDao()
        val checklistDao = database.qualityChecklistDao()

        // Snapshot of the current rows; whatever is left in it after the loop gets deleted.
        val oldCustomers = customerDao.getAllCustomers()?.toMutableList()
        val oldChecklists = checklistDao.getAllChecklists()?.toMutableList()

        newTemplates.forEach { newCustomer ->
            val customer = Customer(
                id = newCustomer.id,
                name = newCustomer.name
            )
            // A non-positive id is taken to mean the row already exists, so it is updated and
            // taken off the delete list instead.
            val insertedCustomerId = customerDao.insertCustomer(customer)

            // update or remove
            when {
                insertedCustomerId <= 0 -> {
                    customerDao.updateCustomer(customer)
                    oldCustomers?.removeAll(UpdateLocalTemplatesCustomerFilter(customer))
                }
            }

            // Position follows the checklist order within each customer and restarts at 0 for the
            // next one.
            var position = 0L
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

                // Same insert-or-update rule as for customers, applied to each checklist.
                val insertedChecklistId = checklistDao.insertChecklist(checkList)

                // update or remove
                when {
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
        // tasks are parsed back into a list so they are embedded as a JSON array instead of a
        // quoted string; a JSON null gives null.
        val taskJson = moshi.adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java)).nullSafe().fromJson(report.tasks)

        val reportMap = mutableMapOf<String, Any?>()
        reportMap["customer_id"] = report.customerId
        reportMap["id"] = report.id
        reportMap["checklist_id"] = report.checklistId
        reportMap["name"] = report.name
        reportMap["position"] = report.position
        reportMap["tasks"] = taskJson
        // updatedAt is a Calendar; it is sent as an ISO-8601 UTC instant.
        reportMap["updated_at"] = report.updatedAt.time.toInstant().toString()

        val reportJsonType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        // serializeNulls keeps keys with null values in the output instead of dropping them.
        val qualityReportString = moshi.adapter<MutableMap<String, Any?>>(reportJsonType).serializeNulls().toJson(reportMap)
        if (Timber.treeCount > 0) {
            Timber.d("qualityReport json string: $qualityReportString")
        }

        return qualityReportString
    }

    companion object {
        /**
         * These hold the same strings as the literals used in sendTimelogQRInfo,
         * getTimelogQRWorkerStates and queueTimelogQRInfoWorker, so a change to one needs the same
         * change to the other.
         */
        const val workerFailureTypeKey = "failure_type"
        const val workerTimelogQRInfoKey = "timelogQR Info"

        private const val timelogQRWorkerTag = "timelog_qr"
    }
}


/**
 * Matches the stored customer with the given customer's id, so a renamed customer is not deleted.
 */
private class UpdateLocalTemplatesCustomerFilter(private val to: Customer) : Function1<Customer, Boolean> {
    override fun invoke(from: Customer): Boolean {
        return to.id == from.id
    }
}

/**
 * Matches the stored checklist with the given checklist's id, so a checklist whose name,
 * position, coordinates or tasks changed is updated and not deleted.
 */
private class UpdateLocalTemplatesChecklistFilter(private val to: Checklist) : Function1<Checklist, Boolean> {
    override fun invoke(from: Checklist): Boolean {
        return to.id == from.id
    }
}
