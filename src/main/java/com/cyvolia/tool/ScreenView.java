package com.cyvolia.tool;

/**
 * Type of Main.mSview, which nothing sets or reads.
 */
public class ScreenView {
}
