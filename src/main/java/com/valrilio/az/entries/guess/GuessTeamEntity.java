/*
 * Serializable team record whose fields, half_score, identity, logo, name and score, are all
 * strings. Each field is public and also has a plain getter and setter, so direct access and the
 * accessors read and write the same value.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GuessTeamEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps already serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -8597057057163201126L;

    /**
     * Scores are kept as strings, so callers that need numbers must parse them.
     */
    public String half_score;
    public String identity;
    public String logo;
    public String name;
    public String score;


    public String getHalf_score() {
        return half_score;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public void setHalf_score(String half_score) {
        this.half_score = half_score;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
