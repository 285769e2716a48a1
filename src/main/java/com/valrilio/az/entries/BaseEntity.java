/*
 * An empty class: it declares no fields or methods of its own.
 */
package com.valrilio.az.entries;

public class BaseEntity {
}
