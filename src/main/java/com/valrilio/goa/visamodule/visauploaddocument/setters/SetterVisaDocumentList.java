package com.valrilio.goa.visamodule.visauploaddocument.setters;

/**
 * A document already uploaded for a booking's visa. The upload screen keeps a list of them but
 * does not fill it yet.
 */
public class SetterVisaDocumentList {
}
