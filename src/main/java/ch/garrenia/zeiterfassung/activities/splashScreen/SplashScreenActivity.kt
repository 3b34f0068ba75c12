/*
 * Holds the system splash screen while two startup paths run, then forwards the launch intent to
 * MainActivity. onCreate restores the intent to forward, creates the chat notification channel and
 * starts the asynchronous repository setup. Each onResume starts the app update check. The setup
 * path and the update-check callbacks each set one of two flags, setupReady and
 * appUpdateCheckPassed. Whichever path finishes second sees both flags true and calls
 * continueToMainActivity, which starts the redirected intent and finishes this activity.
 */
package ch.garrenia.zeiterfassung.activities.splashScreen

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.databinding.ActivitySplashScreenBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.removeFlag
import ch.garrenia.zeiterfassung.helper.AppUpdateChecker
import ch.garrenia.zeiterfassung.helper.NotificationHelper
import ch.garrenia.zeiterfassung.helper.SendbirdHelper
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashScreenActivity : AppCompatActivity() {

    // <editor-fold defaultstate="collapsed" desc="Properties">
    private lateinit var binding: ActivitySplashScreenBinding
    /**
     * The intent that will be copied and redirected to MainActivity; it is written to the saved
     * state so a recreated activity forwards the original launch intent, not a new one.
     */
    private lateinit var oldIntent: Intent

    /**
     * the app startup should be held on screen until the app update check dialog is shown.
     */
    private var appUpdateDialogShown = false

    /**
     * the async setup has finished.
     */
    private var setupReady = false

    /**
     * the app update check has passed and no dialog is needed for an update.
     */
    private var appUpdateCheckPassed = false

    /**
     * continue to app when resuming - is true, when an optional app update was confirmed.
     */
    private var continueInOnResume = false
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Activity Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        // the splash screen has to be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        // The condition is polled by the splash API, so the system splash stays up until
        // onShowDialog flips the flag or the activity goes away.
        splashScreen.setKeepOnScreenCondition { !appUpdateDialogShown }
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //load old intent from the saved state, otherwise use the launch intent
        val savedOldIntent = savedInstanceState?.takeIf { it.containsKey(oldIntentSavedStateKey) }?.run {
            // API 33 and later use the typed getter; older versions use the untyped one and the
            // `as? Intent` cast, which yields null for a non-Intent value so the launch intent is
            // used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(oldIntentSavedStateKey, Intent::class.java) else @Suppress("DEPRECATION") getParcelable<Parcelable>(oldIntentSavedStateKey)
        } as? Intent
        oldIntent = savedOldIntent ?: intent

        createChatNotificationChannel()
        setupAsync()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the update check can start again each time the activity returns
        // to the foreground.
        if (!continueInOnResume) {
            //regular app startup
            checkForAppUpdate()
        } else {
            //returning after an optional app update was confirmed
            continueInOnResume = false
            // Coming back from the store after an optional update counts as a passed check.
            appUpdateCheckPassed = true
            // If setup is still running, setupAsync sees appUpdateCheckPassed and continues on its
            // own when it finishes.
            if (setupReady) {
                continueToMainActivity()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(oldIntentSavedStateKey, oldIntent)
    }
    // </editor-fold>

    private fun createChatNotificationChannel() {
        val groupId = "chat_group"
        val groupName = getString(R.string.chat_notification_group_name)
        val channelId = "chat_channel"
        val channelName = getString(R.string.chat_notification_channel_name)
        val channelDescription = getString(R.string.chat_notification_channel_description)

        // Below API 24 the channel gets IMPORTANCE_NONE, otherwise IMPORTANCE_DEFAULT.
        val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_NONE
        NotificationHelper.createNotificationChannel(this, groupId, { setName(groupName) }, channelId, importance, {
            setName(channelName)
            setDescription(channelDescription)
            setShowBadge(true)
        })
    }

    /**
     * The steps run one after another in lifecycleScope. If the application is not an
     * IntranetApplication, every repository step is skipped, yet setupReady still becomes true.
     */
    private fun setupAsync() = lifecycleScope.launch {
        val repositoryManager = getIntranetApplication()?.repositoryManager

        // initialize the customer base url for the repository.
        repositoryManager?.updateBaseUrlCustomer()

        // persist the client configuration (module availability from resources).
        repositoryManager?.updateClientConfig(::createModulesFromResources)

        repositoryManager?.apply {
            initializeSendbird(this)
            updateSendbird(this)
        }

        // update the logged in state
        repositoryManager?.updateLoggedInState()

        // update badges from Intranet
        repositoryManager?.apply { updateBadges(this) }

        setupReady = true

        // Continues only when the update check already passed; otherwise one of the update
        // callbacks continues later, when it sets appUpdateCheckPassed.
        if (setupReady && appUpdateCheckPassed) {
            // Suspends until the lifecycle is at least CREATED before starting MainActivity.
            lifecycle.withCreated {
                continueToMainActivity()
            }
        }
    }

    /**
     * The arguments are positional, so their order must match the parameter order of the Modules
     * constructor.
     */
    private fun createModulesFromResources(): Modules = Modules(
        resources.getBoolean(R.bool.news_module_available),
        resources.getBoolean(R.bool.quality_report_module_available),
        resources.getBoolean(R.bool.timelog_basic_module_available),
        resources.getBoolean(R.bool.timelog_qr_module_available),
        resources.getBoolean(R.bool.timelog_wv_module_available),
        resources.getBoolean(R.bool.document_explorer_module_available),
        resources.getBoolean(R.bool.phone_book_module_available),
        resources.getBoolean(R.bool.jobs_module_available),
        resources.getBoolean(R.bool.surveys_module_available),
        resources.getBoolean(R.bool.enrollments_module_available),
        resources.getBoolean(R.bool.surveys_wv_module_available),
        resources.getBoolean(R.bool.academy_wv_module_available),
        resources.getBoolean(R.bool.absence_module_available),
        resources.getBoolean(R.bool.damage_report_module_available),
        resources.getBoolean(R.bool.tasks_module_available),
        resources.getBoolean(R.bool.timesheet_module_available),
        resources.getBoolean(R.bool.expenses_module_available),
        resources.getBoolean(R.bool.emergency_numbers_module_available),
        resources.getBoolean(R.bool.idea_box_module_available),
        resources.getBoolean(R.bool.chat_module_available),
        resources.getBoolean(R.bool.work_report_module_available),
        resources.getBoolean(R.bool.gallery_module_available),
        resources.getBoolean(R.bool.timelog_target_hours_module_available),
    )

    /**
     * withResumed suspends until the activity is RESUMED, so the dialog is only shown on a visible
     * activity.
     */
    private fun checkForAppUpdate() = lifecycleScope.launch {
        //wait until onResume called to show dialog.
        lifecycle.withResumed {}

        val repositoryManager = getIntranetApplication()?.repositoryManager
        // onShowDialog releases the splash. For an optional update whose store page opens,
        // continueInOnResume is set and onResume continues after the user returns. If the store
        // cannot be opened, the app continues at once. A forced update ends the activity.
        AppUpdateChecker.runAppUpdateCheck(
            context = this@SplashScreenActivity,
            repositoryManager = repositoryManager,
            showNotifyingDialog = true,
            onShowDialog = {
                appUpdateDialogShown = true
            },
            updateCallback = { forceUpdate ->
                continueInOnResume = !forceUpdate
                val storeSuccess = AppUpdateChecker.openPlayStore(this@SplashScreenActivity, binding.root)
                if (forceUpdate) {
                    // A forced update finishes the activity whether or not the store opened, so
                    // the app is never entered.
                    finish()
                } else if (!storeSuccess) {
                    appUpdateCheckPassed = true
                    if (setupReady && appUpdateCheckPassed) {
                        continueToMainActivity()
                    }
                }
            },
            continueCallback = {
                //continue to the app
                appUpdateCheckPassed = true
                if (setupReady && appUpdateCheckPassed) {
                    continueToMainActivity()
                }
            },
        )
    }

    /**
     * Any of the four caught exceptions, or a null result, ends the method after logging, and
     * nothing local is changed. Only a non-null result is saved. A deactivated user is logged at
     * info level, the rest as warnings.
     */
    private suspend fun updateBadges(repositoryManager: RepositoryManager) {
        val badges = try {
            repositoryManager.loadBadgesRemote()
        } catch (e: IOException) {
            // The guard skips the log call entirely when no Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.w(e,
                    "couldn't load badges."
                )
            }
            return
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.w(e,
                    "couldn't load badges."
                )
            }
            return
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.w(e,
                    "couldn't load badges."
                )
            }
            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e,
                    "user deactivated."
                )
            }
            return
        }
        if (badges == null) {
            if (Timber.treeCount > 0) {
                Timber.w(null as? Throwable,
                    "couldn't load badges."
                )
            }
            return
        }
        repositoryManager.saveBadgesLocal(newBadges = badges)
    }

    /**
     * A null or empty stored app id leaves Sendbird uninitialised.
     */
    private suspend fun initializeSendbird(repositoryManager: RepositoryManager) {
        //initialize sendbird with the locally stored appId.
        val appId = repositoryManager.loadSendbirdAppIdLocal()
        if (!appId.isNullOrEmpty()) {
            SendbirdHelper.initializeSendbird(applicationContext, appId = appId)
        }
    }

    /**
     * Requires a locally stored user with a non-empty Sendbird user id. The remote session token
     * is preferred; an error or an empty value falls back to the local token. A deactivated user
     * ends the method without any Sendbird call.
     */
    private suspend fun updateSendbird(repositoryManager: RepositoryManager) {
        val sendbirdUserId = repositoryManager.loadUserLocal()?.sendbirdUserId
        if (!sendbirdUserId.isNullOrEmpty()) {
            //fall back to the local session token if the remote one can't be loaded.
            val sendbirdTokenRemote = try {
                repositoryManager.loadSendbirdSessionTokenStringRemote()
            } catch (exception: JsonDataException) {
                null
            } catch (exception: IOException) {
                null
            } catch (exception: MissingPermissionException) {
                null
            } catch (exception: UserDeactivatedException) {
                return
            }
            // For example, a remote value of "" takes the locally stored token, and if that is
            // null or empty too, nothing happens.
            val sendbirdToken = if (!sendbirdTokenRemote.isNullOrEmpty()) sendbirdTokenRemote else repositoryManager.loadSendbirdSessionTokenLocal()
            if (!sendbirdToken.isNullOrEmpty()) {
                // A logged-in user is signed in temporarily for push; otherwise the same user id
                // and token are used to log out.
                if (repositoryManager.checkIsLoggedInLocal()) {
                    SendbirdHelper.loginUserTemporarilyForPush(sendbirdUserId, sendbirdToken)
                } else {
                    SendbirdHelper.logoutUserFromDisconnectedState(sendbirdUserId, sendbirdToken)
                }
            }
        }
    }

    private fun continueToMainActivity() {
        val newIntent = createNewIntent(oldIntent)
        if (Timber.treeCount > 0) Timber.v(null as? Throwable, "newIntent: $newIntent")
        // Finishing right after starting removes the splash from the back stack, so Back from
        // MainActivity does not return here.
        startActivity(newIntent)
        finish()
    }

    /**
     * copies the old intent and redirects it to [MainActivity] without the reset-task flag.
     */
    private fun createNewIntent(oldIntent: Intent?): Intent = if (oldIntent == null) {
        // Without an old intent, a plain explicit intent to MainActivity is used.
        Intent(this, MainActivity::class.java)
    } else {
        // The clone keeps action, data, extras and flags. clone() returns Object, hence the cast,
        // with the copy constructor as fallback.
        val newIntent = oldIntent.clone() as? Intent ?: Intent(oldIntent)
        // Replacing the component redirects the copied intent to MainActivity while keeping its
        // payload.
        newIntent.component = ComponentName(this, MainActivity::class.java)
        //FLAG_ACTIVITY_RESET_TASK_IF_NEEDED(0x00200000)
        val newTaskFlags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // From API 26 the platform removeFlags is used; older versions clear the bit through the
        // project's removeFlag extension on the flags value. Only this flag is cleared, and other
        // copied flags stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newIntent.removeFlags(newTaskFlags)
        } else {
            newIntent.flags = newIntent.flags.removeFlag(newTaskFlags)
        }
        newIntent
    }

    /**
     * Returns null when the application is another class, which makes every repositoryManager step
     * above a no-op.
     */
    private fun getIntranetApplication() = application as? IntranetApplication

    //region properties
    companion object {
        /**
         * Bundle key under which oldIntent is saved and restored.
         */
        private const val oldIntentSavedStateKey = "old_intent"
    }
    //endregion
}
