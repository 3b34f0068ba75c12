/*
 * Text field that drops its focus when the back key is released before the input method handles
 * the event. The three constructors let it be created from code or inflated from a layout, with or
 * without a default style.
 */
package ch.garrenia.zeiterfassung

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Search field that gives up its focus when the keyboard is closed with the back key, so the
 * fragments' focus listeners run as they do when the user taps elsewhere.
 */
class KeyboardEditText : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key closes the keyboard; the field would otherwise keep the focus.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            // Checking only ACTION_UP clears the focus once per back press, not on both the down
            // and the up event.
            clearFocus()
        }
        // The event is not consumed here, so the keyboard still closes as usual; clearing the
        // focus only adds to that.
        return super.onKeyPreIme(keyCode, event)
    }
}
