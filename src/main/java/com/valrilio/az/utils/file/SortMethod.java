package com.valrilio.az.utils.file;

/** Orders of a media query: by name, by size, or newest first. */
public enum SortMethod {
    name, size, date
}
