/*
 * Shows the comment and the editor's display name from the most recent edit of the timelog entry
 * currently selected in the shared timelog view model, and puts that entry's customer name in the
 * action bar whenever the screen resumes. The view binding is created in onCreateView, filled in
 * onViewCreated and dropped in onDestroyView, so it is only non-null while the view exists.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.edited

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicEditedDetailBinding

class EditedDetailFragment : MainActivityFragment() {
    /**
     * Scoped to the timelog basic navigation graph, so this is the same instance the other screens
     * in that graph use, and the entry selected there is read here.
     */
    private val timelogBasicViewModel: TimelogBasicViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_basic)
    private var binding: FragmentTimelogBasicEditedDetailBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTimelogBasicEditedDetailBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks the edit with the greatest time, e.g. edits at times 10 and 20 give the one at 20;
        // the result is null if no entry is selected, its edits are null or the list is empty.
        val latestEdit = timelogBasicViewModel.selectedOverviewEntry?.edits?.maxByOrNull {
            it.time
        }
        binding?.run {
            // With no edit found, both fields are set to empty text rather than keeping layout
            // defaults.
            timelogBasicEditedDetailComment.text = latestEdit?.comment ?: ""
            timelogBasicEditedDetailEditedBy.text = latestEdit?.user?.displayName ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        timelogBasicViewModel.selectedOverviewEntry?.let {
            mainActivity?.setActionBarTitle(it.customerName)
        }
    }

    override fun onDestroyView() {
        // The binding holds the view tree, so it is cleared here to avoid keeping a destroyed view
        // alive until the fragment itself goes away.
        binding = null
        super.onDestroyView()
    }
}
