package com.solviren.executableblocks.configs.messages;

import com.solviren.score.configs.messages.MessageInterface;

/**
 * Messages of messages.yml; the key is the constant name, the text given here is the fallback.
 * %player% and %amount% are filled by StringConverter.replaceVariable.
 */
public enum Message implements MessageInterface {

    NOT_WHITELISTED_WORLD("&cYou can't place this block in this world !"),
    PLAYER_LIMIT("&cYou have reached your limit of &6%amount% &cplaced blocks !");

    private final String defaultMessage;

    Message(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getDefault() {
        return defaultMessage;
    }
}
