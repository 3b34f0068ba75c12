/*
 * Feeds a fixed list of worker state elements to the shared RecyclerView adapter base, one row per
 * element.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr.states

import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter
import ch.garrenia.zeiterfassung.R

/**
 * This adapter manages the scan item list's elements
 */
class WorkerStateAdapter(private val timelogQRWorkerStateList: List<WorkerStateElement>) :
    BaseRecyclerViewAdapter() {
    /**
     * The position must lie within the list, or indexing throws.
     */
    override fun getItemForPosition(position: Int): Any {
        return timelogQRWorkerStateList[position]
    }

    override fun getItemCount(): Int {
        return timelogQRWorkerStateList.size
    }

    /**
     * Every row uses the same layout.
     */
    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.element_timelog_qr_worker_state
    }
}
