/*
 * Wraps the rows under the JSON key table; the list is null when that key is absent.
 */
package com.weltavia.hindinews.model;

import java.util.List;

/**
 * An exchange table (NSE or BSE) as the backend sends it.
 */
public class MarqueeResponseModel {

    private List<MarqueData> table;

    public List<MarqueData> getTable() {
        return table;
    }
}
