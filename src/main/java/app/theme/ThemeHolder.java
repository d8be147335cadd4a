/*
 * Declares an empty final class with no fields or methods.
 */
package app.theme;

public final class ThemeHolder {}
