package com.valrilio.az.ui.contollers.data.adapter.kog;

import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroInfoAdapter;

/**
 * A KOG hero's info page: the same attribute, skill and story rows as the LOL hero page.
 */
public class KOGHeroInfoAdapter extends LOLHeroInfoAdapter {
}
