package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;

/** Request and event parameters: string keys to string values, in the order put. */
public class SsjjFNParams extends LinkedHashMap<String, String> {
}
