/*
 * Shows or hides the soft keyboard for a window. showKeyboard and hideKeyboard get the window's
 * WindowInsetsControllerCompat and toggle the IME inset type. hideKeyboardFrom instead asks the
 * InputMethodManager directly and needs only a context and a view.
 */
package ch.garrenia.zeiterfassung.helper

import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object KeyboardHelper {

    fun showKeyboard(window: Window, view: View) {
        val windowInsetsController = WindowCompat.getInsetsController(window, view)
        showKeyboardInternal(windowInsetsController)
    }

    fun hideKeyboard(window: Window, view: View) {
        val windowInsetsController = WindowCompat.getInsetsController(window, view)
        hideKeyboardInternal(windowInsetsController)
    }

    private fun showKeyboardInternal(
        windowInsetsController: WindowInsetsControllerCompat
    ) {
        windowInsetsController.show(WindowInsetsCompat.Type.ime())
    }

    private fun hideKeyboardInternal(
        windowInsetsController: WindowInsetsControllerCompat
    ) {
        windowInsetsController.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Uses the view's window token, so the view should be attached to the target window. Flag 0
     * hides the keyboard however it was shown.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
