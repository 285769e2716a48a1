/*
 * Empty marker interface with no methods for event types to implement.
 */
package com.valrilio.az.entries.event;

public interface BaseEvent {
}
