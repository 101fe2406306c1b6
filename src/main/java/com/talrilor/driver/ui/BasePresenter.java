package com.talrilor.driver.ui;

/**
 * Presenter contract tied to the BaseView subtype it is attached to.
 */
public interface BasePresenter <T extends BaseView> {
	/**
	 * This is to attach the view to the Presenter
	 * @param view will be the view instance that implement {@link T}
	 */
	public abstract void attachView(T view);
	/**
	 * This is to detach all the instances we created in the creation period, such as
	 * all the subscriptions created so far, and to recycle everything held by the Presenter, not the view.
	 */
	public abstract void detachView();
}
