/*
 * Waits for at least the CREATED state, then shows a long Snackbar with the message over the
 * binding's root view, if one is bound.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.withCreated
import com.google.android.material.snackbar.Snackbar

internal suspend fun NewsDetailFragment.showFailedToOpenMessage(messageRes: Int) {
    withCreated {
        binding?.let {
            Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG).show()
        }
    }
}
