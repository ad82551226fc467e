/*
 * Holds one language tag for the language dialog, which DialogOptionListener hands to the locale
 * API.
 */
package rater;

/**
 * One entry of the app's own language list: a language tag such as "en" or "fil".
 */
public final class LanguageItem {
    public final String code;

    public LanguageItem(String code) {
        this.code = code;
    }
}
