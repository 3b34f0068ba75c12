/*
 * Feeds the shared task form with values taken from this fragment's navigation arguments, and
 * decides where to go after a successful submit. onCreate parses the arguments into args once. The
 * customerIdNavArg, titleNavArg and descriptionNavArg overrides then read from args, log the value
 * only when a Timber tree is planted, and fall back to -1 or an empty string.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.create

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.activities.main.tasks.create.TaskFormFragment

import timber.log.Timber

class TaskCreateFragment : TaskFormFragment() {
    private var args: TaskCreateFragmentArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args stays null when no arguments bundle was passed, and the getters then return their
        // fallbacks. A getter read before onCreate runs sees the same null and the same fallback.
        args = arguments?.let { TaskCreateFragmentArgs.fromBundle(it) }
    }

    override val customerIdNavArg: Long get() {
        val customerId = args?.customerId
        if (Timber.treeCount > 0) {
            Timber.d("set customerId: $customerId")
        }
        return customerId ?: -1
    }

    override val titleNavArg: String get() {
        val title = args?.title
        if (Timber.treeCount > 0) {
            Timber.d("set title: $title")
        }
        return title ?: ""
    }

    override val descriptionNavArg: String get() {
        val description = args?.description
        if (Timber.treeCount > 0) {
            Timber.d("set Description: $description")
        }
        return description ?: ""
    }

    override fun getSuccessNavDirection(): NavDirections {
        // After a successful submit, navigation follows actionTaskSubmit rather than whatever the
        // base form would choose.
        return TaskCreateFragmentDirections.actionTaskSubmit()
    }
}
