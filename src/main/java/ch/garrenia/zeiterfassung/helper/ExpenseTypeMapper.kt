package ch.garrenia.zeiterfassung.helper

import android.content.Context

/**
 * Utility class to map expense type names to localized names
 */
object ExpenseTypeMapper {

    /**
     * Maps an expense type name to a localized name using the provided context
     * @param context The context to access string resources
     * @param typeName The expense type name to map
     * @return The localized name for the expense type, or the original name if no non-empty mapping exists
     */
    fun mapExpenseTypeName(context: Context?, typeName: String): String {
        // Without a context there are no resources, so the raw name is returned.
        if (context == null) {
            return typeName
        }

        // For example, "travel" looks up expense_type_travel_label, and getIdentifier returns 0
        // when no such string exists.
        val resourceId = "expense_type_${typeName}_label"
        val stringId = context.resources.getIdentifier(
            resourceId,
            "string",
            context.packageName
        )

        return if (stringId != 0) {
            context.getString(stringId).ifEmpty { typeName }
        } else {
            typeName
        }
    }

}
