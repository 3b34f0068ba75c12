/*
 * Stores the app's local state in two private SharedPreferences files: the default file holds
 * almost everything, and a second file holds only the timelog QR info. Structured values are saved
 * as JSON strings through Moshi adapters, while AuthState uses its own JSON serialization and the
 * phonebook sort is saved as an enum name. Most loads return null when their key is missing or
 * empty. Several saves and removes also delete legacy keys, and the user and client-config loads
 * can still read those legacy keys. loadClientConfig writes legacy modules into the new key the
 * first time it reads them.
 */
package ch.garrenia.zeiterfassung.repository.local

import android.content.Context

import androidx.core.content.edit

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.data.ClientConfig
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.data.TimelogInfo
import ch.garrenia.zeiterfassung.data.User
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber
import ch.garrenia.zeiterfassung.data.phonebook.SortOrder
import ch.garrenia.zeiterfassung.data.updateCheck.UpdateInfo
import ch.garrenia.zeiterfassung.extensions.getNullableBoolean
import ch.garrenia.zeiterfassung.extensions.getNullableLong
import ch.garrenia.zeiterfassung.repository.remote.data.chat.RemoteSessionToken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Locale

import net.openid.appauth.AuthState

import timber.log.Timber

/**
 * Each method reads or writes preferences directly with no in-memory cache, so every load reflects
 * the latest stored value. Each call builds a new Moshi adapter from the injected instance.
 */
