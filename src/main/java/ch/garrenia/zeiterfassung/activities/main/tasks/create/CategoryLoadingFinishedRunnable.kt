/*
 * Resets a button's text to the long category label once run.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import android.view.View
import android.widget.Button
import ch.garrenia.zeiterfassung.R

/**
 * See [TaskFormFragment.categoryLoadingFinished]
 *
 */
class CategoryLoadingFinishedRunnable(private val view: View) : Runnable {
    override fun run() {
        // Throws ClassCastException if the given view is not a Button.
        with(view as Button) { setText(R.string.general_category_label_long) }
    }
}
