/*
 * Shows the target hours overview as a RecyclerView list built from a fixed list of
 * TargetHoursElement values: titles, table headers, table rows and table footers. getItemViewType
 * maps each subtype to a layout resource id, and onCreateViewHolder inflates the matching view
 * binding for that id. onBindViewHolder then hands the element to its holder, which checks that it
 * got its own subtype and copies the element's texts into its views. The adapter reads the list
 * only by position and never changes it.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.targetHours.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementTimelogTargetHoursOverviewTableFooterBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimelogTargetHoursOverviewTableHeaderBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimelogTargetHoursOverviewTableRowBinding
import ch.garrenia.zeiterfassung.databinding.ElementTimelogTargetHoursOverviewTitleBinding

/**
 * The list is stored by reference. Later changes to it reach the screen only if its owner notifies
 * the adapter.
 */
class TargetHoursAdapter(
    private val elements: List<TargetHoursElement>
) : RecyclerView.Adapter<TargetHoursAdapter.BaseViewHolder>() {

  override fun getItemCount() = elements.size

  /**
   * Layout ids double as view types, so onCreateViewHolder can switch on the same constants. This
   * when is an expression with no else branch, so a new TargetHoursElement subtype will not
   * compile until it gets a layout here.
   */
  override fun getItemViewType(position: Int): Int {
    val element = elements[position]
    return when (element) {
      is TargetHoursElement.Title -> R.layout.element_timelog_target_hours_overview_title
      is TargetHoursElement.TableHeader -> R.layout.element_timelog_target_hours_overview_table_header
      is TargetHoursElement.TableRow -> R.layout.element_timelog_target_hours_overview_table_row
      is TargetHoursElement.TableFooter -> R.layout.element_timelog_target_hours_overview_table_footer
    }
  }

  /**
   * viewType is always one of the four layout ids that getItemViewType returns; the else branch
   * fires only if the two methods fall out of step.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      R.layout.element_timelog_target_hours_overview_title -> {
        // attachToParent is false because RecyclerView adds the view itself, while the parent
        // still supplies the layout params.
        val binding =
            ElementTimelogTargetHoursOverviewTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        TitleViewHolder(binding)
      }
      R.layout.element_timelog_target_hours_overview_table_header -> {
        val binding =
            ElementTimelogTargetHoursOverviewTableHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        TableHeader(binding)
      }
      R.layout.element_timelog_target_hours_overview_table_row -> {
        val binding =
            ElementTimelogTargetHoursOverviewTableRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        TableRow(binding)
      }
      R.layout.element_timelog_target_hours_overview_table_footer -> {
        val binding =
            ElementTimelogTargetHoursOverviewTableFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        TableFooter(binding)
      }
      else -> throw IllegalArgumentException("Unexpected viewType: $viewType")
    }
  }

  /**
   * RecyclerView reuses a holder only for the same view type, so the element at a position matches
   * the subtype its holder expects.
   */
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    holder.bind(elements[position])
  }

  /**
   * The common base lets the adapter treat all four holders alike; each subclass narrows the
   * general element in bind.
   */
  abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(element: TargetHoursElement)
  }

  class TitleViewHolder(
      private val viewBinding: ElementTimelogTargetHoursOverviewTitleBinding
  ) : BaseViewHolder(viewBinding.root) {

    private var element: TargetHoursElement.Title? = null

    /**
     * Any other subtype throws IllegalArgumentException, and the message names both the expected
     * and the actual class.
     */
    override fun bind(element: TargetHoursElement) {
      if (element !is TargetHoursElement.Title) {
        throw IllegalArgumentException(
            "Unexpected value received. Expected: ${TargetHoursElement.Title::class.qualifiedName}, Actual: ${element::class.qualifiedName}"
        )
      }
      this.element = element
      viewBinding.timelogTargetHoursOverviewElementTitle.setText(element.titleRes)
    }
  }

  class TableHeader(
      private val viewBinding: ElementTimelogTargetHoursOverviewTableHeaderBinding
  ) : BaseViewHolder(viewBinding.root) {

    private var element: TargetHoursElement.TableHeader? = null

    override fun bind(element: TargetHoursElement) {
      if (element !is TargetHoursElement.TableHeader) {
        throw IllegalArgumentException(
            "Unexpected value received. Expected: ${TargetHoursElement.TableHeader::class.qualifiedName}, Actual: ${element::class.qualifiedName}"
        )
      }
      this.element = element
      // The four labels fill the four columns in order, from label1 to label4.
      viewBinding.timelogTargetHoursOverviewElementTableHeaderValue1.setText(element.label1)
      viewBinding.timelogTargetHoursOverviewElementTableHeaderValue2.setText(element.label2)
      viewBinding.timelogTargetHoursOverviewElementTableHeaderValue3.setText(element.label3)
      viewBinding.timelogTargetHoursOverviewElementTableHeaderValue4.setText(element.label4)
    }
  }

  class TableRow(
      private val viewBinding: ElementTimelogTargetHoursOverviewTableRowBinding
  ) : BaseViewHolder(viewBinding.root) {

    private var element: TargetHoursElement.TableRow? = null

    override fun bind(element: TargetHoursElement) {
      if (element !is TargetHoursElement.TableRow) {
        throw IllegalArgumentException(
            "Unexpected value received. Expected: ${TargetHoursElement.TableRow::class.qualifiedName}, Actual: ${element::class.qualifiedName}"
        )
      }
      this.element = element
      // All four values are set on every bind, so a recycled holder never keeps the previous row's
      // texts.
      viewBinding.timelogTargetHoursOverviewElementTableRowValue1.setText(element.value1)
      viewBinding.timelogTargetHoursOverviewElementTableRowValue2.setText(element.value2)
      viewBinding.timelogTargetHoursOverviewElementTableRowValue3.setText(element.value3)
      viewBinding.timelogTargetHoursOverviewElementTableRowValue4.setText(element.value4)
      // hintVisibility is assigned directly, so it must be one of View.VISIBLE, INVISIBLE or GONE.
      // The hint text is set even when the hint is hidden, which keeps a reused holder from
      // carrying an old hint.
      viewBinding.timelogTargetHoursOverviewElementTableRowHintLayout.visibility =
          element.hintVisibility
      viewBinding.timelogTargetHoursOverviewElementTableRowHint.text = element.hintText
    }
  }

  class TableFooter(
      private val viewBinding: ElementTimelogTargetHoursOverviewTableFooterBinding
  ) : BaseViewHolder(viewBinding.root) {

    private var element: TargetHoursElement.TableFooter? = null

    override fun bind(element: TargetHoursElement) {
      if (element !is TargetHoursElement.TableFooter) {
        throw IllegalArgumentException(
            "Unexpected value received. Expected: ${TargetHoursElement.TableFooter::class.qualifiedName}, Actual: ${element::class.qualifiedName}"
        )
      }
      this.element = element
      // Only the first and fourth columns get text here: label on the left and value on the right.
      // Columns two and three keep whatever the layout defines.
      viewBinding.timelogTargetHoursOverviewElementTableFooterValue1.setText(element.label)
      viewBinding.timelogTargetHoursOverviewElementTableFooterValue4.setText(element.value)
    }
  }
}
