package ch.garrenia.zeiterfassung.activities.main.workReport.form

fun WorkReportFormFragment.notifyPhotosRemoved(startIndex: Int, itemCount: Int) {
    // The adapter is set up late; skip the notification while it is not there yet
    val adapter = try {
        adapter
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    // startIndex and itemCount must match the range already taken out of the adapter's data.
    adapter?.notifyItemRangeRemoved(startIndex, itemCount)
}
