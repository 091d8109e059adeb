/*
 * Declares the gateway calls as a Retrofit interface: Retrofit builds the implementation, and each
 * method only describes one HTTP request. Almost all calls post URL-encoded forms. Their @Field
 * names are the server's parameter names, case included, and each call returns a Call typed to the
 * response class the converter fills. A Call does nothing until execute or enqueue runs it, and
 * each Call runs only once, so a retry needs clone or a new method call. Callers pass the token
 * and client id on every call, because nothing here stores them.
 */
package com.fenvirio.selfcare.retrofit;

import app.api.*;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gateway's REST calls, relative to ApiClient's base URL. Each form call posts to a path named
 * after its method; the three leading strings are the Authorization, Content-Type and client-id
 * headers.
 */
public interface APIInterface {

    /**
     * Sends no Authorization header. The user name and refresh token go as form fields, and the
     * reply is a TokenResponse.
     */
    @FormUrlEncoded
    @POST("refreshUserToken")
    Call<TokenResponse> refreshUserToken(@Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("UserName") String userName, @Field("refreshToken") String refreshToken);

    /**
     * On form calls, the contentType argument is sent as the request's content type in place of
     * the form encoder's own. Whatever string the caller passes is what the server is told the
     * body is.
     */
    @FormUrlEncoded
    @POST("doProfileRequestReport")
    Call<SubscriberResponse> doProfileRequestReport(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    @FormUrlEncoded
    @POST("eBillResendRequest")
    Call<BaseResponse> eBillResendRequest(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("ebillType") String ebillType, @Field("accountNo") String accountNo, @Field("filePath") String filePath, @Field("msisdn") String msisdn);

    /**
     * The widest form, with eleven string fields covering the customer, the current and new
     * package and the request type. Rental goes out in whatever text form the caller gives it.
     */
    @FormUrlEncoded
    @POST("BBPackageChangeRequest")
    Call<BaseResponse> BBPackageChangeRequest(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo, @Field("accountNo") String accountNo, @Field("customerName") String customerName, @Field("nic") String nic, @Field("contactNo") String contactNo, @Field("email") String email, @Field("currentPackage") String currentPackage, @Field("newPackage") String newPackage, @Field("serviceType") String serviceType, @Field("rental") String rental, @Field("requestType") String requestType);

    /**
     * The key is packageID with a capital D, while the VAS and extra-GB calls send packageId. Form
     * keys go out exactly as written, so changing either spelling changes the key the server
     * receives.
     */
    @FormUrlEncoded
    @POST("getBBPackageDetailsUrl")
    Call<BbPackageResponse> getBBPackageDetailsUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("packageID") String packageId);

    /**
     * Takes the same two fields as getCurrentBBPackageUrl but maps the reply to UpgradeResponse
     * instead of PackageListResponse.
     */
    @FormUrlEncoded
    @POST("getBBPackageComparisonUrl")
    Call<UpgradeResponse> getBBPackageComparisonUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("serviceType") String serviceType, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("getCurrentBBPackageUrl")
    Call<PackageListResponse> getCurrentBBPackageUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("serviceType") String serviceType, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("ChangeBBPassword")
    Call<StatusResponse> ChangeBBPassword(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("currentPassword") String currentPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("getAddonsUrl")
    Call<PackageUsageResponse> getAddonsUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    /**
     * Takes the subscriber used by getAddonsUrl plus a packageName, and returns a CategoryResponse
     * rather than the usage type.
     */
    @FormUrlEncoded
    @POST("getAddonsDataDetails")
    Call<CategoryResponse> getAddonsDataDetails(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("getAddVASDataBundlePostPaidUrl")
    Call<StatusResponse> getAddVASDataBundlePostPaidUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("packageId") String packageId, @Field("commitUser") String commitUser, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("getVASBundleUnsubscriptionUrl")
    Call<StatusResponse> getVASBundleUnsubscriptionUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("validTill") String validTill, @Field("packageName") String packageName);

    /**
     * The only form call without a Content-Type parameter, so the request carries the form
     * encoder's own type. The reply stays a raw ResponseBody: no converter parses it, and the
     * caller reads it and must close it.
     */
    @FormUrlEncoded
    @POST("PaymentInitUrl")
    Call<ResponseBody> PaymentInitUrl(@Header("Authorization") String auth, @Header("x-ibm-client-id") String appId, @Field("ContactNumber") String contactNumber, @Field("Email") String email, @Field("SubscriberID") String subscriberId, @Field("productID") String productId, @Field("PaymentReference") String paymentReference, @Field("PaymentAmount") String paymentAmount, @Field("Channel") String channel, @Field("UserType") String userType, @Field("QRText") String qrText, @Field("UserName") String userName);

    /**
     * commitUser appears here and in the two post-paid purchase calls. It is a plain string field
     * like the rest, so its value is entirely the caller's.
     */
    @FormUrlEncoded
    @POST("purchaseProtocolReportUrl")
    Call<StatusResponse> purchaseProtocolReportUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("reportType") String reportType, @Field("commitUser") String commitUser);

