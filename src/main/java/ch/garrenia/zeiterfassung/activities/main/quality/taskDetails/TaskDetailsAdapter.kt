/*
 * Shows a mixed list of title, detail and unrateable rows in a RecyclerView, picking a layout and
 * holder from each element's runtime type. Each holder writes user edits straight back into the
 * element object it is bound to: the switch state into rating, the comment text into comment, and
 * the time of the change into updatedAt. A binding flag, set while a holder fills its widgets,
 * stops the listeners from treating that fill as a user edit. Toggling an unrateable row is also
 * reported through unrateableSwitchCallback, and the create-task button hands the bound element to
 * createTaskClickListener.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R

import java.util.Calendar

/**
 * detailsList holds elements by reference, so edits made in the holders are seen by anyone holding
 * the same element objects.
 */
class TaskDetailsAdapter(
    private val detailsList: List<Any>,
    private val unrateableSwitchCallback: (Boolean) -> Unit,
    private val createTaskClickListener: (taskElement: Any) -> Unit
) :
    RecyclerView.Adapter<TaskDetailsAdapter.BaseViewHolder>() {

    /**
     * View type ids are returned by getItemViewType and matched again in onCreateViewHolder, so
     * the two places must stay in step.
     */
    companion object {
        private const val unrateableType = 0
        private const val titleType = 1
        private const val detailsType = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Any element of another class reaches the else branch and throws, so the list may contain
        // only these three types.
        return when (detailsList[position]) {
            is UnrateableElement -> unrateableType
            is TitleElement -> titleType
            is DetailElement -> detailsType
            else -> throw IllegalStateException("Detail element is of an unexpected type. ${detailsList[position]::class.qualifiedName}")
        }
    }

    /**
     * Rating row for a DetailElement. A checked switch means a positive rating and hides the
     * follow-up actions. An unchecked switch offers a comment and task creation, but only while
     * the element is active.
     */
    inner class DetailsViewHolder(view: View) : BaseViewHolder(view) {
        lateinit var detail: DetailElement
        /**
         * True only inside bind while the switch and comment are filled from the element. The
         * listeners return early then, so refilling a recycled holder does not overwrite the new
         * element or change its updatedAt.
         */
        private var binding = false
        private val switch = view.findViewById<SwitchCompat>(R.id.task_details_element_switch)
        private val commentLayout =
            view.findViewById<ViewGroup>(R.id.task_details_element_comment_layout)
        private val commentEditText =
            view.findViewById<EditText>(R.id.task_details_element_comment_edit_text)
        private val createTaskButton =
            view.findViewById<Button>(R.id.task_details_element_create_task_button)
        private val additionalActionsGroup =
            view.findViewById<Group>(R.id.task_details_element_additional_actions)

        init {
            // Example: an active element with rating false is toggled on. Rating becomes true,
            // updatedAt becomes now, the comment field and button are disabled, and the extra
            // actions are hidden.
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (binding) return@setOnCheckedChangeListener
                detail.rating = isChecked

                detail.updatedAt = Calendar.getInstance()

                commentEditText.isEnabled = detail.isActive && !isChecked
                createTaskButton.isEnabled = detail.isActive && !isChecked
                additionalActionsGroup.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
            commentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding) return

                    detail.updatedAt = Calendar.getInstance()

                    // A null Editable is stored as an empty comment.
                    detail.comment = s?.toString() ?: ""
                }
            })
            // Passes the element bound at click time, because detail is reassigned on every bind.
            createTaskButton.setOnClickListener {
                createTaskClickListener(detail)
            }
        }

        override fun bind(position: Int) {
            // Assigned before the widgets are set, because setting the switch or the text fires
            // the listeners above. While binding is set they leave detail as it is.
            detail = detailsList[position] as? DetailElement
                ?: throw IllegalStateException("Detail element is not of correct type. ${detailsList[position]::class.qualifiedName} instead of ${DetailElement::class.qualifiedName}")
            switch.text = detail.name ?: ""
            binding = true
            switch.isChecked = detail.rating
            switch.isEnabled = detail.isActive
            // An inactive element keeps its comment and button disabled whatever its rating. With
            // rating false the actions stay visible but cannot be used.
            commentEditText.isEnabled = detail.isActive && !detail.rating
            commentEditText.text = SpannableStringBuilder(detail.comment)
            binding = false
            // Set after binding is cleared, since changing enabled state or visibility fires none
            // of the listeners.
            createTaskButton.isEnabled = detail.isActive && !detail.rating
            additionalActionsGroup.visibility = if (detail.rating) View.GONE else View.VISIBLE
        }
    }

    /**
     * Uses the same widgets as DetailsViewHolder, but the switch meaning is inverted: checked
     * enables and shows the comment and task actions, unchecked hides them. There is no isActive
     * check, and bind never changes the switch's enabled state.
     */
    inner class UnrateableViewHolder(view: View) : BaseViewHolder(view) {
        lateinit var detail: UnrateableElement
        private var binding = false
        private val switch = view.findViewById<SwitchCompat>(R.id.task_details_element_switch)
        private val commentLayout =
            view.findViewById<ViewGroup>(R.id.task_details_element_comment_layout)
        private val commentEditText =
            view.findViewById<EditText>(R.id.task_details_element_comment_edit_text)
        private val createTaskButton =
            view.findViewById<Button>(R.id.task_details_element_create_task_button)
        private val additionalActionsGroup =
            view.findViewById<Group>(R.id.task_details_element_additional_actions)

        init {
            // On a user toggle the element also records userInteracted = true, and the new state
            // goes to unrateableSwitchCallback. Neither happens for the switch value set in bind.
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (binding) return@setOnCheckedChangeListener
                detail.rating = isChecked

                detail.updatedAt = Calendar.getInstance()

                detail.userInteracted = true

                unrateableSwitchCallback(isChecked)

                commentEditText.isEnabled = isChecked
                createTaskButton.isEnabled = isChecked
                additionalActionsGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            commentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding) return
                    detail.comment = s?.toString() ?: ""

                    detail.updatedAt = Calendar.getInstance()

                    // Editing the comment counts as interaction too, even if the switch was never
                    // touched.
                    detail.userInteracted = true
                }
            })
            createTaskButton.setOnClickListener {
                createTaskClickListener(detail)
            }
        }

        override fun bind(position: Int) {
            // Assigned before the widgets are set, since setting them fires the listeners, which
            // leave detail as it is while binding is set.
            detail = detailsList[position] as? UnrateableElement
                ?: throw IllegalStateException("Detail element is not of correct type. ${detailsList[position]::class.qualifiedName} instead of ${UnrateableViewHolder::class.qualifiedName}")
            // description serves as the switch label here, where detail rows use name.
            switch.text = detail.description
            binding = true
            switch.isChecked = detail.rating
            commentEditText.isEnabled = detail.rating
            commentEditText.text = SpannableStringBuilder(detail.comment)
            binding = false
            createTaskButton.isEnabled = detail.rating
            additionalActionsGroup.visibility = if (detail.rating) View.VISIBLE else View.GONE
        }
    }

    inner class TitleViewHolder(view: View) : BaseViewHolder(view) {
        private val textView: TextView =
            view.findViewById(R.id.task_details_element_title_text_view)

        /**
         * Title rows only display text: they have no listeners and write nothing back to the
         * element.
         */
        override fun bind(position: Int) {
            val title = detailsList[position] as? TitleElement
                ?: throw IllegalStateException("Detail element is not of correct type. ${detailsList[position]::class.qualifiedName} instead of ${TitleElement::class.qualifiedName}")
            textView.text = title.title
        }
    }

    /**
     * Holders receive only a position and read their element from detailsList, so positions must
     * match the list's current contents.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            position: Int,
        )
    }

    /**
     * Unrateable and detail rows inflate the same element_task_details layout and differ only in
     * holder logic. Titles use their own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            unrateableType -> UnrateableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.element_task_details,
                    parent, false
                )
            )
            titleType -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.element_task_details_title,
                    parent, false
                )
            )
            detailsType -> DetailsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.element_task_details,
                    parent, false
                )
            )
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * All per-row work is delegated to the holder's bind, which looks up its own element.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Every element, titles included, counts as one row.
     */
    override fun getItemCount(): Int = detailsList.size
}
