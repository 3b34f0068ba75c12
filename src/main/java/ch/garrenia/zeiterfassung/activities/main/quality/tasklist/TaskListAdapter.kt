/*
 * Fills a RecyclerView from one mixed list in which String elements become title rows and
 * QualityTask elements become task rows showing a name and a rating icon. getItemViewType maps
 * each element's runtime class to a view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder passes only the position, so each holder reads its own element back from
 * taskList. Task rows keep the last task bound to them and pass taps to the TaskClickListener. Any
 * element that is neither String nor QualityTask throws IllegalStateException as soon as its type
 * is looked up.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.tasklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.data.QualityTaskState

/**
 * List order is row order, so titles must come before the tasks they head; taskList is read on
 * each call and never copied here.
 */
class TaskListAdapter(
    private val taskList: List<Any>,
    private val taskClickListener: TaskClickListener
) : RecyclerView.Adapter<TaskListAdapter.BaseViewHolder>() {
    companion object {
        /**
         * The two values only need to differ; they tie the choice in getItemViewType to the layout
         * picked in onCreateViewHolder.
         */
        private const val titleType = 0
        private const val taskType = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: ["Kitchen", taskA, taskB] gives view types 0, 1, 1, so one title row is
        // followed by two task rows.
        return when (taskList[position]) {
            is String -> titleType
            is QualityTask -> taskType
            else -> throw IllegalStateException("Task element is of an unexpected type. ${taskList[position]::class.qualifiedName}")
        }
    }

    /**
     * The else branch is reached only by a viewType that getItemViewType never returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            titleType -> TitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.element_quality_report_task_list_title, parent, false)
            )

            taskType -> TaskViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.element_quality_report_task_list_task, parent, false)
            )

            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * This relies on RecyclerView handing over a holder whose class matches the view type at this
     * position; the holder then casts the element again itself.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    /**
     * Lets onBindViewHolder call bind without knowing which kind of row it holds.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)
    }

    inner class TaskViewHolder(view: View) : BaseViewHolder(view) {
        private val taskName: TextView =
            view.findViewById(R.id.quality_report_task_list_task_element_task_name)
        private val imageView: ImageView =
            view.findViewById(R.id.quality_report_task_list_task_element_end_icon)
        /**
         * Must be set by bind before a click arrives; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var task: QualityTask

        init {
            // Set once per holder, but it reads task when the click happens, so a recycled holder
            // reports the task it was last bound to.
            view.setOnClickListener {
                taskClickListener.taskClicked(task)
            }
        }

        override fun bind(position: Int) {
            when (val qualityTask = taskList[position]) {
                is QualityTask -> {
                    this.task = qualityTask
                    taskName.text = task.name
                    // Each of OK, NOTOK and UNDECIDEABLE gets its own icon; any other rating falls
                    // back to the chevron.
                    imageView.setImageResource(
                        when (task.rating) {
                            QualityTaskState.OK -> R.drawable.ic_green_check_mark
                            QualityTaskState.NOTOK -> R.drawable.ic_declined
                            QualityTaskState.UNDECIDEABLE -> R.drawable.ic_grey_circle_crossed
                            else -> R.drawable.baseline_chevron_right_black_24
                        }
                    )
                }

                else -> throw IllegalStateException("Task element is not of correct type. ${qualityTask::class.qualifiedName}")
            }
        }
    }

    inner class TitleViewHolder(view: View) : BaseViewHolder(view) {
        private val titleTextView: TextView =
            view.findViewById(R.id.quality_report_task_list_title_element_text_view)

        /**
         * Title rows have no click handling; they only show the String element at this position.
         */
        override fun bind(position: Int) {
            when (val title = taskList[position]) {
                is String -> titleTextView.text = title

                else -> throw IllegalStateException("Task element is not of correct type. ${title::class.qualifiedName}")
            }
        }
    }
}
