package com.soldebex.ui;

import android.app.Activity;

/**
 * Demo activity of the SMS billing dialogs (used by PayClickListener and ToastPaymentListener).
 */
public class MainActivity extends Activity {
}
