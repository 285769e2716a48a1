/*
 * Wraps a list of equipment sections, each shaped as LOLHeroHanbokOverall.Skill.
 */
package com.valrilio.az.entries.data.lpl;

import java.util.List;

public class LOLHeroHanbokEquipmentEntity {

    public List<LOLHeroHanbokOverall.Skill> equipment;
}
