/*
 * Helpers run a block later on a view's UI queue and let a Spinner forward taps and centre-key
 * presses to a callback; postRun and postLet hand back post's Boolean result.
 */
package ch.garrenia.zeiterfassung.extensions

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner

inline fun <T : View> T.postRun(crossinline block: T.() -> Unit): Boolean {
    return post { block() }
}

inline fun <T : View> T.postLet(crossinline block: (T) -> Unit): Boolean {
    return post { block(this) }
}

// Calls onClick when the spinner is tapped or its centre key is pressed.
fun Spinner.addFakeClickListener(onClick: () -> Boolean) {
    this.setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            view.performClick()
            // onClick's result becomes the listener's result, so true consumes the touch before
            // the spinner's own handling sees it.
            onClick()
        } else false
    }
    this.setOnKeyListener { _: View, keyCode: Int, _: KeyEvent ->
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            onClick()
        else
            false
    }
}
