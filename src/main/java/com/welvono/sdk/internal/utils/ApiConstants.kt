/*
 * Holds string constants for HTTP header names, request parameter keys and fixed values such as
 * the OS name, client type and event types. As const vals they are inlined where they are used, so
 * changing one takes effect only in callers that are rebuilt.
 */
package com.welvono.sdk.internal.utils

internal const val HEADER_ACCESS_TOKEN = "X-Access-token"
internal const val HEADER_APPLICATION_HOST = "x-application-host"
internal const val HEADER_SIGNATURE = "X-signature"
internal const val HEADER_CLIENT_TYPE = "X-Client-Type"
internal const val HEADER_CLIENT_DEVICE_INFO = "Client-Device-Info"

internal const val HEADER_REFERRER = "Referrer"
internal const val REFERRER_DOMAIN = "partner.example"

internal const val TP_API_SOURCE = "tp_api"

/**
 * Parameter keys are snake_case, unlike the header names above, and each string is sent exactly as
 * spelled, so renaming one changes what is sent.
 */
internal const val PARAM_TYPE = "type"
internal const val PARAM_SOURCE = "source"
internal const val PARAM_APPLICATION = "application"
internal const val PARAM_TOKEN = "token"
internal const val PARAM_OS = "os"
internal const val PARAM_OS_VERSION = "os_version"
internal const val PARAM_OS_API_LEVEL = "os_api_level"
internal const val PARAM_VERSION = "version"
internal const val PARAM_DEVICE_MODEL_KEY = "device_model_key"
internal const val PARAM_NETWORK = "network"
internal const val PARAM_CARRIER_NAME = "carrier_name"
internal const val PARAM_MOBILE_COUNTRY_CODE = "mobile_country_code"
internal const val PARAM_MOBILE_NETWORK_CODE = "mobile_network_code"
internal const val PARAM_HOST = "host"
internal const val PARAM_DEVICE_ID = "device_id"
internal const val PARAM_WHITELABEL_VERSION = "whitelabel_version"

internal const val OS_ANDROID = "android"
internal const val CLIENT_MOBILE = "mobile"

internal const val EVENT_SEARCH = "search"
internal const val EVENT_CLICK = "click"
