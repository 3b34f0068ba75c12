/*
 * Supplies location strings to a view that uses the adapter's filter, and narrows them as the user
 * types. tempLocations is the set that filtering searches. LocationFilter writes its matches back
 * into the adapter through clear and addAll. notifyDataSetChangedNewList reloads tempLocations
 * from locations, so it must be called after that list changes for filtering to see the new
 * entries.
 */
package ch.garrenia.zeiterfassung.activities.main.damageReport.form

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class FormLocationAdapter(
  context: Context, resource: Int, textViewResourceId: Int = 0,
  private val locations: List<String> = arrayListOf()
) : ArrayAdapter<String>(context, resource, textViewResourceId, locations) {

  /**
   * This is a separate copy, so clear and addAll on the adapter leave it untouched.
   */
  private val tempLocations = locations.toMutableList()
  /**
   * Created lazily by getFilter, and that one instance is reused for every later call.
   */
  private lateinit var mFilter: Filter

  fun notifyDataSetChangedNewList() {
    tempLocations.clear()
    tempLocations.addAll(locations)
    notifyDataSetChanged()
  }

  override fun getFilter(): Filter {
    if(!::mFilter.isInitialized) {
      mFilter = LocationFilter()
    }
    return mFilter
  }

  inner class LocationFilter: Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
      val filterResults = FilterResults()
      // Null or empty input returns every stored location as a copied list.
      if (constraint.isNullOrEmpty()) {
        val list = tempLocations.toList()
        filterResults.values = list
        filterResults.count = list.size
      } else {
        val searchContent = constraint.toString()
        val fruitFilterList = mutableListOf<String>()
        for (i in tempLocations) {
          // The match ignores case. For example, "bah" keeps "Bahnhof" and "Hauptbahnhof" and
          // drops "Lager".
          if (i.contains(searchContent, true)) {
            fruitFilterList.add(i)
          }
        }
        filterResults.values = fruitFilterList
        filterResults.count = fruitFilterList.size
      }
      return filterResults
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
      // With zero matches, the adapter only signals invalidation and keeps its current entries.
      if (filterResults != null && filterResults.count > 0) {
        val results = filterResults.values
        // Values that are not a List are treated the same as no result.
        if (results !is List<*>) {
          notifyDataSetInvalidated()
          return
        }
        val filtered = results.filterIsInstance<String>()
        if(filtered.isEmpty()) {
          notifyDataSetInvalidated()
        } else {
          clear()
          addAll(results.filterIsInstance<String>())
          notifyDataSetChanged()
        }
      } else {
        notifyDataSetInvalidated()
      }
    }

  }
}
