/*
 * Checks the idea box form. openForm logs in, opens the module from the drawer and waits for the
 * message field. send fills the message, sets the anonymous checkbox, submits and confirms the
 * success screen, which leads back to the form so send can be called again. One test checks the
 * two posted ideas and their flags; the other checks that a blank message is refused with a
 * snackbar and nothing is sent.
 */
package ch.garrenia.zeiterfassung.ideabox

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdeaBoxTest {
    @get:Rule
    val app = AppUnderTest()

    private fun openForm(main: MainActivity): EditText {
        app.logIn(main)
        main.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.main_nav_graph_idea_box, 0)
        return app.waitFor(what = "the idea form") { main.findViewById(R.id.idea_box_form_message_text_input) }
    }

    private fun send(main: MainActivity, message: String, anonymous: Boolean) {
        // The wait repeats here because on the second call the form only returns after the
        // previous success screen has been confirmed.
        val field = app.waitFor(what = "the idea form") { main.findViewById<EditText>(R.id.idea_box_form_message_text_input) }
        field.setText(message)
        // The checkbox is set on every call, so the flag never depends on its state from the
        // previous send.
        main.findViewById<CheckBox>(R.id.idea_box_form_anonymize_check_box).isChecked = anonymous
        main.findViewById<View>(R.id.idea_box_form_submit_button).performClick()
        app.waitFor(what = "the success screen") { main.findViewById<View>(R.id.idea_box_success_confirm_button) }.performClick()
    }

    @Test
    fun ideasAreSentWithTheirAnonymousFlagAndTheSuccessScreenLeadsBackToTheForm() {
        val main = app.launch()
        openForm(main)
        send(main, "A bike shed", anonymous = true)
        send(main, "Longer lunch", anonymous = false)
        // An empty field shows that the form was reset after the second success.
        app.waitFor(what = "the empty form") { main.findViewById<EditText>(R.id.idea_box_form_message_text_input)?.takeIf { it.text.isEmpty() } }

        // The anonymized flag arrives as a number, 1 for true and 0 for false; toLong makes the
        // comparison work whatever numeric type the parser produced.
        assertEquals(listOf(listOf("A bike shed", 1L), listOf("Longer lunch", 0L)),
            app.server.received("ideas").map { listOf(it["content"], (it["anonymized"] as Number).toLong()) })
    }

    @Test
    fun anEmptyMessageShowsTheFormsErrorAndSendsNothing() {
        val main = app.launch()
        // A message of spaces only counts as empty for the form.
        openForm(main).setText("   ")
        main.findViewById<View>(R.id.idea_box_form_submit_button).performClick()

        // The snackbar's text view carries the Material library's id, not one of the app's own.
        val snackbar = app.waitFor(what = "the error") { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(main.getString(R.string.idea_box_form_error_submit_empty), snackbar.text.toString())
        assertTrue(app.server.received("ideas").isEmpty())
    }
}
