/*
 * One table row whose three values stay strings as parsed, so callers doing arithmetic on the
 * prices must parse them first.
 */
package com.weltavia.hindinews.model;

/**
 * One row of an exchange table: the stock's name, its previous price and its change in percent.
 */
public class MarqueData {

    private String s_name;
    private String preprice;
    private String per_change;

    public String getS_name() {
        return s_name;
    }

    public String getPreprice() {
        return preprice;
    }

    public String getPer_change() {
        return per_change;
    }
}
