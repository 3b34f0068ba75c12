/*
 * Files new expenses through the expense form and checks what reaches the stub server. Both tests
 * start from openForm, which opens the expenses module, taps add, picks the expense type row by
 * its label and waits until the title field exists. The first test fills the form, attaches two
 * photos, submits, reads the single posted expense and returns to the list. The second leaves the
 * amount empty and expects the form to stop before anything is sent.
 */
package ch.garrenia.zeiterfassung.expenses

import android.widget.EditText
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.pickPhoto
import ch.garrenia.zeiterfassung.absence.shownTexts
import ch.garrenia.zeiterfassung.absence.snackbarText
import ch.garrenia.zeiterfassung.absence.tap
import ch.garrenia.zeiterfassung.absence.tapRow
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // the whole form on one screen
class ExpenseCreateTest {
    @get:Rule
    val app = AppUnderTest()

    private fun openForm(type: String): MainActivity {
        val main = openModule(app, R.id.main_nav_graph_expenses)
        app.tap(main, R.id.expenses_overview_add_button)
        app.tapRow(main, type)
        // The title field only exists once the type has been chosen, so its presence marks the
        // form as ready.
        app.waitFor(what = "the form") { main.findViewById<EditText>(R.id.expense_create_title_text_input_edit_text) }
        return main
    }

    @Test
    fun aMealWithTwoReceiptsIsFiledAndListed() {
        val main = openForm("Meals")
        main.findViewById<EditText>(R.id.expense_create_title_text_input_edit_text).setText("Team dinner")
        main.findViewById<EditText>(R.id.expense_create_description_text_input_edit_text).setText("Project end")
        main.findViewById<EditText>(R.id.expense_create_amount).setText("87.40")
        // Each receipt goes through its own add-photo button slot, 0 and 1.
        app.pickPhoto(main, R.id.multi_photo_add_photo_button_0, "receipt-a.png")
        app.pickPhoto(main, R.id.multi_photo_add_photo_button_1, "receipt-b.png")
        app.tap(main, R.id.expense_create_submit_button)
        app.waitFor(what = "the success screen") { main.findViewById<android.view.View>(R.id.expense_create_success_title_text_view) }

        val sent = app.server.received("expenses").single()
        // Choosing the Meals row posts type_id 1.
        assertEquals("1", sent["type_id"].toString())
        assertEquals("Team dinner", sent["title"])
        // The date is never entered, so today's date is posted, in ISO yyyy-MM-dd form.
        assertEquals(java.time.LocalDate.now().toString(), sent["date"])
        // The amount may arrive as 87.40 or 87.4; trimming trailing zeros turns both into 87.4
        // before comparing.
        assertEquals("87.4", sent["total_amount_incl_vat"].toString().trimEnd('0'))
        assertEquals(2, (sent["files"] as List<*>).size)
        app.tap(main, R.id.expense_create_success_positive_button)
        // The list already held one Meals expense, so the new one is there once two rows read
        // Meals.
        app.waitFor(what = "the new expense in the list") { shownTexts(main).count { it == "Meals" }.takeIf { it == 2 } }
    }

    @Test
    fun aMealWithoutAmountShowsTheInvalidInputsMessage() {
        val main = openForm("Meals")
        main.findViewById<EditText>(R.id.expense_create_title_text_input_edit_text).setText("Team dinner")
        app.tap(main, R.id.expense_create_submit_button)
        assertEquals(main.getString(R.string.expense_create_error_invalid_inputs), app.snackbarText(main))
        // When validation fails, nothing is posted.
        assertTrue(app.server.received("expenses").isEmpty())
    }
}
