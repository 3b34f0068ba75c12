package ch.garrenia.zeiterfassung.activities.main.quality

import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment

abstract class QualityReportFragment : MainActivityFragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Scoped to the quality-report nav graph, so every fragment inside it shares one instance.
     */
    val qualityReportViewModel: QualityReportViewModel by navGraphViewModels(R.id.main_nav_graph_quality_report)
    // The same view model for callers that ask for it as a function; the JVM name keeps it apart
    // from the property's getter.
    @JvmName("qualityReportViewModel")
    fun getQualityReportViewModel(): QualityReportViewModel = qualityReportViewModel
}
