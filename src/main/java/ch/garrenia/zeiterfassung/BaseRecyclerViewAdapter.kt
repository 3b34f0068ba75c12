/*
 * Generic RecyclerView adapter that inflates each row through data binding and binds one item
 * object into it. Subclasses supply the item and the layout for each position. The layout id also
 * serves as the view type, so onCreateViewHolder inflates it directly. An optional click callback
 * is attached once per holder and receives the binding and the holder's current adapter position.
 */
package ch.garrenia.zeiterfassung

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter(protected val onClick: ((ViewDataBinding, Int) -> Unit)? = null) :
    RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return BaseViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItemForPosition(position)
        holder.bind(item)
    }

    protected abstract fun getItemForPosition(position: Int): Any

    /**
     * Returning the layout resource as the view type lets onCreateViewHolder pass viewType
     * straight to the inflater, and rows that share a layout share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutIdForPosition(position)
    }

    @LayoutRes
    protected abstract fun getLayoutIdForPosition(position: Int): Int

    open inner class BaseViewHolder(protected val binding: ViewDataBinding, onClick: ((ViewDataBinding, Int) -> Unit)?) :
        RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: Any) {
            // Data binding variable id the item is bound to
            binding.setVariable(1, item)
            // Applying the bindings now rather than on the next frame keeps a recycled row from
            // briefly showing its previous item.
            binding.executePendingBindings()
        }

        init {
            onClick?.also {
                // The position is read when the click happens, so a recycled holder reports its
                // current row; it can be RecyclerView.NO_POSITION while the list is changing.
                binding.root.setOnClickListener { _ ->
                    it.invoke(binding, adapterPosition)
                }
            }
        }
    }
}
