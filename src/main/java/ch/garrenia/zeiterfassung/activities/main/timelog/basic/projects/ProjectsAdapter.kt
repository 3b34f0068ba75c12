/*
 * Lists projects by display name. Each holder looks up its TextView once and reports clicks by
 * adapter position to onProjectClicked, which maps the position back to the project list.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.projects

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.timelogBasic.Project

class ProjectsAdapter(
    private val projects: List<Project>,
    private val onProjectClicked: (Int) -> Unit
) : RecyclerView.Adapter<ProjectsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.element_timelog_basic_projects, parent, false)
        return ViewHolder(view, onProjectClicked)
    }

    override fun getItemCount(): Int = projects.size

    /**
     * Holders are reused, so bind overwrites the name on every call.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(projects[position])

    /**
     * A click during removal passes NO_POSITION (-1) to the callback.
     */
    class ViewHolder(view: View, onProjectClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        // Looked up once per holder instead of on every bind.
        private val projectName: TextView =
            view.findViewById(R.id.timelog_basic_projects_element_type_name)

        init {
            // Set once per holder; the position is read at click time.
            view.setOnClickListener { onProjectClicked(bindingAdapterPosition) }
        }

        fun bind(project: Project) {
            projectName.text = project.displayName
        }
    }
}
