/*
 * Builds the navigation action that reopens the document list for a directory. The directory id is
 * packed into the bundle under the key the destination reads.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer.documentList

import android.os.Bundle

import androidx.navigation.NavDirections

import ch.garrenia.zeiterfassung.R

/**
 * Never instantiated. The directions come from the companion factory.
 */
class DocumentExplorerListFragmentDirections private constructor() {
  /**
   * Opens this list again for a sub directory. The key matches DocumentExplorerListFragmentArgs.
   */
  private data class ActionDocumentExplorerOpenDirectory(
    val directoryId: Long = -1L
  ) : NavDirections {
    /**
     * navigate uses this id together with arguments, so it must name an action in the navigation
     * graph.
     */
    override val actionId: Int = R.id.action_documentExplorer_openDirectory

    /**
     * A new Bundle is built on every read. The -1 default is written too, so the destination
     * always finds a directoryId.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("directoryId", this.directoryId)
      return result
    }
  }

  companion object {
    fun actionDocumentExplorerOpenDirectory(directoryId: Long = -1L): NavDirections =
        ActionDocumentExplorerOpenDirectory(directoryId)
  }
}
