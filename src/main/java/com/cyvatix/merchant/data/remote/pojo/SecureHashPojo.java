/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.cyvatix.merchant.data.remote.pojo;

public class SecureHashPojo {
}
