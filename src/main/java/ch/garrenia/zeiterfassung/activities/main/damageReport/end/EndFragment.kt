/*
 * Shows the closing screen of the damage report flow and sends the user back through one
 * navigation action when they confirm. The view binding is created in onCreateView, used by the
 * click listener and by onResume, and released in onDestroyView. The confirm button is disabled on
 * its first click and re-enabled only in onResume, so each visit to the screen triggers the return
 * navigation at most once.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentDamageReportEndBinding
import timber.log.Timber

class EndFragment : MainActivityFragment() {

    private var _binding: FragmentDamageReportEndBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDamageReportEndBinding.inflate(inflater, container, false)
        val view = binding.root

        // Confirming returns from the damage report end screen
        binding.damageReportEndConfirmButton.setOnClickListener {
            Timber.v("confirm clicked.")
            // prevent duplicate click events
            if (!it.isEnabled) {
                return@setOnClickListener
            }
            // Disabling before navigate means a second tap that arrives before the screen leaves
            // is dropped by the isEnabled check above.
            it.isEnabled = false

            findNavController().navigate(
                EndFragmentDirections.actionDamageReportReturn()
            )
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Hides the activity's loading screen on every resume; when getMainActivity returns null,
        // nothing is hidden.
        getMainActivity()?.setLoadingScreenVisibility(false)
        _binding?.damageReportEndConfirmButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Clearing the binding before super means any later read through binding throws until
        // onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }
}
