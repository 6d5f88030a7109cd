/*
 * Public static fields named by key, so a caller holding the class name can fetch a URL by field
 * name. The helper page has landscape and portrait forms.
 */
package demo;

/**
 * The SDK's page URLs, read by field name through UrlManager.getUrlByName. They point at this
 * machine.
 */
public class SDKUrlConfig {
    public static String SDK_HELPER_URL = "http://127.0.0.1:8080/sdk/helper/land";
    public static String SDK_HELPER_URL_PORT = "http://127.0.0.1:8080/sdk/helper/port";
    public static String SDK_KEFU_CONTROLLER_URL = "http://127.0.0.1:8080/sdk/kefu";
    public static String SDK_PAY_URL = "http://127.0.0.1:8080/sdk/pay";
}
