/*
 * Ordered string map, so request parameters keep the order they were put in.
 */
package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;

public class SsjjFNParams extends LinkedHashMap<String, String> {
}
