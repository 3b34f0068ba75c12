/*
 * Bound zero-argument reference to the fragment's onShouldRemovePhoto. Invoking it casts the
 * stored receiver to WorkReportFormFragment and calls that method.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import kotlin.jvm.internal.FunctionReferenceImpl

class ShouldRemovePhotoFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        WorkReportFormFragment::class.java,
        "onShouldRemovePhoto",
        "onShouldRemovePhoto()V",
        0,
    ),
    Function0<Any?> {
    /**
     * A receiver of any other type makes this cast throw ClassCastException.
     */
    override fun invoke() {
        (receiver as WorkReportFormFragment).onShouldRemovePhoto()
    }
}
