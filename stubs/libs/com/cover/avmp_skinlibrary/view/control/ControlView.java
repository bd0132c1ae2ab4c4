// Stand-in for ControlView of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.control;

/**
 * Stand-in for the Aliyun player skin's ControlView, the player's control bar. The control bar
 * is not rebuilt; only its listener type is used.
 */
public class ControlView {

    private ControlView() {
    }

    /** The "more" button was tapped. */
    public interface OnShowMoreClickListener {
        void showMore();
    }
}
