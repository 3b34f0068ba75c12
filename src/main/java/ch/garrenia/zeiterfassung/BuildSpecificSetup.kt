/*
 * Silences OneSignal's log output by setting both its log levels to NONE.
 */
package ch.garrenia.zeiterfassung

import com.onesignal.OneSignal

object BuildSpecificSetup {
    fun setup() {
        setupOneSignalLogger()
    }

    private fun setupOneSignalLogger() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE)
    }
}
