package com.valrilio.az.entries.data.bean;

/** A delegation's Olympic squad (OlympicDelegationSquadDataSource); no screen reads its fields yet. */
public class OlympicDelegationSquad {
}
