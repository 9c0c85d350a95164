package cn.cmgame.billing.core;

/**
 * 计费标记接口
 */
public interface BillingMarker {}
