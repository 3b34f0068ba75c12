// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.model;

/** Mention limits; the stand-in keeps them but has no mention feature. */
public class UserMentionConfig {
    private final int maxMentionCount;
    private final int maxSuggestionCount;

    private UserMentionConfig(int maxMentionCount, int maxSuggestionCount) {
        this.maxMentionCount = maxMentionCount;
        this.maxSuggestionCount = maxSuggestionCount;
    }

    public static class Builder {
        private int maxMentionCount = 10;
        private int maxSuggestionCount = 15;

        public Builder setMaxMentionCount(int maxMentionCount) {
            this.maxMentionCount = maxMentionCount;
            return this;
        }

        public Builder setMaxSuggestionCount(int maxSuggestionCount) {
            this.maxSuggestionCount = maxSuggestionCount;
            return this;
        }

        public UserMentionConfig build() {
            return new UserMentionConfig(maxMentionCount, maxSuggestionCount);
        }
    }
}
