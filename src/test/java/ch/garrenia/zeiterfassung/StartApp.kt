/*
 * Prints the first screen's title and texts and saves a screenshot of it for a person to look at;
 * nothing is asserted.
 */
package ch.garrenia.zeiterfassung

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user meets it (README: "Start the app"): the stub server, then the launcher
 * activity under Robolectric on to MainActivity's first screen. Prints the texts that screen shows
 * and writes its screenshot to target/start-screen.png. Run on its own with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun start() {
        val main = app.launch()
        val root = main.window.decorView
        // A width above zero means the decor view has been laid out. The bitmap below needs that,
        // because createBitmap fails for a zero width or height.
        app.waitFor(what = "the first screen") { root.takeIf { it.width > 0 } }
        println("== First screen: ${main.supportActionBar?.title}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // Quality 100 has no effect for PNG, which is lossless, and the target folder must already
        // exist relative to the working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree, and any TextView, buttons and edit fields included, adds its text unless it is
     * blank.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
