/*
 * Connection kinds that checkNetwork records; NONE marks a probe that found no connection.
 */
package cn.cmgame.sdk.util;

public enum NetworkType {
	NONE,
	WIFI,
	CMWAP,
	CMNET
}
