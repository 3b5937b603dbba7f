/*
 * Holds the attached view for subclasses; attachView replaces any earlier one.
 */
package com.galsatix.media.library.presenter;

public class BasePresenter<V extends BaseView> {

    protected V mvpView;

    public void attachView(V view) {
        mvpView = view;
    }
}
