/*
 * An Android screen where the user picks a room option for each requested room of the selected
 * hotel and then sends that choice to the shopping cart. On creation it restores the searched
 * rooms from preferences. It groups the room results held in the ModelHotelRoomsList singleton by
 * room number, and then by room type plus supplier. It indexes cancellation policies and rate
 * details into maps on the shared SetterHotelData, then gives the per-room pages to a pager
 * adapter. The show-more button fetches further rooms, which HandlerHotelDetail merges before
 * rebuilding the pages. prepareShoppingCartData turns the rooms chosen in HotelModel into a cart
 * request, and HandlerAddToCart opens the cart and clears HotelModel when the server reports
 * success.
 */
package com.valrilio.goa.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.adapters.AdapterPagerSelectRoom;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.model.ModelComplementaryDetail;
import com.valrilio.goa.hotel.model.ModelHotelAllocation;
import com.valrilio.goa.hotel.model.ModelHotelCommonInfo;
import com.valrilio.goa.hotel.model.ModelHotelData;
import com.valrilio.goa.hotel.model.ModelHotelRoomsCancellationPolicy;
import com.valrilio.goa.hotel.model.ModelHotelRoomsList;
import com.valrilio.goa.hotel.model.ModelRoomRateDetail;
import com.valrilio.goa.hotel.model.ModelSearchCriteria;
import com.valrilio.goa.hotel.payload.LstShoppingCartDatum;
import com.valrilio.goa.hotel.payload.Payload;
import com.valrilio.goa.hotel.payload.ResponsePayload;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.hotel.payload.SetterSearchCriteria;
import com.valrilio.goa.hotel.payload.ShoppingCartDetail;
import com.valrilio.goa.hotel.setters.ComplementaryDetail;
import com.valrilio.goa.hotel.setters.HotelAllocation;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;
import com.valrilio.goa.hotel.setters.LstHotelDetail;
import com.valrilio.goa.hotel.setters.LstRoomDetail;
import com.valrilio.goa.hotel.setters.RoomRateDetail;
import com.valrilio.goa.hotel.setters.SetterAllRoomDetails;
import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;
import com.valrilio.goa.hotel.setters.SetterCommonRoomDetails;
import com.valrilio.goa.hotel.setters.SetterHotelData;
import com.valrilio.goa.hotel.setters.SetterHotelDetail;
import com.valrilio.goa.hotel.setters.SetterRoom;
import com.valrilio.goa.views.slidingtab.SlidingTabLayout;
import com.valrilio.goa.markup.Markup;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.network.WebServicePOST;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.shoppingcart.setters.HotelSearchlst;
import com.valrilio.goa.shoppingcart.setters.Room;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.views.WrapContentHeightViewPager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State flows through the HotelModel, ModelHotelData, ModelSearchCriteria and room-list singletons
 * rather than through intent extras, so HotelModel's selected hotel must already be set when this
 * screen starts. Changes made here stay visible to later screens.
 */
public class ActivitySelectRoomType extends AppCompatActivity implements View.OnClickListener {

    private WrapContentHeightViewPager wrapContentHeightViewPager;
    private SlidingTabLayout tabs;

    private AdapterPagerSelectRoom adapterPagerSelectRoom;

    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView titleTextView, txt_checkInCheckOutDate;

    private Button showMoreButton;
    private SpinKitView progressBar;

    private int selectedRoomsArraySize;
    private static final DecimalFormat newFormat = new DecimalFormat("#.##");
    /**
     * Holds the marked-up total from the last prepareShoppingCartData call, so that
     * HandlerAddToCart can pass it to betaOutTrackHotel once the server has answered.
     */
    double serviceTotalHotel = 0;

    /**
     * Stays -1 until getMoreRoomDetails records the room count before a fetch; getRoomsList
     * compares against it afterwards to decide whether to announce new rooms.
     */
    private int preCount = -1;

