/*
 * Checks the profile drawer item when the user is logged in and the current destination sits in
 * the profile graph, or the login item when the user is logged out inside the login graph.
 */
package ch.garrenia.zeiterfassung.activities.main

import android.view.View

import com.google.android.material.navigation.NavigationView

import ch.garrenia.zeiterfassung.R

internal class ProfileLoginMenuCheck(
    private val navigationView: View,
    private val activity: MainActivity,
    private val loggedIn: Boolean?
) : Runnable {
    override fun run() {
        val navView = navigationView as NavigationView
        val currentParent = activity.getNavController().currentDestination?.parent?.id
        // A null loggedIn matches neither branch, so nothing is checked.
        if(currentParent != null && currentParent == R.id.main_nav_graph_profile && loggedIn == true){
            navView.setCheckedItem(R.id.main_nav_graph_profile)
        }
        else if(currentParent != null && currentParent == R.id.main_nav_graph_login && loggedIn == false){
            navView.setCheckedItem(R.id.main_nav_graph_login)
        }
    }
}
