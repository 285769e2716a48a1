/*
 * Empty class with no fields or methods.
 */
package com.valrilio.az.ui.views;

public class Placeholder {
}
