/*
 * Enumerates the two task states, each carrying Android drawable, tint colour and text resource
 * ids for display.
 */
package ch.garrenia.zeiterfassung.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.garrenia.zeiterfassung.R
import java.util.Locale

enum class TaskState(
    @DrawableRes val drawableRes: Int,
    @ColorRes val tintColorRes: Int,
    @StringRes val textRes: Int
) {
    OPEN(
        drawableRes = R.drawable.outline_update_24,
        tintColorRes = R.color.task_overview_open_icon_tint,
        textRes = R.string.tasks_state_open_description
    ),
    DONE(
        drawableRes = R.drawable.outline_task_alt_24,
        tintColorRes = R.color.task_overview_done_icon_tint,
        textRes = R.string.tasks_state_done_description
    );

    companion object {
        /**
         * Uppercases with a German locale by default, so "open" becomes OPEN; valueOf throws
         * IllegalArgumentException for any other name, such as "closed".
         */
        fun parseState(state: String, locale: Locale = Locale.GERMAN): TaskState {
            val uppercaseState = state.uppercase(locale)
            return TaskState.valueOf(uppercaseState)
        }
    }
}
