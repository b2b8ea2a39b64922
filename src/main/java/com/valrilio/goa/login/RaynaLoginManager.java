/*
 * Turns login, sign-up, forgot-password and remove-account request objects into JSON with Gson,
 * posts them through NetworkManager, and receives the replies as that manager's listener. Each
 * reply is parsed by request type, identity fields are stored in both static and instance fields,
 * and success or failure goes to the one listener slot registered for that flow. Callers get the
 * singleton, register a listener, which also attaches this object to NetworkManager, set the login
 * mode before signing in, and deregister when done. Concierge sign-in uses a separate channel with
 * its own pair of callbacks.
 */
package com.valrilio.goa.login;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.network.NetworkResponseListenerForConcierge;

import org.json.JSONException;
import org.json.JSONObject;

public class RaynaLoginManager implements NetworkResponseListener, NetworkResponseListenerForConcierge {


    /**
     * Values for mCurrentLoginMode; in the shown handlers, only a match with RAYNA_LOGIN changes
     * anything.
     */
    public static final int RAYNA_LOGIN = 1;
    public static final int FB_LOGIN = 2;
    public static final int GPLUS_LOGIN = 3;
    private static final String TAG = RaynaLoginManager.class.getSimpleName();
    /**
     * Created on the first getInstance call; the static fields below are process-wide and keep
     * their values until clearAllData or the next sign-in reply.
     */
    private static RaynaLoginManager mInstance;
    /**
     * Static copies of the signed-in user's details; a SIGN_IN reply sets userName and
     * userUniqueNo at the same time as the instance fields name and UserUniqueNo.
     */
    public static String userName = null;
    public static String userUniqueNo = null;
    public static String status = null;
    public static String userEmail = null;
    public static String userPassword = null;
    public String loginUserName;
    /**
     * Filled from the reply before its status is tested, so failure handlers can read the server's
     * error text.
     */
    public String signupErrorDescription, forgotPasswordErrorDescription, removeaccountErrorDescription;
    public String name = null;
    public String userId = null;
    public String UserUniqueNo;
    /**
     * Each flow has one listener slot; registering again replaces the earlier listener.
     */
    private LoginResponceListener loginResponseListener;
    private SignUpResponseListener signUpResponseListener;
    private ForgotPasswordResponseListener mForgotPasswordResponseListener;
    private RemoveAccountResponseListener mRemoveAccountResponseListener;
    /**
     * -1 matches none of the three mode constants, so until a mode is set a sign-in reply does not
     * store the name.
     */
    private int mCurrentLoginMode = -1;

