/*
 * Three config strings parsed by field name; each is null when its key is missing, so callers
 * showing one must handle null.
 */
package com.weltavia.hindinews.model.config;

/**
 * The "channels" object of the config: the update messages and the channel's language.
 */
public class Channels {

    private String forceUpdateMessage;
    private String optionalUpdateMessage;
    private String languageName;

    public String getForceUpdateMessage() {
        return forceUpdateMessage;
    }

    public String getOptionalUpdateMessage() {
        return optionalUpdateMessage;
    }

    public String getLanguageName() {
        return languageName;
    }
}
