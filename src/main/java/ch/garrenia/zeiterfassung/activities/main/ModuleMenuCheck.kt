/*
 * Checks the drawer item of the module whose navigation graph holds the current destination, but
 * only while that module is enabled in Modules. run reads the parent graph id from the activity's
 * NavController and tries a fixed list of graph and flag pairs, checking the first pair that
 * matches. Navigation state is read when run executes, not when the object is built.
 */
package ch.garrenia.zeiterfassung.activities.main

import android.view.View

import com.google.android.material.navigation.NavigationView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Modules

/**
 * navigationView is typed as View and only cast in run; a null modules makes every flag test
 * false, so nothing gets checked.
 */
internal class ModuleMenuCheck(
    private val navigationView: View,
    private val activity: MainActivity,
    private val modules: Modules?
) : Runnable {
    override fun run() {
        val navView = navigationView as NavigationView
        // The parent graph id is used instead of the destination id, so every screen nested in a
        // module graph selects that module's item; it is null when there is no current destination
        // or it has no parent.
        val currentParent = activity.getNavController().currentDestination?.parent?.id
        // Conditions are tried top to bottom and at most one fires; modules?.flag == true treats a
        // null Modules and a false flag alike. Example: inside the chat graph with chat disabled,
        // no branch runs and the previous selection stays.
        when {
            // The graph id is also the menu item id passed to setCheckedItem, so each drawer item
            // must share its id with its graph.
            currentParent == R.id.main_nav_graph_news && modules?.news == true ->
                navView.setCheckedItem(R.id.main_nav_graph_news)
            currentParent == R.id.main_nav_graph_quality_report && modules?.quality == true ->
                navView.setCheckedItem(R.id.main_nav_graph_quality_report)
            currentParent == R.id.main_nav_graph_timelog_basic && modules?.timelogBasic == true ->
                navView.setCheckedItem(R.id.main_nav_graph_timelog_basic)
            currentParent == R.id.main_nav_graph_timelog_qr && modules?.timelogQR == true ->
                navView.setCheckedItem(R.id.main_nav_graph_timelog_qr)
            currentParent == R.id.main_nav_graph_timelog_wv && modules?.timelogWV == true ->
                navView.setCheckedItem(R.id.main_nav_graph_timelog_wv)
            currentParent == R.id.main_nav_graph_document_explorer && modules?.documentExplorer == true ->
                navView.setCheckedItem(R.id.main_nav_graph_document_explorer)
            currentParent == R.id.main_nav_graph_phonebook && modules?.phonebook == true ->
                navView.setCheckedItem(R.id.main_nav_graph_phonebook)
            currentParent == R.id.main_nav_graph_jobs && modules?.jobs == true ->
                navView.setCheckedItem(R.id.main_nav_graph_jobs)
            currentParent == R.id.main_nav_graph_surveys && modules?.surveys == true ->
                navView.setCheckedItem(R.id.main_nav_graph_surveys)
            currentParent == R.id.main_nav_graph_enrollments && modules?.enrollments == true ->
                navView.setCheckedItem(R.id.main_nav_graph_enrollments)
            currentParent == R.id.main_nav_graph_surveys_wv && modules?.surveysWV == true ->
                navView.setCheckedItem(R.id.main_nav_graph_surveys_wv)
            currentParent == R.id.main_nav_graph_academy_wv && modules?.academyWV == true ->
                navView.setCheckedItem(R.id.main_nav_graph_academy_wv)
            currentParent == R.id.main_nav_graph_absence && modules?.absence == true ->
                navView.setCheckedItem(R.id.main_nav_graph_absence)
            currentParent == R.id.main_nav_graph_damage_report && modules?.damageReport == true ->
                navView.setCheckedItem(R.id.main_nav_graph_damage_report)
            currentParent == R.id.main_nav_graph_tasks && modules?.tasks == true ->
                navView.setCheckedItem(R.id.main_nav_graph_tasks)
            currentParent == R.id.main_nav_graph_timesheet && modules?.timesheet == true ->
                navView.setCheckedItem(R.id.main_nav_graph_timesheet)
            currentParent == R.id.main_nav_graph_expenses && modules?.expenses == true ->
                navView.setCheckedItem(R.id.main_nav_graph_expenses)
            currentParent == R.id.main_nav_graph_emergency_numbers && modules?.emergencyNumbers == true ->
                navView.setCheckedItem(R.id.main_nav_graph_emergency_numbers)
            currentParent == R.id.main_nav_graph_idea_box && modules?.ideaBox == true ->
                navView.setCheckedItem(R.id.main_nav_graph_idea_box)
            currentParent == R.id.main_nav_graph_chat && modules?.chat == true ->
                navView.setCheckedItem(R.id.main_nav_graph_chat)
            currentParent == R.id.main_nav_graph_work_report && modules?.workReport == true ->
                navView.setCheckedItem(R.id.main_nav_graph_work_report)
            currentParent == R.id.main_nav_graph_gallery && modules?.gallery == true ->
                navView.setCheckedItem(R.id.main_nav_graph_gallery)
            // There is no else branch, so graphs not in this list, such as profile and login,
            // leave the selection unchanged; ProfileLoginMenuCheck handles those two.
            currentParent == R.id.main_nav_graph_timelog_target_hours && modules?.timelogTargetHours == true ->
                navView.setCheckedItem(R.id.main_nav_graph_timelog_target_hours)
        }
    }
}
