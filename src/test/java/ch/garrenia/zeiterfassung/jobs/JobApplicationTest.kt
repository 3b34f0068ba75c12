/*
 * Applies for a job while logged out and checks the posted application. pick taps an add-document
 * button, takes the file-picker intent that was started, builds the picker activity from it, taps
 * the row tagged with the file's path and returns the picker's result to the main activity. names
 * waits until a document list shows exactly the given number of named rows. The test writes three
 * files first so the picker can list them. It then fills the fields, sets a birth date through the
 * date dialog, adds and removes documents, sends, checks the posted values and file names, and
 * checks the return to the job list.
 */
package ch.garrenia.zeiterfassung.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class JobApplicationTest {
    @get:Rule
    val app = AppUnderTest()

    /** Taps [button], picks [file] in the file picker and returns the list it lands in. */
    private fun pick(main: MainActivity, button: Int, file: File, list: Int): RecyclerView {
        main.findViewById<View>(button).performClick()
        // Under Robolectric, started activities do not run; the intent is recorded on the shadow,
        // and the block returns null until it appears.
        val request = app.waitFor(what = "the file picker") { shadowOf(main).nextStartedActivityForResult }
        // setup() takes the picker through create, start and resume, so its file rows exist before
        // tapping.
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request.intent).setup().get()
        // Picker rows are found by the file's absolute path, used as the view tag.
        picker.window.decorView.findViewWithTag<View>(file.absolutePath).performClick()
        // This hands the picker's result back as the system would; without it the main activity
        // never learns of the pick.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The list is returned without waiting, because names does the waiting.
        return main.findViewById(list)
    }

    /**
     * On an unbound row the text is null, and toString turns it into "null"; waiting until no
     * "null" remains makes sure every row is bound.
     */
    private fun names(list: RecyclerView, count: Int) = app.waitFor(what = "$count documents") {
        (0 until list.adapter!!.itemCount).map { i ->
            list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.job_application_form_document_element_name)?.text.toString()
        }.takeIf { it.size == count && "null" !in it }
    }

    @Test
    fun applyingLoggedOutSendsTheFieldsAndThePickedDocuments() {
        val main = app.launch()
        // Each file holds its own name as content, so none of them is empty.
        val files = listOf("cv.pdf", "letter.pdf", "photo.png").map { File(main.getExternalFilesDir(null), it).apply { writeText(it) } }
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_jobs, 0)
        val jobs = app.waitFor(what = "the job list") { main.findViewById<RecyclerView>(R.id.job_list_recycler_view)?.takeIf { it.adapter!!.itemCount == 2 } }
        // The second job is index 1, and it is sent as job_id 3 below.
        app.waitFor(what = "the second job") { jobs.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        app.waitFor(what = "the apply button") { main.findViewById<View>(R.id.job_details_apply_button)?.takeIf { it.isShown } }.performClick()

        // rootView lets the later field lookups search the whole view hierarchy.
        val form = app.waitFor(what = "the form") { main.findViewById<View>(R.id.job_application_form_send_application_button) }.rootView
        mapOf(
            R.id.job_application_form_first_name_text_input_edit_text to "Anna",
            R.id.job_application_form_family_name_text_input_edit_text to "Muster",
            R.id.job_application_form_street_text_input_edit_text to "Bahnhofstrasse 1",
            R.id.job_application_form_postal_code_text_input_edit_text to "8001",
            R.id.job_application_form_city_text_input_edit_text to "Zürich",
            R.id.job_application_form_phone_number_text_input_edit_text to "+41 44 123 45 67",
            R.id.job_application_form_email_address_text_input_edit_text to "anna@example.org",
        ).forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        val birthDate = form.findViewById<EditText>(R.id.job_application_form_birth_date_text_input_edit_text)
        birthDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 4 is May, which gives the "May 17, 1990" expected
        // below.
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("May 17, 1990", app.waitFor(what = "the picked birth date") { birthDate.text.toString().takeIf { it.isNotEmpty() } })

        // The CV list takes one document.
        assertEquals(listOf("cv.pdf"), names(pick(main, R.id.job_application_form_add_cv_button, files[0], R.id.job_application_form_cv_list), 1))
        pick(main, R.id.job_application_form_add_other_documents_button, files[1], R.id.job_application_form_other_documents_list)
        val others = pick(main, R.id.job_application_form_add_other_documents_button, files[2], R.id.job_application_form_other_documents_list)
        assertEquals(listOf("letter.pdf", "photo.png"), names(others, 2))
        // Deleting row 0 removes letter.pdf and leaves photo.png.
        others.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.job_application_form_document_element_delete_button).performClick()
        assertEquals(listOf("photo.png"), names(others, 1))

        form.findViewById<View>(R.id.job_application_form_send_application_button).performClick()
        val sent = app.waitFor(what = "the application") { app.server.received("job_applications").firstOrNull() }
        // Numbers are normalised to Long because the parsed body may hold other numeric types; a
        // missing key yields null and fails the comparison.
        assertEquals(listOf("Anna", "Muster", "May 17, 1990", "8001", "anna@example.org", 3L, true),
            listOf("firstname", "lastname", "birthday", "postalCode", "email", "job_id", "public").map { sent[it]?.let { v -> if (v is Number) v.toLong() else v } })
        // The CV and the remaining other document are both sent in one files list, CV first; the
        // deleted letter is not sent.
        assertEquals(listOf("cv.pdf", "photo.png"), (sent["files"] as List<*>).map { (it as Map<*, *>)["filename"] })
        // After sending, the app navigates back to the job list.
        app.waitFor(what = "the job list again") { main.getNavController().currentDestination?.takeIf { it.id == R.id.main_jobs_job_list_fragment } }
    }
}
