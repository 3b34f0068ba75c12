/*
 * Activity result contract that lets the user choose an image through ACTION_GET_CONTENT.
 */
package ch.garrenia.zeiterfassung.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick an existing photo. The result is the returned intent (its data is the
 * photo's uri), or null when the picker was cancelled.
 */
class PickPhotoResultContract : ActivityResultContract<Unit, Intent?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        // Any code other than RESULT_OK, including a cancel, gives null even when an intent came
        // back.
        return if (resultCode == Activity.RESULT_OK) intent else null
    }
}
