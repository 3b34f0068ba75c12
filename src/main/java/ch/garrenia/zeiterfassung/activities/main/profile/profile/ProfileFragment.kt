/*
 * Shows the locally stored user's name, a spinner with the languages listed in the build
 * configuration, a logout button and a button that opens the support info screen. onCreate finds
 * the spinner position whose locale best matches the current resources locales and stores it in
 * spinnerSelectionPosition, and setupLanguagesSpinner applies it once the view exists. Selecting
 * an entry changes the application locale only when its language differs from the one captured at
 * start. Logout tries to end the AppAuth session through an activity-result launcher, and every
 * outcome ends in mainActivity.logout(true), including when the request cannot be started.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.profile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.BuildConfig
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentProfileBinding
import ch.garrenia.zeiterfassung.extensions.resourcesLocalesCompat
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionResponse
import timber.log.Timber

/**
 * Shows username, allows to change language and to logout.
 */
class ProfileFragment : MainActivityFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every other use goes through binding?.
     * and does nothing while no view exists.
     */
    private var binding: FragmentProfileBinding? = null

    // - App Auth
    private var authService: AuthorizationService? = null
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. Each result is passed to
     * receiveAppAuthEndSessionResult.
     */
    private val appAuthEndSessionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        receiveAppAuthEndSessionResult(it)
    }

    // - Languages
    private val languages:List<LocaleListCompat> by lazy { BuildConfig.LANGUAGE_ARRAY.map { LocaleListCompat.forLanguageTags(it) } }
    /**
     * Captured once in loadLanguages and used by shouldUpdateLocale as the baseline to compare
     * against.
     */
    private var currentLocale: LocaleListCompat? = null
    private var spinnerAdapter: ArrayAdapter<String>? = null
    private val languageStrings: MutableList<String> = mutableListOf()
    /**
     * Written by loadLanguages and by the spinner listener, and read when the spinner selection is
     * applied. An index of -1 means nothing is selected.
     */
    var spinnerSelectionPosition: Int = 0


    // - Life cycle
    // ///////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so binding is still null here and loadLanguages only
        // computes the index. setupLanguagesSpinner applies that index later.
        loadLanguages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            setupUsernameTextView(profileUsername)

            // hide dropdown and spinner if multiple languages aren't available
            val manyLanguages = languages.size > 1
            // With zero or one configured language, the language group is hidden and the spinner
            // is disabled. The spinner is still filled so that the stored position stays
            // consistent.
            profileLanguagesGroup.visibility = if(manyLanguages) View.VISIBLE else View.GONE
            profileLanguagesSpinner.isEnabled = manyLanguages
            setupLanguagesSpinner(profileLanguagesSpinner)

            // setup button animation
            viewLifecycleOwner.bindProgressButton(profileLogoutButton)
            // Both handlers disable their button on the first click and ignore clicks while it is
            // disabled.
            profileLogoutButton.setOnClickListener(this@ProfileFragment::logoutClicked)
            profileSupportInfoButton.setOnClickListener(this@ProfileFragment::supportInfoClicked)

        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // supportInfoClicked disables this button before navigating, so it is enabled again
            // when the user returns and the fragment resumes.
            profileSupportInfoButton.isEnabled = true
        }
        // Hides the loading screen that the main activity may still be showing.
        mainActivity?.setLoadingScreenVisibility(false)
    }

    override fun onDestroyView() {
        // Cleared before super so that the binding no longer holds views while the view is torn
        // down.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The service exists only if endAppAuthSession ran, and the safe call covers the case
        // where logout was never pressed.
        authService?.dispose()
        authService = null
        super.onDestroy()
    }


    // - Languages
    // ///////////////////

    /**
     * Loads the dropdown with languages and, if available, selects the current one.
     */
    private fun loadLanguages() {

        // find current locale
        currentLocale = resourcesLocalesCompat

        // find language dropdown position
        val bestLocale = languages.findBestMatchingLocale(resourcesLocalesCompat)

        // With languages [de, en, fr] and a current locale of en-US, only en passes the language
        // filter, so index 1 is returned. If nothing matches, the German entry is used. If German
        // is also missing, indexOf(null) yields -1.
        val index = if(bestLocale != null){
            languages.indexOf(bestLocale)
        }
        // if there's no language match, select German
        else {
            languages.indexOf(languages.findBestMatchingLocale(LocaleListCompat.forLanguageTags("de")))
        }

        // setup dropdown with languages
        spinnerSelectionPosition = index
        // Null when this is called from onCreate, so the posted setSelection only runs if a view
        // already exists.
        binding?.apply {
            profileLanguagesSpinner?.apply {
                post {
                    profileLanguagesSpinner.setSelection(spinnerSelectionPosition)
                }
            }
        }
    }

    /**
     * Compares all available locales with the currently active one and
     * returns a locale list with the best match according to language,
     * region and variant. If there is no match in language, null is returned.
     */
    private fun List<LocaleListCompat>.findBestMatchingLocale(targetLocaleList: LocaleListCompat): LocaleListCompat? {

        // Find the locale which matches the language of the current app locale
        val targetLocale = targetLocaleList.get(0) ?: return null
        // Works on a copy so that retainAll does not change the receiver list.
        val filteredList = this.toMutableList()
        filteredList.retainAll { localeList ->
            val locale = localeList.get(0)
            locale?.language == targetLocale.language
        }
        // Zero or one remaining candidate ends the search. With [de-DE, de-CH, en] and target
        // de-CH, two German entries remain, so the country filter decides.
        if (filteredList.size <= 1) {
            return filteredList.firstOrNull()
        }

        // Find the locale which matches the country
        filteredList.retainAll { localeList ->
            val locale = localeList.get(0)
            // Continuing the example, only de-CH has country CH. If no candidate shares the
            // country, the list becomes empty and null is returned even though the language
            // matched.
            locale?.country == targetLocale.country
        }
        if (filteredList.size <= 1) {
            return filteredList.firstOrNull()
        }

        // Find the locale which matches the variant
        filteredList.retainAll { it.get(0)?.variant == targetLocale.variant }
        // The variant is the last tie-breaker. The first survivor is returned, or null if none is
        // left.
        return filteredList.firstOrNull()
    }


    // - Setup Views
    // ///////////////////

    /**
     * Username text view adapter for optional username.
     */
    @android.annotation.SuppressLint("TimberExceptionLogging")
    private fun setupUsernameTextView(textView: TextView){

        // There are three cases. A non-empty username is shown as is. A user without a username
        // gets an explanatory message. A missing user or repository gets the generic placeholder.
        val user = intranetApplication?.repositoryManager?.loadUserLocal()
        val usernameText = if (user?.username?.isNotEmpty() == true) {
            user.username
        }
        else if (user != null) {
            // Logging runs only when a Timber tree is planted, a guard that this class uses for
            // every log call.
            if(Timber.treeCount > 0) Timber.w("no username")
            getString(R.string.profile_no_username_message_android)
        }
        else {
            if(Timber.treeCount > 0) Timber.i("no user.")
            getString(R.string.general_text_placeholder)
        }
        textView.text = usernameText
    }

    /**
     * Sets the languages spinner adapter and all related data.
     */
    @android.annotation.SuppressLint("TimberExceptionLogging")
    private fun setupLanguagesSpinner(spinner: Spinner) {

        // setup languages strings
        languageStrings.clear()
        languages.forEach { localeList ->

            // get locale
            val locale = localeList.get(0) ?: return@forEach

            // format text
            var text = locale.displayLanguage
            // Country and variant are appended only when present. For example, de-CH becomes the
            // display language followed by " - " and the display country, both in the default
            // locale.
            if (locale.country.isNotEmpty()) {
                text += " - ${locale.displayCountry}"
            }
            if (locale.variant.isNotEmpty()) {
                text += " - ${locale.displayVariant}"
            }

            // save text
            languageStrings.add(text)
        }

        // setup languages spinner
        spinnerAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languageStrings)
        // The adapter holds the languageStrings list, and list positions are matched against
        // languages by index.
        spinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if(Timber.treeCount > 0) Timber.v("languages onItemSelected: position: $position")
                // getOrNull ignores positions outside languages, so an out-of-range position
                // changes only the stored index.
                spinnerSelectionPosition = position
                languages.getOrNull(position)?.let {
                    onLanguageSelected(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

                // If parent is null, selectedPosition is null and falls back to -1, which
                // getOrNull turns into no locale change.
                val selectedPosition = parent?.selectedItemPosition
                if(selectedPosition == AdapterView.INVALID_POSITION) {
                    if(Timber.treeCount > 0) Timber.v("languages onNothingSelected: invalid position")
                }
                else {
                    if(Timber.treeCount > 0) Timber.v("languages onNothingSelected: selected position: $selectedPosition")
                }
                spinnerSelectionPosition = selectedPosition ?: -1
                languages.getOrNull(selectedPosition ?: -1)?.let {
                    onLanguageSelected(it)
                }
            }
        }
        // Setting the selection can fire onItemSelected. onLanguageSelected then does nothing when
        // the selected language matches the current one.
        spinner.setSelection(spinnerSelectionPosition)
    }


    // - Click-/Touch-Listeners
    // ///////////////////

    private fun logoutClicked(view: View) {

        // The button stays disabled because every path from here ends in a logout.
        if(!view.isEnabled) return
        view.isEnabled = false

        // set UI state
        (view as? Button)?.showProgress {
            // The progress indicator keeps the logout label and uses the primary button font
            // colour.
            buttonTextRes = R.string.general_logout_button
            progressColorRes = R.color.primary_button_font_color
        }

        // Start logout
        if(!endAppAuthSession()) {
            // If the end-session request cannot be built or launched, the app logs out locally
            // right away.
            mainActivity?.logout(true)
        }
    }

    private fun endAppAuthSession(): Boolean {

        // AppAuth redirects to this URI after the session ends, built from the given scheme with
        // host "auth".
        val logoutRedirectUri = Uri.Builder().scheme("com.example.timetracker").authority("auth").build()
        if(Timber.treeCount > 0) Timber.d("logout_redirect_uri: $logoutRedirectUri")

        val intranetApplication = this.intranetApplication ?: return false
        // A missing application, repository or end-session request returns false, which sends
        // logoutClicked to its local logout.
        val request = intranetApplication.repositoryManager?.getAppAuthEndSessionRequest(logoutRedirectUri) ?: return false

        // Created on first use and kept until onDestroy disposes it.
        if(authService == null) {
            authService = AuthorizationService(requireContext())
        }

        if(Timber.treeCount > 0) Timber.d("logout request: ${request.jsonSerializeString()}")

        // Starting the "end session" dance.
        val intent = authService?.getEndSessionRequestIntent(request) ?: return false
        appAuthEndSessionLauncher.launch(intent)
        return true
    }


    private fun receiveAppAuthEndSessionResult(result: ActivityResult) {

        // If the user canceled the request we will be notified via an activity result with the
        // result code set to RESULT_CANCELED. For all other requests the activity's result code
        // is forwarded from that of the AppAuth RedirectUriReceiverActivity.
        when {
            // Cancelled, unexpected and successful results all end in logout(true), so the local
            // logout does not depend on the server outcome.
            result.resultCode == AppCompatActivity.RESULT_CANCELED -> {
                if(Timber.treeCount > 0) Timber.w("AppAuth Activity was cancelled.")
                mainActivity?.logout(true)
            }

            result.resultCode != AppCompatActivity.RESULT_OK -> {
                if(Timber.treeCount > 0) Timber.w("AppAuth Activity returned an unexpected result: ${result.resultCode}.")
                mainActivity?.logout(true)
            }

            // successful result
            else -> {

                val intent = result.data
                if (intent == null) {
                    if(Timber.treeCount > 0) Timber.w("AppAuth Activity returned a `null` intent.")
                    mainActivity?.logout(true)
                    return
                }

                // The response and the exception are used only for logging, and a failed end
                // session still leads to logout.
                val response = EndSessionResponse.fromIntent(intent)
                val ex = AuthorizationException.fromIntent(intent)
                if (response == null) {
                    if(Timber.treeCount > 0) Timber.e(ex, "end session failed.")
                }
                else {
                    if(Timber.treeCount > 0) Timber.d("end session response: ${response.jsonSerializeString()}")
                }
                mainActivity?.logout(true)
            }
        }
    }

    private fun onLanguageSelected(newLocale: LocaleListCompat) {

        // only update if necessary
        if(!shouldUpdateLocale(currentLocale, newLocale)) return
        // Applies the locale app-wide through AppCompat, which can recreate running activities.
        AppCompatDelegate.setApplicationLocales(newLocale)
    }

    private fun shouldUpdateLocale(currentLocale: LocaleListCompat?, newLocale: LocaleListCompat): Boolean {

        // When there is no usable baseline, the locale is always updated. Otherwise every
        // condition must hold, so going from de-CH to de-DE is skipped because the language is the
        // same, while going from de to en updates.
        if(currentLocale == null || currentLocale.isEmpty) return true
        return (newLocale != currentLocale && !newLocale.isEmpty && newLocale.get(0) != currentLocale.get(0) && newLocale.get(0)?.language != currentLocale.get(0)?.language)
    }

    private fun supportInfoClicked(view: View) {

        if(!view.isEnabled) return
        view.isEnabled = false
        // Uses the navigation action generated for this fragment. The button was disabled first,
        // so a second tap cannot navigate twice before onResume enables it again.
        val action = ProfileFragmentDirections.actionOpenSupportInfo()
        findNavController().navigate(action)
    }
}
