package ch.garrenia.zeiterfassung.activities.main.quality.overview

import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment

/**
 * Base class for the fragments within the OverviewFragment
 * that extends the QualityReportFragment.
 * Provides access to the parent fragment which extends the same base class.
 */
abstract class QualityOverviewFragment : QualityReportFragment {
    constructor()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Null unless the direct parent is an OverviewFragment. OverviewPagerAdapter hosts its pages
     * in that fragment's child manager.
     */
    protected val overviewFragment: OverviewFragment? get() = this.parentFragment as? OverviewFragment
}
