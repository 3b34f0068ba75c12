/*
 * Bound one-argument reference to the fragment's onPhotoSuccess. It carries the method name and
 * the JVM signature that takes a FileContainer. Invoking it hands the FileContainer to that method
 * on the stored receiver.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.FileContainer

import kotlin.jvm.internal.FunctionReferenceImpl

class PhotoSuccessFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        WorkReportFormFragment::class.java,
        "onPhotoSuccess",
        "onPhotoSuccess(Lch/garrenia/zeiterfassung/data/FileContainer;)V",
        0,
    ),
    Function1<FileContainer, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not a WorkReportFormFragment
     * throws ClassCastException here.
     */
    override fun invoke(p0: FileContainer) {
        (receiver as WorkReportFormFragment).onPhotoSuccess(p0)
    }
}
