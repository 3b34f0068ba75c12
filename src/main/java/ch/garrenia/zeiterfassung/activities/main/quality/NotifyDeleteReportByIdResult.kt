package ch.garrenia.zeiterfassung.activities.main.quality

/**
* Delivers the outcome of deleting a report by its id to [callback]; a missing [success] counts as a failure.
*/
internal class NotifyDeleteReportByIdResult(
    private val callback: Function1<Boolean, Unit>,
    val success: Boolean?
) {

    /**
     * A null success reaches the callback as false, never as null.
     */
    fun deliver() {
        callback.invoke(success ?: false)
    }

}
