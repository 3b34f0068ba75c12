/*
 * Shows the damage report start screen, whose single button navigates to the create action. The
 * button is disabled on the first click so fast repeated taps cannot trigger the navigation twice.
 * onResume turns it back on and hides the main activity's loading screen when the user returns.
 * The binding is only held between onCreateView and onDestroyView.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentDamageReportStartBinding
import timber.log.Timber

class StartFragment : MainActivityFragment() {

    private var binding: FragmentDamageReportStartBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDamageReportStartBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.damageReportStartCreateButton.setOnClickListener {
            Timber.v("create button clicked")
            // Clicks already queued before the button was disabled are dropped here.
            if (!it.isEnabled) return@setOnClickListener
            it.isEnabled = false
            findNavController().navigate(StartFragmentDirections.actionCreateDamageReport())
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
        binding?.damageReportStartCreateButton?.isEnabled = true
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive; onResume's
        // safe call then becomes a no-op.
        binding = null
        super.onDestroyView()
    }
}
