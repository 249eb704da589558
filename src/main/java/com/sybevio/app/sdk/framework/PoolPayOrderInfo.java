package com.sybevio.app.sdk.framework;

/**
 * Event type forwarded by PoolProxyPlugin to the plugins.
 */
public class PoolPayOrderInfo {
}
