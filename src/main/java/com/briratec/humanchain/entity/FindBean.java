package com.briratec.humanchain.entity;

import java.io.Serializable;

/**
 * Row type of FindSectionBean. Nothing reads any field of it. Serializable because the section
 * row that holds it is.
 */
public class FindBean implements Serializable {
}
