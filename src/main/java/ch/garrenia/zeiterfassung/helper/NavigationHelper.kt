/*
 * Finds the nearest ancestor navigation graph of a destination that has a matching menu item.
 */
package ch.garrenia.zeiterfassung.helper

import android.view.Menu
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

object NavigationHelper {

    /**
     * Starts at the destination's parent, not the destination itself, and returns null if no
     * ancestor graph id matches a menu item.
     */
    fun NavDestination.getMenuParentGraph(menu: Menu): NavGraph? {
        var parent = parent
        while (parent != null) {
            if (menu.findItem(parent.id) == null) {
                parent = parent.parent
            } else {
                return parent
            }
        }
        return null
    }
}
