/*
 * Swipe-to-reveal support for RecyclerView rows: an ItemTouchHelper callback that allows only left
 * swipes, on rows where canSwipeCb returns true, and pins a row open when it is released past
 * buttonWidth, so a coloured button with an icon shows in the freed strip. While no button is
 * shown, onChildDraw records the row and reinstalls a chain of touch listeners on the
 * RecyclerView. Releasing decides whether the row stays open, the next press arms the lift
 * listener, and that lift closes the row, firing onRightClicked if it landed on the button. The
 * owner must call onDraw with a canvas on each draw pass to paint the button for the last drawn
 * row. swipeBack, buttonShowedState, currentItemViewHolder and buttonInstance carry state between
 * these calls.
 */
package ch.garrenia.zeiterfassung.swipecontroller

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ch.garrenia.zeiterfassung.R
import kotlin.math.min

class SwipeController(
    private val buttonsActions: SwipeControllerActions,
    private val revealType: RevealType,
    private val elementOptions: ElementOptions?,
    val canSwipeCb: (holder: ViewHolder) -> Boolean
) : Callback() {

    /**
     * GONE means the row follows the finger freely; RIGHT_VISIBLE means it is pinned open with the
     * button exposed.
     */
    private enum class ButtonsState {
        GONE,
        RIGHT_VISIBLE
    }

    /**
     * Set on finger release; while true, convertToAbsoluteDirection reports no direction, so
     * ItemTouchHelper does not complete the swipe.
     */
    private var swipeBack = false
    private var buttonShowedState: ButtonsState = ButtonsState.GONE
    /**
     * Last row passed to onChildDraw; onDraw paints its button, and it is cleared once a tap
     * closes the row.
     */
    private var currentItemViewHolder: ViewHolder? = null
    /**
     * Screen rectangle of the exposed button, kept only while the row is open, and used to
     * hit-test the closing tap.
     */
    private var buttonInstance: RectF? = null

    /**
     * Drag flags are always 0, and the swipe flag is LEFT only when canSwipeCb accepts the holder,
     * otherwise the row cannot move at all.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
        if (canSwipeCb(viewHolder)) makeMovementFlags(
            0,
            ItemTouchHelper.LEFT
        ) else makeMovementFlags(0, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean = false

    /**
     * ItemTouchHelper asks for the direction on release; returning 0 keeps the row from being
     * swiped away.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            // swipeBack stays set only while the button is shown, so later calls keep returning 0
            // until the row closes.
            swipeBack = buttonShowedState != ButtonsState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    /**
     * Intentionally empty: a completed swipe removes nothing from the adapter, and actions come
     * only from the button.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // With no elementOptions every row may be swiped; rows that fail the check are never
        // translated here.
        if ((elementOptions == null) || elementOptions.isSwipeable(viewHolder.adapterPosition)) {
            var swipeX = dX
            var swipeY = dY

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                if (buttonShowedState != ButtonsState.GONE) {
                    // Keeps an open row at least buttonWidth to the left: dX -100 becomes -220,
                    // while dX -300 stays -300.
                    if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) swipeX = min(swipeX, -buttonWidth)
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        swipeX,
                        swipeY,
                        actionState,
                        isCurrentlyActive
                    )
                } else {
                    // Installed again on every frame, so the listener's closure holds the latest
                    // dX when the finger lifts.
                    setTouchListener(
                        c,
                        recyclerView,
                        viewHolder,
                        swipeX,
                        swipeY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

            if (buttonShowedState == ButtonsState.GONE) {
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    swipeX,
                    swipeY,
                    actionState,
                    isCurrentlyActive
                )
            }
            // Stored for any action state, so onDraw paints behind whichever row was drawn last.
            currentItemViewHolder = viewHolder
        }
    }

    fun onDraw(c: Canvas) {
        // Paints nothing until some row has been drawn.
        currentItemViewHolder?.let { drawButtons(c, it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Replaces any earlier listener; it returns false so that ItemTouchHelper and the
        // RecyclerView still handle the event.
        recyclerView.setOnTouchListener { _, event ->
            swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (swipeBack) {
                // Opening threshold: a release at dX -250 pins the row open, while -150 lets it
                // spring back.
                if (dX < -buttonWidth) {
                    buttonShowedState = ButtonsState.RIGHT_VISIBLE
                }

                if (buttonShowedState != ButtonsState.GONE) {
                    setTouchDownListener(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    // Rows are made unclickable so that the tap which closes the open row does not
                    // also trigger a row click.
                    setItemsClickable(recyclerView, false)
                }
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchDownListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press only arms the lift listener, so the row closes on a complete tap.
                setTouchUpListener(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchUpListener(
        c: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Redraws the row at x = 0, closing it.
                super@SwipeController.onChildDraw(
                    c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive
                )
                // A no-op listener ends the chain; the next swipe installs a fresh one through
                // onChildDraw.
                recyclerView.setOnTouchListener { _, _ -> false }
                setItemsClickable(recyclerView, true)
                swipeBack = false

                // A tap outside the button just closes the row; inside it, the button action gets
                // the row's adapter position.
                buttonInstance?.let { button ->
                    if (button.contains(event.x, event.y)) {
                        if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
                            buttonsActions.onRightClicked(viewHolder.adapterPosition)
                        }
                    }
                }

                // Reset whether or not the button was hit.
                buttonShowedState = ButtonsState.GONE
                currentItemViewHolder = null
            }
            false
        }
    }

    private fun setItemsClickable(recyclerView: RecyclerView, isClickable: Boolean) {
        // Covers only the children currently attached to the RecyclerView.
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).isClickable = isClickable
        }
    }

    private fun drawButtons(c: Canvas, viewHolder: ViewHolder) {
        val itemView = viewHolder.itemView
        val p = Paint()

        var backgroundColor = -1
        var icon = -1

        when (revealType) {
            RevealType.DELETE -> {
                backgroundColor = R.color.overview_delete_background
                icon = R.drawable.ic_white_delete_filled
            }
            else -> {}
        }

        // Together with dynamicPostRect this fills the whole row width in the same colour, with
        // the button strip being the rightmost buttonWidth pixels.
        val contentRect = RectF(
            itemView.left.toFloat(),
            itemView.top.toFloat(),
            itemView.right.toFloat() - buttonWidth,
            itemView.bottom.toFloat()
        )
        p.color = itemView.resources.getColor(backgroundColor)
        c.drawRect(contentRect, p)

        // right buttons
        val dynamicPostRect = RectF(
            itemView.right.toFloat() - buttonWidth,
            itemView.top.toFloat(),
            itemView.right.toFloat(),
            itemView.bottom.toFloat()
        )

        p.color = itemView.resources.getColor(backgroundColor)
        c.drawRect(dynamicPostRect, p)

        val drawable = ResourcesCompat.getDrawable(
            itemView.resources,
            icon,
            null
        ) ?: return
        // Icon scaled to a square half the row height, for example 80x80 for a 160 px row.
        val ic = Bitmap.createScaledBitmap(
            drawableToBitmap(drawable),
            itemView.height / 2,
            itemView.height / 2,
            true
        )
        // Centres the icon in the strip: with an 80 px icon, x = right + 110 - 40 - 220 = right -
        // 150, and for a 160 px row y = top + (80 - 40).
        c.drawBitmap(
            ic,
            itemView.right.toFloat() + buttonWidth / 2 - ic.width / 2 - buttonWidth,
            itemView.top.toFloat() + (itemView.height / 2 - ic.height / 2).toFloat(),
            p
        )

        // Only an open row gets a hit-testable button.
        buttonInstance = null
        if (buttonShowedState == ButtonsState.RIGHT_VISIBLE) {
            buttonInstance = dynamicPostRect
        }
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * In pixels; used both as the width of the button strip and as the release threshold.
         */
        private const val buttonWidth = 220f
    }
}
