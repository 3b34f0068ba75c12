/*
 * Shows a list of SupportInfoElement values in a RecyclerView, one row per element.
 * onCreateViewHolder inflates an ElementProfileSupportInfoBinding row, and onBindViewHolder hands
 * the element at the same position to ViewHolder.bind, which fills the label and value views.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.databinding.ElementProfileSupportInfoBinding

class SupportInfoAdapter(private val elements: List<SupportInfoElement>) :
    RecyclerView.Adapter<SupportInfoAdapter.ViewHolder>() {

    /**
     * Counts every element, including those whose showToUser is false, because no filtering
     * happens in this adapter.
     */
    override fun getItemCount(): Int = elements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ElementProfileSupportInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(elements[position])
    }

    class ViewHolder(private val binding: ElementProfileSupportInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(element: SupportInfoElement) {
            // uiLabel is a string resource id
            binding.profileSupportInfoElementLabel.setText(element.labelRes)
            binding.profileSupportInfoElementValue.text = element.content
        }

    }

}
