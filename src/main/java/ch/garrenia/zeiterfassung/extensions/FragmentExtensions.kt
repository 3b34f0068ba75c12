/*
 * Fragment helpers: the locales read from the current resources configuration, and the view
 * lifecycle owner without the exception.
 */
package ch.garrenia.zeiterfassung.extensions

import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * The locales of the fragment's resources, i.e. the ones the app is currently shown in.
 */
val Fragment.resourcesLocalesCompat: LocaleListCompat
    get() = ConfigurationCompat.getLocales(resources.configuration)

/**
 * The view lifecycle owner, or null when the fragment has no view (before onCreateView or after
 * onDestroyView), where viewLifecycleOwner would throw.
 */
fun Fragment.safeViewLifecycleOwner(): LifecycleOwner? {
    // The fragment sets this LiveData when its view is created and clears it after onDestroyView.
    return viewLifecycleOwnerLiveData.value
}
