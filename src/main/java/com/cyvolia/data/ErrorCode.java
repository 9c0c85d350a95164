/*
 * Pairs an error code number with the text shown for it.
 */
package com.cyvolia.data;

public class ErrorCode {
    public int ErrprCodeID;
    public String ClientShowStr = "";
}
