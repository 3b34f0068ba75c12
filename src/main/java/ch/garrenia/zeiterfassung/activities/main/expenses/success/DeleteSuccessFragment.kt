/*
 * Confirmation screen shown after an expense is deleted, with two ways onward. The primary button
 * follows the delete-create-new action and the secondary button follows the delete-completed
 * action. The binding is set in onCreateView, used in onViewCreated to attach the listeners, and
 * cleared in onDestroyView.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseDeleteSuccessBinding

class DeleteSuccessFragment : MainActivityFragment() {
    /**
     * Nullable so it can be dropped in onDestroyView. While no view exists, the listener setup in
     * onViewCreated is skipped.
     */
    private var binding: FragmentExpenseDeleteSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentExpenseDeleteSuccessBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            this.expenseDeleteSuccessPrimaryButton.setOnClickListener {
                // Both listeners navigate without arguments, so each destination receives only its
                // own defaults.
                this@DeleteSuccessFragment.findNavController()
                    .navigate(DeleteSuccessFragmentDirections.actionExpensesDeleteCreateNew())
            }
            this.expenseDeleteSuccessSecondaryButton.setOnClickListener {
                this@DeleteSuccessFragment.findNavController()
                    .navigate(DeleteSuccessFragmentDirections.actionExpensesDeleteCompleted())
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before calling super so no reference to the view outlives the view lifecycle.
        binding = null
        super.onDestroyView()
    }
}
