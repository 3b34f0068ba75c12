/*
 * Shows a question's options as rows that can be tapped to select them, in either single-choice or
 * multiple-choice mode. The selection is stored in place on the shared QuestionOption objects, so
 * whoever holds the list sees the changes. Each click changes isSelected and then calls
 * notifyItemChanged. That call makes the adapter run bind again, which restyles the background and
 * the text colour from the flag.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.QuestionOption

class OptionsAdapter(
    private val isMultipleChoice: Boolean,
    private val options: List<QuestionOption>
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.element_question_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int {
        return options.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val background: ConstraintLayout = view.findViewById(R.id.question_option_background)
        private val textView: TextView = view.findViewById(R.id.question_option_text_view)
        private lateinit var option: QuestionOption

        init {
            // The click handler is chosen once, when the holder is created. Because bind sets
            // option before the row is shown, the lateinit field is set before any click can
            // happen.
            view.setOnClickListener(if (isMultipleChoice) ::multipleChoiceOnClick else ::singleChoiceOnClick)
        }

        fun bind(option: QuestionOption) {
            this.option = option
            textView.text = option.text
            // The background and the text colour both follow the same isSelected flag, so the two
            // always change together.
            background.setBackgroundResource(if (option.isSelected) R.drawable.roundrect_question_option_background_selected else R.drawable.roundrect_question_option_background_regular)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    if (option.isSelected) R.color.question_option_text_view_selected_text_color else R.color.question_option_text_view_regular_text_color
                )
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun multipleChoiceOnClick(view: View) {
            // In multiple-choice mode only the tapped option is toggled; the other options keep
            // their state.
            option.isSelected = !option.isSelected
            notifyItemChanged(this.adapterPosition)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun singleChoiceOnClick(view: View) {
            // toggle the clicked option and any previously selected option
            options.forEachIndexed { i, option ->
                if(i == this.adapterPosition || option.isSelected) {
                    // Example: option 1 is selected and the user taps option 3. Option 1 is turned
                    // off and option 3 is turned on. Tapping the option that is already selected
                    // matches only that row, so it is turned off and nothing is left selected.
                    option.isSelected = !option.isSelected
                    // Only the rows that actually changed are rebound.
                    notifyItemChanged(i)
                }
            }
        }

    }
}
