package com.valrilio.az.entries.data.bean;

/** Where a CommonInfoBean row links to; the data pages read none of its fields yet. */
public class Redirect implements java.io.Serializable {
}
