/*
 * Recalculates the prices of a shopping cart on a background thread and hands the result to the UI
 * through a Handler. The task shows a progress dialog first. It then reprices city tours, grouped
 * per tour ID and priced by transfer mode, copies visa lines, and merges hotel rooms into one
 * entry per user cart id. The work step writes its totals and lists into instance fields, and the
 * finishing step reads them back, so the two steps only agree because AsyncTask runs them in that
 * order. The finishing step applies markup to the tour and hotel totals, packs everything into a
 * SetterUpdatedSaveData and sends it as the Message object.
 */
package com.valrilio.goa.shoppingcart.threads;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.checkupdatedrate.HotelCart;
import com.valrilio.goa.checkupdatedrate.RoomDetail;
import com.valrilio.goa.checkupdatedrate.SetterUpdatedRates;
import com.valrilio.goa.checkupdatedrate.SetterUpdatedSaveData;
import com.valrilio.goa.checkupdatedrate.TourComboCart;
import com.valrilio.goa.checkupdatedrate.Tourdatum;
import com.valrilio.goa.checkupdatedrate.VisaCart;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.shoppingcart.setters.LstShoppingCart;
import com.valrilio.goa.shoppingcart.setters.ShoppingCartDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThreadGetUpdatedRates extends AsyncTask<Object, Object, Double> {
	private Context context;
	private SetterUpdatedRates setterUpdatedRates;

	/**
	 * Raw totals before markup. The tour and hotel totals grow with +=, so they rely on this
	 * instance running its work step only once. AsyncTask enforces that by refusing a second
	 * execute.
	 */
	private double totalTourPrice;
	private double totalVisaPrice;
	private double totalHotelPrice;
	/**
	 * Receives the finished SetterUpdatedSaveData as Message.obj. It is sent from onPostExecute,
	 * which runs on the UI thread.
	 */
	private Handler handler;
	/**
	 * Created and shown in onPreExecute and dismissed in onPostExecute. A cancel only closes the
	 * dialog, because no cancel listener is attached and the task keeps running.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Holds one entry per city tour group of each tour cart, followed by one entry per visa cart.
	 */
	private ArrayList<LstShoppingCart> listShoppingCart;
	/**
	 * Holds one entry per distinct hotel user cart id, with that cart's rooms collected as its
	 * details.
	 */
	private ArrayList<LstShoppingCart> listShoppingCartHotel;

	public ThreadGetUpdatedRates(Context c,
			SetterUpdatedRates setterUpdatedRates, Handler uiHandler) {
		this.context = c;
		this.setterUpdatedRates = setterUpdatedRates;
		this.handler = uiHandler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("checking for updated rates...");
		progressDialog.show();
		progressDialog.setCancelable(true);
	}

	@Override
	protected Double doInBackground(Object... params) {

		// The list is rebuilt on every run. onPostExecute reads it through the field rather than
		// through the return value.
		listShoppingCart = new ArrayList<LstShoppingCart>();
		for (int k = 0; k < setterUpdatedRates.getTourComboCart().size(); k++) {

			TourComboCart tour = setterUpdatedRates.getTourComboCart().get(k);

			int adult = tour.getNoOfAdult();
			int child = tour.getNoOfChild();

			// Groups the tour rows by CityTourID and keeps their input order. For example, rows
			// with IDs A, A, B give A:[row0,row1] and B:[row2]. Each group becomes one cart line.
			// HashMap iteration order is unspecified, so the order of the tour lines in
			// listShoppingCart is not fixed.
			HashMap<String, List<Tourdatum>> cityTours = new HashMap<String, List<Tourdatum>>();

			for (int i = 0; i < tour.getTourdata().size(); i++) {
				String serviceID = tour.getTourdata().get(i).getCityTourID();
				if (!cityTours.containsKey(serviceID)) {
					List<Tourdatum> tours = new ArrayList<Tourdatum>();
					tours.add(tour.getTourdata().get(i));
					cityTours.put(serviceID, tours);
				} else {
					List<Tourdatum> tours = cityTours.get(serviceID);
					tours.add(tour.getTourdata().get(i));
					cityTours.put(serviceID, tours);
				}

			}

			// Adults and children are counted together when choosing a pax tier and splitting the
			// party into cars.
			int pax = adult + child;
			double totalForTour = 0.0;
			double amount = 0.0;
			for (Map.Entry<String, List<Tourdatum>> entry : cityTours.entrySet()) {

				String serviceId = entry.getKey();
				List<Tourdatum> value = entry.getValue();
				LstShoppingCart shoppingCart = new LstShoppingCart();
				shoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
				shoppingCart.setComboId("" + tour.getComboID());
				shoppingCart.setDiscount(tour.getDiscount());
				shoppingCart.setServiceId(serviceId);
				// The user cart id is taken from the group's first row, and that row's TransferPax
				// also picks the pricing branch below.
				shoppingCart.setUserCartId(value.get(0).getUserCartId());
				shoppingCart.setUpdateFinal("1");
				shoppingCart.setServiceType("City Tour");

				// tourCombo is set only when one row's pax range covers the whole party. Otherwise
				// the party is split across several cars.
				Tourdatum tourCombo = null;
				int maxPax = 0;

				if (value.get(0).getTransferPax().equalsIgnoreCase("2")) { // group transfer
					for (int i = 0; i < value.size(); i++) {
						// The upper bound is read from ToPax and the lower bound from FromPax. A
						// row matches when lowerPax <= pax <= upperPax.
						int upperPax = Integer.parseInt(value.get(i).getToPax());
						int lowerPax = Integer
								.parseInt(value.get(i).getFromPax());
						// A ToPax of 0 is replaced by TransferMinPax, and the new value is written
						// back onto the row. The maxPax check below and the per-car tier search in
						// the second loop therefore read the substituted value.
						if (upperPax == 0) {
							upperPax = Integer.parseInt(value.get(i)
									.getTransferMinPax());
							value.get(i).setToPax("" + upperPax);
						}

						// maxPax only covers the rows scanned before a match breaks the loop.
						if (maxPax < Integer.parseInt(value.get(i).getToPax()))
							maxPax = Integer.parseInt(value.get(i).getToPax());

						if (lowerPax <= pax && upperPax >= pax) { // if total
																// adult+child
																// matches pax
																// range
							tourCombo = value.get(i);
							break;
						}
					}

					// This is the car count. With pax 7 and maxPax 4, ceil(7/4.0) gives 2 cars.
					// With pax 3 and maxPax 4, it gives 1 car.
					int numberOfCars;
					if (pax >= maxPax)
						numberOfCars = (int) Math.ceil((double) pax
								/ (double) maxPax);// calculating number of cars
													// acc. to max
					else
						numberOfCars = (int) Math.ceil(1);// calulating number
															// of cars for 1 car

					double[] adultPrice = new double[numberOfCars];
					double[] adultPriceForIndividualIfNot = new double[numberOfCars];
					double[] discountedPrice = new double[numberOfCars];
					double[] discountedPriceForIndividualIfNot = new double[numberOfCars];
					Double[] numberOfPaxForCar = new Double[numberOfCars];
					// Fills each car up to maxPax and gives the remainder to the last car. For
					// example, 7 pax with maxPax 4 gives [4, 3].
					int tempPax = pax;
					for (int i = 0; i < numberOfCars; i++) {
						if (tempPax >= maxPax) {
							numberOfPaxForCar[i] = (double) maxPax;
							tempPax = tempPax - maxPax;
						} else {
							numberOfPaxForCar[i] = (double) tempPax;
						}
					}

					// No single tier fits the party, so each car is priced with the first row
					// whose range holds that car's pax. If none fits, indexOfCombo stays 0 and the
					// first row is used.
					if (tourCombo == null) {
						for (int i = 0; i < numberOfCars; i++) {
							int indexOfCombo = 0;
							for (int j = 0; j < value.size(); j++) {
								int upperPax = Integer.parseInt(value.get(j)
										.getToPax());
								int lowerPax = Integer.parseInt(value.get(j)
										.getFromPax());
								if (lowerPax <= numberOfPaxForCar[i]
										&& upperPax >= numberOfPaxForCar[i]) {
									indexOfCombo = j;
									break;
								}
							}

							double carPrice = Double.parseDouble(value.get(
									indexOfCombo).getAdultSellingPrice());
							// This is the per-person share of the car price, floored to
							// MinimumPrice minus MinimumPriceDiscount. For example, a car price of
							// 300 for 3 pax gives 100. With MinimumPrice 120 and a discount of 20,
							// the share is 100 either way.
							adultPrice[i] = carPrice / numberOfPaxForCar[i];
							adultPriceForIndividualIfNot[i] = carPrice
									/ numberOfPaxForCar[i];
							if (adultPrice[i] < Double.parseDouble(value.get(
									indexOfCombo).getMinimumPrice())) { // below
																		// minimum
																		// price:
																		// use
																		// minprice-minpricediscount
								adultPrice[i] = Double.parseDouble(value.get(
										indexOfCombo).getMinimumPrice())
										- Double.parseDouble(value
												.get(indexOfCombo)
												.getMinimumPriceDiscount());
								adultPriceForIndividualIfNot[i] = Double
										.parseDouble(value.get(indexOfCombo)
												.getMinimumPrice())
										- Double.parseDouble(value
												.get(indexOfCombo)
												.getMinimumPriceDiscount());
							}
							// The transfer discount is taken off the whole car and then re-spread
							// per person. For example, 100 × 3 − 30 = 270, and 270 / 3 = 90.
							adultPrice[i] = (adultPrice[i]
									* numberOfPaxForCar[i]
									- Double.parseDouble(value
											.get(indexOfCombo)
											.getTransferDiscount()))
									/ numberOfPaxForCar[i];// subtracting
															// transfer
															// discount
							adultPriceForIndividualIfNot[i] = (adultPriceForIndividualIfNot[i]
									* numberOfPaxForCar[i] - Double
									.parseDouble(value.get(indexOfCombo)
											.getTransferDiscount()))
									/ numberOfPaxForCar[i];
							// Adds the per-person service price and turns the value back into a
							// car total: (90 + 50) × 3 = 420. The IfNot array runs the same steps
							// with ChildServicePrice and later gives the child amount.
							adultPrice[i] = (adultPrice[i] + Double.parseDouble(value.get(
									indexOfCombo).getAdultServicePrice()))
									* numberOfPaxForCar[i];// multiplying by
															// number of pax
															// for the car
							adultPriceForIndividualIfNot[i] = (adultPriceForIndividualIfNot[i]
									+ Double.parseDouble(value.get(
											indexOfCombo).getChildServicePrice()))
									* numberOfPaxForCar[i];

							// For a combo, the percentage discount is applied to the car total.
							// For example, 420 at 10 gives 378. With no discount the discounted
							// arrays stay 0, but they are only read when the later
							// combo-with-discount check holds.
							if (tour.getComboID() > 0) { // combo tour
								if (tour.getDiscount() > 0) {
									discountedPrice[i] = adultPrice[i]
											- (tour.getDiscount() * adultPrice[i])
											/ 100;
									discountedPriceForIndividualIfNot[i] = adultPriceForIndividualIfNot[i]
											- (tour.getDiscount() * adultPriceForIndividualIfNot[i])
											/ 100;
								}
							} else if (value.get(indexOfCombo).getIsDiscount()
									.equalsIgnoreCase("1")
									|| Double.parseDouble(value
											.get(indexOfCombo)
											.getTransferDiscount()) > 0
									|| Double.parseDouble(value
											.get(indexOfCombo)
											.getOptionDiscount()) > 0) { // check
																			// if
																			// adult
																			// discount,
																			// transfer
																			// discount
																			// or
																			// option
																			// discount
																			// applies
								Tourdatum carRow = value.get(indexOfCombo);
								// The discounted track starts again from the raw selling share.
								// Its floor is MinimumPrice itself, without the discount, and
								// islessthanmin records that the floor was hit.
								discountedPrice[i] = Double.parseDouble(carRow
										.getAdultSellingPrice())
										/ numberOfPaxForCar[i];
								discountedPriceForIndividualIfNot[i] = Double
										.parseDouble(carRow.getAdultSellingPrice())
										/ numberOfPaxForCar[i];
								boolean islessthanmin = false;
								// The MinimumPriceDiscount written here stays on the row. Later
								// cars that pick this same row subtract the new value at their own
								// minimum-price floor.
								if (Double.parseDouble(value.get(indexOfCombo)
										.getMinimumPriceDiscount()) == 0.0)
									value.get(indexOfCombo)
											.setMinimumPriceDiscount(
													value.get(indexOfCombo)
															.getMinimumPrice());
								if (discountedPrice[i] < Double
										.parseDouble(value.get(indexOfCombo)
												.getMinimumPrice())) {
									discountedPrice[i] = Double
											.parseDouble(value
													.get(indexOfCombo)
													.getMinimumPrice());
									discountedPriceForIndividualIfNot[i] = Double
											.parseDouble(value
													.get(indexOfCombo)
													.getMinimumPrice());
									islessthanmin = true;
								}
								discountedPrice[i] = (discountedPrice[i]
										* numberOfPaxForCar[i]
										- Double.parseDouble(value
												.get(indexOfCombo)
												.getTransferDiscount()))
										/ numberOfPaxForCar[i];
								discountedPriceForIndividualIfNot[i] = (discountedPriceForIndividualIfNot[i]
										* numberOfPaxForCar[i] - Double
										.parseDouble(value.get(indexOfCombo)
												.getTransferDiscount()))
										/ numberOfPaxForCar[i];

								// Adds the adult service price per person and removes the option
								// discount.
								discountedPrice[i] = discountedPrice[i]
										+ Double.parseDouble(carRow
												.getAdultServicePrice())
										- Double.parseDouble(carRow
												.getOptionDiscount());
								// The child track subtracts OptionChildDiscount only when the
								// group has a single row and the minimum floor was hit. In every
								// other case it subtracts OptionDiscount.
								if (value.size() == 1) {
									if (!islessthanmin) {
										discountedPriceForIndividualIfNot[i] = discountedPriceForIndividualIfNot[i]
												+ Double.parseDouble(carRow
														.getChildServicePrice())
												- Double
														.parseDouble(carRow
																.getOptionDiscount());
									} else
										discountedPriceForIndividualIfNot[i] = discountedPriceForIndividualIfNot[i]
												+ Double
														.parseDouble(carRow
																.getChildServicePrice())
												- Double.parseDouble(carRow
														.getOptionChildDiscount());
								} else
									discountedPriceForIndividualIfNot[i] = discountedPriceForIndividualIfNot[i]
											+ Double.parseDouble(carRow
													.getChildServicePrice())
											- Double.parseDouble(carRow
													.getOptionDiscount());

								// Multiplies back by the car's pax so that both tracks are car
								// totals, like the undiscounted arrays.
								discountedPrice[i] = (discountedPrice[i])
										* numberOfPaxForCar[i];
								discountedPriceForIndividualIfNot[i] = discountedPriceForIndividualIfNot[i]
										* numberOfPaxForCar[i];
							} else {
								discountedPrice[i] = adultPrice[i];
								discountedPriceForIndividualIfNot[i] = adultPriceForIndividualIfNot[i];
							}
						}
					} else {
						// One tier covers everyone, so only index 0 is used. The selling price is
						// split across the whole party and the service price is added per person.
						// The results stay per-person and are multiplied by the head counts
						// further down.
						adultPrice[0] = Double.parseDouble(tourCombo
								.getAdultSellingPrice()) / pax;
						adultPriceForIndividualIfNot[0] = Double
								.parseDouble(tourCombo.getAdultSellingPrice())
								/ pax;
						if (adultPrice[0] < Double.parseDouble(tourCombo
								.getMinimumPrice())) {
							adultPrice[0] = Double.parseDouble(tourCombo
									.getMinimumPrice())
									- Double.parseDouble(tourCombo
											.getMinimumPriceDiscount());
							adultPriceForIndividualIfNot[0] = Double
									.parseDouble(tourCombo.getMinimumPrice())
									- Double.parseDouble(tourCombo
											.getMinimumPriceDiscount());
						}
						// For example, a selling price of 400 over 4 pax gives 100. Adding a
						// service price of 30 gives 130, and for 3 adults the amount is 390.
						adultPrice[0] += Double.parseDouble(tourCombo
								.getAdultServicePrice());
						adultPriceForIndividualIfNot[0] += Double
								.parseDouble(tourCombo.getChildServicePrice());

						if (tour.getComboID() > 0) { // combo tour
							if (tour.getDiscount() > 0) {
								discountedPrice[0] = adultPrice[0]
										- (tour.getDiscount() * adultPrice[0])
										/ 100;
								discountedPriceForIndividualIfNot[0] = adultPriceForIndividualIfNot[0]
										- (tour.getDiscount() * adultPriceForIndividualIfNot[0])
										/ 100;
							}
						} else if (tourCombo.getIsDiscount().equalsIgnoreCase(
								"1")
								|| Double.parseDouble(tourCombo
										.getTransferDiscount()) > 0
								|| Double.parseDouble(tourCombo
										.getOptionDiscount()) > 0) { // check if
																		// adult
																		// discount
																		// applies
																		// or
																		// transfer
																		// discount
																		// applies
																		// or
																		// option
																		// discount
																		// applies
							double netSellingPrice = Double.parseDouble(tourCombo
									.getAdultSellingPrice())
									- Double.parseDouble(tourCombo
											.getTransferDiscount());
							discountedPrice[0] = netSellingPrice / pax;
							discountedPriceForIndividualIfNot[0] = (Double
									.parseDouble(tourCombo
											.getAdultSellingPrice()) - Double
									.parseDouble(tourCombo
											.getTransferChildDiscount()))
									/ pax;
							// This value is read before the row is updated below. The floor at
							// this step therefore subtracts the original MinimumPriceDiscount,
							// which may be 0 and leave the floor at MinimumPrice.
							double minPriceDiscount = Double.parseDouble(tourCombo
									.getMinimumPriceDiscount());
							if (minPriceDiscount == 0.0)
								tourCombo.setMinimumPriceDiscount(tourCombo
										.getMinimumPrice());
							if (discountedPrice[0] < Double.parseDouble(tourCombo
									.getMinimumPrice())) {
								discountedPrice[0] = Double.parseDouble(tourCombo
										.getMinimumPrice())
										- minPriceDiscount;
								discountedPriceForIndividualIfNot[0] = Double
										.parseDouble(tourCombo.getMinimumPrice())
										- minPriceDiscount;
							}
							discountedPrice[0] += Double.parseDouble(tourCombo
									.getAdultServicePrice());
							discountedPrice[0] -= Double.parseDouble(tourCombo
									.getOptionDiscount());
							discountedPriceForIndividualIfNot[0] += Double
									.parseDouble(tourCombo
											.getChildServicePrice());
							discountedPriceForIndividualIfNot[0] -= Double
									.parseDouble(tourCombo
											.getOptionChildDiscount());
						} else {
							discountedPrice[0] = adultPrice[0];
							discountedPriceForIndividualIfNot[0] = adultPriceForIndividualIfNot[0];
						}
					}

					double finalAmount = 0.0;
					double finalAmountForIndividualIfNot = 0.0;
					double finalAmountChildForIndividualIfNot = 0.0;
					double finalAmountChild = 0.0;

					// For multiple cars, the car totals are pooled and split per head. For
					// example, car totals of 420 + 280 = 700 over 7 pax with 5 adults give 500.
					// The child amount uses the child-track sum in the same way: sum / 7 × 2.
					if (tourCombo == null) {
						finalAmount = RaynaUtils
								.sum(adultPrice) / (double) pax
								* (double) adult;
						finalAmountForIndividualIfNot = RaynaUtils
								.sum(discountedPrice) / (double) pax
								* (double) adult;
						finalAmountChild = RaynaUtils
								.sum(adultPriceForIndividualIfNot) / (double) pax
								* (double) child;
						finalAmountChildForIndividualIfNot = RaynaUtils
								.sum(discountedPriceForIndividualIfNot)
								/ (double) pax * (double) child;
					} else {
						finalAmount = adultPrice[0] * (double) adult;
						finalAmountForIndividualIfNot = (double) adult
								* discountedPrice[0];
						finalAmountChild = (double) child
								* adultPriceForIndividualIfNot[0];
						finalAmountChildForIndividualIfNot = (double) child
								* discountedPriceForIndividualIfNot[0];

					}

					// The undiscounted sum is the default. It is swapped for the discounted
					// amounts under the same combo or discount-flag rules used while pricing.
					amount = finalAmount + finalAmountChild;

					if (tour.getComboID() > 0) {
						if (tour.getDiscount() > 0) {
							amount = finalAmountForIndividualIfNot
									+ finalAmountChildForIndividualIfNot;
							finalAmount = finalAmountForIndividualIfNot;
							finalAmountChild = finalAmountChildForIndividualIfNot;
						}
					} else if (value.get(0).getIsDiscount()
							.equalsIgnoreCase("1")
							|| Double.parseDouble(value.get(0)
									.getTransferDiscount()) > 0
							|| Double.parseDouble(value.get(0)
									.getOptionDiscount()) > 0) {

						amount = finalAmountForIndividualIfNot
								+ finalAmountChildForIndividualIfNot;
						finalAmount = finalAmountForIndividualIfNot;
						finalAmountChild = finalAmountChildForIndividualIfNot;
					}

					// Each value goes through Markup.getTotalMarkup before storing. totalForTour
					// still collects the unmarked amount, and onPostExecute marks up the summed
					// tour total separately.
					shoppingCart.setAdultRate(Markup.getTotalMarkup(finalAmount));
					shoppingCart.setChildRate(Markup.getTotalMarkup(finalAmountChild));
					shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(amount));

				} else if (value.get(0).getTransferPax().equalsIgnoreCase("1")) { // individual
																					// (1-1)

					double adultUnitPrice = 0.0, childUnitPrice = 0.0;
					// For individual transfer, the unit price is selling plus service price. When
					// a discount flag or amount is set, the transfer and option discounts are
					// subtracted. For example, an adult at 100 + 20 − (10 + 5) = 105 gives 210 for
					// 2 adults.
					if (tour.getComboID() == 0) {
						if (value.get(0).getIsDiscount()
								.equalsIgnoreCase("1")
								|| Double.parseDouble(value.get(0)
										.getOptionDiscount()) > 0
								|| Double.parseDouble(value.get(0)
										.getTransferDiscount()) > 0) {
							childUnitPrice = Double.parseDouble(value.get(0)
									.getChildSellingPrice())
									+ Double.parseDouble(value.get(0)
											.getChildServicePrice())
									- (Double.parseDouble(value.get(0)
											.getTransferChildDiscount()) + Double
											.parseDouble(value.get(0)
													.getOptionChildDiscount()));
							adultUnitPrice = Double.parseDouble(value.get(0)
									.getAdultSellingPrice())
									+ Double.parseDouble(value.get(0)
											.getAdultServicePrice())
									- (Double.parseDouble(value.get(0)
											.getTransferDiscount()) + Double
											.parseDouble(value.get(0)
													.getOptionDiscount()));
						} else {
							childUnitPrice = Double.parseDouble(value.get(0)
									.getChildSellingPrice())
									+ Double.parseDouble(value.get(0)
											.getChildServicePrice());
							adultUnitPrice = Double.parseDouble(value.get(0)
									.getAdultSellingPrice())
									+ Double.parseDouble(value.get(0)
											.getAdultServicePrice());
						}
					} else { // combo tour
						childUnitPrice = Double.parseDouble(value.get(0)
								.getChildSellingPrice())
								+ Double.parseDouble(value.get(0)
										.getChildServicePrice());
						adultUnitPrice = Double.parseDouble(value.get(0)
								.getAdultSellingPrice())
								+ Double.parseDouble(value.get(0)
										.getAdultServicePrice());
						// For combos, the same unit prices are reduced by the tour's percentage.
						// For example, 120 at 10 gives 108.
						if (tour.getDiscount() != null && tour.getDiscount() > 0) { // if
																					// discount
																					// applies
							double adultDiscount = (tour.getDiscount() * adultUnitPrice) / 100;
							double childDiscount = (tour.getDiscount() * childUnitPrice) / 100;
							adultUnitPrice = adultUnitPrice - adultDiscount;
							childUnitPrice = childUnitPrice - childDiscount;
						}
					}

					double adultSum = 0, childSum = 0;
					adultSum = adult * adultUnitPrice;
					childSum = child * childUnitPrice;
					amount = adultSum + childSum;

					shoppingCart.setAdultRate(Markup.getTotalMarkup(adultSum));
					shoppingCart.setChildRate(Markup.getTotalMarkup(childSum));
					shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(amount));

				} else if (value.get(0).getTransferPax().equalsIgnoreCase("0")) {

					// For TransferPax "0", only the service prices are charged. When IsDiscount is
					// "1", the option discounts are subtracted and transfer discounts are not
					// consulted. Combos apply the tour percentage instead.
					double adultUnitPrice = 0.0, childUnitPrice = 0.0;
					if (tour.getComboID() == 0) {
						if (value.get(0).getIsDiscount().equalsIgnoreCase("1")) {
							childUnitPrice = Double.parseDouble(value.get(0)
									.getChildServicePrice())
									- Double.parseDouble(value.get(0)
											.getOptionChildDiscount());
							adultUnitPrice = Double.parseDouble(value.get(0)
									.getAdultServicePrice())
									- Double.parseDouble(value.get(0)
											.getOptionDiscount());
						} else {
							childUnitPrice = Double.parseDouble(value.get(0)
									.getChildServicePrice());
							adultUnitPrice = Double.parseDouble(value.get(0)
									.getAdultServicePrice());
						}
					} else {
						childUnitPrice = Double
								.parseDouble(value.get(0).getChildServicePrice());
						adultUnitPrice = Double
								.parseDouble(value.get(0).getAdultServicePrice());
						if (tour.getDiscount() > 0) {
							double adultDiscount = (tour.getDiscount() * adultUnitPrice) / 100;
							double childDiscount = (tour.getDiscount() * childUnitPrice) / 100;
							adultUnitPrice = adultUnitPrice - adultDiscount;
							childUnitPrice = childUnitPrice - childDiscount;
						}
					}

					double adultSum = 0, childSum = 0;
					adultSum = adult * adultUnitPrice;
					childSum = child * childUnitPrice;
					amount = adultSum + childSum;

					shoppingCart.setAdultRate(Markup.getTotalMarkup(adultSum));
					shoppingCart.setChildRate(Markup.getTotalMarkup(childSum));
					shoppingCart.setServiceTotal("" + Markup.getTotalMarkup(amount));
				}

				// If TransferPax is none of "0", "1" or "2", amount stays 0 and the line is added
				// with no rates set.
				totalForTour += amount;
				listShoppingCart.add(shoppingCart);
			}

			// Accumulates across all tour carts, before markup.
			totalTourPrice += totalForTour;
		}

		// Each visa line's AdultRate is the unit ServiceTotal, and its ServiceTotal string is unit
		// × adults without the discount. totalVisa subtracts the discount per adult. For example,
		// a unit of 300 with a discount of 20 and 2 adults gives a line of "600.0" and a
		// contribution of 560.
		double totalVisa = 0;
		for (int i = 0; i < setterUpdatedRates.getVisaCart().size(); i++) {
			LstShoppingCart lstShoppingCart = new LstShoppingCart();
			VisaCart vc = setterUpdatedRates.getVisaCart().get(i);

			lstShoppingCart.setAdultRate(vc.getServiceTotal());
			lstShoppingCart.setChildRate(0.0);
			lstShoppingCart.setAgentId(Pref.getInstance(context).getAgentId());
			lstShoppingCart.setComboId("0");
			lstShoppingCart.setServiceType("Visa");
			lstShoppingCart.setServiceId(vc.getServiceID() + "");
			lstShoppingCart
					.setServiceTotal(vc.getServiceTotal() * vc.getNoOfAdult() + "");
			lstShoppingCart.setUserCartId(vc.getUserCartId());
			lstShoppingCart.setUpdateFinal("1");
			lstShoppingCart.setDiscount(vc.getDiscount());
			listShoppingCart.add(lstShoppingCart);
			// getDiscount reads back the value copied from the visa cart just above.
			totalVisa += (vc.getServiceTotal() - lstShoppingCart.getDiscount())
					* vc.getNoOfAdult();
		}

		totalVisaPrice = totalVisa;
		Log.d("test", "total amount:" + totalVisa);

		/** for hotels **/
		listShoppingCartHotel = new ArrayList<LstShoppingCart>();
		// Merges rooms that share a user cart id into a single cart entry. Only the first
		// RoomDetail of each HotelCart is read.
		HashMap<String, LstShoppingCart> shoppingCartHashMap = new HashMap<String, LstShoppingCart>();

		for (HotelCart hotel : setterUpdatedRates.getHotelCart()) {
			LstShoppingCart lstShoppingCart;
			String uCartKey = hotel.getUserCartId().toString();
			if (shoppingCartHashMap.containsKey(uCartKey)) {
				lstShoppingCart = shoppingCartHashMap.get(uCartKey);
			} else {
				lstShoppingCart = new LstShoppingCart();
			}

			List<ShoppingCartDetail> shoppingCartDetailList;
			// On the first room for a key there is no detail list yet. Later rooms append to the
			// list already held by the mapped entry.
			if (lstShoppingCart.getShoppingCartDetails() == null) {
				shoppingCartDetailList = new ArrayList<ShoppingCartDetail>();
			} else {
				shoppingCartDetailList = lstShoppingCart
						.getShoppingCartDetails();
			}

			ShoppingCartDetail shoppingCartDetail = new ShoppingCartDetail();
			shoppingCartDetail.setUserCartDetailId(hotel.getUserCartDetailId()
					.toString());

			// Any exception here, such as a missing room detail, a null child age or an unparsable
			// price, is printed and the room is skipped. A new cart id whose first room fails is
			// never put in the map.
			try {
				shoppingCartDetail.setRoomNo(hotel.getRoomDetails().get(0)
						.getRoomNo());
				shoppingCartDetail.setRoomName(hotel.getRoomDetails().get(0)
						.getRoomTypeName()
						+ "-" + hotel.getRoomDetails().get(0).getMealId());
				shoppingCartDetail.setNoofAdults(hotel.getNoofAdults()
						.toString());
				shoppingCartDetail.setNoofChild(hotel.getNoofChild().toString());

				shoppingCartDetail.setChild1Age(hotel.getChild1Age().toString());

				shoppingCartDetail.setChild2Age(hotel.getChild2Age().toString());

				// Occupancy is "Single" for one adult and "Double" for every other count,
				// including 0 and 3 or more.
				switch (hotel.getNoofAdults()) {
				case 1:
					shoppingCartDetail.setOccupancy("Single");
					break;
				case 2:
					shoppingCartDetail.setOccupancy("Double");
					break;
				default:
					shoppingCartDetail.setOccupancy("Double");
					break;
				}

				shoppingCartDetail.setSupplierName(hotel.getRoomDetails().get(0)
						.getSupplierName());
				shoppingCartDetail.setRoomTypeId(hotel.getRoomDetails().get(0)
						.getRoomTypeId());

				// A missing price is sent as "0" rather than left null.
				if (hotel.getRoomDetails().get(0).getAgentBuyingPrice() != null) {
					shoppingCartDetail.setAgentBuyingPrice(hotel
							.getRoomDetails().get(0).getAgentBuyingPrice());
				} else {
					shoppingCartDetail.setAgentBuyingPrice("0");
				}

				if (hotel.getRoomDetails().get(0).getAgentSellingPrice() != null) {
					shoppingCartDetail.setAgentSellingPrice(hotel
							.getRoomDetails().get(0).getAgentSellingPrice());
				} else {
					shoppingCartDetail.setAgentSellingPrice("0");
				}

				if (hotel.getRoomDetails().get(0).getSubAgentBuyingPice() != null) {
					shoppingCartDetail.setSubAgentBuyingPice(hotel
							.getRoomDetails().get(0).getSubAgentBuyingPice());
				} else {
					shoppingCartDetail.setSubAgentBuyingPice("0");

				}

				shoppingCartDetail.setMealPlanCode(hotel.getRoomDetails()
						.get(0).getMealId());

				shoppingCartDetail.setFinalSellingPrice(hotel.getRoomDetails()
						.get(0).getFinalSellingPrice());

				shoppingCartDetailList.add(shoppingCartDetail);
				lstShoppingCart.setUpdateFinal("1");
				lstShoppingCart.setServiceType("Hotel");

				// Hotel lines carry no adult or child rate. The price lives in the details and in
				// ServiceTotal.
				lstShoppingCart.setAdultRate(0.0);
				lstShoppingCart.setChildRate(0.0);

				double finalAmt = 0;

				// ServiceTotal accumulates each room's FinalSellingPrice for the cart id. For
				// example, rooms at 250 and 300 give "550.0".
				if (lstShoppingCart.getServiceTotal() != null
						&& !lstShoppingCart.getServiceTotal().isEmpty()) {
					finalAmt = Double.parseDouble(lstShoppingCart
							.getServiceTotal());
				}

				finalAmt = finalAmt
						+ Double.parseDouble(hotel.getRoomDetails().get(0)
								.getFinalSellingPrice());

				lstShoppingCart.setServiceTotal(String.valueOf(finalAmt));

				lstShoppingCart.setUserCartId(hotel.getUserCartId().toString());

				lstShoppingCart.setShoppingCartDetails(shoppingCartDetailList);
				shoppingCartHashMap.put(uCartKey, lstShoppingCart);
				// This is the raw hotel total. onPostExecute applies the hotel markup to it.
				totalHotelPrice += Double.parseDouble(hotel.getRoomDetails()
						.get(0).getFinalSellingPrice());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Copies the merged entries into the hotel list, in the map's unspecified order.
		Iterator it = shoppingCartHashMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			listShoppingCartHotel.add((LstShoppingCart) pair.getValue());
		}

		// The returned value holds the visa and hotel totals only. onPostExecute builds its data
		// from the fields and passes this value just to super.
		return (totalVisa + totalHotelPrice);

	}

	@Override
	protected void onPostExecute(Double result) {
		super.onPostExecute(result);

		// The tour total uses getTotalMarkup, the hotel total uses getTotalMarkupForHotel and the
		// visa total is used as is. The updated total is the sum of those same three values.
		SetterUpdatedSaveData allData = new SetterUpdatedSaveData();
		allData.setTotalTourPrice(Markup.getTotalMarkup(totalTourPrice));
		allData.setTotalVisaPrice(totalVisaPrice);
		allData.setTotalHotelPrice(Markup.getTotalMarkupForHotel(totalHotelPrice));
		allData.setListShoppingCart(listShoppingCart);
		allData.setListShoppingCartHotel(listShoppingCartHotel);
		allData.setUpdatedtotal((Markup.getTotalMarkup(totalTourPrice)
				+ totalVisaPrice + Markup
					.getTotalMarkupForHotel(totalHotelPrice)));

		Message message = new Message();
		message.obj = allData;
		// The dialog is closed before the data is handed to the UI handler.
		progressDialog.dismiss();
		handler.sendMessage(message);
	}

}
