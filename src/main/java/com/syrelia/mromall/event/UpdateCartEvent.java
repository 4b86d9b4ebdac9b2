/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.syrelia.mromall.event;

public class UpdateCartEvent {
}
