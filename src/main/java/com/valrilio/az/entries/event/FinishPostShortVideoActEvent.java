/*
 * An event with no fields, so its type alone is the signal.
 */
package com.valrilio.az.entries.event;

public class FinishPostShortVideoActEvent {
}
