/*
 * Shows the confirmation screen reached after an absence is submitted or deleted. It picks its
 * title and description from the isDeleteAction argument, read through SuccessFragmentArgs. The
 * view binding exists only between onCreateView and onDestroyView, and later code reaches it
 * through safe calls. The confirm button disables itself and navigates to the absence overview,
 * while onResume hides the activity's loading screen and enables the button again.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceSuccessBinding

class SuccessFragment : MainActivityFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; cleared there so the destroyed view is
     * not held.
     */
    private var binding: FragmentAbsenceSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentAbsenceSuccessBinding.inflate(inflater, container, false).apply {
                absenceSuccessConfirmButton.setOnClickListener {
                    // Disabled before navigating so that repeated taps start the navigation only
                    // once; onResume turns it back on.
                    it.isEnabled = false
                    // Called without an argument, so the overview action carries an absenceId of
                    // -1.
                    findNavController().navigate(
                        SuccessFragmentDirections.actionAbsenceGotoOverview()
                    )
                }
            }

        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there are no arguments, or the bundle has no isDeleteAction key, the submit texts
        // are shown.
        val args = arguments?.let { SuccessFragmentArgs.fromBundle(it) }
        if (args != null && args.isDeleteAction) {
            binding?.absenceSuccessTitle?.setText(R.string.absence_delete_success_subtitle)
            binding?.absenceSuccessDescription?.setText(R.string.absence_delete_success_description)
        } else {
            binding?.absenceSuccessTitle?.setText(R.string.absence_submit_success_subtitle)
            binding?.absenceSuccessDescription?.setText(R.string.absence_submit_success_description)
        }
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setLoadingScreenVisibility(false)
        binding?.absenceSuccessConfirmButton?.isEnabled = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
