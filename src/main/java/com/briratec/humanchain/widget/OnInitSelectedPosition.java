package com.briratec.humanchain.widget;

/**
 * Implemented by a FlowTagLayout adapter to say which tags start out selected.
 */
public interface OnInitSelectedPosition {
    /**
     * Returns true when the tag at this position should start out selected.
     */
    boolean isSelectedPosition(int position);
}
