package com.talrilor.driver.ui;

import android.content.Context;

/**
 * View contract a BasePresenter attaches to; it supplies its Context.
 */
public interface BaseView {
	/**
	 * This is to give the final instance of Context
	 * @return Context
	 */
	public abstract Context getContext();
    void initErrorQuit(String message);
}
