package ch.garrenia.zeiterfassung.helper

import java.text.DateFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object UIDateFormatProvider {
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.SHORT for date display
     */
    fun getShortDateFormatter(locale: Locale? = null): DateTimeFormatter {
        // Without withLocale, the formatter uses the default format locale taken when
        // ofLocalizedDate is called, not at each format call.
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        // A null locale means the default locale, so passing null and omitting the argument behave
        // the same.
        return if (locale != null) {
            formatter.withLocale(locale)
        } else {
            formatter
        }
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.SHORT for date display
     */
    fun getShortDateFormatterLazy(getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        // getLocale runs only on first access to value, so the locale in effect then is kept for
        // the lifetime of this Lazy, and later locale changes are not seen. The default lazy is
        // synchronized, so concurrent first access builds one formatter.
        getShortDateFormatter(getLocale())
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.MEDIUM for date display
     */
    fun getMediumDateFormatter(locale: Locale? = null): DateTimeFormatter {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        return if (locale != null) {
            formatter.withLocale(locale)
        } else {
            formatter
        }
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.MEDIUM for date display
     */
    fun getMediumDateFormatterLazy(getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        getMediumDateFormatter(getLocale())
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.LONG for date display
     */
    fun getLongDateFormatter(locale: Locale? = null): DateTimeFormatter {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        return if (locale != null) {
            formatter.withLocale(locale)
        } else {
            formatter
        }
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.LONG for date display
     */
    fun getLongDateFormatterLazy(getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        getLongDateFormatter(getLocale())
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.FULL for date display
     */
    fun getFullDateFormatter(locale: Locale? = null): DateTimeFormatter {
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        return if (locale != null) {
            formatter.withLocale(locale)
        } else {
            formatter
        }
    }
    
    /**
     * Format date according to user's system locale
     * Pattern: Uses FormatStyle.FULL for date display
     */
    fun getFullDateFormatterLazy(getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        getFullDateFormatter(getLocale())
    }
    
    /**
     * Format time according to user's system locale
     * Pattern: Uses FormatStyle.SHORT for time display
     */
    fun getShortTimeFormatter(locale: Locale? = null): DateTimeFormatter {
        // Formatting an input without time fields, such as a LocalDate, throws with this
        // formatter.
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        return if (locale != null) {
            formatter.withLocale(locale)
        } else {
            formatter
        }
    }
    
    /**
     * Format time according to user's system locale
     * Pattern: Uses FormatStyle.SHORT for time display
     */
    fun getShortTimeFormatterLazy(getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        getShortTimeFormatter(getLocale())
    }
    
    /**
     * Custom date format from the given pattern, optionally for a locale
     */
    fun getCustomFormatter(pattern: String, locale: Locale? = null): DateTimeFormatter {
        return if (locale != null) {
            // An invalid pattern throws IllegalArgumentException here rather than when formatting.
            DateTimeFormatter.ofPattern(pattern, locale)
        } else {
            DateTimeFormatter.ofPattern(pattern)
        }
    }
    
    /**
     * Custom date format from the given pattern, optionally for a locale
     */
    fun getCustomFormatterLazy(pattern: String, getLocale: () -> Locale? = { null }): Lazy<DateTimeFormatter> = lazy {
        // If the pattern is invalid, the exception surfaces on first access to value, and lazy
        // runs the initializer again on the next access.
        getCustomFormatter(pattern, getLocale())
    }
    
    /**
     * java.text.DateFormat variant with medium date style
     */
    fun getMediumDateFormat(locale: Locale? = null): DateFormat {
        return if (locale != null) {
            // Each call returns a new DateFormat instance, so callers holding their own instance
            // do not share mutable state.
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        } else {
            DateFormat.getDateInstance(DateFormat.MEDIUM)
        }
    }
    
    /**
     * java.text.DateFormat variant with medium date style
     */
    fun getMediumDateFormatLazy(getLocale: () -> Locale? = { null }): Lazy<DateFormat> = lazy {
        // The Lazy hands every caller the same DateFormat. java.text.DateFormat is not
        // thread-safe, so callers on several threads must synchronize around it.
        getMediumDateFormat(getLocale())
    }
    
    /**
     * java.text.DateFormat variant with long date style
     */
    fun getLongDateFormat(locale: Locale? = null): DateFormat {
        return if (locale != null) {
            DateFormat.getDateInstance(DateFormat.LONG, locale)
        } else {
            DateFormat.getDateInstance(DateFormat.LONG)
        }
    }
    
    /**
     * java.text.DateFormat variant with long date style
     */
    fun getLongDateFormatLazy(getLocale: () -> Locale? = { null }): Lazy<DateFormat> = lazy {
        getLongDateFormat(getLocale())
    }
    
    /**
     * Returns a java.text.DateFormat time format in the short style, using the default locale when
     * locale is null.
     */
    fun getShortTimeFormat(locale: Locale? = null): DateFormat {
        return if (locale != null) {
            DateFormat.getTimeInstance(DateFormat.SHORT, locale)
        } else {
            DateFormat.getTimeInstance(DateFormat.SHORT)
        }
    }
    
    fun getShortTimeFormatLazy(getLocale: () -> Locale? = { null }): Lazy<DateFormat> = lazy {
        getShortTimeFormat(getLocale())
    }
    
    /**
     * Format date and time according to user's system locale
     */
    fun getMediumDateShortTimeFormat(locale: Locale? = null): DateFormat {
        // The date part uses medium style and the time part uses short style, both for the same
        // locale.
        return if (locale != null) {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
        } else {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        }
    }
    
    fun getMediumDateShortTimeFormatLazy(getLocale: () -> Locale? = { null }): Lazy<DateFormat> = lazy {
        getMediumDateShortTimeFormat(getLocale())
    }
    
    /**
     * Format date and time with medium time format according to user's system locale
     */
    fun getMediumDateMediumTimeFormat(locale: Locale? = null): DateFormat {
        return if (locale != null) {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale)
        } else {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
        }
    }
    
    fun getMediumDateMediumTimeFormatLazy(getLocale: () -> Locale? = { null }): Lazy<DateFormat> = lazy {
        getMediumDateMediumTimeFormat(getLocale())
    }
}
