package ch.garrenia.zeiterfassung.activities.main.quality.tasklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.quality.QualityReportFragment
import ch.garrenia.zeiterfassung.data.QualitySubmitState
import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.data.QualityTaskState
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportTaskListBinding
import ch.garrenia.zeiterfassung.extensions.safeViewLifecycleOwner
import ch.garrenia.zeiterfassung.helper.KeyboardHelper
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import timber.log.Timber

class TaskListFragment : QualityReportFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Async callbacks must treat it as
     * possibly null.
     */
    var binding: FragmentQualityReportTaskListBinding? = null
    private lateinit var adapter: TaskListAdapter

    /**
     * Holds section header strings mixed with QualityTask items, hence the element type Any. The
     * adapter keeps this same list instance, so it is only changed in place and never reassigned.
     */
    private val taskList: MutableList<Any> = mutableListOf()

    /**
     * Starts false so task taps are ignored until the first onResume. It is set back to false on
     * each accepted tap.
     */
    private var taskClickable: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // All button and list setup happens while the binding is created, so the listeners exist
        // before onViewCreated starts observing data.
        binding = FragmentQualityReportTaskListBinding.inflate(inflater, container, false).apply {

            // Setup the RecyclerView, its Adapter and its Layout Manager.
            setupRecyclerView(qualityReportTaskListRecyclerView)

            // Setup the submit button.
            setupSubmitButton(qualityReportTaskListSubmitButton)

            // Setup the save button.
            setupSaveButton(qualityReportTaskListSaveButton)

            // Setup the delete button.
            setupDeleteButton(qualityReportTaskListDeleteButton)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Update the visibility of the loading screen.
        mainActivity?.setLoadingScreenVisibility(true)

        // Reset selected customer.
        qualityReportViewModel.selectedCustomerId.value = null

        // Hide the keyboard if it was open or so.
        activity?.window?.let { KeyboardHelper.hideKeyboard(it, view) }

        // observe the currently selected report as its title must be set.
        qualityReportViewModel.selectedReport.observe(viewLifecycleOwner) { report ->
            report?.let {
                // The title is updated on every change of the selected report. A null report
                // leaves the previous title in place.
                mainActivity?.setActionBarTitle(report.name)
            }
        }

        // Observe the tasks linked to the current report.
        qualityReportViewModel.selectedReportTasks.observe(viewLifecycleOwner) { reportTasks ->
            reportTasks?.let { showTaskList(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-enable buttons again.
        taskClickable = true
        binding?.qualityReportTaskListSubmitButton?.let { it.isEnabled = !it.isProgressActive() }
        binding?.qualityReportTaskListSaveButton?.isEnabled = true
        binding?.qualityReportTaskListDeleteButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Cleared before super so that callbacks arriving after the view is gone see null. Every
        // access goes through binding?.
        binding = null
        super.onDestroyView()
    }

    /************************************** Initialization **************************************/

    private fun setupRecyclerView(recyclerView: RecyclerView) {

        // Setup the adapter for the RecyclerView.
        adapter = TaskListAdapter(taskList, object :
            TaskClickListener {
            override fun taskClicked(task: QualityTask) {

                // Check if the task is "clickable".
                if (taskClickable) {
                    // Cleared before navigating so that rapid repeated taps open the task screen
                    // only once. Only onResume sets it back to true, when this screen is shown
                    // again.
                    taskClickable = false

                    // Do navigation.
                    taskPressed(task)
                }
            }
        })

        // Setup the layout manager for the RecyclerView.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // A vertical divider separates consecutive rows, header rows included.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Adding the items and adapter.
        recyclerView.adapter = adapter
    }

    private fun setupSubmitButton(submitButton: Button) {
        // Bind the progress button to its own lifecycle owner and stuff.
        viewLifecycleOwner.bindProgressButton(submitButton)

        // Setup a listener for when the button is pressed.
        submitButton.setOnClickListener { v ->

            // check if button is enabled.
            if (!v.isEnabled) {
                // Drops clicks that still reach the listener after the button was disabled, for
                // example a second tap delivered before the first one disabled it.
                return@setOnClickListener
            }

            // First disable the button.
            v.isEnabled = false

            // Show the loading spinner on the button.
            (v as Button).showProgress {
                // The label is kept next to the spinner. The same resource is passed to
                // hideProgress to restore the plain label.
                buttonTextRes = R.string.general_submit_button
                progressColorRes = R.color.primary_button_font_color
            }

            // send the report that is currently used.
            qualityReportViewModel.selectedReport.value?.let { currentReport ->

                // Sending the report; the callback receives the submit state.
                qualityReportViewModel.submitReport(currentReport) { sendState ->
                    when (sendState) {

                        // Sending seems fine.
                        QualitySubmitState.SUCCESS -> {

                            // The report is deleted locally only after the send succeeded, so a
                            // failed send leaves it in place for another attempt.
                            Timber.i("send successful. Now delete from DB and redirect.")

                            // Deleting the sent report.
                            qualityReportViewModel.deleteReport(currentReport) { deleteSuccess ->

                                // Check if deleting went fine.
                                if (deleteSuccess) {
                                    Timber.i("report deleted successfully.")

                                    // Navigation via NavController.
                                    findNavController().navigate(
                                        TaskListFragmentDirections.actionSubmitQualityReport()
                                    )
                                } else {

                                    // Something went wrong with the delete.
                                    Timber.w("report couldn't be deleted.")

                                    // withResumed defers the UI work until the view lifecycle is
                                    // at least RESUMED. If that lifecycle is destroyed first, the
                                    // scope is cancelled and the block never runs.
                                    safeViewLifecycleOwner()?.lifecycleScope?.launch {
                                        withResumed {

                                            // Show the user that something failed.
                                            binding?.let { binding ->
                                                Snackbar.make(binding.root, R.string.quality_report_task_list_error_delete, Snackbar.LENGTH_LONG).show()
                                            }

                                            // Remove the loading spinner and re-enable the button.
                                            (v as Button).isEnabled = true
                                            (v as TextView).hideProgress(R.string.general_submit_button)
                                        }
                                    }
                                }
                            }
                        }
                        // SENDFAILED, REQUESTERROR and ILLEGALRETURN all show the same submit
                        // error message. Only MISSINGPERMISSION uses its own text.
                        QualitySubmitState.SENDFAILED -> {
                            Timber.i("send failed.")

                            // safeViewLifecycleOwner returns null when the fragment
                            // has no view at the moment this callback fires.
                            safeViewLifecycleOwner()?.lifecycleScope?.launch {
                                withResumed {

                                    // Show the user that something failed.
                                    binding?.let { binding ->
                                        Snackbar.make(binding.root, R.string.quality_report_task_list_error_submit, Snackbar.LENGTH_LONG).show()
                                    }

                                    // Remove the loading spinner and re-enable the button.
                                    (v as Button).isEnabled = true
                                    (v as TextView).hideProgress(R.string.general_submit_button)
                                }
                            }


                        }
                        QualitySubmitState.REQUESTERROR -> {
                            Timber.i("request failed.")

                            safeViewLifecycleOwner()?.lifecycleScope?.launch {
                                withResumed {

                                    // Show the user that something failed.
                                    binding?.let { binding ->
                                        Snackbar.make(binding.root, R.string.quality_report_task_list_error_submit, Snackbar.LENGTH_LONG).show()
                                    }

                                    // Remove the loading spinner and re-enable the button.
                                    (v as Button).isEnabled = true
                                    (v as TextView).hideProgress(R.string.general_submit_button)
                                }
                            }


                        }
                        QualitySubmitState.MISSINGPERMISSION -> {
                            Timber.i("missing permission.")

                            safeViewLifecycleOwner()?.lifecycleScope?.launch {
                                withResumed {

                                    // Show the user that something failed.
                                    binding?.let { binding ->
                                        Snackbar.make(binding.root, R.string.general_error_backend_missing_permission, Snackbar.LENGTH_LONG).show()
                                    }

                                    // Remove the loading spinner and re-enable the button.
                                    (v as Button).isEnabled = true
                                    (v as TextView).hideProgress(R.string.general_submit_button)
                                }
                            }
                        }
                        QualitySubmitState.ILLEGALRETURN -> {
                            Timber.i("illegal return value.")

                            safeViewLifecycleOwner()?.lifecycleScope?.launch {
                                withResumed {

                                    // Show the user that something failed.
                                    binding?.let { binding ->
                                        Snackbar.make(binding.root, R.string.quality_report_task_list_error_submit, Snackbar.LENGTH_LONG).show()
                                    }

                                    // Remove the loading spinner and re-enable the button.
                                    (v as Button).isEnabled = true
                                    (v as TextView).hideProgress(R.string.general_submit_button)
                                }
                            }
                        }
                        // No snackbar is shown and the button is not re-enabled, because the user
                        // is logged out instead.
                        QualitySubmitState.USERDEACTIVATED -> {
                            Timber.i("user deactivated")

                            // Logout the user.
                            mainActivity?.logout()
                        }
                        else -> { /* Do Nothing */ }
                    }
                }
            }
        }
    }

    private fun setupSaveButton(saveButton: Button) {

        // Setup a listener for when the button is pressed.
        saveButton.setOnClickListener { v ->

            // check if button is enabled.
            if (!v.isEnabled) {
                return@setOnClickListener
            }

            // First disable the button.
            v.isEnabled = false

            // Navigate back with the Navigation component.
            findNavController().navigateUp()
        }
    }

    private fun setupDeleteButton(deleteButton: Button) {
        // Bind the progress button to its own lifecycle owner and stuff.
        viewLifecycleOwner.bindProgressButton(deleteButton)

        // Setup a listener for when the button is pressed.
        deleteButton.setOnClickListener { v ->

            // check if button is enabled.
            if (!v.isEnabled) {
                return@setOnClickListener
            }

            // First disable the button.
            v.isEnabled = false

            // Show the loading spinner on the button.
            (v as Button).showProgress {
                // Passed again to hideProgress on failure, so the label is restored consistently.
                buttonTextRes = R.string.quality_report_task_list_delete_button
                progressColorRes = R.color.secondary_button_font_color
            }

            // Deleting the currently used report.
            qualityReportViewModel.selectedReport.value?.let { currentReport ->

                // Deleting the report; the callback receives whether it succeeded.
                qualityReportViewModel.deleteReport(currentReport) { deleteSuccess ->

                    // Check if deleting went fine.
                    if (deleteSuccess) {
                        // Navigation happens only on success. The spinner is left running because
                        // this screen is being left.
                        Timber.i("report deleted successfully")

                        // Navigation via NavController.
                        findNavController().navigate(
                            TaskListFragmentDirections.actionDeleteQualityReport()
                        )
                    } else {

                        // Something went wrong with the delete.
                        Timber.w("report couldn't be deleted.")

                        // Delete failures use a short snackbar. The same failure after a submit
                        // uses a long one.
                        safeViewLifecycleOwner()?.lifecycleScope?.launch {
                            withResumed {

                                // Show the user that something failed.
                                binding?.let { binding ->
                                    Snackbar.make(binding.root, R.string.quality_report_task_list_error_delete, Snackbar.LENGTH_SHORT).show()
                                }

                                // Remove the loading spinner and re-enable the button.
                                (v as Button).isEnabled = true
                                (v as TextView).hideProgress(R.string.quality_report_task_list_delete_button)
                            }
                        }
                    }
                }
            }
        }
    }

    /************************************** Logic ***********************************************/

    @SuppressLint("NotifyDataSetChanged")
    private fun showTaskList(taskList: List<QualityTask>) {

        // Split the tasks into open and done ones, keeping their order.
        val openTasks: List<QualityTask> = taskList.filter { it.rating == QualityTaskState.OPEN }
        // Any rating other than OPEN counts as done, so every task lands in exactly one of the two
        // sections.
        val doneTasks: List<QualityTask> = taskList.filter { it.rating != QualityTaskState.OPEN }

        // Cleared in place rather than replaced, because the adapter reads this exact list object.
        this.taskList.clear()

        // A section header is added only when its section has tasks. For example, 2 open tasks and
        // 0 done tasks give [open title, task1, task2].
        if (openTasks.isNotEmpty()) {
            this.taskList.add(getString(R.string.quality_report_task_list_open_title))
            this.taskList.addAll(openTasks)
        }
        if (doneTasks.isNotEmpty()) {
            this.taskList.add(getString(R.string.quality_report_task_list_done_title))
            this.taskList.addAll(doneTasks)
        }

        // Update the visibility of the loading screen.
        mainActivity?.setLoadingScreenVisibility(false)
        // Here taskList is the parameter, which shadows the field. The empty layout is shown only
        // when no tasks came in. The change is posted so that it runs on the view's message queue.
        binding?.qualityReportTaskListNoDataLayout?.root?.let { root -> root.post { root.visibility = if (taskList.isEmpty()) View.VISIBLE else View.GONE } }
        // Posted to the RecyclerView's queue so the full refresh runs after this observer callback
        // returns.
        binding?.qualityReportTaskListRecyclerView?.post { adapter.notifyDataSetChanged() }
    }

    /*
     * Reacts to the task-callback which is fired when user presses a task on the task-list screen.
     * Navigates on to the screen of the task.
     */
    private fun taskPressed(task: QualityTask) {

        // Setting the clicked task to the VM.
        qualityReportViewModel.selectedReportTask.postValue(task)

        // Creating the NavDirections object.
        val navDirections = TaskListFragmentDirections.actionOpenTask()

        // Navigating to the task via a NavController.
        findNavController().navigate(navDirections)
    }
}
