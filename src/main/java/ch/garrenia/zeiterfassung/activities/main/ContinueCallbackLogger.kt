/*
 * Logs a debug line whenever the update check's continue callback runs.
 */
package ch.garrenia.zeiterfassung.activities.main

import timber.log.Timber

internal object ContinueCallbackLogger : () -> Unit {
    override fun invoke() {
        Timber.d("AppUpdateChecker.runAppUpdateCheck: continueCallback called")
    }
}
