/*
 * Callback interface with a single onAnimationEnd hook, invoked when an animation finishes.
 */
package com.cyvolia.interfaces;

public interface AnimationDrawableDone
{
	public void onAnimationEnd();
}
