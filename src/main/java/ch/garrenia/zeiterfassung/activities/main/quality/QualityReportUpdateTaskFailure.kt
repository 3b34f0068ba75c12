/*
 * Passes the exception on to an optional callback; does nothing when none is set.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

internal class QualityReportUpdateTaskFailure(private val failedCallback: Function1<Exception?, Unit>?) :
    Function1<Exception?, Unit> {
    override fun invoke(e: Exception?) {
        failedCallback?.invoke(e)
    }
}
