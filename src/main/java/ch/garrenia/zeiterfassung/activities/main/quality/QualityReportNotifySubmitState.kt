/*
 * Forwards a submit state to a callback from within a coroutine.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import ch.garrenia.zeiterfassung.data.QualitySubmitState

internal suspend fun notifySubmitState(
    callback: Function1<QualitySubmitState?, Unit>,
    state: QualitySubmitState
) {
    callback.invoke(state)
}
