/*
 * A channel list module that wraps the stock Sendbird list view in a ConstraintLayout, strips out
 * its header, and overlays a floating action button at the bottom end. onCreateView turns the
 * header on so the header component exists. setupFAB then reads that header's theme attributes to
 * style the button, and the header itself is removed from the layout. The button is kept in fab so
 * the fragment can attach its click handler after the view is created.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.channelList

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ch.garrenia.zeiterfassung.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sendbird.uikit.modules.ChannelListModule

class CustomChannelListModule : ChannelListModule {
    /**
     * Null until onCreateView has run. The fragment reads it only afterwards, in onBeforeReady.
     */
    var fab: FloatingActionButton? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, params: Params) : super(context, params)

    override fun onCreateView(context: Context, inflater: LayoutInflater, args: Bundle?): View {
        val parent = ConstraintLayout(context)
        // The header must be created so that setupFAB can read its styled attributes, even though
        // it is removed from the layout below.
        params.setUseHeader(true)

        // call super class onCreateView
        val channelListView = super.onCreateView(context, inflater, args)
        // remove header component from parent view
        if (channelListView is ViewGroup && headerComponent.rootView != null) {
            // This only detaches the header from the layout. headerComponent.rootView stays set,
            // and setupFAB relies on that to reach the header's theme.
            channelListView.removeView(headerComponent.rootView!!)
        }
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT)

        channelListView.layoutParams = layoutParams
        // Generated ids are needed so the ConstraintSet below can refer to these views.
        channelListView.id = View.generateViewId()
        parent.addView(channelListView)

        // create custom view for fab
        val fab = FloatingActionButton(context)
        // setupFAB assigns the button's layout params, so it runs before addView.
        setupFAB(fab, context)
        this.fab = fab
        fab.id = View.generateViewId()
        parent.addView(fab)

        // connect fab to bottom end
        this.fab?.let { fab ->
            val constraintSet = ConstraintSet()
            // clone copies the state of views already added, so it must follow both addView calls.
            constraintSet.clone(parent)
            constraintSet.connect(fab.id, ConstraintLayout.LayoutParams.END,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END)
            constraintSet.connect(fab.id, ConstraintLayout.LayoutParams.BOTTOM,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM)
            constraintSet.applyTo(parent)
        }
        return parent
    }

    private fun setupFAB(fab: FloatingActionButton, context: Context) {
        val headerRoot = headerComponent.rootView
        if (headerRoot != null) {
            val typedArray =
                headerRoot.context.theme.obtainStyledAttributes(R.styleable.HeaderComponent)
            // indices into the HeaderComponent styleable: create icon, icon tint, icon background
            val createChannelIcon =
                typedArray.getResourceId(9,
                    0)
            // This can return null when the attribute is not defined, which leaves the button
            // without a tint.
            val colorStateList = typedArray.getColorStateList(13)
            val createChannelIconBackground =
                typedArray.getResourceId(8,
                    R.drawable.sb_button_uncontained_background_light)
            fab.setImageResource(createChannelIcon)
            fab.imageTintList = colorStateList
            fab.setBackgroundResource(createChannelIconBackground)

            // A TypedArray must be recycled after use. The values already read remain valid.
            typedArray.recycle()
        }
        else {
            // Without a header root there is no themed context to read from, so fixed drawables
            // and a fixed color are used instead.
            fab.setImageResource(R.drawable.icon_create)
            fab.imageTintList = AppCompatResources.getColorStateList(context,
                R.color.primary_200)
            fab.setBackgroundResource(R.drawable.sb_button_uncontained_background_dark)
        }
        val fabLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Converting 16 dp scales it by screen density. At density 2.0 it becomes 32.0 px, and at
        // 1.5 it becomes 24.0 px. toInt truncates any fraction.
        fabLayoutParams.marginEnd = convertDpToPixel(context, 16.0f).toInt()
        fabLayoutParams.bottomMargin = convertDpToPixel(context, 16.0f).toInt()
        fab.layoutParams = fabLayoutParams
    }

    private fun convertDpToPixel(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics)
    }
}
