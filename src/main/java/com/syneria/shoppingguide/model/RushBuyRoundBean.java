/*
 * One rush-buy round as a read-only record with display text, a round key and an int type;
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.syneria.shoppingguide.model;

import java.io.Serializable;

public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private String round;
    private int round_type;

    public String getRound_show() {
        return round_show;
    }

    public String getRound() {
        return round;
    }

    public int getRound_type() {
        return round_type;
    }
}
