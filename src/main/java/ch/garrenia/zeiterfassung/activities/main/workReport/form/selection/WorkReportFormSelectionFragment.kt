/*
 * Shows the options of the current work report selection as amount rows and writes edited amounts
 * back to the shared form view model. The selection arrives through the selectedItem LiveData of a
 * view model scoped to the form navigation graph. Each emission rebuilds elements, a list the
 * adapter holds by reference. On back or up navigation, saveElements parses each row's text into
 * its option's amount and posts the selection again.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.workReport.form.WorkReportFormViewModel
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.databinding.FragmentWorkReportFormSelectionBinding
import ch.garrenia.zeiterfassung.extensions.equalsWithDelta
import ch.garrenia.zeiterfassung.helper.DecimalParseHelper
import java.text.NumberFormat
import timber.log.Timber

class WorkReportFormSelectionFragment : MainActivityFragment() {

    private val args: WorkReportFormSelectionFragmentArgs by navArgs()
    /**
     * Scoped to the form navigation graph, so any destination scoped to the same graph shares this
     * instance and its selectedItem.
     */
    private val formViewModel: WorkReportFormViewModel by navGraphViewModels(R.id.main_work_report_form_graph)

    private var binding: FragmentWorkReportFormSelectionBinding? = null
    private var adapter: WorkReportFormSelectionAdapter? = null

    /**
     * Passed by reference to the adapter in setupRecyclerView, so it is changed in place and never
     * reassigned.
     */
    private val elements = mutableListOf<ListElement>()
    /**
     * Last non-null selection observed; while it is null, saveElements does nothing and onResume
     * sets no title.
     */
    private var selection: WorkReportSelection? = null

    /**
     * With at least one fraction digit, 3f formats as 3.0 in a locale that uses a dot.
     */
    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 1
        }
    }

    private val isEditable
        get() = args.isEditable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle and enabled from the start, so it replaces the default
        // back handling: it saves first and then pops the back stack itself.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            Timber.v("back detected")
            saveElements()
            findNavController().popBackStack()
        }

        // Registered against the fragment lifecycle and removed in onDestroy; it saves before
        // returning false.
        mainActivity?.addOnNavigateUpListener(lifecycle) {
            Timber.v("up detected")
            saveElements()
            return@addOnNavigateUpListener false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkReportFormSelectionBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.workReportFormSelectionRecyclerView?.apply { setupRecyclerView(this) }
        formViewModel.selectedItem.observe(viewLifecycleOwner) {
            // Null emissions are ignored, which keeps the previous selection and rows.
            val selection = it ?: return@observe

            this.selection = selection
            updateCompleteList(selection)
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, a selection that first arrives after resume does not
        // change the title until the next resume.
        selection?.name?.let { activityTitle ->
            mainActivity?.setActionBarTitle(
                getString(R.string.work_report_form_selection_label, activityTitle)
            )
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        mainActivity?.removeNavigateUpListeners(lifecycle)

        super.onDestroy()
    }

    private fun updateCompleteList(selection: WorkReportSelection) {
        elements.clear()
        // One row per option, with the formatted amount, a formatted zero and the unit. The option
        // object itself is kept, so saving writes straight into it.
        selection.options.forEach { option ->
            elements.add(
                ListElement.InputElement(
                    option,
                    option.name,
                    formatAmount(option.amount),
                    numberFormat.format(0f),
                    option.unitSymbol,
                    isEditable
                )
            )
        }
        // The whole list is replaced, so a full data-set change is signalled; the empty-state
        // layout shows only when the selection has no options.
        adapter?.notifyDataSetChanged()
        binding?.workReportFormSelectionNoDataLayout?.root?.visibility= if (elements.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * NaN, infinite and near-zero amounts (delta 0.001, so 0.0004 counts) give an empty string,
     * which leaves the row blank instead of showing 0.0.
     */
    private fun formatAmount(amount: Float) =
        if (amount.isNaN() || amount.isInfinite() || amount.equalsWithDelta(0f, 0.001f)) {
            ""
        } else {
            numberFormat.format(amount)
        }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Called from onViewCreated, so each new view gets a new adapter over the same elements
        // list.
        adapter = WorkReportFormSelectionAdapter(elements)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun saveElements() {
        val selection = this.selection ?: return

        // Read-only screens return before touching any amount, so they never overwrite the model.
        if (!isEditable) {
            Timber.d("elements intentionally not saved because they are not supposed to be editable.")
            return
        }

        val options = selection.options
        elements.forEach { newElement ->
            if (newElement is ListElement.InputElement) {
                val original = newElement.original
                val newAmountString = newElement.formattedAmount
                // Parsed with the display format and with a plain locale number instance; a null
                // result is stored as 0.
                val newAmount = DecimalParseHelper.parseToDoubleOrNull(
                    newAmountString, numberFormat, NumberFormat.getNumberInstance()
                )
                original.amount = newAmount?.toFloat() ?: 0f

                // Appends the option only when the selection's list does not already contain it.
                if (!options.contains(newElement.original)) {
                    options.add(newElement.original)
                }
            }
        }

        // postValue delivers later on the main thread, so observers see the updated selection only
        // after this returns.
        formViewModel.selectedItem.postValue(selection)
    }

}
