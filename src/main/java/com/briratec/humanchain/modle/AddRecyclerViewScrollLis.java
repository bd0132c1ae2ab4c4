/*
 * One-method interface: implementers supply addScrollLisenter, which takes no arguments and
 * returns nothing.
 */
package com.briratec.humanchain.modle;

public interface AddRecyclerViewScrollLis {
    void addScrollLisenter();
}
