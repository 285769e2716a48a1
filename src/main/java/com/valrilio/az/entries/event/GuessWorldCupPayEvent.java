package com.valrilio.az.entries.event;

/**
 * 世界杯球场支付成功
 */

public class GuessWorldCupPayEvent {
}
