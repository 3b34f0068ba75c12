/*
 * Robolectric tests of the quality report module: templates synced from the test server, drafts,
 * ratings, submitting, PDFs of submitted reports, the location check and follow-up tasks. The
 * private helpers all poll through app.waitFor. rows collects the bound item views of a
 * RecyclerView, row and shown wait for one text or a set of texts, and click waits for a shown,
 * enabled view. newReport and rate chain these into a user's steps, and every test begins with
 * open. Results are checked in the UI, in the app's SQLite database, or in what app.server
 * received.
 */
package ch.garrenia.zeiterfassung.quality

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.texts
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class QualityReportTest {
    @get:Rule
    val app = AppUnderTest()

    /**
     * Only positions with a bound view holder are returned, so rows off screen are left out. A
     * missing RecyclerView yields an empty list, so waits keep polling.
     */
    private fun rows(main: MainActivity, recyclerId: Int): List<View> {
        val r = main.findViewById<RecyclerView>(recyclerId) ?: return emptyList()
        return (0 until (r.adapter?.itemCount ?: 0)).mapNotNull { r.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * A row matches when text equals one of the strings texts gives for it, not when it is merely
     * contained in one.
     */
    private fun row(main: MainActivity, recyclerId: Int, text: String): View =
        app.waitFor(what = "row $text") { rows(main, recyclerId).firstOrNull { text in texts(it) } }

    /**
     * The whole text list is returned once it contains every expected text, in any order. Callers
     * compare it with assertEquals when order and extra rows matter.
     */
    private fun shown(main: MainActivity, recyclerId: Int, vararg expected: String): List<String> =
        app.waitFor(what = expected.joinToString()) { rows(main, recyclerId).flatMap { texts(it) }.takeIf { it.containsAll(expected.toList()) } }

    /**
     * The click waits until the view is shown and enabled, so a disabled or hidden button is not
     * tapped without effect.
     */
    private fun click(main: MainActivity, id: Int) = app.waitFor(what = "view $id") { main.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } }.performClick()

    private fun openModule(main: MainActivity) =
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_quality_report, 0)

    /**
     * The order matters: the module's entry in the drawer is there only after login.
     */
    private fun open(): MainActivity = app.launch().also { app.logIn(it); openModule(it) }

    /** The FAB, a customer, a checklist: the new draft's task list. */
    private fun newReport(main: MainActivity, customer: String, checklist: String) {
        // The FAB leads to the customer list, a customer to its checklists, and a checklist to the
        // new draft's tasks.
        click(main, R.id.quality_report_overview_fab)
        row(main, R.id.quality_report_customer_list_recycler_view, customer).performClick()
        row(main, R.id.quality_report_checklist_recycler_view, checklist).performClick()
    }

    /** Rates a task: its detail at [detail] not OK with [comment], or, without detail, unratable. */
    private fun rate(main: MainActivity, task: String, detail: Int?, comment: String, andThen: Int = R.id.task_details_save_button) {
        row(main, R.id.quality_report_task_list_recycler_view, task).performClick()
        val element = app.waitFor(what = "task $task") {
            // Detail n sits at adapter position n + 2 and the unratable row at 0. For example,
            // detail 0 is row 2.
            main.findViewById<RecyclerView>(R.id.task_details_details_recycler_view)?.findViewHolderForAdapterPosition(detail?.plus(2) ?: 0)?.itemView
        }
        // Tapping the switch flips it. A detail becomes not OK, which is read back as unchecked,
        // and the unratable row becomes checked.
        element.findViewById<CompoundButton>(R.id.task_details_element_switch).performClick()
        // andThen is clicked after the comment is typed. It is looked up in the row first and then
        // in the whole screen, so both row buttons and screen buttons work.
        element.findViewById<EditText>(R.id.task_details_element_comment_edit_text).setText(comment)
        (element.findViewById(andThen) ?: main.findViewById<View>(andThen)).performClick()
    }

    private fun snackbar(main: MainActivity): String = app.waitFor(what = "a snackbar") {
        main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /** The device's GPS position, which the shared location stand-in (ShadowLocationServices) hands on. */
    private fun setDeviceLocation(latitude: Double, longitude: Double) {
        // Location permission is granted before the fix is simulated. The fix carries the current
        // time.
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
    }

    @Test
    fun templatesAreStoredAndStayAfterTheNextSync() {
        val main = open()
        click(main, R.id.quality_report_overview_fab)
        // The customers come in this order on the first sync.
        assertEquals(listOf("Meier AG", "Bäckerei Huber"), shown(main, R.id.quality_report_customer_list_recycler_view, "Meier AG", "Bäckerei Huber"))
        openModule(main) // the overview syncs again
        newReport(main, "Meier AG", "Office cleaning")
        shown(main, R.id.quality_report_task_list_recycler_view, "Floors", "Sanitär")
        // Opening the module again syncs once more, and the stored customers and checklists are
        // still offered afterwards.
        openModule(main)
        click(main, R.id.quality_report_overview_fab)
        row(main, R.id.quality_report_customer_list_recycler_view, "Bäckerei Huber").performClick()
        // Only the checklist of the chosen customer is listed.
        assertEquals(listOf("Shop cleaning"), shown(main, R.id.quality_report_checklist_recycler_view, "Shop cleaning"))
    }

    @Test
    fun templatesChangedOnTheServerSinceTheLastSyncAreUpdatedAndKept() {
        val main = open()
        click(main, R.id.quality_report_overview_fab)
        shown(main, R.id.quality_report_customer_list_recycler_view, "Meier AG", "Bäckerei Huber")
        // The stored copies now differ from the server's, as after the server renamed them.
        SQLiteDatabase.openDatabase(main.getDatabasePath(main.getString(R.string.database_file_name)).path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // After the next sync, newReport still finds "Meier AG" and "Office cleaning", so the
            // sync writes the server's values over the stored ones.
            it.execSQL("UPDATE customer_300 SET name_300 = ? WHERE id_300 = ?", arrayOf<Any>("Meier", 1))
            it.execSQL("UPDATE checklist_3700 SET name_3700 = ?, position_3700 = ? WHERE id_3700 = ?", arrayOf<Any>("Office", 5, 1))
        }
        openModule(main) // the overview syncs again
        newReport(main, "Meier AG", "Office cleaning")
        shown(main, R.id.quality_report_task_list_recycler_view, "Floors", "Sanitär")
    }

    @Test
    fun draftsAreListedReopenedAndDeleted() {
        val main = open()
        newReport(main, "Meier AG", "Office cleaning")
        // Saving keeps the report as a draft, and the draft is then listed among the open reports.
        click(main, R.id.quality_report_task_list_save_button)
        newReport(main, "Bäckerei Huber", "Shop cleaning")
        click(main, R.id.quality_report_task_list_save_button)
        openModule(main)
        shown(main, R.id.quality_report_overview_open_recycler_view, "Meier AG", "Office cleaning", "Bäckerei Huber", "Shop cleaning")

        row(main, R.id.quality_report_overview_open_recycler_view, "Bäckerei Huber").performClick()
        shown(main, R.id.quality_report_task_list_recycler_view, "Counter", "Floor")
        click(main, R.id.quality_report_task_list_delete_button)
        // The wait ends only when the deleted draft is gone and the other one is still there.
        val left = app.waitFor(what = "the overview without the draft") {
            rows(main, R.id.quality_report_overview_open_recycler_view).flatMap { texts(it) }.takeIf { "Meier AG" in it && "Bäckerei Huber" !in it }
        }
        assertTrue("Office cleaning" in left)
    }

    @Test
    fun submittedReportsAreListedAndOpenAsPdf() {
        val main = open()
        // Tab 1 holds the submitted reports, each with its date in the form "May 6, 2025".
        app.waitFor(what = "the tabs") { main.findViewById<TabLayout>(R.id.quality_report_overview_tab_layout) }.getTabAt(1)!!.select()
        shown(main, R.id.quality_report_overview_closed_recycler_view, "Bäckerei Huber", "Shop cleaning", "May 6, 2025", "Meier AG", "Office cleaning", "Apr 30, 2025")
        row(main, R.id.quality_report_overview_closed_recycler_view, "Office cleaning").performClick()
        // The report opens through a view intent of type application/pdf. Its content URI uses the
        // app's provider authority.
        val view = app.waitFor(what = "the PDF viewer") { shadowOf(main).nextStartedActivity?.takeIf { it.type == "application/pdf" } }
        assertEquals("ch.garrenia.repoxit_intranet.provider", view.data!!.authority)
        // The file is written to the app's external Documents directory and begins with the PDF
        // header.
        val pdf = main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.listFiles()!!.single { it.name.startsWith("report-1") }
        assertEquals("%PDF", pdf.readText().take(4))
    }

    @Test
    fun checklistWithAPositionOpensNearIt() {
        setDeviceLocation(47.3770, 8.5410) // some 60 m from the checklist's point
        val main = open()
        newReport(main, "Meier AG", "Window cleaning")
        shown(main, R.id.quality_report_task_list_recycler_view, "Windows")
        click(main, R.id.quality_report_task_list_save_button)
        // Near the checklist's position, the draft can be made and saved.
        shown(main, R.id.quality_report_overview_open_recycler_view, "Meier AG", "Window cleaning")
    }

    @Test
    fun checklistWithAPositionTooFarAwayShowsTheMessage() {
        setDeviceLocation(46.9480, 7.4474) // Bern
        val main = open()
        newReport(main, "Meier AG", "Window cleaning")
        // Too far away, a snackbar shows the message and the checklist list stays on screen.
        assertEquals(main.getString(R.string.quality_report_error_too_far_away), snackbar(main))
        assertTrue(rows(main, R.id.quality_report_checklist_recycler_view).isNotEmpty())
    }

    @Test
    fun ratingsAreSavedToTheDraft() {
        val main = open()
        newReport(main, "Meier AG", "Office cleaning")
        rate(main, "Floors", 0, "dusty corner")
        // Called without a detail, rate marks the task unratable and gives it a reason.
        rate(main, "Sanitär", null, "locked")
        click(main, R.id.quality_report_task_list_save_button)
        row(main, R.id.quality_report_overview_open_recycler_view, "Office cleaning").performClick()
        // The reopened draft lists an "Erledigt" entry before its tasks.
        assertEquals(listOf("Erledigt", "Floors", "Sanitär"), shown(main, R.id.quality_report_task_list_recycler_view, "Floors", "Sanitär"))

        row(main, R.id.quality_report_task_list_recycler_view, "Floors").performClick()
        val dust = row(main, R.id.task_details_details_recycler_view, "Dust free")
        assertEquals(false, dust.findViewById<CompoundButton>(R.id.task_details_element_switch).isChecked)
        assertEquals("dusty corner", dust.findViewById<EditText>(R.id.task_details_element_comment_edit_text).text.toString())
        // Back returns from the task's details to the task list.
        main.onBackPressedDispatcher.onBackPressed()
        row(main, R.id.quality_report_task_list_recycler_view, "Sanitär").performClick()
        val unratable = row(main, R.id.task_details_details_recycler_view, main.getString(R.string.quality_report_task_details_unratable_name))
        assertEquals(true, unratable.findViewById<CompoundButton>(R.id.task_details_element_switch).isChecked)
        assertEquals("locked", unratable.findViewById<EditText>(R.id.task_details_element_comment_edit_text).text.toString())
    }

    @Test
    fun showingATaskKeepsTheTimesOfTheDetailsThatWereNotTouched() {
        val main = open()
        newReport(main, "Meier AG", "Office cleaning")
        Thread.sleep(1100) // the rating comes a moment after the report was made
        rate(main, "Floors", 0, "dusty corner")
        click(main, R.id.quality_report_task_list_submit_button)
        // The first task of the one report received is Floors, whose details are Dust free and No
        // stains in that order.
        val floors = (app.waitFor(what = "the report") { app.server.received("quality_reports").singleOrNull() }["tasks"] as List<*>).first() as Map<*, *>
        val (dustFree, noStains) = (floors["details"] as List<*>).map { Instant.parse((it as Map<*, *>)["updated_at"] as String) }
        // The untouched detail keeps a time more than a second earlier than the rated one. This is
        // why the sleep above must exceed one second.
        assertTrue("$noStains is not before $dustFree", noStains.isBefore(dustFree.minusSeconds(1)))
    }

    @Test
    fun followUpTaskIsPrefilledFromTheFindingAndSent() {
        val main = open()
        newReport(main, "Bäckerei Huber", "Shop cleaning")
        // Here the detail's create-task button is clicked instead of save, and a question about
        // saving then has to be confirmed.
        rate(main, "Counter", 1, "smeared", andThen = R.id.task_details_element_create_task_button)
        (app.waitFor(what = "the save question") { ShadowDialog.getLatestDialog() as? AlertDialog }).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val title = app.waitFor(what = "the task form") { main.findViewById<EditText>(R.id.task_form_title_text_input_edit_text) }
        // The title is made from checklist, task and detail, and the comment becomes the
        // description.
        assertEquals("Shop cleaning - Counter - Disinfected", title.text.toString())
        assertEquals("smeared", main.findViewById<EditText>(R.id.task_form_description_text_input_edit_text).text.toString())
        app.waitFor(what = "the customer") { main.findViewById<TextView>(R.id.task_form_customer).takeIf { it.text == "Bäckerei Huber" } }
        pick(main, R.id.task_form_category, "Cleaning")
        pick(main, R.id.task_form_assignee, "Anna Keller")
        click(main, R.id.task_form_send_button)

        val task = app.waitFor(what = "the task at the server") { app.server.received("tasks").singleOrNull() }
        // The ids are those of the chosen customer, category and assignee in the server's data.
        assertEquals(listOf("Shop cleaning - Counter - Disinfected", "smeared", 2L, 2L, 11L),
            listOf("title", "description", "customer_id", "category_id", "assignee_id").map { task[it] })
    }

    /** Picks [text] in the searchable dialog that [buttonId] opens. */
    private fun pick(main: MainActivity, buttonId: Int, text: String) {
        click(main, buttonId)
        // The wait ends when the latest dialog's list shows a row with the text.
        app.waitFor(what = "dialog row $text") {
            val list = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.searchable_dialog_recycler_view) ?: return@waitFor null
            // The dialog's window has no size under Robolectric: its list is given one, as on a phone.
            if (list.height == 0) View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY).let { list.measure(it, it); list.layout(0, 0, 1000, 1000) }
            (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.firstOrNull { text in texts(it) }
        }.performClick()
    }

    @Test
    fun submittedReportLeavesTheDraftsAndShowsAmongTheSubmitted() {
        val main = open()
        newReport(main, "Meier AG", "Office cleaning")
        rate(main, "Floors", 0, "dusty corner")
        click(main, R.id.quality_report_task_list_submit_button)

        // After submitting, the open tab shows its empty layout, because the only draft has left
        // it.
        app.waitFor(what = "the empty drafts") { main.findViewById<View>(R.id.quality_report_overview_open_no_data_layout)?.takeIf { it.isShown } }
        val sent = app.server.received("quality_reports").single()
        assertEquals(listOf(1L, 1L, "Office cleaning"), listOf("customer_id", "checklist_id", "name").map { sent[it] })
        val floors = (sent["tasks"] as List<*>).first() as Map<*, *>
        // A detail switched off is sent as "NOTOK" together with its comment.
        assertEquals(listOf("NOTOK", "dusty corner"), ((floors["details"] as List<*>).first() as Map<*, *>).let { listOf(it["local_rating_state"], it["comment"]) })
        main.findViewById<TabLayout>(R.id.quality_report_overview_tab_layout).getTabAt(1)!!.select()
        // The report submitted now shows today's date in the same US format, above the two older
        // ones.
        val today = SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date())
        assertEquals(listOf(listOf("Meier AG", "Office cleaning", today), listOf("Bäckerei Huber", "Shop cleaning", "May 6, 2025"), listOf("Meier AG", "Office cleaning", "Apr 30, 2025")),
            app.waitFor(what = "three submitted") { rows(main, R.id.quality_report_overview_closed_recycler_view).map { texts(it) }.takeIf { it.size == 3 } })
    }
}
