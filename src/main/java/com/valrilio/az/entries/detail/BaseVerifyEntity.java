/*
 * Abstract base declaring one boolean verify() method that every concrete subclass must implement.
 */
package com.valrilio.az.entries.detail;

public abstract class BaseVerifyEntity {
    public abstract boolean verify();
}
