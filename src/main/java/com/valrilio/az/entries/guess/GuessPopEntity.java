/*
 * Popup content: an image, text and a url, with the image's width and height as ints.
 */
package com.valrilio.az.entries.guess;

public class GuessPopEntity {
    public String img;
    public String text;
    public String url;
    public int img_width;
    public int img_height;
}
