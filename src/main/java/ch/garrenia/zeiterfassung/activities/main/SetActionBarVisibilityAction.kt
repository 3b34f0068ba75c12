/*
 * Shows or hides the action bar when invoked and locks or unlocks the navigation drawer to match.
 */
package ch.garrenia.zeiterfassung.activities.main

import androidx.drawerlayout.widget.DrawerLayout

class SetActionBarVisibilityAction(
    private val isVisible: Boolean,
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        when {
            isVisible -> {
                activity.supportActionBar?.show()
                activity.binding.mainDrawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_UNLOCKED
                )
            }
            // With the bar hidden, the drawer is locked closed so swiping cannot open it, and
            // showing the bar unlocks it again.
            !isVisible -> {
                activity.supportActionBar?.hide()
                activity.binding.mainDrawerLayout.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                )
            }
        }
    }
}
