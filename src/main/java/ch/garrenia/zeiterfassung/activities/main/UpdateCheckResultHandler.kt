package ch.garrenia.zeiterfassung.activities.main

import ch.garrenia.zeiterfassung.helper.AppUpdateChecker

// Opens the Play Store for an available update; closes the activity when the update is mandatory.
internal class UpdateCheckResultHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(shouldExit: Boolean) {
        AppUpdateChecker.openPlayStore(activity, activity.binding.root)
        // The store opens in either case; only a mandatory update also finishes the activity.
        if (shouldExit) {
            activity.finish()
        }
    }
}
