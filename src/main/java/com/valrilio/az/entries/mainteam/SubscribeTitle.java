/*
 * Empty class declaring no fields or methods.
 */
package com.valrilio.az.entries.mainteam;

public class SubscribeTitle {
}
