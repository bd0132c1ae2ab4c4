package com.briratec.humanchain.entity;

/**
 * Holder of the Blog row type that WenzhangBean lists. Nothing reads any field of either.
 */
public class SearchBean {

    /**
     * It has no fields, so every row parses to an empty object whatever the payload holds.
     */
    public static class Blog {
    }
}
