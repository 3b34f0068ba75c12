/*
 * Downloads an absence image, by name and MIME type, into destination through the repository
 * manager.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import java.io.File

internal suspend fun CreateFragment.loadAbsenceImageFile(imageName: String, mimeType: String, destination: File): File? {
    // Returns null, with no request made, when intranetApplication or its repositoryManager is
    // null.
    return intranetApplication?.repositoryManager?.loadAbsenceImageRemote(
        imageName,
        mimeType,
        destination
    )
}
