/*
 * States the document explorer screen renders. The exception in Error is null when the repository
 * returned no list.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer

import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement

sealed interface UIState {
  object Loading : UIState
  data class Error(
      val exception: Exception?,
      val errorMessageRes: Int,
  ) : UIState
  data class Success(val elements: List<DocumentExplorerElement>) : UIState

}
