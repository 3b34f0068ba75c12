/*
 * Confirmation screen shown after an expense is created. Its single positive button navigates
 * along the create-completed action. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on onCreateView having set it first.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseCreateSuccessBinding

class CreateSuccessFragment : MainActivityFragment() {
    /**
     * Kept nullable and cleared in onDestroyView so the fragment does not hold on to a destroyed
     * view hierarchy.
     */
    private var binding: FragmentExpenseCreateSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentExpenseCreateSuccessBinding.inflate(inflater, container, false)
        .also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            this.expenseCreateSuccessPositiveButton.setOnClickListener {
                // Called without an argument, so the expenseId argument carries its default of -1.
                this@CreateSuccessFragment.findNavController()
                    .navigate(CreateSuccessFragmentDirections.actionExpensesCreateCompleted())
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
