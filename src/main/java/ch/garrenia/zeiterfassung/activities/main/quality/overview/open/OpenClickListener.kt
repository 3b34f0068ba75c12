package ch.garrenia.zeiterfassung.activities.main.quality.overview.open

/**
 * Positions index the list given to OpenAdapter, in its order.
 */
interface OpenClickListener {
    /**
     * Handles the RecyclerView list whenever one of the rows is clicked.
     * @param position The adapterPosition of the clicked row.
     */
    fun onQualityReportClicked(position: Int)
}