    @FormUrlEncoded
    @POST("getProtocolReportUrl")
    Call<UsageHistoryResponse> getProtocolReportUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("date") String date);

    @FormUrlEncoded
    @POST("getExtraGBUrl")
    Call<ExGBUsageResponse> getExtraGBUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    @FormUrlEncoded
    @POST("getExtraGbDetails")
    Call<DataPackageListResponse> getExtraGbDetails(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("getExtraGBpostPaidUrl")
    Call<StatusResponse> getExtraGBpostPaidUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("packageId") String packageId, @Field("commitUser") String commitUser, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("getBonusGBUrl")
    Call<VasUsageResponse> getBonusGBUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    /**
     * claimData is a single form field. Any structured claim must be turned into one string by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("getSubmitClaimUrl")
    Call<MessageResponse> getSubmitClaimUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("claimData") String claimData);

    @FormUrlEncoded
    @POST("getFreeDataUrl")
    Call<DataUsageReport> getFreeDataUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    /**
     * Keyed by receiverID, not subscriberID, yet it returns the same DataPackageListResponse as
     * getExtraGbDetails.
     */
    @FormUrlEncoded
    @POST("getGiftDataDetails")
    Call<DataPackageListResponse> getGiftDataDetails(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("receiverID") String receiverId);

    /**
     * Shares packageId and channel with getExtraGBpostPaidUrl, but sends a receiver field where
     * that call sends commitUser.
     */
    @FormUrlEncoded
    @POST("PostPaidextraGBReports")
    Call<StatusResponse> PostPaidextraGBReports(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("packageId") String packageId, @Field("receiver") String receiver, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("PostRedeemReports")
    Call<StatusResponse> PostRedeemReports(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("voucherCode") String voucherCode, @Field("channel") String channel);

    /**
     * Dates travel as strings in any format the caller chooses, and are sent unchanged.
     */
    @FormUrlEncoded
    @POST("getHistoryGbDetails")
    Call<PurchaseListResponse> getHistoryGbDetails(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    @FormUrlEncoded
    @POST("getCurrentMonthsDailyUsageUrl")
    Call<DailyUsageResponse> getCurrentMonthsDailyUsageUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("billDate") String billDate);

    /**
     * monthsBack is a string field, so a count must be converted first; for example, one month
     * back is sent as "1". Otherwise the call matches getCurrentMonthsDailyUsageUrl and shares its
     * DailyUsageResponse.
     */
    @FormUrlEncoded
    @POST("getPreviousMonthsDailyUsageUrl")
    Call<DailyUsageResponse> getPreviousMonthsDailyUsageUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("billDate") String billDate, @Field("monthsBack") String monthsBack);

    @FormUrlEncoded
    @POST("getBillHistoryRequestUrl")
    Call<BillHistoryResponse> getBillHistoryRequestUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo, @Field("accountNo") String accountNo);

    /**
     * activate is a string too, so any on/off value is sent in whatever text the caller supplies.
     */
    @FormUrlEncoded
    @POST("getCallForwardingRequestUrl")
    Call<StatusResponse> getCallForwardingRequestUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo, @Field("forwardTo") String forwardTo, @Field("activate") String activate);

    @FormUrlEncoded
    @POST("getRegisterForBBFreedomdUrl")
    Call<StatusResponse> getRegisterForBBFreedomdUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo, @Field("email") String email, @Field("mobileNo") String mobileNo);

    @FormUrlEncoded
    @POST("UpdateContacttUrl")
    Call<StatusResponse> UpdateContacttUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId, @Field("email") String email, @Field("mobile") String mobile, @Field("customerName") String customerName);

    /**
     * Nothing here links this call to OTPValidation. The caller supplies the same application
     * value to both and passes the recipient when validating.
     */
    @FormUrlEncoded
    @POST("OTPRequest")
    Call<SimpleResponse> OTPRequest(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("application") String application, @Field("length") String length, @Field("contactType") String contactType, @Field("contactValue") String contactValue);

    @FormUrlEncoded
    @POST("OTPValidation")
    Call<SimpleResponse> OTPValidation(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("application") String application, @Field("otp") String otp, @Field("otpRecipient") String otpRecipient);

    @FormUrlEncoded
    @POST("getCallForwardingStatusUrl")
    Call<ForwardingResponse> getCallForwardingStatusUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo);

    @FormUrlEncoded
    @POST("getServiceDetailsUrl")
    Call<ServiceListResponse> getServiceDetailsUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("telephoneNo") String telephoneNo, @Field("accountNo") String accountNo);

    @FormUrlEncoded
    @POST("getDataUsageSummaryUrl")
    Call<DataUsageResponse> getDataUsageSummaryUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("subscriberID") String subscriberId);

    /**
     * A GET with telephoneNo in the query string and no Content-Type argument. The reply is read
     * as a list of ChannelPackageResponse.
     */
    @GET("getPeoPackagesUrl")
    Call<ArrayList<ChannelPackageResponse>> getPeoPackagesUrl(@Header("Authorization") String auth, @Header("x-ibm-client-id") String clientId, @Query("telephoneNo") String telephoneNo);

    /**
     * Takes a prebuilt RequestBody, so the caller chooses both the bytes and their media type. No
     * headers are added here.
     */
    @POST("JWTURL")
    Call<LoginResponse> JWTURL(@Body RequestBody body);

    /**
     * Sends only the client id header, with no Authorization. channel and date become query
     * parameters, and Retrofit drops a null one from the URL.
     */
    @GET("tvguideURL")
    Call<EpgResponse> tvguideURL(@Header("x-ibm-client-id") String apiKey, @Query("channel") String channel, @Query("date") String date);

    /**
     * Takes no parameter but the client id, and reads the reply as a list of MovieListResponse.
     */
    @GET("movies_apiURL")
    Call<ArrayList<MovieListResponse>> movies_apiURL(@Header("x-ibm-client-id") String apiKey);

    @FormUrlEncoded
    @POST("getProfileDetailsUrl")
    Call<ContactResponse> getProfileDetailsUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("userName") String userName);

    /**
     * Sends the user name and password as form fields alongside the Authorization header. The
     * reply is a SimpleResponse, the same type the OTP calls use.
     */
    @FormUrlEncoded
    @POST("deleteProfileUrl")
    Call<SimpleResponse> deleteProfileUrl(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Header("x-ibm-client-id") String clientId, @Field("userName") String userName, @Field("password") String password);
}
