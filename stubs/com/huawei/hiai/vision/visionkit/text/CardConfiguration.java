package com.huawei.hiai.vision.visionkit.text;

import android.os.SystemProperties;

/**
 * Stand-in for the vision kit's card settings (sent as JSON): the engine (our own id) and the card
 * kind, 0 ID card, 1 passport, 2 driver licence, 3 driving permit.
 */
public class CardConfiguration {
    private int engineType = 196613;
    private int cardType;

    public int getEngineType() {
        return engineType;
    }

    public int getCardType() {
        return cardType;
    }

    /** Card reading is for Chinese cards: a phone whose build locale is not Chinese has none. */
    public static boolean isOverseasVersion() {
        String locale = SystemProperties.get("ro.product.locale");
        return !locale.isEmpty() && !locale.endsWith("CN");
    }
}
