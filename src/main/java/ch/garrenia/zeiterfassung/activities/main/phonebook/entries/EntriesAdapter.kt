/*
 * Shows a fixed list of phonebook entries as RecyclerView rows, each displaying the entry's
 * combinedName, and reports row taps to a ClickListener. Each ViewHolder handles clicks on its own
 * row and passes the adapter position to the listener given to setOnItemClickListener.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.PhonebookEntry

class EntriesAdapter(private val phonebookEntries: List<PhonebookEntry>) :
        RecyclerView.Adapter<EntriesAdapter.ViewHolder>() {

    companion object {
        /**
         * This lives in the companion object, so all EntriesAdapter instances share one listener
         * and the most recent setter call wins. setOnItemClickListener must be called before any
         * tap, or onClick throws UninitializedPropertyAccessException.
         */
        private lateinit var clickListener: ClickListener
    }

    class ViewHolder(view: View) :
            RecyclerView.ViewHolder(view), View.OnClickListener {

        val entryName: TextView = view.findViewById<View>(R.id.phonebook_entries_element_name) as TextView

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
            // or rebound, and that value is passed on unchanged.
            clickListener.onItemClick(adapterPosition, v)
        }

    }

    interface ClickListener {
        fun onItemClick(position: Int, v: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.element_phonebook_entries, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = phonebookEntries[position]
        holder.entryName.text = entry.combinedName
    }

    override fun getItemCount(): Int {
        return phonebookEntries.size
    }

    fun setOnItemClickListener(clickListener: ClickListener) {
        EntriesAdapter.clickListener = clickListener
    }

}
