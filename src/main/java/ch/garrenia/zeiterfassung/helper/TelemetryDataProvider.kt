/*
 * Gathers app, build and device details once, when the object is first used, and keeps them as
 * read-only strings; only the OneSignal values are read fresh on each access.
 */
package ch.garrenia.zeiterfassung.helper

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.onesignal.OneSignal

/**
 * provides unchangeable telemetry data.
 */
object TelemetryDataProvider {
    val appVersionString: String
    val buildVariantString: String
    val operatingSystemString :String
    /**
     * Evaluated on every read, so it is null while OneSignal has no device state.
     */
    val oneSignalPlayerId: String?
        get() = OneSignal.getDeviceState()?.userId

    val androidVersionString: String
    val deviceString: String

    init {
        appVersionString = "v1.8.122 (62336)"
        operatingSystemString = "Android"
        buildVariantString = buildBuildVariantString()
        androidVersionString = buildAndroidVersionString()
        deviceString = Build.BRAND + " " + Build.MODEL
    }

    /**
     * True only if system notifications are on and OneSignal reports notifications enabled and
     * subscribed; a missing device state gives false.
     */
    fun getOneSignalNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && OneSignal.getDeviceState()?.run {
            areNotificationsEnabled() && isSubscribed
        } ?: false
    }

    /**
     * "release" becomes "Release", giving "repoxitLiveRelease".
     */
    private fun buildBuildVariantString(): String {
        val variant = "release"
        val capitalizedVariant = if (variant.isNotEmpty()) {
            variant[0].toString().uppercase() + variant.substring(1)
        } else {
            variant
        }
        var flavour = "repoxitLive"
        return flavour + capitalizedVariant
    }

    private fun buildAndroidVersionString(): String {
        // PREVIEW_SDK_INT exists only from API 23, hence the version check.
        val apiVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.PREVIEW_SDK_INT != 0) {
            ", Preview ${Build.VERSION.PREVIEW_SDK_INT}"
        } else {
            ""
        }
        // For example, release "13" on SDK 33 gives "13 (33)"; with preview 1, "13 (33, Preview
        // 1)".
        return "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}$apiVersion)"
    }
}