    /**
     * Month-first pattern used for dates sent in the cart payload and in the tracking event, for
     * example 03-15-2024 rather than the dd/MM/yyyy display form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
    private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);/*to show*/
    private Pref pref = Pref.getInstance(this);
    /**
     * Guards the show-more click and the room-number pass in getRoomsList; with it false, both run
     * normally.
     */
    private boolean isHit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_room);
        // When the controller flag is on, any uncaught exception on any thread goes to
        // DefaultExceptionHandler for the rest of the process, not just for this screen.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        // Order matters: setTypeFace needs the text views found by initToolbar and initViews.
        // getRoomsList needs the pager, tabs, button and the room list that initViews loads into
        // HotelModel.
        initToolbar();
        initViews();
        setTypeFace();
        getRoomsList();
    }

    /**
     * Builds a single cart item for the hotel from the rooms chosen in HotelModel, with one
     * ShoppingCartDetail per room. It totals the marked-up prices and surcharges, optionally logs
     * a tracking event, and posts the request through addToCart. The selected-room list and the
     * SetterRoom list must be index-aligned and hold at least as many entries as the loop reads.
     */
    public void prepareShoppingCartData() {
        SetterSearchCriteria setterSearchCriteria = new SetterSearchCriteria();
        setterSearchCriteria.setToken(Pref.getInstance(ActivitySelectRoomType.this).getToken());
        setterSearchCriteria.setAPIName("SaveHotelShoppingInCartXMLV1");
        Payload payload=new Payload();
        ArrayList<LstShoppingCartDatum> lstShoppingCartData = new ArrayList<>();
        LstShoppingCartDatum lstShoppingCartDatum = new LstShoppingCartDatum();
        // Takes the agent id from the first home entry of the white-label details; an empty home
        // list would throw here.
        lstShoppingCartDatum.setAgentId((ModelWhiteLableAPIDetails.geInstance()).getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId().toString());
        LstHotelDetail selectedHotelDetails = HotelModel.getInstance().getSelectedHotelDetails();
        lstShoppingCartDatum.setGuestUserId(new AppPreference(ActivitySelectRoomType.this).getUserId());
        lstShoppingCartDatum.setServiceType("Hotel");
        lstShoppingCartDatum.setServiceName(selectedHotelDetails.getHotelName());
        lstShoppingCartDatum.setImagePath(selectedHotelDetails.getHotelFrontImage());
        // The stay dates and guest counts come from the last search saved in Pref, not from
        // HotelModel.
        lstShoppingCartDatum.setCheckInDate(format.format(pref.getLastSelectedCheckin()));
        lstShoppingCartDatum.setCheckOutDate(format.format(pref.getLastSelectedCheckout()));
        lstShoppingCartDatum.setNoOfAdults(String.valueOf(pref.getLastSelectedAdults()));
        lstShoppingCartDatum.setNoOfChild(String.valueOf(pref.getLastSelectedChild()));
        lstShoppingCartDatum.setAdultRate("0");
        lstShoppingCartDatum.setChildRate("0");
        lstShoppingCartDatum.setVisaReqFor(selectedHotelDetails.getCountryId());
        lstShoppingCartDatum.setNationality(pref.getLastSelectedNationality());
        lstShoppingCartDatum.setGiataId(selectedHotelDetails.getMappingId());
        lstShoppingCartDatum.setXMLHotelId(selectedHotelDetails.getxMLHotelCode());
        lstShoppingCartDatum.setCityId(selectedHotelDetails.getCityId());
        lstShoppingCartDatum.setCountryId(selectedHotelDetails.getCountryId());
        lstShoppingCartDatum.setHotelType(selectedHotelDetails.getBookingStatus());
        lstShoppingCartDatum.setIsGuestUser("0");

        // The B2B flag is the string "true" only when the current white-label URL matches this one
        // host, ignoring case; every other URL gives "false".
        if (ModelWhiteLableAPIDetails.geInstance().getCurrentUrl().equalsIgnoreCase("www.agentportal.example")) {
            lstShoppingCartDatum.setIsB2B("true");
        } else {
            lstShoppingCartDatum.setIsB2B("false");
        }
        lstShoppingCartDatum.setPercentage("0.0");

        // When the hotel has no XML country id, the plain country id is used in its place, so the
        // payload never carries null for it.
        lstShoppingCartDatum.setXMLCountryId(HotelModel.getInstance().getSelectedHotelDetails().getxMLCountry());
        if (lstShoppingCartDatum.getXMLCountryId() == null) {
            lstShoppingCartDatum.setXMLCountryId(selectedHotelDetails.getCountryId());
        }

        lstShoppingCartDatum.setOfficeId(selectedHotelDetails.getOfficeID());
        lstShoppingCartDatum.setContractId(HotelModel.getInstance().getSelectedHotelDetails().getContractID().toString());
        lstShoppingCartDatum.setContractName(selectedHotelDetails.getContractName());
        // A missing contract name falls back to the contract id as text; the first room can
        // overwrite both values later in the loop.
        if (lstShoppingCartDatum.getContractName() == null) {
            lstShoppingCartDatum.setContractName(selectedHotelDetails.getContractID() + "");

        }
        ArrayList<ShoppingCartDetail> shoppingCartDetails = new ArrayList<>();
        // A missing hotel-data holder is replaced by a new one, which is stored back into
        // ModelHotelData after the loop.
        SetterHotelData hotelData = ModelHotelData.getInstance().getHotelData();
        if (hotelData == null) {
            hotelData = new SetterHotelData();

        }
        double totalSurcharge = 0;
        double serviceTotal = 0;
        // Index i walks the selected room details and the SetterRoom list together. Room i's guest
        // counts come from the search, and its price comes from the chosen option.
        for (int i = 0; i < HotelModel.getInstance().getSelectedRoomDetailsArrayList().size(); i++) {
            LstRoomDetail selectedRoomDetail = HotelModel.getInstance().getSelectedRoomDetailsArrayList().get(i);
            SetterRoom receivedSetterRoom = HotelModel.getInstance().getSetterRoomArrayList().get(i);
            ShoppingCartDetail shoppingCartDetail = new ShoppingCartDetail();
            // The first room's service, contract and office ids replace the hotel-level values set
            // above for the whole cart item.
            if (i == 0) {
                lstShoppingCartDatum.setServiceId(selectedRoomDetail.getOwnsystemHotelId());
                lstShoppingCartDatum.setContractId(selectedRoomDetail.getContractID());
                lstShoppingCartDatum.setOfficeId(selectedRoomDetail.getOfficeID());
                lstShoppingCartDatum.setContractName(selectedRoomDetail.getContractName());
            }
            shoppingCartDetail.setRoomName(selectedRoomDetail.getRoomTypeName() + "-" + selectedRoomDetail.getMealName());
            shoppingCartDetail.setRoomType(selectedRoomDetail.getRoomTypeName() + "-" + selectedRoomDetail.getMealName());
            shoppingCartDetail.setNoofAdults(String.valueOf(receivedSetterRoom.getNoOfAdults()));
            // A room with no children list counts as zero children instead of failing.
            shoppingCartDetail.setNoofChild(String.valueOf(receivedSetterRoom.getListSetterChildren() == null ? 0 : receivedSetterRoom.getListSetterChildren().size()));
            shoppingCartDetail.setTotalSurcharge(String.valueOf(selectedRoomDetail.getCalculatedSurcharge()));
            shoppingCartDetail.setCityId(selectedRoomDetail.getCityId());
            shoppingCartDetail.setCountryId(selectedRoomDetail.getCountryId());
            shoppingCartDetail.setAllocationId(selectedRoomDetail.getAllocationDetails());
            shoppingCartDetail.setEachoToken(selectedRoomDetail.getEchoToken());
            shoppingCartDetail.setSPUI(selectedRoomDetail.getsHRUI());
            shoppingCartDetail.setContractName(selectedRoomDetail.getContractName());
            shoppingCartDetail.setContractId(selectedRoomDetail.getContractID());
            // As at the header level, a missing room contract name becomes the contract id. It
            // also overwrites the item's contract name, so the last room without a name decides
            // it.
            if (shoppingCartDetail.getContractName() == null) {
                shoppingCartDetail.setContractName(selectedRoomDetail.getContractID());
                lstShoppingCartDatum.setContractName(selectedRoomDetail.getContractID());
            }
            shoppingCartDetail.setGiataId(selectedHotelDetails.getMappingId());
            shoppingCartDetail.setOwnsystemHotelId(selectedRoomDetail.getOwnsystemHotelId());
            shoppingCartDetail.setPurchaseToken("");
            // The surcharge is summed over every room, including rooms whose own surcharge field
            // is later reset to "0".
            totalSurcharge = totalSurcharge + selectedRoomDetail.getCalculatedSurcharge();
            // Only the first two children's ages are sent. Any slot without a child, or a room
            // with no list, gets "0".
            if (receivedSetterRoom.getListSetterChildren() != null) {
                if (receivedSetterRoom.getListSetterChildren().size() > 0) {
                    shoppingCartDetail.setChild1Age(String.valueOf(receivedSetterRoom.getListSetterChildren().get(0).getChildAge()));
                } else {
                    shoppingCartDetail.setChild1Age(String.valueOf(0));
                }
                if (receivedSetterRoom.getListSetterChildren().size() > 1) {
                    shoppingCartDetail.setChild2Age(String.valueOf(receivedSetterRoom.getListSetterChildren().get(1).getChildAge()));
                } else {
                    shoppingCartDetail.setChild2Age(String.valueOf(0));
                }
            } else {
                shoppingCartDetail.setChild1Age(String.valueOf(0));
                shoppingCartDetail.setChild2Age(String.valueOf(0));
            }

            // Adult occupancy must be numeric text, or parseInt throws. One adult maps to Single,
            // and every other count, including 0 or 3, maps to Double.
            int adultsInARoom = Integer.parseInt(selectedRoomDetail.getAdultsOccupancy());
            switch (adultsInARoom) {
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
            shoppingCartDetail.setSupplierName(selectedRoomDetail.getSupplierName());
            shoppingCartDetail.setRoomTypeId(String.valueOf(selectedRoomDetail.getRoomTypeId()));
            shoppingCartDetail.setAllocationId(selectedRoomDetail.getRoomRateSlabId());
            // Each optional price text follows the same rule: null or empty becomes "0.0",
            // otherwise the room's value is copied unchanged.
            if (selectedRoomDetail.getCompanyBuyingPrice() != null) {
                if (!selectedRoomDetail.getCompanyBuyingPrice().isEmpty()) {
                    shoppingCartDetail.setCompanyBuyingPrice(selectedRoomDetail.getCompanyBuyingPrice());
                } else {
                    shoppingCartDetail.setCompanyBuyingPrice("0.0");
                }
            } else {
                shoppingCartDetail.setCompanyBuyingPrice("0.0");
            }
            if (selectedRoomDetail.getCompanySellingPrice() != null) {
                if (!selectedRoomDetail.getCompanySellingPrice().isEmpty()) {
                    shoppingCartDetail.setCompanySellingPrice(selectedRoomDetail.getCompanySellingPrice());
                } else {
                    shoppingCartDetail.setCompanySellingPrice("0.0");
                }
            } else {
                shoppingCartDetail.setCompanySellingPrice("0.0");
            }
            if (selectedRoomDetail.getAgentBuyingPrice() != null) {
                if (!selectedRoomDetail.getAgentBuyingPrice().isEmpty()) {
                    shoppingCartDetail.setAgentBuyingPrice(selectedRoomDetail.getAgentBuyingPrice());
                } else {
                    shoppingCartDetail.setAgentBuyingPrice("0.0");
                }
            } else {
                shoppingCartDetail.setAgentBuyingPrice("0.0");
            }
            // Agent and sub-agent selling prices are parsed and passed through
            // Markup.getTotalMarkupForHotel. A missing value stays 0 and is sent as "0.0".
            double agentSellingPrice = 0;
            if (selectedRoomDetail.getAgentSellingPrice() != null && !selectedRoomDetail.getAgentSellingPrice().isEmpty()) {
                agentSellingPrice = Markup.getTotalMarkupForHotel(
                        Double.parseDouble(selectedRoomDetail.getAgentSellingPrice()));
            }
            shoppingCartDetail.setAgentSellingPrice(String.valueOf(agentSellingPrice));
            if (selectedRoomDetail.getSubAgentBuyingPice() != null) {
                if (!selectedRoomDetail.getSubAgentBuyingPice().isEmpty()) {
                    shoppingCartDetail.setSubAgentBuyingPice(selectedRoomDetail.getSubAgentBuyingPice());
                } else {
                    shoppingCartDetail.setSubAgentBuyingPice("0.0");
                }
            } else {
                shoppingCartDetail.setSubAgentBuyingPice("0.0");
            }
            double subAgentSellingPrice = 0;
            if (selectedRoomDetail.getSubAgentSellingPrice() != null && !selectedRoomDetail.getSubAgentSellingPrice().isEmpty()) {
                subAgentSellingPrice = Markup.getTotalMarkupForHotel(
                        Double.parseDouble(selectedRoomDetail.getSubAgentSellingPrice()));
            }
            shoppingCartDetail.setSubAgentSellingPrice(String.valueOf(subAgentSellingPrice));
            // The final selling price has no null or empty guard, so it must be parseable; the
            // value sent is the marked-up figure.
            shoppingCartDetail.setFinalSellingPrice(String.valueOf(
                    Markup.getTotalMarkupForHotel(Double.parseDouble(selectedRoomDetail.getFinalSellingPrice()))));
            shoppingCartDetail.setEssentialInformation(selectedRoomDetail.getEssentialInfo());
            shoppingCartDetail.setOfferCode(selectedRoomDetail.getOfferCode());
            if (selectedRoomDetail.getIncudedOfferDiscount() != null) {
                if (!selectedRoomDetail.getIncudedOfferDiscount().isEmpty()) {
                    shoppingCartDetail.setIncudedOfferDiscount(selectedRoomDetail.getIncudedOfferDiscount());
                } else {
                    shoppingCartDetail.setIncudedOfferDiscount("0.0");
                }
            } else {
                shoppingCartDetail.setIncudedOfferDiscount("0.0");
            }

            if (selectedRoomDetail.getGrossWitohutDiscount() != null) {
                if (!selectedRoomDetail.getGrossWitohutDiscount().isEmpty()) {
                    shoppingCartDetail.setGrossWitohutDiscount(selectedRoomDetail.getGrossWitohutDiscount());
                } else {
                    shoppingCartDetail.setGrossWitohutDiscount("0.0");
                }
            } else {
                shoppingCartDetail.setGrossWitohutDiscount("0.0");
            }

            // The discount percentage compares the raw final price with the gross price. For final
            // 80 and gross 100: 100 - (80*100/100) = 20, giving the text "Save 20.0% in
            // discounts*". With no gross price, it stays 0.
            double discountPer = 0;
            if (selectedRoomDetail.getGrossWitohutDiscount() != null && !selectedRoomDetail.getGrossWitohutDiscount().isEmpty()) {
                double finalSellingPrice = Double.parseDouble(selectedRoomDetail.getFinalSellingPrice());
                discountPer = 100 - ((finalSellingPrice * 100) / (Double.parseDouble(selectedRoomDetail.getGrossWitohutDiscount())));
            }

            shoppingCartDetail.setDiscountPer(String.valueOf(discountPer));
            shoppingCartDetail.setDiscountPerText("Save " + discountPer + "% in discounts*");

            //purchaseToken
            shoppingCartDetail.setPurchaseToken(selectedHotelDetails.getSessionId());
            // These assignments replace the echo token and SPUI set earlier from the room, so each
            // line ends up with the hotel's echo token and an empty SPUI.
            shoppingCartDetail.setEachoToken(selectedHotelDetails.getEchoToken());
            shoppingCartDetail.setSPUI("");
            shoppingCartDetail.setMealPlanCode(selectedRoomDetail.getMealId());
            shoppingCartDetail.setOfferDescription(selectedRoomDetail.getOfferDescription());

            shoppingCartDetails.add(shoppingCartDetail);
            // The first room always adds its marked-up price. Later rooms add theirs only when
            // their supplier is not one of the two names compared here. For example, three rooms
            // of 100 each give 300 from other suppliers, but 100 when all three come from those
            // two.
            if (i == 0) {
                serviceTotal += Markup.getTotalMarkupForHotel(
                        Double.parseDouble(selectedRoomDetail.getFinalSellingPrice()));
            } else {
                if (!selectedRoomDetail.getSupplierName().equalsIgnoreCase("gta") &&
                        !selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                    serviceTotal += Markup.getTotalMarkupForHotel(
                            Double.parseDouble(selectedRoomDetail.getFinalSellingPrice()));
                }
            }

            // The hotel-level XML id is filled from the room only when the hotel gave none; once
            // set by the first such room, later rooms keep it.
            if (lstShoppingCartDatum.getXMLHotelId() == null) {
                lstShoppingCartDatum.setXMLHotelId(selectedRoomDetail.getxMLHotelCode() + "");
                lstShoppingCartDatum.setxMLHotelId(selectedRoomDetail.getxMLHotelCode() + "");
            }
            if (lstShoppingCartDatum.getXmlHotelCity() == null) {
                lstShoppingCartDatum.setXMLCityId(selectedRoomDetail.getXmlHotelCity() + "");
            }
            if (i == 0 && selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds") ||
                    selectedRoomDetail.getSupplierName().equalsIgnoreCase("trvaco")) {
                lstShoppingCartDatum.setAvailableToken(selectedRoomDetail.getAvailToken());
                lstShoppingCartDatum.setBoard(selectedRoomDetail.getBoard());
                lstShoppingCartDatum.setBoardType(selectedRoomDetail.getBoardType());
                lstShoppingCartDatum.setCharacteristic(selectedRoomDetail.getCharacteristic());
                lstShoppingCartDatum.setCityCode(selectedRoomDetail.getXmlHotelCity());
                lstShoppingCartDatum.setRoomprice(selectedRoomDetail.getAgentSellingPrice());
                lstShoppingCartDatum.setCompanyBuy(selectedRoomDetail.getCompanyBuyingPrice());
                lstShoppingCartDatum.setRoomTypeCode(selectedRoomDetail.getRoomTypeCode());
                lstShoppingCartDatum.setSessionId(selectedRoomDetail.getSessionId());
                lstShoppingCartDatum.setShortName(selectedRoomDetail.getMealId());
                lstShoppingCartDatum.setsHRUI(selectedRoomDetail.getsHRUI());
                lstShoppingCartDatum.setSupplierName(selectedRoomDetail.getSupplierName());
                lstShoppingCartDatum.setType(selectedRoomDetail.getType());
                lstShoppingCartDatum.setIspackage("0");
                payload.setHotelSearch(getHotelSearchData());
            }

            // Rooms from the two named suppliers are numbered by position (i + 1). After the first
            // room, their price, surcharge and offer fields are zeroed, matching how serviceTotal
            // counts only the first of them. Other suppliers keep the room number from the data.
            if (!selectedRoomDetail.getSupplierName().equalsIgnoreCase("gta") &&
                    !selectedRoomDetail.getSupplierName().equalsIgnoreCase("hotelbeds")) {
                shoppingCartDetail.setRoomNo(selectedRoomDetail.getRoomNo().toString());
            } else {
                shoppingCartDetail.setRoomNo((i + 1) + "");
                if (i > 0) {
                    shoppingCartDetail.setFinalSellingPrice("0");
                    shoppingCartDetail.setTotalSurcharge("0");
                    shoppingCartDetail.setSubAgentSellingPrice("0");
                    shoppingCartDetail.setAgentBuyingPrice("0");
                    shoppingCartDetail.setOfferCode("0");
                }
            }
        }

        // The item's surcharge is the raw sum of all room surcharges; it is rounded only where it
        // is subtracted below.
        lstShoppingCartDatum.setTotalSurcharge(String.valueOf(totalSurcharge));

        ModelHotelData.getInstance().setHotelData(hotelData);
        lstShoppingCartDatum.setShoppingCartDetails(shoppingCartDetails);

        Log.d("test", "Add to cart " + " serviceTotal : " + mRound(serviceTotal) + " totalSurcharge : " + mRound(totalSurcharge));

        // Both totals are rounded to two decimals before subtracting. For example, 250.456 and
        // 20.004 give 250.46 - 20.0 = 230.46, which is stored as both service total and adult
        // rate.
        lstShoppingCartDatum.setServiceTotal(String.valueOf(mRound(serviceTotal) - mRound(totalSurcharge)));
        lstShoppingCartDatum.setAdultRate((mRound(serviceTotal) - mRound(totalSurcharge)) + "");
        lstShoppingCartData.add(lstShoppingCartDatum);
        payload.setLstShoppingCartData(lstShoppingCartData);
        setterSearchCriteria.setPayload(payload);
        // The add-to-cart tracking log runs only while the preference flag reads 0.
        if (Pref.getInstance(ActivitySelectRoomType.this).getIsMoengage() == 0){
            TrackingMoEngageEvent(serviceTotal);
        }
        // The unrounded total is kept for the success handler, because the request below finishes
        // asynchronously.
        serviceTotalHotel=serviceTotal;
        addToCart(setterSearchCriteria);
    }

    /**
     * Rounds to two decimals through Math.round, so halves go up: 10.126 becomes 1012.6, then
     * 1013, then 10.13; -1.005 gives about -1.0.
     */
    private double mRound(double d) {
        return (double) Math.round(d * 100) / 100;
    }

    /**
     * Copies the last hotel search from ModelSearchCriteria into the cart's search-list shape. It
     * fixes flags such as available, mobile and a 1 to 5 star range, and returns a one-element
     * list.
     */
    private List<HotelSearchlst> getHotelSearchData() {
        Payload lastSearchCriteria = ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload();

        HotelSearchlst hotelSearchlst = new HotelSearchlst();
        // The agent id is read from the same first home entry as in prepareShoppingCartData, and
        // is turned into text by concatenation.
        hotelSearchlst.setAgentID(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId() + "");
        hotelSearchlst.setCheckInDate(lastSearchCriteria.getCheckInDate());
        hotelSearchlst.setCheckOutDate(lastSearchCriteria.getCheckOutDate());
        hotelSearchlst.setCityID(lastSearchCriteria.getCityID());
        hotelSearchlst.setCityName(lastSearchCriteria.getCityName());
        hotelSearchlst.setCountryCode(lastSearchCriteria.getCountryCode());
        hotelSearchlst.setCountryID(lastSearchCriteria.getCountryID());
        hotelSearchlst.setCurrentDate(lastSearchCriteria.getCurrentDate());
        hotelSearchlst.setResidency(lastSearchCriteria.getResidency());
        hotelSearchlst.setHotelID(lastSearchCriteria.getHotelID());
        hotelSearchlst.setHotelName("");
        hotelSearchlst.setIsAvailable("1");
        hotelSearchlst.setIsB2BOrB2C("0");
        hotelSearchlst.setIsMobile("1");
        hotelSearchlst.setLocation("");
        hotelSearchlst.setNationality(lastSearchCriteria.getNationality());
        hotelSearchlst.setNoofNights("" + lastSearchCriteria.getNoofNights());
        hotelSearchlst.setStarEnd("5");
        hotelSearchlst.setStarStart("1");
        hotelSearchlst.setUserName("");
        hotelSearchlst.setMappingId(lastSearchCriteria.getMappingId());
        hotelSearchlst.setSuppilerName(lastSearchCriteria.getSupplierName());

        List<Room> rooms = new ArrayList<>();
        // Each searched room becomes a cart Room, with child ages and child count turned into
        // text. The search payload's room list must not be null.
        for (int i = 0; i < lastSearchCriteria.getRooms().size(); i++) {
            RoomDetails roomDetails = lastSearchCriteria.getRooms().get(i);
            Room room = new Room();
            room.setChild1Age(roomDetails.getChild1Age() + "");
            room.setChild2Age(roomDetails.getChild2Age() + "");
            room.setNoOfChild("" + roomDetails.getNoOfChild());
            room.setNoofAdults(roomDetails.getNoofAdults());
            room.setRoomNo(roomDetails.getRoomNo());
            room.setRoomName(roomDetails.getRoomName());
            room.setRoomType(roomDetails.getRoomType());
            rooms.add(room);
        }

        hotelSearchlst.setRooms(rooms);

        List<HotelSearchlst> hotelSearchlsts = new ArrayList<>();
        hotelSearchlsts.add(hotelSearchlst);
        return hotelSearchlsts;

    }


    /**
     * Gathers hotel search and customer values for a cart event into a local table and a combined
     * price, then logs that it ran. It is called only after the server confirms the add.
     */
    private void betaOutTrackHotel(Double serviceTotal) {
        AppPreference appPreference = new AppPreference(ActivitySelectRoomType.this);
        Hashtable<String, String> eventValue = new Hashtable<>();
        eventValue.put("service", "Hotel");
        long checkInDate = 0, checkOutDate = 0;
        try {
            // Both HotelModel dates are divided by 1000. If reading either throws, both keep 0, or
            // check-out keeps its value when only check-in fails.
            checkOutDate = HotelModel.getInstance().getCheckOutDate() / 1000;
            checkInDate = HotelModel.getInstance().getCheckInDate() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pref pref = Pref.getInstance(ActivitySelectRoomType.this);
        eventValue.put("CheckInDate", "" + checkInDate);
        eventValue.put("CheckOutDate", "" + checkOutDate);
        eventValue.put("Adult", "" + HotelModel.getInstance().getTotalNoOfAdults());
        eventValue.put("Child", "" + HotelModel.getInstance().getTotalNoOfChildren());
        eventValue.put("Des_country", "");
        eventValue.put("Des_ city", "" + pref.getLastSelectedDestintion());
        // Name and e-mail are added only for a logged-in user.
        if (appPreference.getLoginFlag()) {
            eventValue.put("cust_name", appPreference.getUserName());
            eventValue.put("Email", appPreference.getEmail());
        }
        // The combined price adds the cart manager's existing tour, visa, hotel and package totals
        // to this hotel's unrounded serviceTotal.
        Double price = ShoppingCartManger.getShoppingCartManager().getTotalTourPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalVisaPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalHotelPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalPkgHotelPrice() +
                ShoppingCartManger.getShoppingCartManager().getTotalPkgTourPrice() +
                serviceTotal;
        Log.d("test", "Betaout addProductsToCartWithProperties");
    }


    /**
     * Fills a SetterMoEnginTrack with the hotel, price, fixed currency code, guests and
     * month-first dates. It serialises the object with Gson, parses the result back into a
     * JSONObject and logs it.
     */
    private void TrackingMoEngageEvent(Double serviceTotal) {
        AppPreference appPreference = new AppPreference(ActivitySelectRoomType.this);
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setService("Hotel");
        setterMoEnginTrack.setHotelName(HotelModel.getInstance().getSelectedHotelDetails().getHotelName());
        setterMoEnginTrack.setHotelId(HotelModel.getInstance().getSelectedHotelDetails().getOwnsystemHotelId());
        setterMoEnginTrack.setPrice(serviceTotal);
        setterMoEnginTrack.setCurrancy("AED");
        setterMoEnginTrack.setChild(pref.getLastSelectedChild());
        setterMoEnginTrack.setAdult(pref.getLastSelectedAdults());
        setterMoEnginTrack.setCheckindate(format.format(pref.getLastSelectedCheckin()));
        setterMoEnginTrack.setCheckoutdate(format.format(pref.getLastSelectedCheckout()));

        if (appPreference.getLoginFlag()) {
            setterMoEnginTrack.setEmail(appPreference.getEmail());
        }
        Gson gson = new Gson();
        String str = gson.toJson(setterMoEnginTrack);
        // Gson's output is valid JSON, so the parse here only restates it for the log line; a
        // JSONException is printed and ignored.
        try {
            JSONObject jsonObj = new JSONObject(str);
            Log.d("test", "Track Event: Hotel Add Cart: " + jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Serialises the whole criteria object with Gson and posts it to the hotel web API URL from
     * resources. WebServicePOST delivers the reply string to HandlerAddToCart.
     */
    private void addToCart(SetterSearchCriteria setterSearchCriteria) {
        String url = getResources().getString(R.string.urlHotelWebAPI);
        Gson gson = new Gson();
        String json = gson.toJson(setterSearchCriteria);
        new WebServicePOST(ActivitySelectRoomType.this, new HandlerAddToCart(), url, json).execute();
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txt_checkInCheckOutDate, Fonts.MUSEO);
    }

    /**
     * The toolbar's drawer image is reused as a back arrow; its clicks reach onClick, which treats
     * the id as a back press.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(this);
        titleTextView.setText("Select Rooms");
        setSupportActionBar(toolbar);
    }

    /**
     * Besides finding the views, this restores the per-room guest list saved in Pref as JSON into
     * HotelModel. Both getRoomsList and prepareShoppingCartData depend on that list.
     */
    private void initViews() {
        wrapContentHeightViewPager = (WrapContentHeightViewPager) findViewById(R.id.wrapContentViewPager);
        tabs = (SlidingTabLayout) findViewById(R.id.activitySelectRoomslidingTab);
        tabs.setSelectedIndicatorColors(ContextCompat.getColor(ActivitySelectRoomType.this, R.color.tango));
        txt_checkInCheckOutDate = (TextView) findViewById(R.id.txt_checkInCheckOutDate);
        progressBar = (SpinKitView) findViewById(R.id.progressBar);
        showMoreButton = (Button) findViewById(R.id.showMoreButton);
        // The button hides itself and shows the spinner before fetching. HandlerHotelDetail hides
        // the spinner again on any reply.
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHit){
                    showMoreButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    getMoreRoomDetails();
                }

            }
        });

        // Shows the stored check-in and check-out dates in dd/MM/yyyy form, separated by a tab.
        String checkInCheckOut = "Check in: " + format1.format(pref.getLastSelectedCheckin()) +
                " \t Checkout: " + format1.format(pref.getLastSelectedCheckout());

        txt_checkInCheckOutDate.setText(checkInCheckOut);

        Gson gson = new Gson();
        String roomLastSearchedList = pref.getLastSelectedRoomList();
        // The anonymous TypeToken subclass keeps the generic ArrayList<SetterRoom> type, so Gson
        // builds SetterRoom objects instead of maps.
        ArrayList<SetterRoom> lstRooms = gson.fromJson(roomLastSearchedList, new TypeToken<ArrayList<SetterRoom>>() {
        }.getType());

        HotelModel.getInstance().setSetterRoomArrayList(lstRooms);
        Log.d("test", "" + HotelModel.getInstance().getSetterRoomArrayList().size());
    }

    /**
     * Asks the server for more rooms for the selected hotel. It records the current room count
     * first, then reuses the shared search criteria with the hotel's details, id, mapping id and
     * hitOther set.
     */
    private void getMoreRoomDetails() {
        // The count taken here is what getRoomsList later compares with, to decide on the "New
        // rooms added" toast.
        preCount = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList().size();
        LstHotelDetail hotelDetail = HotelModel.getInstance().getSelectedHotelDetails();
        String hotelID = hotelDetail.getOwnsystemHotelId();
        String mappingId = hotelDetail.getMappingId();
        SetterHotelDetail setterHotelDetail = new SetterHotelDetail();
        setterHotelDetail.setAddress(hotelDetail.getAddress());
        setterHotelDetail.setEchoToken(hotelDetail.getEchoToken());
        setterHotelDetail.setFinalSellingPrice(hotelDetail.getFinalSellingPrice());
        setterHotelDetail.setHotelFrontImage(hotelDetail.getHotelFrontImage());
        setterHotelDetail.setHotelName(hotelDetail.getHotelName());
        setterHotelDetail.setLatitude(hotelDetail.getLatitude());
        setterHotelDetail.setLocation(hotelDetail.getLocation());
        setterHotelDetail.setLongitute(hotelDetail.getLongitute());
        setterHotelDetail.setOwnsystemHotelId(hotelDetail.getOwnsystemHotelId());
        setterHotelDetail.setRating(hotelDetail.getRating());
        setterHotelDetail.setRaynaId(hotelDetail.getRaynaId());
        setterHotelDetail.setSessionId(hotelDetail.getSessionId());
        setterHotelDetail.setSupplierName(hotelDetail.getSupplierName());

        // These writes change the shared ModelSearchCriteria object in place, so the room-search
        // details and the new API name remain for later users of that singleton.
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setHotelRoomSearch(setterHotelDetail);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHotelID(hotelID);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setMappingId(mappingId);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().getPayload().setHitOther(true);
        ModelSearchCriteria.getInstance().getSetterSearchCriteria().setAPIName("GetHotelRoomDetailsDataNew");
        // The catch covers only serialising and starting the request; failures in the reply are
        // handled in HandlerHotelDetail.
        try {
        Gson gson = new Gson();
        String details = gson.toJson(ModelSearchCriteria.getInstance().getSetterSearchCriteria());
        String url = getResources().getString(R.string.urlHotelWebAPI);
        new ThreadGetResponsePost(ActivitySelectRoomType.this, new HandlerHotelDetail(), url, details).execute();
        }catch (Exception e){
            Log.e("TEST"," VVI "+e.toString());
        }
    }

    /**
     * Rebuilds everything the pager shows from the room-list, cancellation-policy and rate
     * singletons. It resets HotelModel's selected rooms to empty placeholders and installs a fresh
     * adapter. It runs on creation and again after each show-more reply.
     */
    private void getRoomsList() {
        SetterHotelData hotelData = ModelHotelData.getInstance().getHotelData();
        if (hotelData == null)
            hotelData = new SetterHotelData();

        ArrayList<LstRoomDetail> lstRoomDetailArrayList = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList();

        // Ends true only if every room comes from one of the two named suppliers. It also stays
        // true when the list is empty or isHit is set, because the loop is skipped; the adapter
        // receives this flag.
        boolean isFromGTAHotel = true;
        if (lstRoomDetailArrayList.size() > 0 && !isHit) {
            for (int i = 0; i < lstRoomDetailArrayList.size(); i++) {
                // Rooms from the two named suppliers with no room number are assigned room 1, so
                // the grouping below can place them.
                if (lstRoomDetailArrayList.get(i).getRoomNo() == null &&
                        (lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("gta")||
                                lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("hotelbeds")))
                    lstRoomDetailArrayList.get(i).setRoomNo(1);
                if (!lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("gta") &&
                        !lstRoomDetailArrayList.get(i).getSupplierName().equalsIgnoreCase("hotelbeds"))
                    isFromGTAHotel = false;
            }
        } else {
            // With no rooms to show, the show-more button is hidden.
            showMoreButton.setVisibility(View.GONE);
        }

        /*All Room Details including each commoncroomdetasil*/
        ArrayList<SetterAllRoomDetails> tempAllRoomDetailsArrayList = new ArrayList<>();
        // The room count from the last search sets the size of three index-aligned lists: grouped
        // details per room, an empty selection placeholder per room, and a list of group keys per
        // room.
        int totalRooms = pref.getLastSelectedTotalRooms();
        //initializing all other Arrays
        ArrayList<LstRoomDetail> lstRoomDetailsInitial = new ArrayList<>();
        ArrayList<ArrayList<String>> roomDetailTracker = new ArrayList<>();
        for (int i = 0; i < totalRooms; i++) {
            SetterAllRoomDetails setterAllRoomDetails = new SetterAllRoomDetails();
            ArrayList<SetterCommonRoomDetails> setterCommonRoomDetailsArrayList = new ArrayList<>();
            setterAllRoomDetails.setCommonRoomDetailsArrayList(setterCommonRoomDetailsArrayList);
            tempAllRoomDetailsArrayList.add(setterAllRoomDetails);

            LstRoomDetail lstRoomDetailInitial = new LstRoomDetail();
            lstRoomDetailsInitial.add(lstRoomDetailInitial);
            roomDetailTracker.add(new ArrayList<String>());
        }
        // Each room starts with an empty LstRoomDetail, so the selected list always has one slot
        // per searched room.
        HotelModel.getInstance().setSelectedRoomDetailsArrayList(lstRoomDetailsInitial);

        // Sorting uses LstRoomDetail's own natural ordering, which decides the order of groups and
        // of the options inside each group.
        Collections.sort(lstRoomDetailArrayList);
        for (int i = 0; i < lstRoomDetailArrayList.size(); i++) {
            for (int j = 0; j < totalRooms; j++) {
                // Each option goes only to the room whose number equals j + 1. An option numbered
                // outside 1 to totalRooms is not shown on any page.
                if (lstRoomDetailArrayList.get(i).getRoomNo() == (j + 1)) {
                    String keyToRoom = lstRoomDetailArrayList.get(i).getRoomTypeName() + " - "
                            + lstRoomDetailArrayList.get(i).getSupplierName().toUpperCase();
                    Log.d("Test","Room No :"+lstRoomDetailArrayList.get(i).getRoomNo()+" Supplier : "+lstRoomDetailArrayList.get(i).getSupplierName()+" room type id : "+lstRoomDetailArrayList.get(i).getRoomTypeId() + " room type Name : "+lstRoomDetailArrayList.get(i).getRoomTypeName()+" MealName "+lstRoomDetailArrayList.get(i).getMealName());
                    // Options sharing room type name and upper-cased supplier join one group. For
                    // example, two "Deluxe" rates from supplier "abc" for room 1 both go under
                    // "Deluxe - ABC". The key's index in roomDetailTracker equals the group's
                    // index in the common list, because both are appended together.
                    if (roomDetailTracker.get(j).contains(keyToRoom)) {
                        tempAllRoomDetailsArrayList.get(j)
                                .getCommonRoomDetailsArrayList()
                                .get(roomDetailTracker.get(j).indexOf(keyToRoom))
                                .getListRoomDetail()
                                .add(lstRoomDetailArrayList.get(i));
                    } else {
                        roomDetailTracker.get(j).add(keyToRoom);

                        SetterCommonRoomDetails currentSetterCommonRoomDetais = new SetterCommonRoomDetails();
                        currentSetterCommonRoomDetais.setCurrenRoomDetail(lstRoomDetailArrayList.get(i));
                        ArrayList<LstRoomDetail> listCoomonRoomDetail = new ArrayList<>();
                        listCoomonRoomDetail.add(lstRoomDetailArrayList.get(i));
                        currentSetterCommonRoomDetais.setListRoomDetail(listCoomonRoomDetail);
                        tempAllRoomDetailsArrayList.get(j)
                                .getCommonRoomDetailsArrayList()
                                .add(currentSetterCommonRoomDetais);
                    }
                }
            }
        }
        hotelData.setAllRoomDetailsArrayList(tempAllRoomDetailsArrayList);
        ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList =
                ModelHotelRoomsCancellationPolicy.getInstance().getSetterCancellationPolicyArrayList();
        HashMap<String, ArrayList<SetterCancellationPolicy>> allPolicyDetailsHashMap = new HashMap<>();

        ArrayList<SetterCancellationPolicy> tempSetterCancellationPolicyArrayList = null;
        // Policies are grouped under a key made by concatenating hotel id, room number, room type
        // id and meal id; several policies for one key share a list. A null or empty source leaves
        // the map empty.
        if (setterCancellationPolicyArrayList != null ) {
            if (setterCancellationPolicyArrayList.size() != 0) {
                for (int i = 0; i < setterCancellationPolicyArrayList.size(); i++) {
                    SetterCancellationPolicy currentRoomPolicy = setterCancellationPolicyArrayList.get(i);
                    String key = currentRoomPolicy.getOwnsystemHotelId() +
                            currentRoomPolicy.getRoomNo() +
                            currentRoomPolicy.getRoomTypeId() +
                            currentRoomPolicy.getMealId();

                    if (allPolicyDetailsHashMap.containsKey(key)) {
                        tempSetterCancellationPolicyArrayList = allPolicyDetailsHashMap.get(key);
                        tempSetterCancellationPolicyArrayList.add(currentRoomPolicy);
                        allPolicyDetailsHashMap.put(key, tempSetterCancellationPolicyArrayList);
                    } else {
                        tempSetterCancellationPolicyArrayList = new ArrayList<>();
                        tempSetterCancellationPolicyArrayList.add(currentRoomPolicy);
                        allPolicyDetailsHashMap.put(key, tempSetterCancellationPolicyArrayList);
                    }
                }
            }
        }

        hotelData.setAllPolicyDetailsHashMap(allPolicyDetailsHashMap);

        // roomRate Hash map starts here

        ArrayList<RoomRateDetail> rateDetails = ModelRoomRateDetail.getInstance().getRoomRateDetails();
        HashMap<String,ArrayList<RoomRateDetail>> roomRateDetailHashmap = new HashMap<>();
        // Rate details are grouped the same way, except that a missing room number counts as 1,
        // matching the default given to room numbers above.
        if (rateDetails.size() != 0) {
            for (int i = 0; i < rateDetails.size(); i++) {
                RoomRateDetail roomRateDetail = rateDetails.get(i);
                String key = roomRateDetail.getOwnsystemHotelId() +
                        (roomRateDetail.getRoomNo()==null?1:roomRateDetail.getRoomNo()) +
                        roomRateDetail.getRoomTypeId() +
                        roomRateDetail.getMealId();
                // For suppliers whose name contains this exact, case-sensitive text, the contract
                // id is appended, so rates from different contracts for the same room and meal
                // stay in separate lists.
                if (roomRateDetail.getSupplierName().contains("Trvaco")){
                    key = roomRateDetail.getOwnsystemHotelId() +
                            (roomRateDetail.getRoomNo()==null?1:roomRateDetail.getRoomNo()) +
                            roomRateDetail.getRoomTypeId() +
                            roomRateDetail.getMealId()+
                            roomRateDetail.getContractID();

                    Log.d("test","Trvaco supplier key X : "+key);
                }

                Log.d("test","key X : "+key);
                ArrayList<RoomRateDetail> tempRateDetails;
                if (roomRateDetailHashmap.containsKey(key)) {
                    tempRateDetails = roomRateDetailHashmap.get(key);
                    tempRateDetails.add(roomRateDetail);
                    roomRateDetailHashmap.put(key, tempRateDetails);
                } else {
                    tempRateDetails = new ArrayList<>();
                    tempRateDetails.add(roomRateDetail);
                    roomRateDetailHashmap.put(key, tempRateDetails);
                }
            }
        }
        hotelData.setRoomRateDetailMap(roomRateDetailHashmap);
        // The holder is stored back in case it was created new above; the adapter and the cart
        // code read these maps from ModelHotelData.
        ModelHotelData.getInstance().setHotelData(hotelData);
        // roomRate Hash map End here

        if (preCount != -1) {
            // After a show-more fetch, the toast appears only when the merged list has grown past
            // the count recorded before the request.
            int afterCount = ModelHotelRoomsList.getInstance().getLstRoomDetailArrayList().size();
            if (preCount < afterCount) {
                Toast.makeText(ActivitySelectRoomType.this, "New rooms added", Toast.LENGTH_LONG).show();
            }
        }

        // A new adapter is built on every call, using the restored guest list and the supplier
        // flag, and the tabs are reattached to the pager.
        adapterPagerSelectRoom = new AdapterPagerSelectRoom(ActivitySelectRoomType.this, HotelModel.getInstance().getSetterRoomArrayList() ,wrapContentHeightViewPager, isFromGTAHotel);
        wrapContentHeightViewPager.setAdapter(adapterPagerSelectRoom);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(wrapContentHeightViewPager);
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar's back image is handled; other clicks do nothing.
        switch (view.getId()) {
            case R.id.sliding_drawer:
                onBackPressed();
                break;
        }
    }


    /**
     * Receives the add-to-cart reply on the main thread. On success it opens the cart and clears
     * the booking state held in HotelModel.
     */
    private class HandlerAddToCart extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String dataString = (String) msg.obj;

            // A null reply is ignored, and the user stays on this screen.
            if (dataString != null) {
                try {
                    JSONObject jSon = new JSONObject(dataString);
                    Log.d("test", "response: " + dataString);
                    // The server's Message text is shown for every status. A reply missing Message
                    // or Status throws JSONException, which is printed.
                    Toast.makeText(ActivitySelectRoomType.this, jSon.getString("Message"), Toast.LENGTH_LONG).show();
                    int status = jSon.getInt("Status");

                    // Status 0 means the item was added: tracking runs, this screen finishes, and
                    // the cart opens with CLEAR_TOP and NEW_TASK flags and a flag marking the
                    // hotel flow.
                    if (status == 0) {
                        betaOutTrackHotel(serviceTotalHotel);
                        finish();
                        Intent cartIntent = new Intent(ActivitySelectRoomType.this, ActivityShoppingCart.class);
                        cartIntent.putExtra("IS_FROM_HOTEL", true);
                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(cartIntent);

                        // HotelModel is reset only after the cart activity has been started, so
                        // the tracking call above still reads the check-in, check-out and guest
                        // totals.
                        HotelModel.getInstance().setTotalNoOfTravellers(0);
                        HotelModel.getInstance().setTotalNoOfAdults(0);
                        HotelModel.getInstance().setTotalNoOfChildren(0);
                        HotelModel.getInstance().setCheckInDate(0L);
                        HotelModel.getInstance().setCheckOutDate(0L);
                        HotelModel.getInstance().setNumberOfNights(0);
                        HotelModel.getInstance().setNationality(null);

                        HotelModel.getInstance().setSelectedHotelDetails(null);
                        HotelModel.getInstance().setSetterRoomArrayList(null);
                        HotelModel.getInstance().setSelectedRoomDetailsArrayList(null);
                    } else {
                        Log.d("test", "addtocart: " + jSon.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the selections here means a later visit starts from the placeholders that
        // getRoomsList creates.
        HotelModel.getInstance().setSelectedRoomDetailsArrayList(null);
        ActivityHotelDetail.swapLinear=true;
    }

    /**
     * Handles the show-more reply. It parses the server's payload, appends each detail list to its
     * singleton, rebuilds the pages through getRoomsList and refreshes the new adapter.
     */
    public class HandlerHotelDetail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String dataString = (String) msg.obj;
            // The spinner is hidden on every reply, even a null one, so it never stays on after a
            // request ends.
            progressBar.setVisibility(View.GONE);
            if (dataString != null) {
                try {
                    Gson gson = new Gson();
                    ResponsePayload hotelPayload = gson.fromJson(dataString, ResponsePayload.class);
                    if (hotelPayload != null) {
                        ArrayList<LstRoomDetail> getListroomDetail = hotelPayload.getRoomDetails();
                        ArrayList<SetterCancellationPolicy> getListCancellationDetail = hotelPayload.getCancellationDetails();
                        ArrayList<ComplementaryDetail> getListComplementryDetail = hotelPayload.getComplementaryDetails();
                        ArrayList<RoomRateDetail> getListRoomRateDetail = hotelPayload.getRoomRateDetails();
                        ArrayList<HotelCommonInfo>  getListCommonInfo= hotelPayload.getHotelCommonInfo();
                        ArrayList<HotelAllocation> getHotelAllocations = hotelPayload.getHotelAllocations();

                        // The other five lists are merged only when the reply carries at least one
                        // room; otherwise nothing changes, and the show-more button stays hidden.
                        if (getListroomDetail != null && getListroomDetail.size() > 0) {
                            ModelHotelRoomsList.getInstance().addMoreRoomDetailsArrayList(getListroomDetail);
                            ModelHotelRoomsCancellationPolicy.getInstance().addMoreSetterCancellationPolicyArrayList(getListCancellationDetail);
                            ModelHotelAllocation.getInstance().addMoreHotelAllocations(getHotelAllocations);
                            ModelComplementaryDetail.getInstance().addMoreComplementaryDetails(getListComplementryDetail);
                            ModelRoomRateDetail.getInstance().addMoreRoomRateDetails(getListRoomRateDetail);
                            ModelHotelCommonInfo.getInstance().addMoreHotelCommonInfos(getListCommonInfo);
                            // getRoomsList regroups the merged data, compares the new count with
                            // preCount for the toast, and installs a new adapter before the
                            // refresh call.
                            getRoomsList();
                            adapterPagerSelectRoom.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or merging closes this screen.
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }
}
