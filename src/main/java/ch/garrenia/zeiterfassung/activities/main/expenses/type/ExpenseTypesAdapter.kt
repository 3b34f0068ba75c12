/*
 * Shows a fixed list of expense types in a RecyclerView, one inflated row per type showing its
 * display name, and passes the tapped type to the callback it was given. The list is held as
 * passed in and never changed here, and the item count, binding and clicks all index into it.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import ch.garrenia.zeiterfassung.databinding.ElementExpenseTypeBinding

class ExpenseTypesAdapter(
    private val expenseTypes: List<ExpenseType>,
    private val onExpenseTypeClicked: (type: ExpenseType) -> Unit
) : RecyclerView.Adapter<ExpenseTypesAdapter.ExpenseTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseTypeViewHolder {
        val binding = ElementExpenseTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExpenseTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExpenseTypeViewHolder, position: Int) {
        holder.bind(expenseTypes[position])
    }

    override fun getItemCount(): Int {
        return expenseTypes.size
    }

    /**
     * This is an inner class so the click handler can reach the adapter's list and callback.
     */
    inner class ExpenseTypeViewHolder(val binding: ElementExpenseTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once when the holder is created, not on every bind, so the
            // position is looked up at tap time.
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the holder is not tied to an item, for example
                // after a removal before layout; a tap at that moment is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    onExpenseTypeClicked(expenseTypes[position])
                }
            }
        }

        fun bind(type: ExpenseType) {
            binding.expenseTypeElementTextView.text = type.displayName
        }
    }
}
