/*
 * Adapts a Kotlin function to a LiveData Observer that forwards each value to it. Equality and
 * hash use the wrapped function, so two adapters over the same function compare equal.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NewsDetailObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

}
