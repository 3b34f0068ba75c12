package ch.garrenia.zeiterfassung.helper

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.updateCheck.UpdateInfo
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object AppUpdateChecker {

    /**
     * Check if an update for this app is available.
     * If an update exists, a message may be displayed.
     * @param context                            current context
     * @param repositoryManager                  manager to load update info
     * @param showNotifyingDialog                show dialog notifying updates
     * @param onShowDialog                       called before a dialog is shown.
     * @param updateCallback                     called if the user has decided to update, with true for a forced update
     * @param continueCallback                   called if no update dialog is shown or the user wants to skip the update
     */
    suspend fun runAppUpdateCheck(
        context: Context,
        repositoryManager: RepositoryManager?,
        showNotifyingDialog: Boolean,
        onShowDialog: () -> Unit,
        updateCallback: (Boolean) -> Unit,
        continueCallback: () -> Unit
    ) {
        val updateInfo = checkForAppUpdate(repositoryManager)

        // Null when no repository manager is given or no update info was loaded. Startup then
        // continues without a dialog.
        if (updateInfo != null) {
            showUpdateDialog(
                context,
                repositoryManager,
                updateInfo,
                showNotifyingDialog,
                onShowDialog,
                updateCallback,
                continueCallback
            )
        } else {
            // Runs on the caller's dispatcher, while the other paths call back on Main.
            continueCallback()
        }
    }

    /**
     * Open a play store.
     * @param context                            current context
     * @param rootView                           view to show snackbar message
     */
    fun openPlayStore(context: Context, rootView: View): Boolean {
        // With exactly three segments, take(3) keeps the whole id, so "ch.garrenia.repoxit_intranet"
        // stays unchanged. An id with more segments would be cut to its first three.
        val appPackageName = "ch.garrenia.repoxit_intranet".split(".").take(3).joinToString(".")

        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        marketIntent.setPackage("com.android.vending")

        // resolveActivityInfo returns null when no store app can handle the intent.
        val resolveInfo = marketIntent.resolveActivityInfo(context.packageManager, 0)
        // Starting another package's non-exported or disabled activity fails, so only an enabled
        // activity that is exported or belongs to this app is launched.
        if (resolveInfo != null &&
            (resolveInfo.isEnabled
                    && (resolveInfo.exported
                    || resolveInfo.packageName == context.packageName))
        ) {
            try {
                context.startActivity(marketIntent)
                return true
            } catch (e: ActivityNotFoundException) {
                // Logs only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't open play store.")
                }
            }
        } else if (Timber.treeCount > 0) {
            Timber.w("can't open play store.")
        }

        // Reached on every failure path, so the user sees a message whenever false is returned.
        Snackbar.make(rootView, R.string.app_update_error_open_store_android, Snackbar.LENGTH_LONG).show()
        return false
    }

    /**
     * Load app update info. Returns null if no repository manager is given.
     * @param repositoryManager repository manager
     */
    private suspend fun checkForAppUpdate(repositoryManager: RepositoryManager?): UpdateInfo? {
        return repositoryManager?.loadAppUpdateInfo(getAppIdPriorityList())
    }

    /**
     * Build the list of the app id and its shorter prefixes, longest first, down to three segments.
     */
    private fun getAppIdPriorityList(): List<String> {
        val splittedAppId = "ch.garrenia.repoxit_intranet".split(".")
        val result = mutableListOf<String>()
        // The loop yields one entry per segment count from the full length down to 3. For this
        // three-segment id that is just "ch.garrenia.repoxit_intranet". An id with fewer than three
        // segments gives an empty list.
        for (size in splittedAppId.size downTo 3) {
            result.add(splittedAppId.take(size).joinToString("."))
        }
        return result
    }

    /**
     * Handle update info. Shows dialog if necessary and finally proceed app start.
     * @param context           current context
     * @param repositoryManager handler for app specific actions
     * @param updateInfo        info about available update
     * @param showDialog        true, if a dialog for version update should be shown.
     * @param onShowDialog      called before a dialog is shown
     * @param updateCallback    called if the user has decided to update, with true for a forced update
     * @param dismissCallback   called if no update dialog is shown or the user wants to skip the update
     */
    private suspend fun showUpdateDialog(
        context: Context,
        repositoryManager: RepositoryManager?,
        updateInfo: UpdateInfo,
        showDialog: Boolean,
        onShowDialog: () -> Unit,
        updateCallback: (Boolean) -> Unit,
        dismissCallback: () -> Unit
    ) {
        // 62336 is the version code of the installed app
        if (updateInfo.forcedUpdate.versionCode > 62336) {
            // A forced update takes precedence over a notifying one and ignores showDialog and any
            // stored dismissal. Its dialog cannot be cancelled, so the dismiss callback is never
            // called on this path.
            if (Timber.treeCount > 0) {
                Timber.d("forced update available")
            }
            // The dialog is built and shown on the main thread, and onShowDialog always runs
            // before it appears.
            withContext(Dispatchers.Main) {
                onShowDialog()
                showForceUpdateDialog(
                    context,
                    updateInfo.forcedUpdate.versionName,
                    updateCallback
                )
            }
        } else if (updateInfo.notifyingUpdate.versionCode > 62336) {
            if (Timber.treeCount > 0) {
                Timber.d("notifying update available")
            }
            val dismissedDetails = repositoryManager?.loadDismissedNotifyingUpdateDetailsLocal()

            // The details are stored before the dialog opens. A later check with the same
            // notifying update therefore skips the dialog, whether the user accepted, refused or
            // cancelled it.
            if (showDialog && updateInfo.notifyingUpdate != dismissedDetails) {
                repositoryManager?.storeDismissedNotifyingUpdateDetails(updateInfo.notifyingUpdate)

                withContext(Dispatchers.Main) {
                    onShowDialog()
                    showNotifyUpdateDialog(
                        context,
                        updateInfo.notifyingUpdate.versionName,
                        updateCallback,
                        dismissCallback
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Closes a dialog left open from an earlier check and drops the reference
                    // before startup continues.
                    dismissLastDialog()
                    lastDialog = null
                    if (Timber.treeCount > 0) {
                        Timber.d("don't show dialog")
                    }
                    dismissCallback()
                }
            }
        } else {
            // With nothing newer than the installed version, the stored dismissal is cleared. If
            // the same details appear again later, they are shown again.
            repositoryManager?.removeDismissedNotifyingUpdateDetails()
            withContext(Dispatchers.Main) {
                dismissLastDialog()
                lastDialog = null
                if (Timber.treeCount > 0) {
                    Timber.d("no updates available.")
                }
                dismissCallback()
            }
        }
    }

    /**
     * The most recent update dialog, shared across all calls so that at most one is open.
     */
    private var lastDialog: Dialog? = null

    /**
     * Show dialog, if new version is availably for the app in the store.
     * @param context                the context
     * @param versionName            new version name
     * @param updateCallback         called if the user has decided to update
     * @param dismissCallback        called if the user wants to skip the update
     */
    private fun showNotifyUpdateDialog(
        context: Context,
        versionName: String,
        updateCallback: (Boolean) -> Unit,
        dismissCallback: () -> Unit
    ) {
        // Replaces any update dialog still showing.
        dismissLastDialog()
        val builder = AlertDialog.Builder(context)

        builder.setTitle(R.string.app_update_notify_alert_title)
        builder.setMessage(
            context.getString(
                R.string.app_update_notify_alert_template,
                versionName
            )
        )
        builder.setPositiveButton(R.string.app_update_alert_positive_button) { _: DialogInterface, _: Int ->
            if (Timber.treeCount > 0) {
                Timber.i("app update accepted")
            }
            // false marks an optional update.
            updateCallback(false)
        }

        builder.setNegativeButton(R.string.general_alert_negative_button) { _: DialogInterface, _: Int ->
            if (Timber.treeCount > 0) {
                Timber.i("app update refused")
            }
            dismissCallback()
        }

        // Back or outside taps count as skipping. The negative button dismisses rather than
        // cancels, so the callback fires once.
        builder.setOnCancelListener {
            dismissCallback()
        }

        builder.setCancelable(true)

        lastDialog = builder.show()
    }

    /**
     * Show dialog, if new version is availably for the app in the store and the app is locked for usage until the user updates the app.
     * @param context                the context
     * @param versionName            new version name
     * @param updateCallback         called if the user has decided to update
     */
    private fun showForceUpdateDialog(
        context: Context,
        versionName: String,
        updateCallback: (Boolean) -> Unit
    ) {
        dismissLastDialog()
        val builder = AlertDialog.Builder(context)

        builder.setTitle(R.string.app_update_force_alert_title)
        builder.setMessage(
            context.getString(
                R.string.app_update_force_alert_template,
                versionName
            )
        )
        builder.setPositiveButton(R.string.app_update_alert_positive_button) { _: DialogInterface, _: Int ->
            if (Timber.treeCount > 0) {
                Timber.i("app update accepted")
            }
            // true marks a forced update. The button closes the dialog, and nothing here reopens
            // it.
            updateCallback(true)
        }

        // Back and outside taps are ignored, so the positive button is the only way to close it.
        builder.setCancelable(false)

        lastDialog = builder.show()
    }

    private fun dismissLastDialog() {
        // A dialog that is already closed is left alone.
        lastDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
