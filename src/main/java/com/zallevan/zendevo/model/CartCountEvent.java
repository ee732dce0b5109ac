/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.zallevan.zendevo.model;

public class CartCountEvent {
}
