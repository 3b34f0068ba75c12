/*
 * Defines the closed set of form element kinds. Each kind holds its display state and a callback
 * that is passed an Int. The interface is sealed, so a when over FormElement must cover all seven
 * kinds.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.text.Editable
import android.widget.SpinnerAdapter
import ch.garrenia.zeiterfassung.data.FileContainer

sealed interface FormElement {
    /**
     * The var fields text and editable are part of the generated equals and hashCode, so changing
     * them changes equality.
     */
    data class SingleLineInput(
        var text: Editable,
        val hint: String,
        var editable: Boolean,
        val topMargin: Int,
        val horizontalMargin: Int,
        val afterTextChanged: (Int, Editable) -> Unit
    ) : FormElement

    data class MultiLineInput(
        var text: Editable,
        val hint: String,
        var editable: Boolean,
        val horizontalMargin: Int,
        val afterTextChanged: (Int, Editable) -> Unit
    ) : FormElement

    data class PhotoElement(
        val photo: FileContainer,
        val buttonText: String,
        var editable: Boolean,
        val onButtonClicked: (Int) -> Unit
    ) : FormElement

    data class DatePickerElement(
        val label: String,
        var editable: Boolean,
        var dateString: String,
        val onClick: (Int) -> Unit
    ) : FormElement

    data class EmptyPhotoElement(
        val buttonText: String,
        var editable: Boolean,
        val onButtonClicked: (Int) -> Unit
    ) : FormElement

    /**
     * onElementSelected takes two Int values, while every other callback takes one.
     */
    data class SpinnerElement(
        val label: String,
        val adapter: SpinnerAdapter,
        var editable: Boolean,
        var selectionPosition: Int,
        val onElementSelected: (Int, Int) -> Unit
    ) : FormElement

    /**
     * DoubleTextButton is the only element without an editable flag, and secondaryText may be
     * null.
     */
    data class DoubleTextButton(
        val selectionId: Long,
        val primaryText: String,
        var secondaryText: String?,
        val onClick: (Int) -> Unit
    ) : FormElement
}
