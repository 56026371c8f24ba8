/*
 * Carries a single string id, set by the constructor into a public field.
 */
package com.alvivo.skiing.event;

public class ActivationEvent {

    public String id;

    public ActivationEvent(String id) {
        this.id = id;
    }
}
