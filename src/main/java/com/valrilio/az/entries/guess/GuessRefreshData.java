package com.valrilio.az.entries.guess;

/**
 * Declares no fields or methods, so an instance carries only its type.
 */
public class GuessRefreshData {
}
