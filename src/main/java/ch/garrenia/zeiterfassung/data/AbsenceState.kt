/*
 * Links each absence review state to the icon, tint color and content-description resources used
 * to display it. It also turns the state string received from the server into a constant.
 */
package ch.garrenia.zeiterfassung.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.garrenia.zeiterfassung.R

/**
 * Each constant carries three resource ids, and the annotations check at build time that the right
 * resource kind is passed.
 */
enum class AbsenceState(@param:DrawableRes val drawableRes: Int, @param:ColorRes val tintColorRes: Int, @param:StringRes val contentDescriptionRes: Int) {

    OPEN(R.drawable.outline_update_24, R.color.absence_overview_open_icon_tint, R.string.absence_overview_state_pending),
    ACCEPTED(R.drawable.outline_task_alt_24, R.color.absence_overview_accepted_icon_tint, R.string.absence_overview_state_accepted),
    REJECTED(R.drawable.outline_unpublished_24, R.color.absence_overview_rejected_icon_tint, R.string.absence_overview_state_rejected),
    DELETED(R.drawable.outline_highlight_off_24, R.color.absence_overview_deleted_icon_tint, R.string.absence_overview_state_deleted);

    companion object {

        /**
         * Only exact lowercase matches are recognised; any other value, including "Accepted",
         * falls back to OPEN.
         */
        fun fromRemoteString(string: String): AbsenceState {
            return when (string) {
                "accepted" -> ACCEPTED
                "rejected" -> REJECTED
                "open" -> OPEN
                "deleted" -> DELETED
                else -> OPEN
            }
        }
    }
}
