/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.valrilio.az.entries.ai;

public class PoseUseInfoEntity {
}
