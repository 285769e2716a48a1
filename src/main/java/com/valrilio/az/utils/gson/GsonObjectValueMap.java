/*
 * Insertion-ordered map type that GsonMapTypeAdapter's factory recognizes for reading and writing
 * JSON objects.
 */
package com.valrilio.az.utils.gson;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class GsonObjectValueMap<K,V> extends LinkedHashMap<K, V> implements Serializable{
}
