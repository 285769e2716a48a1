/*
 * Serializable holder of three public strings, btn_text, go and go_set, with a fixed
 * serialVersionUID that keeps its serialized form stable.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class GuessSchemeDataEntity implements Serializable {

    private static final long serialVersionUID = -2609678967343077524L;

    public String btn_text;
    public String go;

    public String go_set;

}
