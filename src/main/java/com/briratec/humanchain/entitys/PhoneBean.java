package com.briratec.humanchain.entitys;

/**
 * A contact read from the phone book.
 */
public class PhoneBean {
    private String name;
    private String number;

    /**
     * Both fields are fixed here, since the class has no setters.
     */
    public PhoneBean(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
