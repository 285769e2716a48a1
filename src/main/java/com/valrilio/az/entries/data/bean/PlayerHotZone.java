package com.valrilio.az.entries.data.bean;

/** A player's shooting hot zone, as the ability page's hot_zone list sends it. */
public class PlayerHotZone extends HotZoneBean {
}
