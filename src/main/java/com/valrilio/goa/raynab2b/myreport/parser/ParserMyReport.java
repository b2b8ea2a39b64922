/*
 * Turns a JSON array string from a report response into an ArrayList of row objects, with one
 * static method per report type. Each method has Gson read the whole text into an array of the
 * target class, wraps that array with Arrays.asList, and copies it into a new ArrayList; nothing
 * is cached between calls.
 */
package com.valrilio.goa.raynab2b.myreport.parser;

import com.google.gson.Gson;
import com.valrilio.goa.raynab2b.myreport.setter.SetterCustomerReportResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterInvoicesResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterProfitReportResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsResponse;
import com.valrilio.goa.raynab2b.myreport.setter.SetterVoucherResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserMyReport {
    /**
     * Gson's default naming is used, so JSON keys must match the row class's field names exactly,
     * capitals included: with [{"PNRNo":"A1"},{"PNRNo":"B2"}] the result has two rows in that
     * order, the first with PNRNo A1, while a key spelt pnrNo would leave the field null.
     */
    public static ArrayList<SetterVoucherResponse> getVoucherReport(String jsonResponse) {
        SetterVoucherResponse[] setterVoucherResponse = new Gson().fromJson(jsonResponse,SetterVoucherResponse[].class);
        // Text that is not a JSON array makes fromJson throw JsonSyntaxException; null input or
        // the literal null gives a null array, and Arrays.asList then throws NullPointerException.
        List<SetterVoucherResponse> setterVoucherResponseList = Arrays.asList(setterVoucherResponse);
        ArrayList<SetterVoucherResponse> setterVoucherResponseArrayList = new ArrayList<>();
        // The copy is needed because Arrays.asList is fixed-size and backed by the array; the
        // returned list can grow and shrink. An empty JSON array gives an empty list.
        setterVoucherResponseArrayList.addAll(setterVoucherResponseList);
        return setterVoucherResponseArrayList;
    }

    public static ArrayList<SetterReceiptsResponse> getReceiptsReport(String jsonResponse) {
        SetterReceiptsResponse[] setterReceiptsResponse = new Gson().fromJson(jsonResponse,SetterReceiptsResponse[].class);
        List<SetterReceiptsResponse> setterReceiptsResponseList = Arrays.asList(setterReceiptsResponse);
        ArrayList<SetterReceiptsResponse> setterReceiptsResponseArrayList = new ArrayList<>();
        setterReceiptsResponseArrayList.addAll(setterReceiptsResponseList);
        return setterReceiptsResponseArrayList;
    }

    public static ArrayList<SetterInvoicesResponse> getInvoicesReport(String jsonResponse) {
        SetterInvoicesResponse[] setterInvoicesResponse = new Gson().fromJson(jsonResponse,SetterInvoicesResponse[].class);
        List<SetterInvoicesResponse> setterInvoicesResponseList = Arrays.asList(setterInvoicesResponse);
        ArrayList<SetterInvoicesResponse> setterInvoicesResponseArrayList = new ArrayList<>();
        setterInvoicesResponseArrayList.addAll(setterInvoicesResponseList);
        return setterInvoicesResponseArrayList;
    }

    public static ArrayList<SetterCustomerReportResponse> getCustomerReport(String jsonResponse) {
        SetterCustomerReportResponse[] setterCustomerReportResponse = new Gson().fromJson(jsonResponse,SetterCustomerReportResponse[].class);
        List<SetterCustomerReportResponse> setterCustomerReportResponseList = Arrays.asList(setterCustomerReportResponse);
        ArrayList<SetterCustomerReportResponse> setterCustomerReportResponseArrayList = new ArrayList<>();
        setterCustomerReportResponseArrayList.addAll(setterCustomerReportResponseList);
        return setterCustomerReportResponseArrayList;
    }

    public static ArrayList<SetterProfitReportResponse> getProfitReport(String jsonResponse) {
        SetterProfitReportResponse[] setterProfitReportResponse = new Gson().fromJson(jsonResponse,SetterProfitReportResponse[].class);
        List<SetterProfitReportResponse> setterProfitReportResponseList = Arrays.asList(setterProfitReportResponse);
        ArrayList<SetterProfitReportResponse> setterProfitReportResponseArrayList = new ArrayList<>();
        setterProfitReportResponseArrayList.addAll(setterProfitReportResponseList);
        return setterProfitReportResponseArrayList;
    }
}
