/*
 * Empty class with no state; an instance carries only its type.
 */
package com.briratec.humanchain.eventbus;

public class ToEditer {
}
