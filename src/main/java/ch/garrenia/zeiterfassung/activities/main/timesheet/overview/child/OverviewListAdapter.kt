/*
 * Shows a fixed list of timesheet rows in a RecyclerView, with four kinds of row: week headers,
 * days, a reason text and a submit button. getItemViewType maps each kind of element to a layout
 * resource id. onCreateViewHolder inflates that layout and builds the matching holder, and
 * onBindViewHolder passes the element at the position to that holder's bind. Day rows and the
 * submit button report clicks through the two callbacks given to the constructor. The element list
 * is only read here, so changing its content means building a new adapter.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.timesheet.Day
import ch.garrenia.zeiterfassung.data.timesheet.Timesheet
import ch.garrenia.zeiterfassung.databinding.ElementTimesheetOverviewListDayBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimesheetOverviewListHeaderBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimesheetOverviewListReasonBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimesheetOverviewListSubmitBinding

/**
 * Elements are read by position, so the list order is the display order. The callbacks are passed
 * to the day and submit holders when those holders are created.
 */
class OverviewListAdapter(
    private val elements: List<TimesheetElements>,
    private val onSubmitTimesheet: (Timesheet) -> Unit,
    private val onDayClicked: (Day) -> Unit,
) : RecyclerView.Adapter<OverviewListAdapter.BaseViewHolder>() {

    /**
     * This works only because RecyclerView made this holder from the view type of the same
     * position. A HeaderElement at position 0 gets a HeaderViewHolder, whose bind accepts it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val element: TimesheetElements = elements[position]
        holder.bind(element)
    }

    /**
     * viewType is the layout id returned by getItemViewType, so that id also picks the binding
     * class to inflate. Any other id throws IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            R.layout.element_timesheet_overview_list_day -> {
                // Passing false keeps the inflated row out of the parent, because RecyclerView
                // attaches the row view itself.
                val binding = ElementTimesheetOverviewListDayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DayViewHolder(binding, onDayClicked)
            }
            R.layout.element_timesheet_overview_list_header -> {
                val binding = ElementTimesheetOverviewListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HeaderViewHolder(binding)
            }
            R.layout.element_timesheet_overview_list_reason -> {
                val binding = ElementTimesheetOverviewListReasonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ReasonViewHolder(binding)
            }
            R.layout.element_timesheet_overview_list_submit -> {
                val binding = ElementTimesheetOverviewListSubmitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SubmitViewHolder(binding, onSubmitTimesheet)
            }
            else -> error("Unknown view type: $viewType")
        }
    }

    /**
     * Layout ids serve as view type numbers, so each subtype needs exactly one layout. For
     * example, a DayElement gives the day layout id, and onCreateViewHolder turns that id into a
     * DayViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (elements[position]) {
            is TimesheetElements.HeaderElement -> R.layout.element_timesheet_overview_list_header
            is TimesheetElements.DayElement -> R.layout.element_timesheet_overview_list_day
            is TimesheetElements.ReasonElement -> R.layout.element_timesheet_overview_list_reason
            is TimesheetElements.SubmitElement -> R.layout.element_timesheet_overview_list_submit
        }
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * bind takes the common element type so onBindViewHolder needs no cast. Each subclass checks
     * the concrete type itself and throws if it gets the wrong one.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(element: TimesheetElements)
    }

    private class DayViewHolder(
        private val binding: ElementTimesheetOverviewListDayBinding,
        onDayClicked: (Day) -> Unit
    ) : BaseViewHolder(binding.root) {

        /**
         * Holds the last bound element so the click listener, which is set only once, reports the
         * day this holder shows now. Until the first bind it is null, and clicks do nothing.
         */
        private var element: TimesheetElements.DayElement? = null

        /**
         * The listener is set once per holder, not on every bind, because RecyclerView reuses
         * holders for other positions. Reading the field when the click happens keeps the result
         * right after a rebind.
         */
        init {
            binding.root.setOnClickListener {
                element?.let { onDayClicked(it.day) }
            }
        }

        override fun bind(element: TimesheetElements) {
            // On a mismatch, error throws IllegalStateException naming both the actual and the
            // expected class. After this check, smart cast lets the code below read DayElement
            // fields.
            if (element !is TimesheetElements.DayElement) {
                error(
                    "Element is not of correct type. " +
                            element::class.qualifiedName +
                            " instead of " +
                            TimesheetElements.DayElement::class.qualifiedName
                )
            }

            this.element = element

            binding.timesheetOverviewListDayDayName.text = element.weekDay
            binding.timesheetOverviewListDayDate.text = element.date
            binding.timesheetOverviewListDayPresenceTime.text = element.presenceTime
            binding.timesheetOverviewListDayAbsenceTime.text = element.absenceTime
            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE. Both flags
            // are set on every bind, so a reused holder never keeps an icon from its earlier row.
            binding.timesheetOverviewListDayExpensesIcon.visibility =
                if (element.hasExpenses) View.VISIBLE else View.INVISIBLE
            binding.timesheetOverviewListDayHolidayIcon.visibility =
                if (element.isHoliday) View.VISIBLE else View.INVISIBLE
        }
    }

    private class HeaderViewHolder(
        private val binding: ElementTimesheetOverviewListHeaderBinding
    ) : BaseViewHolder(binding.root) {

        private var element: TimesheetElements.HeaderElement? = null

        override fun bind(element: TimesheetElements) {
            if (element !is TimesheetElements.HeaderElement) {
                error(
                    "Element is not of correct type. " +
                            element::class.qualifiedName +
                            " instead of " +
                            TimesheetElements.HeaderElement::class.qualifiedName
                )
            }
            this.element = element
            // The four header texts come ready-made on the element; this holder does no
            // formatting.
            binding.timesheetOverviewListHeaderWeekNumber.text = element.weekNumberLabel
            binding.timesheetOverviewListHeaderPresenceTime.text = element.presenceTimeLabel
            binding.timesheetOverviewListHeaderAbsenceTime.text = element.absenceTimeLabel
            binding.timesheetOverviewListHeaderAdditions.text = element.additionsLabel
        }
    }

    private class ReasonViewHolder(
        private val binding: ElementTimesheetOverviewListReasonBinding
    ) : BaseViewHolder(binding.root) {

        private var element: TimesheetElements.ReasonElement? = null

        override fun bind(element: TimesheetElements) {
            if (element !is TimesheetElements.ReasonElement) {
                error(
                    "Element is not of correct type. " +
                            element::class.qualifiedName +
                            " instead of " +
                            TimesheetElements.ReasonElement::class.qualifiedName
                )
            }

            this.element = element

            // The label and the reason text are set from separate fields of the element.
            binding.timesheetOverviewListReasonLabel.text = element.reasonLabel
            binding.timesheetOverviewListReason.text = element.reason
        }
    }

    private class SubmitViewHolder(
        private val binding: ElementTimesheetOverviewListSubmitBinding,
        onSubmitTimesheet: (Timesheet) -> Unit
    ) : BaseViewHolder(binding.root) {

        /**
         * Works like DayViewHolder: the click handler reads this field, so the submitted timesheet
         * is the one from the latest bind, and clicks before the first bind are ignored.
         */
        private var element: TimesheetElements.SubmitElement? = null

        init {
            // Only the button is clickable, not the whole row, unlike the day rows.
            binding.timesheetOverviewListSubmitButton.setOnClickListener {
                element?.let { onSubmitTimesheet(it.timesheet) }
            }
        }

        override fun bind(element: TimesheetElements) {
            if (element !is TimesheetElements.SubmitElement) {
                error(
                    "Element is not of correct type. " +
                            element::class.qualifiedName +
                            " instead of " +
                            TimesheetElements.SubmitElement::class.qualifiedName
                )
            }

            this.element = element

            // The button text comes from the element and is set again on each bind.
            binding.timesheetOverviewListSubmitButton.text = element.label
        }
    }
}
