/*
 * Holds shared string constants for building HTTP requests: the method names, the Content-Type
 * header name, the JSON media types and the endpoint URLs.
 */
package com.valrilio.goa.raynab2b.network;

public class NetworkManager {

    public static final String TAG = "NetworkManager";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String APPLICATION_JSON = "application/json";
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json; charset=utf-8";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String URL_COMMON_API = "https://xmlapi.travelhost.example/api/Common/GetCommonAPIDetails";
    public static final String URL_COUNTRY_LIST = "https://webapi.travelhost.example/api/Common/GetAllCountry";
    /**
     * This URL and URL_CITY_LIST end with an empty query value, so callers append the id directly;
     * for example, URL_CITY_LIST + "5" ends in countryid=5.
     */
    public static final String URL_EXCHANGE_RATE = "https://xmlapi.travelhost.example/api/Common/GetCurrency?CurrencyId=";
    public static final String URL_TARIFF = "https://xmlapi.travelhost.example/api/Tariff/GetTariffAPIDetails";
    public static final String URL_IP_ADDRESS = "https://ifconfig.co/json";
    public static final String URL_CITY_LIST = "https://stagingwebapi.travelhost.example/api/common/GetCityCountryWise?countryid=";

}
