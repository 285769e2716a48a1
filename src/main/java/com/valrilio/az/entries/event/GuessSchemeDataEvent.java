/*
 * A field-less event, so receiving its type is the whole message.
 */
package com.valrilio.az.entries.event;

public class GuessSchemeDataEvent {
}
