package com.valrilio.az.entries.event;

/**
 * 世界杯球场充值
 */

public class GuessWorldCupRechargeEvent {
}
