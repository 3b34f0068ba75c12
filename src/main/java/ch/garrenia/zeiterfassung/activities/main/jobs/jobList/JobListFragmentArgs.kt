/*
 * Carries the job list screen's single jobId argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "jobId". Both readers fall back to -1L when the key is absent.
 * For example, JobListFragmentArgs(42).toBundle() read back through fromBundle gives 42, while an
 * empty Bundle gives -1L.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.jobList

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class JobListFragmentArgs(
    public val jobId: Long = -1L
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("jobId", this.jobId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("jobId", this.jobId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JobListFragmentArgs {
            // The class loader is set before anything is read, so any unparcelling resolves
            // classes against this class's loader.
            bundle.classLoader = JobListFragmentArgs::class.java.classLoader
            val __jobId : Long
            if (bundle.containsKey("jobId")) {
                __jobId = bundle.getLong("jobId")
            } else {
                __jobId = -1L
            }
            return JobListFragmentArgs(__jobId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobListFragmentArgs {
            val __jobId : Long?
            if (savedStateHandle.contains("jobId")) {
                __jobId = savedStateHandle["jobId"]
                // A key that is present but holds null is rejected instead of being mapped to -1L,
                // because jobId is a non-null Long.
                if (__jobId == null) {
                    throw IllegalArgumentException("Argument \"jobId\" of type long does not support null values")
                }
            } else {
                __jobId = -1L
            }
            return JobListFragmentArgs(__jobId)
        }
    }
}
