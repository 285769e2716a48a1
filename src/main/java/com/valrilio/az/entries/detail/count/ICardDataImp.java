package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * A player or team a data card is opened for: its id, name and the card's URL.
 */
public interface ICardDataImp extends Serializable {
    String getUrl();

    String getId();

    String getName();
}
