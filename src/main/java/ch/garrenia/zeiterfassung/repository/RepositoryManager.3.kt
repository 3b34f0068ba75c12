package ch.garrenia.zeiterfassung.repository

import android.content.Context
import android.net.Uri
import androidx.work.WorkManager
import ch.garrenia.zeiterfassung.BuildConfig
import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.data.ClientConfig
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.data.TimelogConfig
import ch.garrenia.zeiterfassung.data.User
import ch.garrenia.zeiterfassung.data.UserTimelogConfig
import ch.garrenia.zeiterfassung.data.updateCheck.UpdateInfo
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import com.onesignal.OneSignal
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import timber.log.Timber

/**
 * This class combines preferences, the local database, WorkManager, AppAuth and the remote client
 * behind one set of load, save and clear calls.
 */
class RepositoryManager(
    context: Context,
    retrofitClient: RetrofitClient,
    moshi: Moshi
) {

    private val database = LocalDatabase.getInstance(context)
    private val sharedPreferencesManager = SharedPreferencesManager.getInstance(context, moshi)
    private val workManager = WorkManager.getInstance(context)
    private val authService = AuthorizationService(context)

    private var remoteDataClient = retrofitClient

    private val moshi = moshi

    private val appUpdateInfoUrl = BuildConfig.appUpdateInfoUrl

    /**
     * Outside this class it is read-only; of the code here, only logout changes it.
     */
    var authState: AuthState? = null
        private set


    @Throws(IOException::class, JsonDataException::class, MissingPermissionException::class)
    suspend fun loadAppUpdateInfoRemote(possibleAppIds: List<String>): UpdateInfo? = withContext(Dispatchers.IO) {
        val appUpdateInfoCall = remoteDataClient.loadAppUpdateInfo(
            url = appUpdateInfoUrl
        )
        try {
            val appUpdateInfoResponse = appUpdateInfoCall.execute()
            // An HTTP error status yields null, the same as having no update info; only transport,
            // JSON and permission failures throw.
            if (!appUpdateInfoResponse.isSuccessful) {
                val code = appUpdateInfoResponse.code()
                val message = appUpdateInfoResponse.message()
                val error = appUpdateInfoResponse.errorBody()?.string()
                // The tree check skips building the message when no logging tree is planted. The
                // cast picks the overload that takes a Throwable.
                if (Timber.treeCount > 0) Timber.e(null as Throwable?, "loadAppUpdateInfoRemote returned unsuccessful. code: $code, message: $message, error: $error")
                return@withContext null
            }
            // An empty body is treated like having no update info.
            val updateInfoMap = appUpdateInfoResponse.body() ?: return@withContext null

            // The order of possibleAppIds sets priority: the first id that the map contains wins.
            // With ids ["x.beta", "x"] and a map holding both, the "x.beta" entry is used.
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
            // Wrapped in RuntimeException, so callers that catch UserDeactivatedException will not
            // see this case as one.
            throw RuntimeException(e)
        }
    }

    fun storeDismissedNotifyingUpdateDetails(notifyingUpdateDetails: UpdateInfo.UpdateDetails) = sharedPreferencesManager.saveDismissedNotifyingUpdateDetails(notifyingUpdateDetails)
    fun removeDismissedNotifyingUpdateDetails() = sharedPreferencesManager.removeDismissedNotifyingUpdateDetails()
    fun loadDismissedNotifyingUpdateDetailsLocal(): UpdateInfo.UpdateDetails? = sharedPreferencesManager.loadDismissedNotifyingUpdateDetails()

    /**
     * This returns null when no client config is stored, and the next few loaders behave the same
     * way.
     */
    fun loadModulesLocal(): Modules? = loadClientConfigLocal()?.modules

    fun loadSendbirdAppIdLocal(): String? = loadClientConfigLocal()?.sendbirdAppId

    fun loadTimelogConfigLocal(): TimelogConfig? = loadClientConfigLocal()?.timelogConfig

    fun loadClientConfigLocal(): ClientConfig? = sharedPreferencesManager.loadClientConfig()

    fun loadUserTimelogConfigLocal(): UserTimelogConfig? = loadUserLocal()?.timelogConfig

    fun loadUserLocal() : User? = sharedPreferencesManager.loadUser()

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadBadgesRemote(): Badges? = withContext(Dispatchers.IO) {
        // Checked before the call is built, so no request is made while logged out.
        if (!checkIsLoggedInLocal()) throw UserDeactivatedException("Badges can't be loaded while logged out.")

        val badgesCall = remoteDataClient.loadBadges()
        try {
            val badgesResponse = badgesCall.execute()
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
     * The tagged work is cancelled before the data it uses is deleted below.
     */
    suspend fun logout() = withContext(Dispatchers.IO) {
        // cancel timelogQR worker
        workManager.cancelAllWorkByTag("timelog_qr")

        // Remove shared preferences
        sharedPreferencesManager.removeUser()
        sharedPreferencesManager.removeTimelogQRInfo()
        sharedPreferencesManager.removeEmergencyNumbers()
        sharedPreferencesManager.removeBadges()

        // clear AuthState
        sharedPreferencesManager.removeAuthState()
        // The in-memory copy is dropped along with the stored one, so neither is used after
        // logout.
        authState = null

        // Clear sendbird session tokens
        sharedPreferencesManager.removeSendbirdSessionToken()

        // Clear local database
        database.qualityChecklistDao().deleteAllChecklists()
        database.qualityCustomerDao().deleteAllCustomers()
        database.qualityReportDao().deleteAllReports()
        database.timelogQRWorkerDataDao().deleteAllTimelogQRWorkerData()
        database.workerInfoDao().deleteAllWorkerInfos()

        // Clear OneSignal external user Id
        OneSignal.removeExternalUserId()
    }


    @Throws(AuthorizationException::class, NullPointerException::class)
    suspend fun fetchAppAuthInfo() = suspendCancellableCoroutine<AuthorizationServiceConfiguration?> { continuation ->
        val idpUrl = loadClientConfigLocal()?.idpUrl
        // With no issuer URL, this resumes with null and starts no network fetch.
        if (idpUrl.isNullOrEmpty()) {
            if (Timber.treeCount > 0) Timber.i(null as Throwable?, "No oidcUri available.")
            continuation.resume(null)
        }
        else {
            AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(idpUrl)) { serviceConfig, ex ->
                if (Timber.treeCount > 0 && ex != null) Timber.w(ex, "Issue while fetching auth service configuration.")
                // On failure serviceConfig is null and the exception is only logged, so the caller
                // gets null rather than an exception.
                continuation.resume(serviceConfig)
            }
        }
    }

    @Throws(AuthorizationException::class, NullPointerException::class)
    suspend fun loadAppAuthToken(tokenRequest: TokenRequest) = suspendCancellableCoroutine<TokenResponse?> { continuation ->
        // Only the grant type is logged; the serialized request holds codes and tokens.
        if (Timber.treeCount > 0) Timber.d(null as Throwable?, "tokenRequest: grantType=${tokenRequest.grantType}")
        authService.performTokenRequest(tokenRequest) { response, ex ->
            if (Timber.treeCount > 0 && ex != null) Timber.w(ex, "Issue while updating access token.")
            // As with the issuer fetch, a failed token request resumes with a null response and
            // the exception is only logged.
            continuation.resume(response)
        }
    }

}
