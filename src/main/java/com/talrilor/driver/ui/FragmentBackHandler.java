package com.talrilor.driver.ui;

/**
 * Lets a fragment take part in the back action through its boolean result.
 */
public interface FragmentBackHandler {
	/**
	 * This is the interface of customize the back action of fragment
	 */
	public boolean onBackPressed();
}
