/*
 * Shows one quality-report task as an editable list, lets the user save the edited ratings and
 * comments back into the task, and can open a create-task form prefilled from one row. Each task
 * emitted by the view model's selectedReportTask is rebuilt by showList into detailsList, which
 * the adapter renders and edits in place. saveChanges reads detailsList back into the task,
 * matching rows to task.details by position, and hands the task to the view model before each
 * navigation. The task field is assigned only by that observer, so saving or opening the
 * create-task form needs at least one emission first. Repeat taps are blocked by
 * acceptCreateTaskClicks and by disabling the save button, and onResume resets both.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment
import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.data.QualityTaskState
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportTaskDetailsBinding
import java.util.Calendar
import timber.log.Timber

class TaskDetailsFragment: QualityReportFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the posted callbacks use safe calls and
     * do nothing once the view is gone.
     */
    private var binding: FragmentQualityReportTaskDetailsBinding? = null

    /**
     * Passed to the adapter and refilled in place, never replaced. Its order is: the unratable
     * row, then the subtitle row, then one DetailElement per task detail.
     */
    private val detailsList: MutableList<Any> = mutableListOf()
    private lateinit var adapter: TaskDetailsAdapter
    private lateinit var task: QualityTask
    /**
     * Set to false while a create-task dialog is open so a second tap cannot open another dialog.
     */
    private var acceptCreateTaskClicks: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQualityReportTaskDetailsBinding.inflate(inflater, container, false)
        val recyclerView: RecyclerView = binding!!.taskDetailsDetailsRecyclerView
        setupRecyclerView(recyclerView)
        val button = binding!!.taskDetailsSaveButton
        setupButton(button)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null emission is ignored. Each non-null task fully rebuilds the list.
        getQualityReportViewModel().selectedReportTask.observe(viewLifecycleOwner) { t ->
            t?.run {
                this@TaskDetailsFragment.task = this
                mainActivity?.setActionBarTitle(this.name)
                showList(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
        binding?.taskDetailsSaveButton?.isEnabled = true
        acceptCreateTaskClicks = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Adapter callback that sets isActive to the opposite of the flag on every DetailElement.
        // Each row refresh is posted because notifying the adapter while the RecyclerView is
        // binding or laying out is not allowed.
        val adapterModels = { enabled: Boolean ->
            detailsList.forEachIndexed { index, any ->
                if (any is DetailElement) {
                    any.isActive = !enabled
                    recyclerView.post {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        adapter = TaskDetailsAdapter(detailsList, adapterModels) { item -> onCreateTaskClicked(item) }

        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        recyclerView.adapter = adapter
    }

    private fun onCreateTaskClicked(element: Any) {
        // avoid sending the click more than once => disable via code till dialog is closed
        if(!acceptCreateTaskClicks) return else acceptCreateTaskClicks = false
        Timber.d("create task for element $element")
        // Stays empty for the unratable row, so the form title then holds only the report and task
        // names.
        var name = ""
        val comment: String
        if(element is UnrateableElement) {
            comment = element.comment
        } else if(element is DetailElement) {
            name = element.name ?: ""
            comment = element.comment
        } else {
            Timber.w("Can't create task for object of type ${element::class.simpleName}")
            return
        }
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.quality_report_task_details_create_task_alert_title)
            setMessage(R.string.quality_report_task_details_create_task_alert_message)
            // Saves before leaving. The loading screen shown here is hidden again in onResume.
            setPositiveButton(R.string.quality_report_task_details_create_task_alert_positive_text) { _, _ ->
                Timber.i("Save state before creating task.")
                mainActivity?.setLoadingScreenVisibility(true)
                saveChanges()
                gotoCreateTaskForm(name, comment)
            }
            setNeutralButton(R.string.quality_report_task_details_create_task_alert_neutral_text) { _, _ ->
                Timber.i("Create task without saving.")
                gotoCreateTaskForm(name, comment)
            }
            setNegativeButton(R.string.general_alert_negative_button) { _, _ ->
                Timber.i("cancel creating task.")
            }
            // Runs after any button or a cancel, so it is the one place that re-enables the
            // create-task action.
            setOnDismissListener {
                acceptCreateTaskClicks = true
            }
            setCancelable(true)
        }.show()
    }

    /**
     * Maps each DetailElement to task.details by index, relying on showList having built one
     * element per detail in the same order. For example, details rated [true, false] with the
     * unratable flag off give NOTOK, and with the flag on the task becomes UNDECIDEABLE whatever
     * the details say.
     */
    private fun saveChanges() {
        val unratable = detailsList.filterIsInstance<UnrateableElement>().firstOrNull()
        val details = detailsList.filterIsInstance<DetailElement>()
        if (unratable != null && unratable.rating) {
            // rating undeciable
            task.rating = QualityTaskState.UNDECIDEABLE
            task.comment = unratable.comment
            details.forEachIndexed { index, detailElement ->
                task.details[index].apply {
                    rating =
                        if (detailElement.rating) QualityTaskState.OK else QualityTaskState.NOTOK
                    comment = detailElement.comment
                    updatedAt = detailElement.updatedAt
                }
            }
        } else {
            // rating ok, notok
            var ratingOk = true
            details.forEachIndexed { index, detailElement ->
                task.details[index].apply {
                    rating =
                        if (detailElement.rating) QualityTaskState.OK else QualityTaskState.NOTOK
                    comment = detailElement.comment
                    updatedAt = detailElement.updatedAt
                }
                // Logical AND over all details, so an empty details list leaves the task rated OK.
                ratingOk = ratingOk && detailElement.rating
            }
            task.rating = if (ratingOk) QualityTaskState.OK else QualityTaskState.NOTOK
            task.comment = unratable?.comment ?: "" // in case we have rateable (el.rating == false) and we don't have unratable (unratable == null)
        }
        // Keeps the unratable row's timestamp only when the user touched that row; otherwise the
        // current time is used.
        task.updatedAt = if(unratable != null && unratable.userInteracted) unratable.updatedAt else Calendar.getInstance()
        getQualityReportViewModel().updateTaskAndResetObservable(task)
    }

    private fun gotoCreateTaskForm(name: String, comment: String) {
        // With no selected report, the title has no report part and customerId falls back to -1.
        val report = getQualityReportViewModel().selectedReport.value
        val reportSimplifyedName = report?.name
        val title = buildTitleForCreateTask(reportSimplifyedName, task.name, name)
        val customerId = report?.customerId ?: -1
        val action = TaskDetailsFragmentDirections.actionCreateTaskFromQualityReport(title, comment, customerId)
        findNavController().navigate(action)
    }

    /**
     * Joins the non-empty parts, putting the separator only between them. For example, ("R", "T",
     * "") gives R + separator + T, and (null, "", "D") gives just D.
     */
    private fun buildTitleForCreateTask(reportSimplifyedName: String?, taskName: String, detailName: String): String {
        return StringBuilder().apply {
            if(!reportSimplifyedName.isNullOrEmpty()) {
                append(reportSimplifyedName)
            }
            if(taskName.isNotEmpty()) {
                if(isNotEmpty()) {
                    append(getString(R.string.quality_report_task_details_create_task_parts_separator))
                }
                append(taskName)
            }
            if(detailName.isNotEmpty()) {
                if(isNotEmpty()) {
                    append(getString(R.string.quality_report_task_details_create_task_parts_separator))
                }
                append(detailName)
            }
        }.toString()
    }

    private fun setupButton(saveButton: Button) {
        saveButton.setOnClickListener{
            // avoid sending the click more than once => disable button and re-enable in onResume
            if(!saveButton.isEnabled) {
                return@setOnClickListener
            }
            saveButton.isEnabled = false

            saveChanges()

            // Runs synchronously after saveChanges, so the task is already handed to the view
            // model before navigation.
            val action = TaskDetailsFragmentDirections.actionSaveTask()
            findNavController().navigate(action)
        }
    }

    private fun showList(task: QualityTask) {
        detailsList.clear()
        val unratable = task.rating == QualityTaskState.UNDECIDEABLE
        // The unratable row is on only when the task rating is UNDECIDEABLE.
        detailsList.add(UnrateableElement(getString(R.string.quality_report_task_details_unratable_name), unratable, task.comment, task.updatedAt))
        detailsList.add(TitleElement(getString(R.string.quality_report_task_details_details_subtitle)))
        // Any detail not rated NOTOK, including UNDECIDEABLE, is shown as rated true. The last
        // argument is false while the whole task is undecidable.
        detailsList.addAll(task.details.map { detail ->
            DetailElement(detail.name, detail.rating != QualityTaskState.NOTOK, detail.comment, detail.updatedAt, !unratable)
        })
        // Posted so the refresh runs after any layout in progress. Only the list itself is
        // refreshed, not the no-data view.
        binding?.taskDetailsDetailsRecyclerView?.post {
            adapter.notifyDataSetChanged()
        }
        mainActivity?.setLoadingScreenVisibility(false)
        // The empty-state layout shows only when the task has no details.
        binding?.taskDetailsNoDataLayout?.root?.apply {
            post {
                visibility = when {
                    task.details.isEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }
}
