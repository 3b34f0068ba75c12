package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.ClientConfig
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.data.TimelogConfig
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.data.User
import ch.garrenia.zeiterfassung.data.updateCheck.UpdateInfo
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import com.onesignal.OneSignal
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import timber.log.Timber
import java.io.IOException

class RepositoryManager(
    val sharedPreferencesManager: SharedPreferencesManager,
    var remoteDataClient: RetrofitClient,
    private val allowCompanyLogin: Boolean,
    private val hasAcademyWVModule: Boolean
) {
    var authState: AuthState? = null

    var baseUrlCustomer: String? = null

    companion object

    /**
     * Loads the client config from the remote API and saves it locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadClientConfigRemote(): ClientConfig? {
        // execute() blocks, so the call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val res = remoteDataClient.loadClientConfig().execute()
                if (res.isSuccessful) {
                    val remoteClientConfig = res.body()
                    remoteClientConfig?.let {
                        // An empty Sendbird app id is stored as null, so callers only need a null
                        // check.
                        val chat_sendbird_appid = remoteClientConfig.chat_sendbird_appid?.let {
                            if (it.isEmpty()) null else it
                        }

                        // When timelog is present, missing flags default to false. record_mode is
                        // parsed only when the field is present.
                        val timelog = remoteClientConfig.timelog?.let { remoteTimelogConfig ->
                            TimelogConfig(
                                record_mode = remoteTimelogConfig.record_mode?.let { TimelogRecordMode.parseOrNull(it) },
                                use_expense_allowance = remoteTimelogConfig.use_expense_allowance ?: false,
                                use_is_holiday = remoteTimelogConfig.use_is_holiday ?: false
                            )
                        }

                        // The config is saved locally only after a successful response with a
                        // non-null body.
                        return@withContext ClientConfig(
                            modules = parseModules(remoteClientConfig.modules),
                            idp_url = remoteClientConfig.idp_url,
                            chat_sendbird_appid = chat_sendbird_appid,
                            timelog = timelog

                        ).also { clientConfig ->
                            sharedPreferencesManager.saveClientConfig(clientConfig)
                        }
                    }
                } else {
                    // The message is built only when a tree is planted, which avoids reading the
                    // error body for nothing.
                    if (Timber.treeCount() > 0) {
                        Timber.e(null, "loadClientConfigRemote returned unsuccessful. code: ${res.code()}, message: ${res.message()}, error: ${res.errorBody()?.string()}")
                    }
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadClientConfigRemote failed to send request.")
                }
                // IO and JSON failures are logged and rethrown, not turned into null.
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadClientConfigRemote returned illegal JSON.")
                }
                throw e
            }

            // Reached for an unsuccessful response or a null body. Nothing is saved in that case.
            null
        }
    }

    private fun parseModules(modules: String): Modules {
        // Entries are trimmed and matched exactly, so "news, tasks" enables news and tasks, and
        // "timelog" enables none of the timelog_* modules. An empty string yields [""] and every
        // flag false.
        val modulesList = modules.split(",").map { it.trim() }

        // academy_wv ignores the remote list and comes only from the constructor flag.
        return Modules(
                news = modulesList.contains("news"),
                quality_report = modulesList.contains("quality_report"),
                timelog_basic = modulesList.contains("timelog_basic"),
                timelog_qr = modulesList.contains("timelog_qr"),
                timelog_wv = modulesList.contains("timelog_wv"),
                documents_explorer = modulesList.contains("documents_explorer"),
                phonebook = modulesList.contains("phonebook"),
                jobs = modulesList.contains("jobs"),
                surveys = modulesList.contains("surveys"),
                enrollments = modulesList.contains("enrollments"),
                surveys_wv = modulesList.contains("surveys_wv"),
                academy_wv = hasAcademyWVModule,
                absence = modulesList.contains("absence"),
                damage_report = modulesList.contains("damage_report"),
                tasks = modulesList.contains("tasks"),
                timesheet = modulesList.contains("timesheet"),
                expense = modulesList.contains("expense"),
                emergency_contacts = modulesList.contains("emergency_contacts"),
                ideabox = modulesList.contains("ideabox"),
                chat = modulesList.contains("chat"),
                work_report = modulesList.contains("work_report"),
                gallery = modulesList.contains("gallery"),
                timelog_targethours = modulesList.contains("timelog_targethours")
        )
    }

    suspend fun updateLoggedInState() {
        var user: User? = null
        if (checkIsLoggedIn()) {
            try {
                user = withContext(Dispatchers.IO) {
                    loadUser()
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load user")
                }
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load user")
                }
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load user")
                }
                logout()
                return
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load user")
                }
                logout()
                return
            }
        } else {
            logout()
            return
        }

        // A loaded user returns early. IO and JSON failures leave user null and fall through to
        // the stored user, while permission and deactivation failures log out instead.
        if (user != null) return

        // Remote user not available: register the OneSignal id from the locally stored user.
        sharedPreferencesManager.loadUser()?.also {
            setOneSignalId(it)
        }
    }

    private fun setOneSignalId(user: User) {
        // With company login the id is "<baseUrlCustomer>;<user id>", e.g. "…;42". If
        // baseUrlCustomer is null, the template produces "null;42".
        OneSignal.setExternalUserId(if (allowCompanyLogin) {
            "$baseUrlCustomer;${user.id}"
        } else {
            user.id.toString()
        })
    }

    private suspend fun checkIsLoggedIn(): Boolean {
        return withContext(Dispatchers.IO) {
            if (!checkIsLoggedInLocal()) return@withContext false

            // authState is replaced from storage before the token check and stays set even when
            // the check returns false.
            authState = sharedPreferencesManager.loadAuthState()
            val checkToken = remoteDataClient.checkAccessToken()

            try {
                val res = checkToken.execute()
                if (res.isSuccessful) {
                    return@withContext true
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.e(null, "checkIsLoggedIn returned unsuccessful. code: ${res.code()}, error: ${res.errorBody()?.string()}")
                    }
                    return@withContext false
                }
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "checkIsLoggedIn failed to send request.")
                }
                // A request that could not be sent keeps the user logged in.
                return@withContext true
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount() > 0) {
                    Timber.i(e, "checkIsLoggedIn user has no permission to load their own user data.")
                }
                return@withContext false
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount() > 0) {
                    Timber.i(e, "checkIsLoggedIn user is deactivated.")
                }
                return@withContext false
            }
        }
    }

    /**
     * Every failure caught here falls back to the stored info, and a remote result always
     * overwrites the stored copy.
     */
    suspend fun loadAppUpdateInfo(possibleAppIds: List<String>): UpdateInfo? {
        return withContext(Dispatchers.IO) {
            var remote: UpdateInfo? = null

            try {
                remote = loadAppUpdateInfoRemote(possibleAppIds)
            } catch (e: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            } catch (e: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount() > 0) {
                    Timber.w(e, "couldn't load appUpdateInfo")
                }
            }

            // A null remote value, whether returned or caused by a caught failure, returns
            // whatever was stored last, possibly null.
            if (remote == null) {
                sharedPreferencesManager.loadAppUpdateInfo()
            } else {
                sharedPreferencesManager.saveAppUpdateInfo(remote)
                remote
            }
        }
    }

}
