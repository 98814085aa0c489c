/*
 * Empty marker type: an instance carries no data, only its class.
 */
package com.cylevik.enterprise.model.event;

public class LaterEvent {
}
