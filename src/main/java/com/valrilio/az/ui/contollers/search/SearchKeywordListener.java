/*
 * Declares the callback through which a search keyword is delivered.
 */
package com.valrilio.az.ui.contollers.search;

public interface SearchKeywordListener {
	public void search(String keywrods);

}
