package com.cyvatix.merchant.util;

/**
 * Short codes appended to the "error connecting to the server" text, so a report names the failure.
 */
public class ErrorCodes {
    public static final String ERR_NETWORK_FAILURE = "E1", ERR_CONVERSION_ISSUE = "E2", ERR_RESPONSE_ERROR = "E3";
}