class SharedPreferencesManager(
    context: Context,
    private val moshi: Moshi
) {
    /**
     * The file name comes from a string resource. MODE_PRIVATE limits access to this app.
     */
    private val defaultSharedPreferences = context.getSharedPreferences(
        context.getString(R.string.default_shared_preferences_file_key),
        Context.MODE_PRIVATE
    )

    /**
     * Only the three TimelogQR methods use this file. Removing keys from the default file never
     * affects it.
     */
    private val timelogQRSharedPreferences = context.getSharedPreferences(
        context.getString(R.string.timelog_qr_shared_preferences_file_key),
        Context.MODE_PRIVATE
    )


    // region user
    fun loadUser(): User? {
        // A null or empty string under the new key sends the load to the legacy fallback below.
        // Any other string is parsed as JSON.
        val userJson = defaultSharedPreferences.getString(userKey, null)
        if (userJson.isNullOrEmpty()) {
            // fall back to the legacy keys
            val userId = defaultSharedPreferences.getNullableLong(userIdKey)
            val qualityAppVisible = defaultSharedPreferences.getNullableBoolean(qualityAppVisibleKey)
            val timeAppVisible = defaultSharedPreferences.getNullableBoolean(timeAppVisibleKey)
            // A missing or negative legacy id means no user. Otherwise a User is rebuilt with an
            // empty username, because the legacy keys never held a name.
            return if (userId == null || userId < 0) {
                // Example: a stored legacy id of -1 gives null, and an id of 42 gives User(id =
                // 42, username = "") with both visibility flags taken from the legacy keys.
                null
            } else {
                User(
                    id = userId,
                    username = "",
                    qualiAppVisible = qualityAppVisible,
                    timeAppVisible = timeAppVisible,
                    vacationBalance = null,
                )
            }
        }
        // Moshi's fromJson returns null for a JSON null literal and throws on malformed JSON.
        // Nothing here catches that, so the exception reaches the caller.
        val userAdapter = moshi.adapter(User::class.java)
        return userAdapter.fromJson(userJson)
    }

    /**
     * The new JSON and the removal of the legacy keys happen in one edit. Once a user is saved,
     * loadUser never reaches the legacy fallback again. Core-ktx edit applies asynchronously by
     * default.
     */
    fun saveUser(user: User) {
        val userAdapter = moshi.adapter(User::class.java)
        val userJson = userAdapter.toJson(user)
        defaultSharedPreferences.edit {
            putString(userKey, userJson)
            // legacy keys
            remove(userIdKey)
            remove(qualityAppVisibleKey)
            remove(timeAppVisibleKey)
        }
    }

    /**
     * Clears both the new and the legacy keys. Otherwise loadUser could rebuild a user from the
     * leftover legacy id.
     */
    fun removeUser() {
        defaultSharedPreferences.edit {
            remove(userKey)
            // legacy keys
            remove(userIdKey)
            remove(qualityAppVisibleKey)
            remove(timeAppVisibleKey)
        }
    }
    //endregion

    // region clientConfig
    fun loadClientConfig(): ClientConfig? {
        // A load can also write: when only legacy modules exist, they are wrapped in a
        // ClientConfig and saved.
        val clientConfigJson = defaultSharedPreferences.getString(clientConfigKey, null)
        if (clientConfigJson.isNullOrEmpty()) {
            // fall back to the legacy modules and migrate them
            val modulesJson = defaultSharedPreferences.getString(modulesKey, null)
            if (modulesJson.isNullOrEmpty()) {
                return null
            }
            val modulesAdapter = moshi.adapter(Modules::class.java)
            val modules = modulesAdapter.fromJson(modulesJson) ?: return null
            val clientConfig = ClientConfig(modules = modules)
            // saveClientConfig also removes the modules key, so this migration runs at most once
            // per stored legacy value.
            saveClientConfig(clientConfig)
            return clientConfig
        }
        val clientConfigAdapter = moshi.adapter(ClientConfig::class.java)
        return clientConfigAdapter.fromJson(clientConfigJson)
    }

    /**
     * Checks only whether the keys exist, not whether their content parses. Example: if only
     * "modules" is stored, the result is true by default and false when called with false.
     */
    fun hasClientConfig(checkBackwardsCompatible: Boolean = true): Boolean {
        if (defaultSharedPreferences.contains(clientConfigKey)) {
            return true
        }
        return checkBackwardsCompatible && defaultSharedPreferences.contains(modulesKey)
    }

    /**
     * Writing the config clears both legacy module keys. After that, hasClientConfig(false) and
     * loadClientConfig depend only on the new key.
     */
    fun saveClientConfig(clientConfig: ClientConfig) {
        val clientConfigAdapter = moshi.adapter(ClientConfig::class.java)
        val clientConfigJson = clientConfigAdapter.toJson(clientConfig)
        defaultSharedPreferences.edit {
            putString(clientConfigKey, clientConfigJson)
            // legacy keys
            remove(moduleVisibilitiesKey)
            remove(modulesKey)
        }
    }

    fun removeClientConfig() {
        defaultSharedPreferences.edit {
            remove(clientConfigKey)
            // legacy keys
            remove(modulesKey)
            remove(moduleVisibilitiesKey)
        }
    }

    // migrates the legacy modules into a client config
    fun saveModulesAsClientConfig() {
        // Unlike the fallback in loadClientConfig, this migration catches bad data and simply
        // returns. A ClassCastException means a non-string value is stored under the modules key.
        val modulesJson = try {
            defaultSharedPreferences.getString(modulesKey, null)
        } catch (e: ClassCastException) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d(e, "modules are invalid")
            }
            return
        }
        if (modulesJson.isNullOrEmpty()) {
            return
        }
        val modulesAdapter = moshi.adapter(Modules::class.java)
        // JsonDataException covers JSON with the wrong shape for Modules. A JSON null literal
        // yields null and is handled just below.
        val modules = try {
            modulesAdapter.fromJson(modulesJson)
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.d(e, "modules are invalid")
            }
            return
        }
        if (modules == null) {
            return
        }
        // Overwrites any client config that is already stored, whether or not one existed.
        saveClientConfig(ClientConfig(modules = modules))
    }
    // endregion

    // region appUpdate
    fun loadAppUpdateInfo(): UpdateInfo? {
        // A missing or empty value means no update info has been cached.
        val updateInfoJson = defaultSharedPreferences.getString(appUpdateInfoKey, null)
        if (updateInfoJson.isNullOrEmpty()) {
            return null
        }
        val updateInfoAdapter = moshi.adapter(UpdateInfo::class.java)
        return updateInfoAdapter.fromJson(updateInfoJson)
    }

    fun saveAppUpdateInfo(updateInfo: UpdateInfo) {
        val updateInfoAdapter = moshi.adapter(UpdateInfo::class.java)
        val updateInfoJson = updateInfoAdapter.toJson(updateInfo)
        defaultSharedPreferences.edit { putString(appUpdateInfoKey, updateInfoJson) }
    }

    fun removeAppUpdateInfo() {
        defaultSharedPreferences.edit { remove(appUpdateInfoKey) }
    }

    /**
     * These dismissed details are kept apart from the cached UpdateInfo. Removing one does not
     * touch the other.
     */
    fun loadDismissedNotifyingUpdateDetails(): UpdateInfo.UpdateDetails? {
        val updateDetailsJson = defaultSharedPreferences.getString(dismissedUpdateDetailsKey, null)
        if (updateDetailsJson.isNullOrEmpty()) {
            return null
        }
        val updateDetailsAdapter = moshi.adapter(UpdateInfo.UpdateDetails::class.java)
        return updateDetailsAdapter.fromJson(updateDetailsJson)
    }

    fun saveDismissedNotifyingUpdateDetails(updateDetails: UpdateInfo.UpdateDetails) {
        val updateDetailsAdapter = moshi.adapter(UpdateInfo.UpdateDetails::class.java)
        val updateDetailsJson = updateDetailsAdapter.toJson(updateDetails)
        defaultSharedPreferences.edit { putString(dismissedUpdateDetailsKey, updateDetailsJson) }
    }

    fun removeDismissedNotifyingUpdateDetails() {
        defaultSharedPreferences.edit { remove(dismissedUpdateDetailsKey) }
    }
    // endregion

    // region baseUrlCustomer
    fun loadBaseUrlCustomer(): String? {
        // An empty string reads back as null. The value is lowercased on load as well as on save,
        // so the result is always lowercase even if the stored string is not.
        return defaultSharedPreferences.getString(baseUrlCustomerKey, null)
            ?.takeIf(String::isNotEmpty)
            ?.lowercase(Locale.GERMAN)
    }

    fun saveBaseUrlCustomer(baseUrlCustomer: String) {
        // Example: "Acme" is stored as "acme". The German locale keeps case conversion independent
        // of the device locale.
        val baseUrlCustomerLowercased = baseUrlCustomer.lowercase(Locale.GERMAN)
        defaultSharedPreferences.edit { putString(baseUrlCustomerKey, baseUrlCustomerLowercased) }
    }

    fun removeBaseUrlCustomer() {
        defaultSharedPreferences.edit { remove(baseUrlCustomerKey) }
    }
    // endregion

    // region emergencyNumbers
    fun loadEmergencyNumbers(): List<EmergencyNumber>? {
        val emergencyNumbersJson = defaultSharedPreferences.getString(emergencyNumbersKey, null)
        if (emergencyNumbersJson.isNullOrEmpty()) {
            return null
        }
        // List<EmergencyNumber> loses its element type at runtime, so Moshi needs this
        // parameterized Type to choose the element adapter.
        val type = Types.newParameterizedType(List::class.java, EmergencyNumber::class.java)
        val adapter: JsonAdapter<List<EmergencyNumber>> = moshi.adapter(type)
        return adapter.fromJson(emergencyNumbersJson)
    }

    fun saveEmergencyNumbers(emergencyNumbers: List<EmergencyNumber>) {
        // This must match the type used in loadEmergencyNumbers so the saved JSON reads back as
        // the same list shape.
        val type = Types.newParameterizedType(List::class.java, EmergencyNumber::class.java)
        val adapter: JsonAdapter<List<EmergencyNumber>> = moshi.adapter(type)
        val emergencyNumbersJson = adapter.toJson(emergencyNumbers)
        defaultSharedPreferences.edit { putString(emergencyNumbersKey, emergencyNumbersJson) }
    }

    fun removeEmergencyNumbers() {
        defaultSharedPreferences.edit { remove(emergencyNumbersKey) }
    }
    // endregion

    // region badges
    fun loadBadges(): Badges? {
        val badgesJson = defaultSharedPreferences.getString(badgesKey, null)
        if (badgesJson.isNullOrEmpty()) {
            return null
        }
        val badgesAdapter = moshi.adapter(Badges::class.java)
        return badgesAdapter.fromJson(badgesJson)
    }

    fun saveBadges(badges: Badges) {
        val badgesAdapter = moshi.adapter(Badges::class.java)
        val badgesJson = badgesAdapter.toJson(badges)
        defaultSharedPreferences.edit { putString(badgesKey, badgesJson) }
    }

    fun removeBadges() {
        defaultSharedPreferences.edit { remove(badgesKey) }
    }
    // endregion

    // region auth
    fun loadAuthState(): AuthState? {
        // Uses AppAuth's own JSON format instead of Moshi. jsonDeserialize throws a JSONException
        // on malformed content.
        val authJson = defaultSharedPreferences.getString(authStateKey, null)
        if (authJson.isNullOrEmpty()) {
            return null
        }
        return AuthState.jsonDeserialize(authJson)
    }

    fun saveAuthState(state: AuthState) {
        // Saving the state also deletes both legacy token keys in the same edit.
        val jsonString = state.jsonSerializeString()
        defaultSharedPreferences.edit {
            putString(authStateKey, jsonString)
            // remove older versions if they still exist
            remove(authTokenKey)
            remove(accessTokenKey)
        }
    }

    /**
     * Checks only that the key exists. A stored empty string makes this true even though
     * loadAuthState returns null.
     */
    fun hasAuthState(): Boolean {
        return defaultSharedPreferences.contains(authStateKey)
    }

    /**
     * The expression body makes this return Unit, like the other remove methods.
     */
    fun removeAuthState() = defaultSharedPreferences.edit {
        remove(authStateKey)
        // remove older versions if they still exist
        remove(authTokenKey)
        remove(accessTokenKey)
    }
    // endregion

    // region sendBird
    fun loadSendbirdSessionToken(): RemoteSessionToken? {
        // An empty string becomes null. The inner return leaves the function with the parsed
        // token, which may itself be null.
        return defaultSharedPreferences.getString(sendbirdSessionTokenKey, null)
            ?.takeIf(String::isNotEmpty)?.let { json ->
                return moshi.adapter(RemoteSessionToken::class.java).fromJson(json)
            }
    }

    fun saveSendbirdSessionToken(token: RemoteSessionToken) {
        val sessionTokenJson = moshi.adapter(RemoteSessionToken::class.java)
            .toJson(token)
        defaultSharedPreferences.edit { putString(sendbirdSessionTokenKey, sessionTokenJson) }
    }

    /**
     * Like hasAuthState, this checks that the key exists, not that the token parses.
     */
    fun hasSendbirdSessionToken(): Boolean {
        return defaultSharedPreferences.contains(sendbirdSessionTokenKey)
    }

    fun removeSendbirdSessionToken() {
        defaultSharedPreferences.edit { remove(sendbirdSessionTokenKey) }
    }
    // endregion

    // region phonebookSort
    fun loadPhonebookSort(): SortOrder? {
        // The value is stored as the enum constant's name. valueOf throws IllegalArgumentException
        // for any string that is not a current SortOrder name, including an empty one.
        return defaultSharedPreferences.getString(phonebookSortKey, null)?.let { sort ->
            SortOrder.valueOf(sort)
        }
    }

    fun savePhonebookSort(phonebookSort: SortOrder) {
        // Saving the enum name ties stored values to the constant names, so renaming a SortOrder
        // constant makes earlier values unreadable by loadPhonebookSort.
        defaultSharedPreferences.edit { putString(phonebookSortKey, phonebookSort.name) }
    }

    fun hasPhonebookSort(): Boolean {
        return defaultSharedPreferences.contains(phonebookSortKey)
    }

    fun removePhonebookSort() {
        defaultSharedPreferences.edit { remove(phonebookSortKey) }
    }
    // endregion

    // region TimeLogQR
    fun loadTimelogQRInfo(): TimelogInfo? {
        // Reads from the QR file, not the default file. Otherwise it follows the same
        // null-on-empty JSON pattern as the other loads.
        val infoJson = timelogQRSharedPreferences.getString(timelogQRInfoKey, null)
        if (infoJson.isNullOrEmpty()) {
            return null
        }
        val infoAdapter = moshi.adapter(TimelogInfo::class.java)
        return infoAdapter.fromJson(infoJson)
    }

    fun saveTimelogQRInfo(timelogInfo: TimelogInfo) {
        val infoAdapter = moshi.adapter(TimelogInfo::class.java)
        val infoJson = infoAdapter.toJson(timelogInfo)
        timelogQRSharedPreferences.edit { putString(timelogQRInfoKey, infoJson) }
    }

    fun removeTimelogQRInfo() {
        timelogQRSharedPreferences.edit { remove(timelogQRInfoKey) }
    }
    // endregion

    companion object {
        /**
         * Keys marked legacy are never written by this class. They are only read as fallbacks or
         * removed during saves and removes.
         */
        private const val phonebookSortKey = "phonebook_sort"
        private const val authTokenKey = "auth_token" // legacy
        private const val accessTokenKey = "access_token" // legacy
        private const val authStateKey = "auth_state"
        private const val userKey = "user"
        private const val userIdKey = "user_id" // legacy
        private const val clientConfigKey = "client_config"
        private const val modulesKey = "modules" // legacy
        private const val moduleVisibilitiesKey = "module_visibilities" // legacy
        private const val qualityAppVisibleKey = "quality_app" // legacy
        private const val timeAppVisibleKey = "time_app" // legacy
        private const val badgesKey = "badges"
        private const val appUpdateInfoKey = "app_update_info"
        private const val dismissedUpdateDetailsKey = "dismissed_update_details"
        private const val emergencyNumbersKey = "emergency_numbers"
        private const val sendbirdSessionTokenKey = "sendbird_session_token"
        private const val baseUrlCustomerKey = "base_url_customer"
        private const val timelogQRInfoKey = "timelog_info"
    }
}
