/*
 * Holds process-wide static state: one shared chat socket, two update flags and many string keys
 * and names used across the app. Everything except the last three strings is public and non-final,
 * so any code can reassign it at runtime and every reader sees the change.
 */
package com.cyvatix.merchant.util;

import com.cyvatix.merchant.services.ChatSocket;

public class Constants {
    /**
     * Starts null; once some code assigns it, every class reading Constants.mSocket uses that same
     * socket.
     */
    public static ChatSocket mSocket;

    /**
     * Both flags start false, and nothing in this class resets them.
     */
    public static boolean onUpdate = false, hasUpdate = false;

    /**
     * Code comparing against these values sees only the exact text, so the trailing space in the
     * can_create_account_under_agent value is part of that key.
     */
    public static String ACCESS_TOKEN = "access_token", EMAIL = "email"
            , TOKEN_TYPE = "token_type", REFRESH_TOKEN = "refresh_token", EXPIRES_IN = "expires_in", PREF_MERCHANT_SETTINGS_LANGUAGE_CODE = "merchant_settings_lang"
            , MERCHANT_ID = "merchant_id", TYPE_FILTER = "typeFilter", STATUS_FILTER = "statusFilter"
            , DATE_TIME = "dateTime", AMOUNT = "invoiceAmount", SESSION_IDENTIFIER = "sessionidentifier", SERVICE_PROVIDERS_ID = "service_providers_id",
            SERVICE_FILTER = "serviceFilter", SERVICE_NAME_AR = "servicenamear",
            SERVICE_NAME_EN = "servicenameen", BALANCE_VALUE = "balanceValue", WALLET_ID = "wallet_id"
            , IS_FIRST_TIME = "is_first_time", FONT_SIZE = "font_size"
            , INFORMATION = "information", HTML = "html"
            , MOBIWIRE = "mobiwire", CAT_ID = "cat_id"
            , COMPETITION_TEXT = "competition_txt", COMPETITORS_LIST = "Competitors_list"
            , TOTAL_AMOUNT = "total_amount", NAVIGATE_FROM = "navigate_from"
            , SMS_CODE = "sms_code"
            , PHONE_NUMBER = "phone_number", IS_CONTEST = "is_contest", IS_COMPETITION = "is_competition", DB_VERSION = "db_version", IS_NEW_NEWS = "is_new_news", CONTEST_TEXT = "contest_text", PROVIDER_NAME = "providerName"
            , SERVICE_NAME = "serviceName", PROVIDER_NAME_AR = "providernamear", PROVIDER_NAME_EN = "providernameen", SERVICE_ID = "serviceId"
            , STAFF_FILTER = "staffFilter", STAFF_PASSWORD = "staff_password", STAFF_ID = "staff_id"
            , MAIN_LOGO = "main_logo", DEVICE_TOKEN = "device_token"
            , CREATED_AT1 = "created_at1", CREATED_AT2 = "created_at2", PRINT_MAC = "print_mac",
            PRINT_NAME = "print_name", PRINT_LANG = "print_lang", PRINT_TYPE = "print_type", FONT = "font"
            , IMEI = "imei", AREAS = "areas", MY_PREFS_NAME = "Cyvatix_merchant", BLUETOOTH = "bluetooth"
            , IS_DISLAYED = "is_displayed", MERCHANT_NAME = "merchant_name", INVOICE_ID = "invoice_id"
            , TOKEN = "token", USER_ID = "user_id", MAX_VALUE = "maxValue"
            , MIN_VALUE = "minValue", PAYMENT_OUTPUT_ID = "paymentOutputId", is_reseller = "is_reseller"
            , can_create_account_under_agent = "can_create_account_under_agent ", parent_id = "parent_id"
            , SECURE_HASH_KEY = "secure_hash_key", SELECTED = "selected", TRANSACTION_ID = "transaction_id";

    /**
     * Unlike the strings above, these three are final and cannot be reassigned.
     */
    public static final String SESSION = "session"
            , BANK_LIST = "bankList"
            , IS_CREADIT_CARD_AVALALIBLE = "isCreaditCardAvalible";

}
