/*
 * Hands a card-type service's id and amount back to the caller.
 */
package com.cyvatix.merchant.ui.listeners;

public interface PrepaidCardCallback {
   void prepaidCard(int ServiceId, Double cardAmount);
}
