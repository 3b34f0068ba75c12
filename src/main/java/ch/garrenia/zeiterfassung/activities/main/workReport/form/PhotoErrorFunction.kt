/*
 * Bound one-argument reference to the fragment's onPhotoError. Invoking it casts the stored
 * receiver to WorkReportFormFragment and passes the Int through.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import kotlin.jvm.internal.FunctionReferenceImpl

class PhotoErrorFunction(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkReportFormFragment::class.java, "onPhotoError", "onPhotoError(I)V", 0),
    Function1<Int, Any?> {
    /**
     * A receiver that is not a WorkReportFormFragment makes this cast throw ClassCastException.
     */
    override fun invoke(p1: Int) {
        (receiver as WorkReportFormFragment).onPhotoError(p1)
    }
}
