/*
 * Shows the confirmation screen after a work report is submitted, with a close button that returns
 * to the overview. The binding lives between onCreateView and onDestroyView. onResume hides the
 * main activity's loading screen and re-enables the button, which the click handler disables so
 * that one tap causes only one navigation.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentWorkReportSuccessBinding

/**
 * Display a screen after the work report has been submitted successfully.
 */
class WorkReportSuccessFragment : MainActivityFragment() {

    /**
     * Null outside the view lifecycle, so view access elsewhere goes through safe calls.
     */
    private var binding: FragmentWorkReportSuccessBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkReportSuccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.workReportSuccessCloseButton?.setOnClickListener {
            // The button is disabled before navigating, so repeat taps are ignored until onResume
            // enables it again.
            if (!it.isEnabled) {
                return@setOnClickListener
            }

            it.isEnabled = false
            goToOverviewFragment()
        }
    }

    override fun onResume() {
        getMainActivity()?.setLoadingScreenVisibility(false)
        binding?.workReportSuccessCloseButton?.isEnabled = true
        super.onResume()
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to a destroyed view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Navigate to the work report overview fragment.
     */
    private fun goToOverviewFragment() {
        findNavController().navigate(
            WorkReportSuccessFragmentDirections.actionReturnToOverview()
        )
    }
}
