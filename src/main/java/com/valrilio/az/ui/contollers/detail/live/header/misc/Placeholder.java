/*
 * Empty class with no fields or methods; it carries no state or behavior.
 */
package com.valrilio.az.ui.contollers.detail.live.header.misc;

public class Placeholder {
}
