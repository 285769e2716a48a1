/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.valrilio.az.ui.contollers.detail.score;

public class ScorePlaceholder {

	public ScorePlaceholder() {
		
	}

}
