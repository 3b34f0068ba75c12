package ch.garrenia.zeiterfassung.activities.main.quality.overview.closed

/**
 * Positions index the list given to ClosedAdapter, in its order.
 */
interface ClosedClickListener {
    /**
     * Handles the RecyclerView list whenever one of the rows is clicked.
     * @param position The adapterPosition of the clicked row.
     */
    fun onQualityReportClicked(position: Int)
}
