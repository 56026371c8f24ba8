/*
 * Carries only a code and a message, with no data payload.
 */
package com.alvivo.skiing.bean;

public class TransferBean {

    public String code;
    public String message;
}
