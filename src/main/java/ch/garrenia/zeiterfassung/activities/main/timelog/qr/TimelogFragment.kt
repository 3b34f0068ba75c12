/*
 * Base class for fragments in the QR timelog graph that gives every subclass the graph's shared
 * TimelogViewModel.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr

import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment

abstract class TimelogFragment : MainActivityFragment {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The view model is created lazily, and first access needs the main_nav_graph_timelog_qr graph
     * on the back stack.
     */
    protected val timelogViewModel: TimelogViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_qr)
}
