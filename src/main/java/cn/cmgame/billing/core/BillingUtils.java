/*
 * Empty final class that declares no fields or methods.
 */
package cn.cmgame.billing.core;

public final class BillingUtils {

}
