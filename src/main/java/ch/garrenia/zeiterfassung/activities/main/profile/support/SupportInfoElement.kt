package ch.garrenia.zeiterfassung.activities.main.profile.support

data class SupportInfoElement(val submitLabel: String, val uiLabel: Int,
         val value: CharSequence, val showToUser: Boolean) {

    /**
     * This is recomputed on each read, and toString drops any styling from value.
     */
    val submittablePair: Pair<String, String>
            get() = Pair(submitLabel, value.toString())

}
