package com.nordemex.gray;

/**
 * A view that can draw itself and its children in grey (e.g. on days of mourning).
 */
public interface IGrayStyleInterface {

    void openGray(boolean gray);
}
