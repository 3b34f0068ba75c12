/*
 * Inflates the idea box confirmation layout through view binding, and on a single tap of its
 * confirm button navigates away with IdeaBoxSuccessFragmentDirections.
 */
package ch.garrenia.zeiterfassung.activities.main.ideaBox.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentIdeaBoxSuccessBinding

/**
 * Confirmation screen after an idea has been sent. Its confirm button follows
 * the "success acknowledged" navigation action.
 */
class IdeaBoxSuccessFragment : MainActivityFragment() {

    /**
     * Set only between onCreateView and onDestroyView, and null outside that window.
     */
    private var binding: FragmentIdeaBoxSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentIdeaBoxSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button disables itself before navigating, and the isEnabled check drops any later
        // tap. A quick double tap therefore cannot navigate twice.
        binding?.ideaBoxSuccessConfirmButton?.setOnClickListener { btn ->
            if (!btn.isEnabled) return@setOnClickListener
            btn.isEnabled = false
            findNavController().navigate(
                IdeaBoxSuccessFragmentDirections.actionIdeaBoxSuccessAcknowledged()
            )
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive, for example
        // while it sits on the back stack.
        binding = null
        super.onDestroyView()
    }
}
