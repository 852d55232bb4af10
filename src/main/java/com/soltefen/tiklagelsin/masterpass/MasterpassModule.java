/*
 * Bridges the Masterpass payment SDK to React Native JavaScript as the module "Masterpass". One
 * static MasterPassServices object is shared by all card calls; it is built by initialize, or
 * lazily by checkMasterpass when an msisdn is given. The other card calls resolve an M001 error
 * map if it does not exist yet. Settings such as URL, client id, language, additional parameters,
 * macro merchant id and 3D result URL go into the static MasterPassInfo and persist across calls.
 * SDK listeners resolve the promise for success and for errors alike, as a map {data: {result:
 * ...}}, so JS must read data.result rather than wait for a rejection.
 */
package com.soltefen.tiklagelsin.masterpass;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.interfaces.DeleteCardListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.UpdateUserListerner;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CheckMasterPassResult;
import cardtek.masterpass.results.DeleteCardResult;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.results.ResendOtpResult;
import cardtek.masterpass.util.MasterPassInfo;
import cardtek.masterpass.util.ValueType;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MasterpassModule extends ReactContextBaseJavaModule {
    /**
     * Static so the static factory below can reach it; it is only set by the constructor, so the
     * module must be constructed before any services object is built.
     */
    private static ReactApplicationContext reactContext;

    /**
     * Shared by every bridge method and replaced whenever initializeMasterpassServices runs; null
     * until then.
     */
    public static MasterPassServices masterPassServices = null;
    /** Set once initSdk has stored the URL, client id and language that JS gave. */
    private static boolean sdkSettingsGiven = false;
    /**
     * Returns the existing services object, or builds one from msisdn when none exists; with no
     * services and a null msisdn it returns null and builds nothing.
     */
    public static MasterPassServices getMasterpassServices(String msisdn) {
        if (masterPassServices != null) {
            return  masterPassServices;
        } else {
            if (msisdn != null) {
                return initializeMasterpassServices(msisdn);
            }
            return  null;
        }
    }
    /**
     * Always builds a fresh services object, replacing any earlier one. URL, client id and language
     * get the values below until initSdk has given its own, which then stay.
     */
    private static MasterPassServices initializeMasterpassServices(String msisdn) {
        masterPassServices = new MasterPassServices(reactContext, msisdn);

        String BASE_URL	= "https://ui.masterpassturkiye.com/v2";
        String CLIENT_ID = "<MASTERPASS_CLIENT_ID>";
        String LANGUAGE = "tur";

        if (!sdkSettingsGiven) {
            MasterPassInfo.setUrl(BASE_URL);
            MasterPassInfo.setClientID(CLIENT_ID);
            MasterPassInfo.setLanguage(LANGUAGE);
        }

        return masterPassServices;
    }

    public MasterpassModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }
    @Override
    public String getName() {
        return "Masterpass";
    }

    @Override
    public Map<String, Object> getConstants() {
        // No constants are exported; JS receives an empty map.
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }
    @ReactMethod
    public void initialize(String msisdn, Promise promise){
        try {
            // Replaces any services object created earlier, so a later call with a different
            // msisdn discards the previous instance.
            initializeMasterpassServices(msisdn);

            if(promise!=null) {
                promise.resolve("ok");
            }
        } catch (Throwable e) {
            // Only a Throwable from building the services rejects the promise; on success it
            // resolves with the string "ok".
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setAdditionalParams(String SubMerchant_Name, String transaction_description, String payment_content, String client_ip,
                                    String order_product_name_arr, String order_product_code_arr, String order_qty_arr, String order_price_arr, Promise promise) {
        // The map is handed whole to MasterPassInfo, so each call supplies the full set of extra
        // payment parameters for later SDK requests.
        HashMap<String, Object> additionalParameters = new HashMap<>();
        additionalParameters.put("SubMerchant_Name", SubMerchant_Name);
        additionalParameters.put("transaction_description", transaction_description);
        additionalParameters.put("payment_content", payment_content);
        additionalParameters.put("client_ip", client_ip);

        // Only the product name array decides whether the order fields are added; when it is
        // non-null, the code, price and quantity values are put as given, even if some of them are
        // null.
        if (order_product_name_arr != null) {
            additionalParameters.put("order_product_name_arr", order_product_name_arr);
            additionalParameters.put("order_product_code_arr", order_product_code_arr);
            additionalParameters.put("order_price_arr", order_price_arr);
            additionalParameters.put("order_qty_arr", order_qty_arr);
        }

        MasterPassInfo.setAdditionalParameters(additionalParameters);

        // Resolves "ok" unconditionally; no check is made that any value was non-null.
        promise.resolve("ok");
    }

    @ReactMethod
    public void initSdk(ReadableMap params, Promise promise) {
        getMasterpassServices(null);

        // These values apply immediately whether or not services exist yet.
        MasterPassInfo.setUrl(params.getString("baseUrl"));
        MasterPassInfo.setClientID(params.getString("clientId"));
        MasterPassInfo.setLanguage(params.getString("language"));
        // From now on initializeMasterpassServices skips its default URL, client id and language,
        // so these values survive later initialize calls, whichever order initSdk and initialize
        // run in.
        sdkSettingsGiven = true;

        promise.resolve("ok");
    }


    @ReactMethod
    public void checkMasterpass(String identityNumber, String orderId, String msisdn, String resultUrl3D, String macroMerchantId, String language, Promise promise) {
        // Every path resolves the promise: success with data.result true plus refNo and account
        // status, errors through the shared error maps.
        CheckMasterPassListener checkMasterPassListener = new CheckMasterPassListener() {
            @Override
            public void onSuccess(CheckMasterPassResult checkMasterPassResult) {
                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);
                responseData.putString("refNo", checkMasterPassResult.getRefNo());
                responseData.putString("status", checkMasterPassResult.getAccountStatus());

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }
        };

        // Creates the services when none exist and msisdn is non-null; only when both are missing
        // does the call end with M001 without reaching the SDK.
        if (getMasterpassServices(msisdn) == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        // Updates the msisdn on an existing services object; when the services were just built
        // from this msisdn, it is set a second time to the same value.
        if (msisdn != null) {
            masterPassServices.setMsisdn(msisdn);
        }
        // Macro merchant id and 3D result URL are changed only when given; a null keeps whatever
        // an earlier call stored in MasterPassInfo.
        if (macroMerchantId != null) {
            MasterPassInfo.setMacroMerchantId(macroMerchantId);
        }
        if (resultUrl3D != null) {
            MasterPassInfo.setResultUrl3D(resultUrl3D);
        }

        masterPassServices.checkMasterPass(identityNumber, orderId, checkMasterPassListener);
    }

    @ReactMethod
    public void linkCardToClient(String identityNumber, String cardNumber, String otp, Promise promise) {
        // Success arrives through onVerifyUser; the result map carries the response code and
        // description twice, under code/description and responseCode/responseDesc.
        LinkCardToClientListener linkCardToClientListener = new LinkCardToClientListener() {
            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }


            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);
                responseData.putString("code", serviceResult.getResponseCode());
                responseData.putString("description", serviceResult.getResponseDesc());
                responseData.putString("cardUniqueId", serviceResult.getCardUniqueId());
                responseData.putString("refNo", serviceResult.getRefNo());
                responseData.putString("responseCode", serviceResult.getResponseCode());
                responseData.putString("responseDesc", serviceResult.getResponseDesc());

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
        };

        // The otp argument is replaced by the current Unix time in whole seconds as a decimal
        // string; for example, 1234567890123 ms becomes "1234567890".
        otp = System.currentTimeMillis()/1000 +"";
        // As in checkMasterpass, services that were never initialized resolve the M001 map. The same
        // holds for getCards, deleteCard, updateUser and resendOtp.
        if (masterPassServices == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        // The field is checked directly rather than through getMasterpassServices, so this call
        // never creates services; initialize or checkMasterpass with an msisdn must have run
        // first.
        masterPassServices.linkCardToClient(cardNumber, otp, linkCardToClientListener);

    }

    @ReactMethod
    public void getCards(String identityNumber, String orderId, Promise promise) {
        // On success every SDK card becomes one map of seven string fields, pushed into
        // data.cardList in SDK order; with no cards, cardList is an empty array.
        GetCardsListener getCardsListener	= new GetCardsListener() {

            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }

            @Override
            public void onSuccess(GetCardsResult getCardsResult) {
                ArrayList<MasterPassCard> masterPassCards = getCardsResult.getCards();

                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);

                WritableArray cardList = Arguments.createArray();
                for (int i=0; i <masterPassCards.size(); i++) {
                    WritableMap cardItem = Arguments.createMap();
                    cardItem.putString("maskedPan", masterPassCards.get(i).getMaskedPan());
                    cardItem.putString("name", masterPassCards.get(i).getName());
                    cardItem.putString("cardStatus", masterPassCards.get(i).getCardStatus());
                    cardItem.putString("bankIca", masterPassCards.get(i).getBankIca());
                    cardItem.putString("productName", masterPassCards.get(i).getProductName());
                    cardItem.putString("uniqueId", masterPassCards.get(i).getUniqueId());
                    cardItem.putString("eftCode", masterPassCards.get(i).getEftCode());

                    cardList.pushMap(cardItem);
                }

                responseData.putArray("cardList", cardList);

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
        };

        if (masterPassServices == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        masterPassServices.getCards(identityNumber, orderId, getCardsListener);
    }

    @ReactMethod
    public void deleteCard(String uniqueId, String identityNumber, Promise promise) {
        // Success resolves data.result true with the deletion's refNo; errors resolve through the
        // shared error maps.
        DeleteCardListener deleteCardListener = new DeleteCardListener() {
            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }

            @Override
            public void onSuccess(DeleteCardResult deleteCardResult) {
                System.err.println(deleteCardResult.getRefNo());

                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);
                responseData.putString("refNo", deleteCardResult.getRefNo());

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
        };
        // The order id sent with the delete request is the current Unix time in whole seconds,
        // e.g. 1234567890123 ms gives "1234567890".
        String orderId =  System.currentTimeMillis()/1000 +"";
        if (masterPassServices == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        // The SDK receives identityNumber before uniqueId, the reverse of this method's own
        // parameter order.
        masterPassServices.deleteCard(identityNumber, uniqueId, orderId, deleteCardListener);
    }

    @ReactMethod
    public void updateUser(String identityNumberCurrent, String accountKey, String value, String valueTypeName, String identityNumberNew, Promise promise) {
        // Builds the same result map as linkCardToClient: code and description under both short
        // and response-prefixed keys.
        UpdateUserListerner updateUserListerner = new UpdateUserListerner() {
            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }


            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);
                responseData.putString("code", serviceResult.getResponseCode());
                responseData.putString("description", serviceResult.getResponseDesc());
                responseData.putString("cardUniqueId", serviceResult.getCardUniqueId());
                responseData.putString("refNo", serviceResult.getRefNo());
                responseData.putString("responseCode", serviceResult.getResponseCode());
                responseData.putString("responseDesc", serviceResult.getResponseDesc());

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
        };

        // valueTypeName must exactly match a ValueType constant name. Otherwise valueOf throws
        // IllegalArgumentException, or NullPointerException for null, and it does so before the
        // services check.
        ValueType valueType = ValueType.valueOf(valueTypeName);
        if (masterPassServices == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        masterPassServices.updateUser(identityNumberCurrent, value, valueType, identityNumberNew, updateUserListerner);
    }

    @ReactMethod
    public void resendOtp(String orderId, Promise promise) {

        // Success resolves data.result true with the new refNo; errors resolve through the shared
        // error maps.
        ResendOtpListener resendOtpListener =  new ResendOtpListener() {
            @Override
            public void onServiceError(ServiceError serviceError) {
                promise.resolve(getServiceError(serviceError));
            }

            @Override
            public void onInternalError(InternalError internalError) {
                promise.resolve(getInternalError(internalError));
            }

            @Override
            public void onSuccess(ResendOtpResult resendOtpResult) {
                System.err.println(resendOtpResult.getRefNo());

                WritableMap dataMap = Arguments.createMap();

                WritableMap responseData = Arguments.createMap();
                responseData.putBoolean("result", true);
                responseData.putString("refNo", resendOtpResult.getRefNo());

                dataMap.putMap("data", responseData);

                promise.resolve(dataMap);
            }
        };
        // The SDK receives this current Unix time in seconds, e.g. "1234567890" for 1234567890123
        // ms, rather than the orderId argument.
        String  orderIdStr =  System.currentTimeMillis()/1000 +"";

        if (masterPassServices == null) {
            resolveMasterpassUninitializedError(promise);
            return;
        }
        masterPassServices.resendOtp(orderIdStr, resendOtpListener);
    }

    /**
     * Produces the failure shape {data: {result: false, errorCode, errorDescription}}, the
     * counterpart of the result true maps, after logging code and description to stderr.
     */
    public static WritableMap getInternalError(InternalError internalError) {
        System.err.println("InternalError: " + internalError.getErrorCode());
        System.err.println("InternalError: " + internalError.getErrorDesc());

        WritableMap dataMap = Arguments.createMap();

        WritableMap responseData = Arguments.createMap();
        responseData.putBoolean("result", false);
        responseData.putString("errorCode", internalError.getErrorCode());
        responseData.putString("errorDescription", internalError.getErrorDesc());

        dataMap.putMap("data", responseData);

        return dataMap;
    }

    /**
     * Maps the service error's response code and description onto the same
     * errorCode/errorDescription keys used for internal errors, so JS handles both failure kinds
     * alike.
     */
    public static WritableMap getServiceError(ServiceError serviceError) {
        System.err.println("ServiceError: " + serviceError.getResponseCode());
        System.err.println("ServiceError: " + serviceError.getResponseDesc());

        WritableMap dataMap = Arguments.createMap();

        WritableMap responseData = Arguments.createMap();
        responseData.putBoolean("result", false);
        responseData.putString("errorCode", serviceError.getResponseCode());
        responseData.putString("errorDescription", serviceError.getResponseDesc());

        dataMap.putMap("data", responseData);

        return dataMap;
    }

    /**
     * Nothing is thrown. The promise resolves with a synthetic internal error
     * coded M001.
     */
    public static void resolveMasterpassUninitializedError(Promise promise) {
        InternalError ie = new InternalError();
        ie.setErrorCode("M001");
        ie.setErrorDesc("Masterpass ödeme bilgileriniz alınırken bir hata oluştu.");

        // Passing the synthetic error through getInternalError gives it the same map shape and
        // stderr logging as an SDK internal error.
        promise.resolve(getInternalError(ie));
    }
}
