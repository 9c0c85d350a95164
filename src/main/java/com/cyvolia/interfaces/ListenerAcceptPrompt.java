/*
 * Callback pair whose Accecpt_ok and Accecpt_no hooks report the two answers to a prompt.
 */
package com.cyvolia.interfaces;

public interface ListenerAcceptPrompt
{
    public void Accecpt_ok(); 
    public void Accecpt_no();
}
