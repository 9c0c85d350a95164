/*
 * Single-method callback interface whose OnTounchMove the caller invokes when needed.
 */
package com.cyvolia.interfaces;

public interface ListenerTouchMove
{
    public void OnTounchMove();
}
