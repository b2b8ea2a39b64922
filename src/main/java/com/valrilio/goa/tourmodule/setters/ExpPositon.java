package com.valrilio.goa.tourmodule.setters;

/**
 * A picked entry of the tour filter's expandable list, kept by ToursFragment under the entry's
 * name. The fragment only keeps the map; it reads nothing from the entries.
 */
public class ExpPositon {
}
