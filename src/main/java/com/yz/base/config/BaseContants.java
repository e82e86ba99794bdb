package com.yz.base.config;

/**
 * Base of the app's constants classes.
 */
public class BaseContants {
}
