package ch.garrenia.zeiterfassung.activities.main.quality

import androidx.navigation.fragment.navGraphViewModels
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment

abstract class QualityReportFragment : MainActivityFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Scoped to the quality-report nav graph, so every fragment inside it shares one instance.
     */
    val qualityReportViewModel: QualityReportViewModel by navGraphViewModels(R.id.main_nav_graph_quality_report)
}
