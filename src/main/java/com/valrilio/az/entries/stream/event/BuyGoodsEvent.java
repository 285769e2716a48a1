package com.valrilio.az.entries.stream.event;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class BuyGoodsEvent implements Serializable {
}
