/*
 * Holds one list row: a source object of any type with its display texts, state icon and flags,
 * compared and copied by value.
 */
package ch.garrenia.zeiterfassung.data

import android.graphics.drawable.Drawable
import android.view.View

data class GeneralOverviewListElement<T>(
    val originalObject: T,
    val titleBold: String = "",
    val titleNormal: String,
    val titleBoldVisibility: Int = View.GONE,
    val dateString1: String,
    val dateString2: String = "",
    val dateString2Visibility: Int = View.VISIBLE,
    val stateDrawable: Drawable?,
    val stateContentDescription: String,
    val enabled: Boolean = true
)
