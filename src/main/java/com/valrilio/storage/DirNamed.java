/*
 * Gives the subdirectory name AbsStorage puts between root and path.
 */
package com.valrilio.storage;

public interface DirNamed {
  String getDirName();
}
