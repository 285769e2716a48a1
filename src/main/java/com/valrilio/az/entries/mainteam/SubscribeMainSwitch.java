/*
 * Adds nothing to SwitchConfig; it only gives the same fields a distinct type.
 */
package com.valrilio.az.entries.mainteam;

public class SubscribeMainSwitch extends MainTeamSubscribeConfig.SwitchConfig {
}
