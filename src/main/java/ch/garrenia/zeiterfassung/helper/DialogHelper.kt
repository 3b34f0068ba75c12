/*
 * Builds AlertDialog and DatePickerDialog instances. For generic dialogs, the caller configures an
 * AlertDialog.Builder through a receiver lambda. The two single-choice variants differ only in
 * whether options is a string-array resource ID or a ready array. Both route the negative button
 * and back or outside cancellation to the same onCancel. The date picker variant converts between
 * java.time.Month and the picker's zero-based months in both directions.
 */
package ch.garrenia.zeiterfassung.helper

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import ch.garrenia.zeiterfassung.R
import java.time.Month

import timber.log.Timber

object DialogHelper {

    /**
     * The lambda runs with the builder as its receiver, so it can call setTitle and similar
     * methods directly. show() creates and displays the dialog, while createAlertDialog returns it
     * without showing it.
     */
    fun showAlertDialog(context: Context, builder: AlertDialog.Builder.() -> Unit): AlertDialog {
        with(AlertDialog.Builder(context)) {
            builder()
            return show()
        }
    }

    fun createAlertDialog(context: Context, builder: AlertDialog.Builder.() -> Unit): AlertDialog {
        with(AlertDialog.Builder(context)) {
            builder()
            return create()
        }
    }

    /**
     * options is an array resource ID, and which is the zero-based index of the tapped item.
     * Clicking a button dismisses the dialog rather than cancelling it, so the negative button and
     * the cancel listener each call onCancel on separate paths.
     */
    fun showSimpleSingleChoiceDialog(context: Context, options: Int, onItemSelected: (position: Int) -> Unit, onCancel: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
        .setItems(options) {dialog, which ->
            if (Timber.treeCount > 0) {
                Timber.i("selected element: $which")
            }
            onItemSelected(which)
        }
        .setNegativeButton(R.string.general_alert_negative_button) {dialog, which ->
            if (Timber.treeCount > 0) {
                Timber.i("negative button clicked")
            }
            onCancel()
        }
        .setOnCancelListener {
            if (Timber.treeCount > 0) {
                Timber.i("Dialog cancelled")
            }
            onCancel()
        }
        .setCancelable(true)
        .show()


    fun showSimpleSingleChoiceDialog(context: Context, options: Array<CharSequence>, onItemSelected: (position: Int) -> Unit, onCancel: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setItems(options) {dialog, which ->
                if (Timber.treeCount > 0) {
                    Timber.i("selected element: $which")
                }
                onItemSelected(which)
            }
            .setNegativeButton(R.string.general_alert_negative_button) {dialog, which ->
                if (Timber.treeCount > 0) {
                    Timber.i("negative button clicked")
                }
                onCancel()
            }
            .setOnCancelListener {
                if (Timber.treeCount > 0) {
                    Timber.i("Dialog cancelled")
                }
                onCancel()
            }
            .setCancelable(true)
            .show()

    fun createDatePickerDialog(context: Context, year: Int, month: Month, dayOfMonth: Int, onDateSet: (year: Int, month: Month, dayOfMonth: Int) -> Unit): DatePickerDialog {
        // DatePickerDialog reports months zero-based, so a reported month of 11 becomes
        // Month.of(12), which is DECEMBER.
        val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> onDateSet(year, Month.of(month + 1), dayOfMonth) }
        // This is the reverse conversion: MARCH has value 3 and is passed to the picker as 2.
        return DatePickerDialog(context, listener, year, month.value - 1, dayOfMonth)
    }

}