    private RaynaLoginManager() {

    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static RaynaLoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new RaynaLoginManager();
        }
        return mInstance;
    }

    /**
     * Attaches this manager to both the plain and concierge channels, so sign-in replies on either
     * reach it.
     */
    public void registerListener(LoginResponceListener listener) {
        NetworkManager.getInstance().registerListener(this);
        NetworkManager.getInstance().registerListenerForConcierge(this);
        loginResponseListener = listener;
    }


    /**
     * Registers only on the plain channel.
     */
    public void registerSignUPListener(SignUpResponseListener listener) {
        NetworkManager.getInstance().registerListener(this);
        signUpResponseListener = listener;
    }

    public void deregisterSignUPListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        signUpResponseListener = null;
    }

    /**
     * With the slot cleared, later plain and concierge SIGN_IN replies are dropped by the early
     * return in each response handler.
     */
    public void deregisterListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        loginResponseListener = null;
    }

    public int getCurrentLoginMode() {
        return mCurrentLoginMode;
    }

    public void setCurrentLoginMode(int currentLoginMode) {
        mCurrentLoginMode = currentLoginMode;
    }

    /**
     * Resets only the identity fields, static and instance; status, the error descriptions and the
     * login mode keep their values.
     */
    public void clearAllData() {
        userName = null;
        userUniqueNo = null;
        userEmail = null;
        userPassword = null;
        name = null;
        UserUniqueNo = null;
        userId = null;
    }


    public void registerForgotPasswordListener(ForgotPasswordResponseListener listener) {
        NetworkManager.getInstance().registerListener(this);
        mForgotPasswordResponseListener = listener;
    }

    public void deregisterForgotPasswordListener() {
        NetworkManager.getInstance().deRegisterListener(this);
        mForgotPasswordResponseListener = null;
    }

    /**
     * Gson writes the object as a JSON string, which is parsed back into the JSONObject that
     * sendJsonObjectRequest takes; on JSONException the trace is printed and jsonObject is left
     * null.
     */
    public void sendSignUpRequest(Context context, RaynaSignUpObject object) {
        Gson gson = new Gson();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("TAG", "==" + jsonObject.toString());
        Log.d("test", "url:" + NetworkManager.getInstance().getSignUpRequest());
        Log.d("test", "payload:" + jsonObject.toString());

        // The SIGN_UP type is what routes the reply to the sign-up branch of
        // onNetworkResponseReceived.
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, NetworkManager.getInstance().getSignUpRequest(), jsonObject, NetworkManager.RequestType.SIGN_UP);
    }

    public void sendLoginRequest(Context context, RaynaLoginObject object) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, " Sending login request : ");
        Log.d("test", "Url:" + NetworkManager.getInstance().getSignInRequest());
        // Tagged SIGN_IN, so the reply's handling depends on the mode set through
        // setCurrentLoginMode before this call.
        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, NetworkManager.getInstance().getSignInRequest(), jsonObject, NetworkManager.RequestType.SIGN_IN);
    }

    /**
     * Sent through the concierge request method to an endpoint fixed in this method, so the reply
     * comes back through onNetworkResponseReceivedForConcierge or onNetworkResponseForConcierge.
     */
    public void sendLoginRequestForConcierge(Context context, RaynaLoginObject object) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", " Sending login request : ");
        NetworkManager.getInstance().sendJsonObjectRequestForConcierge(context, Request.Method.POST, "https://api.concierge.example/api/ConciergeLogin/SignIn", jsonObject, NetworkManager.RequestType.SIGN_IN);
    }

    /**
     * Takes no Context and posts with RaynaController's application context instead; note the
     * payload constructor gets id first and email second, the reverse of this method's parameters.
     */
    public void sendFbSignInRequest(String email, String id) {
        Gson gson = new Gson();
        RaynaLoginFbObject object = new RaynaLoginFbObject(id, email);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "Url:" + NetworkManager.getInstance().getSignInRequest());
        Log.d("test", "json object:" + jsonObject);
        NetworkManager.getInstance().sendJsonObjectRequest(RaynaController.getInstance().getApplicationContext(), Request.Method.POST, NetworkManager.getInstance().getSignInRequest(), jsonObject, NetworkManager.RequestType.SIGN_IN);
    }

    /**
     * Shares the SIGN_IN endpoint and reply branch with the other logins; the payload constructor
     * gets userName first and userID second.
     */
    public void sendGooglePlusSignInRequest(String userID, String userName) {
        Gson gson = new Gson();
        RaynaLoginGooglePlusObject object = new RaynaLoginGooglePlusObject(userName, userID);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("test", "Url:" + NetworkManager.getInstance().getSignInRequest());
        Log.d("test", "json object:" + jsonObject);
        NetworkManager.getInstance().sendJsonObjectRequest(RaynaController.getInstance().getApplicationContext(), Request.Method.POST, NetworkManager.getInstance().getSignInRequest(), jsonObject, NetworkManager.RequestType.SIGN_IN);
    }


    /**
     * Tagged FORGOT_PASSWORD so the reply reaches the forgot-password branch and its listener.
     */
    public void sendForgotPasswordRequest(Context context, RaynaForgotPasswordPostObject object) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
            Log.d("test", "Response:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, NetworkManager.getInstance().getForgotPasswordRequest(), jsonObject, NetworkManager.RequestType.FORGOT_PASSWORD);

    }

    /**
     * The reply is handled in the REMOVE_ACCOUNT branch only while mRemoveAccountResponseListener
     * is non-null.
     */
    public void sendRemoveAccountRequest(Context context, RemoveAccountPostObject object) {
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(gson.toJson(object));
            Log.d("test", "Response:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.POST, NetworkManager.getInstance().getRemoveAccountRequest(), jsonObject, NetworkManager.RequestType.REMOVE_ACCOUNT);

    }


    /**
     * A SIGN_IN reply with no login listener is dropped before parsing; the other types check
     * their listener inside their own branch, so a reply whose type or listener does not match
     * produces no callback.
     */
    @Override
    public void onNetworkResponseReceived(String responseObject, NetworkManager.RequestType requestType) {
        if (loginResponseListener == null && requestType == NetworkManager.RequestType.SIGN_IN) {
            return;
        }


        Log.d("TAG", "res==" + responseObject.toString());
        Log.d("TAG", "loginmanager=" + requestType);
        Log.e("TAG", "res==" + responseObject.toString());
        Log.e("TAG", "loginmanager=" + requestType);

        Gson gson = new Gson();
        if (requestType == NetworkManager.RequestType.SIGN_IN) {

            Log.d("TAG", "reslogin==" + responseObject.toString());
            // Gson returns null for an empty body, and then no callback fires at all.
            SignInResponseObject loginResponseObject = gson.fromJson(responseObject, SignInResponseObject.class);
            if (loginResponseObject != null) {
                // The name is kept only in RAYNA_LOGIN mode, so after a Facebook or Google sign-in
                // userName keeps its earlier value, while the unique number and id are overwritten
                // on every parsed reply.
                if (mCurrentLoginMode == RaynaLoginManager.RAYNA_LOGIN) {
                    userName = name = loginResponseObject.getName();

                }
                userUniqueNo = UserUniqueNo = loginResponseObject.getUserUniqueNo();
                userId = loginResponseObject.getId();
                Log.d("TAG", "status==" + loginResponseObject.getStatus());
                // A status equal to 1 goes to onLoginResponseReceived with the parsed object;
                // anything else goes to onLoginResponseFailed.
                if (loginResponseObject.getStatus().equals(1)) {
                    Log.d("TAG", "status1==" + loginResponseObject.getStatus());
                    loginResponseListener.onLoginResponseReceived(loginResponseObject);
                } else {
                    Log.d("TAG", "status== receivedfail");
                    loginResponseListener.onLoginResponseFailed();
                }
            }

        } else if (requestType == NetworkManager.RequestType.SIGN_UP && signUpResponseListener != null) {
            Log.d("TAG", "res==" + responseObject.toString());
            Log.d("TAG", "loginmanager=" + requestType);
            SignUpResponseObject signUpResponseObject = gson.fromJson(responseObject, SignUpResponseObject.class);
            if (signUpResponseObject != null) {
                Log.d("TAG", "status==" + signUpResponseObject.getStatus());
                signupErrorDescription = signUpResponseObject.getErrorDescription();
                // String.valueOf lets a numeric or a text status pass the same test: 1 and "1"
                // both become "1".
                if (String.valueOf(signUpResponseObject.getStatus()).equals("1")) {

                    signUpResponseListener.onSignUpResponseReceived(signUpResponseObject);
                    Log.d("TAG", "status== received");

                } else {
                    Log.d("TAG", "status== receivedfail");
                    signUpResponseListener.onSignUpResponseFailed();
                }
            }

        } else if (requestType == NetworkManager.RequestType.FORGOT_PASSWORD && mForgotPasswordResponseListener != null) {
            ForgotPasswordObject forgotPasswordObject = gson.fromJson(responseObject, ForgotPasswordObject.class);
            if (forgotPasswordObject != null) {
                // Saved before the status test, as in sign-up, so onForgotPasswordResponseFailed
                // can read it.
                forgotPasswordErrorDescription = forgotPasswordObject.getErrorDescription();
                if (forgotPasswordObject.getStatus().equals("1")) {
                    mForgotPasswordResponseListener.onForgotPasswordResponseReceived();
                } else {
                    mForgotPasswordResponseListener.onForgotPasswordResponseFailed();
                }
            }
        } else if (requestType == NetworkManager.RequestType.REMOVE_ACCOUNT && mRemoveAccountResponseListener != null) {
            // The reply is parsed into the same class used as the request payload.
            RemoveAccountPostObject removeAccountPostObject = gson.fromJson(responseObject, RemoveAccountPostObject.class);
            if (removeAccountPostObject != null) {
                removeaccountErrorDescription = removeAccountPostObject.getErrorDescription();
                if (removeAccountPostObject.getStatus().equals(1)) {

                    mRemoveAccountResponseListener.onRemoveAccountResponseReceived();


                } else {
                    mRemoveAccountResponseListener.onRemoveAccountResponseFailed();
                }
            }
        }
    }

    /**
     * Maps a request that got no usable reply to the failure callback of the sign-in, sign-up or
     * forgot-password listener; REMOVE_ACCOUNT and other types get no callback here.
     */
    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.SIGN_IN) {
            if (loginResponseListener != null) {
                loginResponseListener.onLoginResponseFailed();
            }
        } else if (requestType == NetworkManager.RequestType.SIGN_UP) {
            Log.d("TAG", "status== failed");
            if (signUpResponseListener != null) {
                signUpResponseListener.onSignUpResponseFailed();
            }
        } else if (requestType == NetworkManager.RequestType.FORGOT_PASSWORD) {
            if (mForgotPasswordResponseListener != null) {
                mForgotPasswordResponseListener.onForgotPasswordResponseFailed();
            }
        }
    }

    /**
     * Concierge twin of onNetworkResponseReceived: sign-in replies become
     * SignInResponseObjectConcierge, and no name, unique number or id is stored.
     */
    @Override
    public void onNetworkResponseReceivedForConcierge(String responseObject, NetworkManager.RequestType requestType) {
        Log.d("test", "onNetworkResponseReceivedForConcierge");
        if (loginResponseListener == null && requestType == NetworkManager.RequestType.SIGN_IN) {
            return;
        }


        Log.d("TAG", "res==" + responseObject.toString());
        Log.d("TAG", "loginmanager=" + requestType);
        Log.e("TAG", "res==" + responseObject.toString());
        Log.e("TAG", "loginmanager=" + requestType);

        Gson gson = new Gson();
        if (requestType == NetworkManager.RequestType.SIGN_IN) {

            Log.d("TAG", "reslogin==" + responseObject.toString());
            SignInResponseObjectConcierge loginResponseObject = gson.fromJson(responseObject, SignInResponseObjectConcierge.class);
            if (loginResponseObject != null) {
                if (mCurrentLoginMode == RaynaLoginManager.RAYNA_LOGIN) {

                    // The static status is updated only in RAYNA_LOGIN mode, even though the test
                    // below reads the status straight from the reply.
                    status = loginResponseObject.getStatus();

                }
                Log.d("TAG", "status==" + loginResponseObject.getStatus());
                // Comparing from the literal means a missing status counts as failure instead of
                // throwing.
                if ("1".equals(loginResponseObject.getStatus())) {
                    Log.d("TAG", "status1==" + loginResponseObject.getStatus());
                    loginResponseListener.onLoginResponseReceivedConcierge(loginResponseObject);
                } else {
                    Log.d("TAG", "status== receivedfail");
                    loginResponseListener.onLoginResponseFailedConcierge();
                }
            }

        } else if (requestType == NetworkManager.RequestType.SIGN_UP && signUpResponseListener != null) {
            Log.d("TAG", "res==" + responseObject.toString());
            Log.d("TAG", "loginmanager=" + requestType);
            SignUpResponseObject signUpResponseObject = gson.fromJson(responseObject, SignUpResponseObject.class);
            if (signUpResponseObject != null) {
                Log.d("TAG", "status==" + signUpResponseObject.getStatus());

                // Unlike the plain channel, the status is compared to "1" directly and no error
                // description is saved.
                if (signUpResponseObject.getStatus().equals("1")) {

                    signUpResponseListener.onSignUpResponseReceived(signUpResponseObject);
                    Log.d("TAG", "status== received");

                } else {
                    Log.d("TAG", "status== receivedfail");
                    signUpResponseListener.onSignUpResponseFailed();
                }
            }

        } else if (requestType == NetworkManager.RequestType.FORGOT_PASSWORD && mForgotPasswordResponseListener != null) {
            ForgotPasswordObject forgotPasswordObject = gson.fromJson(responseObject, ForgotPasswordObject.class);
            if (forgotPasswordObject != null) {
                forgotPasswordErrorDescription = forgotPasswordObject.getErrorDescription();
                if (forgotPasswordObject.getStatus().equals("1")) {
                    mForgotPasswordResponseListener.onForgotPasswordResponseReceived();
                } else {
                    mForgotPasswordResponseListener.onForgotPasswordResponseFailed();
                }
            }
        }
    }

    /**
     * Concierge failure path: a failed sign-in goes to onLoginResponseFailedConcierge, while
     * sign-up and forgot-password use the same failure callbacks as the plain channel.
     */
    @Override
    public void onNetworkResponseForConcierge(NetworkManager.RequestType requestType) {
        if (requestType == NetworkManager.RequestType.SIGN_IN) {
            if (loginResponseListener != null) {
                loginResponseListener.onLoginResponseFailedConcierge();
            }
        } else if (requestType == NetworkManager.RequestType.SIGN_UP) {
            Log.d("TAG", "status== failed");
            if (signUpResponseListener != null) {
                signUpResponseListener.onSignUpResponseFailed();
            }
        } else if (requestType == NetworkManager.RequestType.FORGOT_PASSWORD) {
            if (mForgotPasswordResponseListener != null) {
                mForgotPasswordResponseListener.onForgotPasswordResponseFailed();
            }
        }
    }
}
