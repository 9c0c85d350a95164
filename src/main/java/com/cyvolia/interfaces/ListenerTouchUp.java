/*
 * Single-method callback whose OnTounchUp the caller invokes; Button.setTouchUpListener accepts
 * one.
 */
package com.cyvolia.interfaces;

public interface ListenerTouchUp
{
    public void OnTounchUp();
}
