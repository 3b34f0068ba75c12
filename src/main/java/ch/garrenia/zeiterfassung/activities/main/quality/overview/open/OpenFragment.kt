/*
 * Lists open quality reports, opening one through the parent overview fragment on tap and deleting
 * one after a swipe and a confirmation dialog. The view model's observed data flows into showList,
 * which refills a single mutable list that the adapter and both handlers read by position. Two
 * flags gate input: the delete flag stays false from the swipe until the dialog is resolved, and
 * onResume sets both flags to true. The RecyclerView and adapter are set up in onCreateView,
 * before loadList runs in onViewCreated, because showList uses the adapter.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview.open

import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.quality.overview.QualityOverviewFragment
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportOverviewOpenBinding
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import ch.garrenia.zeiterfassung.swipecontroller.RevealType
import ch.garrenia.zeiterfassung.swipecontroller.SwipeController
import ch.garrenia.zeiterfassung.swipecontroller.SwipeControllerActions
import kotlinx.coroutines.launch
import timber.log.Timber

class OpenFragment : QualityOverviewFragment() {

    /**
     * Starts false, so taps before the first onResume are ignored.
     */
    private var qualityReportClickable = false
    var deleteClickable = false
    private lateinit var adapter: OpenAdapter
    private lateinit var swipeController: SwipeController
    /**
     * This same instance is handed to OpenAdapter, so it is refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private val qualityReportsList = mutableListOf<OverviewReport>()
    /**
     * Null outside the view's lifetime, which is why showList reaches the views only through safe
     * calls.
     */
    private var binding: FragmentQualityReportOverviewOpenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentQualityReportOverviewOpenBinding.inflate(inflater, container, false)
        setupRecyclerView(binding.qualityReportOverviewOpenRecyclerView)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadList()
    }

    override fun onResume() {
        super.onResume()
        qualityReportClickable = true
        deleteClickable = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = OpenAdapter(qualityReportsList,
            UIDateFormatProvider.getMediumDateFormat(),
            object : OpenClickListener {
                override fun onQualityReportClicked(position: Int) {
                    // getOrNull turns a position outside the current list into null, so such a tap
                    // does nothing.
                    val qualityReport: OverviewReport? = qualityReportsList.getOrNull(position)
                    if (qualityReportClickable && (qualityReport != null)) {
                        // The flag only blocks re-entry while openQualityReport runs, since it is
                        // set back to true right after that call returns.
                        qualityReportClickable = false
                        openQualityReport(qualityReport)
                        qualityReportClickable = true
                    }
                }
            })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = adapter

        setupSwipeController(recyclerView)
    }

    private fun setupSwipeController(recyclerView: RecyclerView) {
        // every row may be swiped to reveal the delete action
        swipeController = SwipeController(object : SwipeControllerActions {
            override fun onRightClicked(position: Int) {
                // The message is built and logged only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.i("delete clicked for entry at position $position")
                }

                val qualityReport: OverviewReport? = qualityReportsList.getOrNull(position)

                // A second swipe-delete is ignored while a confirmation is pending, because the
                // flag is reset only by the dialog's buttons, its cancel, or the delete callback.
                if (deleteClickable && (qualityReport != null)) {
                    deleteClickable = false
                    deleteQualityReport(qualityReport, position)
                }
            }
        }, RevealType.DELETE, null) { true }

        val itemTouchHelper = ItemTouchHelper(swipeController)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Forwards every RecyclerView draw pass to the swipe controller so it can paint the
        // revealed delete button onto the canvas.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    private fun loadList() {
        // If loadOverviewReports returns null, nothing is observed and the list stays empty.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Null
        // emissions are skipped, so the previous list stays on screen.
        qualityReportViewModel.loadOverviewReports()?.observe(viewLifecycleOwner) { qualityReports: List<OverviewReport>? ->
            if (qualityReports != null) {
                showList(qualityReports)
            }
        }
    }

    private fun showList(qualityReportOverview: List<OverviewReport>) {
        qualityReportsList.clear()
        qualityReportsList.addAll(qualityReportOverview)
        // Both the adapter notification and the visibility change are posted to run later on the
        // view's message queue, after the list has already been refilled.
        binding?.qualityReportOverviewOpenRecyclerView?.post {
            adapter.notifyDataSetChanged()
        }
        binding?.qualityReportOverviewOpenNoDataLayout?.root?.apply {
            // For example, 0 reports shows the no-data layout, and 3 reports hide it.
            post { visibility = if (qualityReportOverview.isEmpty()) View.VISIBLE else View.GONE }
        }
    }

    private fun openQualityReport(qualityReport: OverviewReport) {
        // When overviewFragment is null, the tap has no effect.
        overviewFragment?.openQualityReportClicked(qualityReport)
    }

    private fun deleteQualityReport(qualityReport: OverviewReport, position: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.quality_report_overview_delete_alert_title)
        builder.setMessage(R.string.quality_report_overview_delete_alert_message)
        builder.setPositiveButton(R.string.quality_report_overview_delete_alert_positive_button_text) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            // Only the report id is passed, and the local list is not changed here; rows change
            // only through the data observed in loadList.
            qualityReportViewModel.deleteReportById(qualityReport.reportId) { deleteResult: Boolean ->
                if (deleteResult) {
                    if (Timber.treeCount > 0) {
                        Timber.i("report deleted successfully.")
                    }
                } else if (!deleteResult) {
                    if (Timber.treeCount > 0) {
                        Timber.w("couldn't delete report.")
                    }
                }
                // Reset after both success and failure, so a failed delete can be retried by
                // swiping again.
                deleteClickable = true
            }
        }
        builder.setNegativeButton(R.string.general_alert_negative_button) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            deleteClickable = true
        }
        // Handles back press or an outside tap, which setCancelable(true) allows, so deleting
        // becomes possible again without pressing a button.
        builder.setOnCancelListener {
            deleteClickable = true
        }
        builder.setCancelable(true)
        val dialog: AlertDialog = builder.create()
        // The dialog is shown only once the lifecycle is at least CREATED, inside a coroutine tied
        // to the fragment's lifecycleScope.
        lifecycleScope.launch { lifecycle.withCreated { dialog.show() } }
    }
}
