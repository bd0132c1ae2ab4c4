/*
 * Contract for showing a loading indicator, with optional text or resource, and hiding it.
 */
package com.briratec.humanchain.constant;

public interface ILoadingView {
    void showLoadingView();

    void showLoadingView(String text);

    void showLoadingView(int resId);

    void hideLoadingView();
}
