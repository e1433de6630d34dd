package com.dradario.library.ui.presenter;

/**
 * Works for a screen or fragment on its behalf; the screen holds one and releases it when it goes.
 */
public interface Presenter {

    void release();
}
