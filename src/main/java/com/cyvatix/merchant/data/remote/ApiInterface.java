/*
 * Declares the merchant app's HTTP API as Retrofit endpoint methods, each returning a Call whose
 * response body is converted into the named model type. Most methods are form-encoded and send a
 * lang field, and those acting for a signed-in user pass the session token as the Authorization
 * header, while the login, registration and password-reset calls, among others, send none. Fixed
 * paths resolve against the base URL of the Retrofit instance, and the methods taking @Url let the
 * caller supply the address instead. Several paths are shared by more than one method with
 * different field sets.
 */
package com.cyvatix.merchant.data.remote;

import com.cyvatix.merchant.data.remote.pojo.BalancePojoModel;
import com.cyvatix.merchant.data.remote.pojo.BanksModel;
import com.cyvatix.merchant.data.remote.pojo.ChargeCallbackModel;
import com.cyvatix.merchant.data.remote.pojo.CheckCreateMerchantModel;
import com.cyvatix.merchant.data.remote.pojo.CompetitionPojo;
import com.cyvatix.merchant.data.remote.pojo.CreateMerchantActionPojo;
import com.cyvatix.merchant.data.remote.pojo.CreateMerchantPojo;
import com.cyvatix.merchant.data.remote.pojo.CreditCardModel;
import com.cyvatix.merchant.data.remote.pojo.DailyReportModel;
import com.cyvatix.merchant.data.remote.pojo.DatabaseModel;
import com.cyvatix.merchant.data.remote.pojo.DepositModel;
import com.cyvatix.merchant.data.remote.pojo.FilterUsersServices;
import com.cyvatix.merchant.data.remote.pojo.GetAreaPojo;
import com.cyvatix.merchant.data.remote.pojo.InquiryModel;
import com.cyvatix.merchant.data.remote.pojo.LoginModel;
import com.cyvatix.merchant.data.remote.pojo.LoyaltyProgramPojoModel;
import com.cyvatix.merchant.data.remote.pojo.LoyaltyVolumPojo;
import com.cyvatix.merchant.data.remote.pojo.MainModel;
import com.cyvatix.merchant.data.remote.pojo.MerchantSummaryReportModel;
import com.cyvatix.merchant.data.remote.pojo.MerchantsModel;
import com.cyvatix.merchant.data.remote.pojo.MessageCallModel;
import com.cyvatix.merchant.data.remote.pojo.NewsModel;
import com.cyvatix.merchant.data.remote.pojo.OTPModel;
import com.cyvatix.merchant.data.remote.pojo.OneWalletTransactionModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.RamadanModel;
import com.cyvatix.merchant.data.remote.pojo.ReadMessageCall;
import com.cyvatix.merchant.data.remote.pojo.ReceiveMoneyActionModel;
import com.cyvatix.merchant.data.remote.pojo.ReceiveMoneyOTPModel;
import com.cyvatix.merchant.data.remote.pojo.ReportsModel;
import com.cyvatix.merchant.data.remote.pojo.SecureHashPojo;
import com.cyvatix.merchant.data.remote.pojo.SubMerchantInfoModel;
import com.cyvatix.merchant.data.remote.pojo.TargetModel;
import com.cyvatix.merchant.data.remote.pojo.TotalAmountModel;
import com.cyvatix.merchant.data.remote.pojo.TotalConsumedModel;
import com.cyvatix.merchant.data.remote.pojo.TotalInvoicesModel;
import com.cyvatix.merchant.data.remote.pojo.TotalPaymenModel;
import com.cyvatix.merchant.data.remote.pojo.TotalSettlmentModel;
import com.cyvatix.merchant.data.remote.pojo.TransferModel;
import com.cyvatix.merchant.data.remote.pojo.VisaSessionModel;
import com.cyvatix.merchant.data.remote.pojo.WalletModel;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionItemsModel;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionModel;
import com.cyvatix.merchant.data.remote.pojo.chargeAmountPojoModel;
import com.cyvatix.merchant.data.remote.requestModels.InquiryRequestModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentDirectRequestModel;
import com.cyvatix.merchant.data.remote.requestModels.PaymentRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime; each returned Call can be executed or enqueued
 * once and must be cloned to send the same request again.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("merchant_id") String merchantId,
                           @Field("id") String staffId,
                           @Field("password") String password,
                           @Field("sim") String sim,
                           @Field("imei") String imei,
                           @Field("latitude") String latitude,
                           @Field("longitude") String longitude,
                           @Field("lang") String language);


    /**
     * Has no Authorization header; the ID images and utility receipt are plain String fields in
     * the form body, so any encoding of those files happens before this call.
     */
    @FormUrlEncoded
    @POST("request-register-merchant")
    Call<LoginModel> register(@Field("name") String name,
                              @Field("mobile") String phone,
                              @Field("shop_name") String shop_name,
                              @Field("address") String address,
                              @Field("id_front") String idFront,
                              @Field("id_back") String idBack,
                              @Field("utility_receipt") String utilityReceipt);

    /**
     * The staff id is sent as merchant_staff_id.
     */
    @FormUrlEncoded
    @POST("password/forget")
    Call<MainModel> request_smscode(@Field("merchant_id") String merchantId,
                                    @Field("merchant_staff_id") String staffId,
                                    @Field("lang") String language);


    /**
     * Checks a code against a username and answers with the generic MainModel, so the outcome has
     * to be read from that model's contents.
     */
    @FormUrlEncoded
    @POST("password/check-code")
    Call<MainModel> enter_smscode(@Field("username") String username,
                                  @Field("code") String code,
                                  @Field("lang") String language);


    /**
     * revokeAll is a primitive int and is therefore always sent, 0 included, whereas each String
     * field is omitted when null.
     */
    @FormUrlEncoded
    @POST("password/reset")
    Call<MainModel> reset_password(@Field("email") String email,
                                   @Field("code") String code,
                                   @Field("password") String password,
                                   @Field("password_confirmation") String password_confirm,
                                   @Field("revokeAll") int revokeAll,
                                   @Field("lang") String language);


    /**
     * Has no fields and no form annotation, so the POST carries only the Authorization header.
     */
    @POST("payment/getDatabase")
    Call<DatabaseModel> providers(@Header("Authorization") String token);


    /**
     * Shares the user/info path with fcmToken; this variant sends only lang, while that one adds
     * the device fields.
     */
    @FormUrlEncoded
    @POST("user/info")
    Call<MainModel> viewUserInfo(@Header("Authorization") String token,
                                 @Field("lang") String language);


    /**
     * Only first and last name are sent for update; a null name is dropped from the form rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("user/update-info")
    Call<MainModel> viewUserUpdate(@Header("Authorization") String token,
                                   @Field("firstname") String first,
                                   @Field("lastname") String last,
                                   @Field("lang") String language);


    /**
     * The new password is sent twice, as password and password_confirmation, next to the current
     * one; nothing here compares the two.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Call<MainModel> change_password(@Header("Authorization") String token,
                                    @Field("current_password") String currentPassword,
                                    @Field("password") String password,
                                    @Field("password_confirmation") String passwordConfirm,
                                    @Field("lang") String language);

    /**
     * amount is a boxed Double, so null leaves the field out entirely, while serviceId, being an
     * int, is always sent.
     */
    @FormUrlEncoded
    @POST("payment/get-total-amount")
    Call<TotalAmountModel> getTotalAmount(@Header("Authorization") String token,
                                          @Field("service_id") int serviceId,
                                          @Field("amount") Double amount,
                                          @Field("lang") String language);

    /**
     * Asks for a total from a service and a count rather than an amount, and returns
     * TotalPaymenModel, not TotalAmountModel.
     */
    @FormUrlEncoded
    @POST("payment/total-amount-for-bulk-services")
    Call<TotalPaymenModel> total_amount_of_services(@Header("Authorization") String token,
                                                    @Field("service_id") int serviceId,
                                                    @Field("count") int count,
                                                    @Field("lang") String language);


    /**
     * Form-encoded variant of payment/payment; paymentResponse and paymentDirectResponse post to
     * the same path with a serialized request object instead, so the three differ only in how the
     * request is shaped.
     */
    @FormUrlEncoded
    @POST("payment/payment")
    Call<PaymentModel> prePaid(@Header("Authorization") String token,
                               @Field("service_id") int serviceId,
                               @Field("amount") Double amount,
                               @Field("lang") String language,
                               @Field("imei") String imei);


    @POST("payment/payment")
    Call<PaymentModel> paymentResponse(@Header("Authorization") String token,
                                       @Body PaymentRequestModel paymentRequest);

    /**
     * Same path and response type as paymentResponse; only the request model differs.
     */
    @POST("payment/payment")
    Call<PaymentModel> paymentDirectResponse(@Header("Authorization") String token,
                                             @Body PaymentDirectRequestModel paymentDirectRequest);

    /**
     * Body-based like the payment variants, with its own InquiryModel response type.
     */
    @POST("payment/inquiry")
    Call<InquiryModel> inquiryResponse(@Header("Authorization") String token,
                                       @Body InquiryRequestModel inquiryRequest);

    /**
     * Looks up one invoice by its int id and returns it as a PaymentModel, the same type a payment
     * returns.
     */
    @FormUrlEncoded
    @POST("payment/oneInvoice")
    Call<PaymentModel> detailsPrintResponse(@Header("Authorization") String token,
                                            @Field("invoice_id") int invoiceId,
                                            @Field("lang") String language);

    /**
     * The only GET here: transaction_id goes into the query string, and no Authorization header is
     * sent.
     */
    @GET("chechTransaction")
    Call<ChargeCallbackModel> chkTransactionNumber(@Query("transaction_id")
                                                           int transactionId);

    /**
     * amount is a String rather than the Double used for payments, so its formatting is up to the
     * caller.
     */
    @FormUrlEncoded
    @POST("charge/wallet")
    Call<CreditCardModel> getUrl(@Header("Authorization") String token,
                                 @Field("amount") String amount);

    /**
     * Sends a String amount plus lang; getVisaChargeAmount returns the same model type from the
     * gateway path.
     */
    @FormUrlEncoded
    @POST("charge/calcVisaTotalAmount")
    Call<chargeAmountPojoModel> getChargeAmount(@Header("Authorization") String token,
                                                @Field("amount") String amount,
                                                @Field("lang") String language);

    /**
     * Opens a gateway session for an amount and, unlike getVisaChargeAmount, sends no lang.
     */
    @FormUrlEncoded
    @POST("gateway/start-session")
    Call<VisaSessionModel> startVisaChargeSession(@Header("Authorization") String token,
                                                  @Field("amount") String amount);

    @FormUrlEncoded
    @POST("gateway/total-amount")
    Call<chargeAmountPojoModel> getVisaChargeAmount(@Header("Authorization") String token,
                                                    @Field("amount") String amount,
                                                    @Field("lang") String language);

    /**
     * type is free text from the caller; nothing in this declaration limits its values.
     */
    @FormUrlEncoded
    @POST("request-equipment")
    Call<MainModel> askMachine(@Header("Authorization") String token,
                               @Field("type") String type,
                               @Field("lang") String language);

    /**
     * Sends only token and lang and reads the reply as TargetModel.
     */
    @FormUrlEncoded
    @POST("contest-consumed")
    Call<TargetModel> getTarget(@Header("Authorization") String token,
                                @Field("lang") String language);

    /**
     * No form annotation and no fields, so the request carries only the token.
     */
    @POST("sub-merchant/can-create-merchant")
    Call<CheckCreateMerchantModel> CHECK_CREATE_MERCHANT_MODEL_CALL(@Header("Authorization") String token);


    /**
     * Overloaded with the thirteen-argument createMerchant below; Java picks this one for a
     * token-only call, which posts to createMerchant rather than createMerchantAction.
     */
    @POST("sub-merchant/createMerchant")
    Call<CreateMerchantPojo> createMerchant(@Header("Authorization") String token);


    /**
     * Both token and address come from the caller: an absolute url replaces the base URL, and a
     * relative one is resolved against it.
     */
    @POST
    Call<GetAreaPojo> getArea(@Header("Authorization") String token,@Url String url);

    /**
     * The contact fields use bracketed array names but take one String each, so a call submits
     * exactly one contact name and mobile; Retrofit percent-encodes the brackets in the names, and
     * categoryId and areaId, being ints, are always sent.
     */
    @FormUrlEncoded
    @POST("sub-merchant/createMerchantAction")
    Call<CreateMerchantActionPojo> createMerchant(@Header("Authorization") String token,
                                                  @Field("name") String name,
                                                  @Field("merchant_category_id") int categoryId,
                                                  @Field("area_id") int areaId,
                                                  @Field("address") String address,
                                                  @Field("branch_latitude") String latitude,
                                                  @Field("branch_longitude") String longitude,
                                                  @Field("staff_national_id") String nationalId,
                                                  @Field("contractFile") String contractFile,
                                                  @Field("contractTitle") String contractTitle,
                                                  @Field("description") String description,
                                                  @Field("contact[name][]") String contactName,
                                                  @Field("contact[mobile][]") String contactMobile);


    /**
     * The wallet id is sent twice, as wallet_id and wallet_id_confirmation, and both strings pass
     * through unchanged, so nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("payment/transfer")
    Call<TransferModel> transfer(@Header("Authorization") String token,
                                 @Field("wallet_id") String wallet,
                                 @Field("wallet_id_confirmation") String confrimWallet,
                                 @Field("amount") String amount,
                                 @Field("lang") String language);


    /**
     * Returns a TransferModel like transfer itself but sends only the wallet id, without an
     * amount.
     */
    @FormUrlEncoded
    @POST("wallet-owner-name")
    Call<TransferModel> preTransfer(@Header("Authorization") String token,
                                    @Field("wallet_id") String wallet,
                                    @Field("lang") String language);


    @FormUrlEncoded
    @POST
    Call<WrongTransactionItemsModel> WRONG_TRANSACTION_LIST_MODEL_CALL(@Url String url, @Header("Authorization") String token, @Field("lang") String language);

    /**
     * Takes an int transaction id; WRONG_TRANSACTION_SUBMIT_MODEL_CALL adds a comment and posts to
     * the submit path with the same response type.
     */
    @FormUrlEncoded
    @POST("payment/wrong-transaction")
    Call<WrongTransactionModel> WRONG_TRANSACTION_MODEL_CALL(@Header("Authorization") String token,
                                                             @Field("transaction_id") int transactionId,
                                                             @Field("lang") String language);

    /**
     * A null comment is left out of the form, while the int transactionId is always present.
     */
    @FormUrlEncoded
    @POST("payment/wrong-transaction-submit")
    Call<WrongTransactionModel> WRONG_TRANSACTION_SUBMIT_MODEL_CALL(@Header("Authorization") String token,
                                                                    @Field("transaction_id") int transactionId,
                                                                    @Field("comment") String comment,
                                                                    @Field("lang") String language);

    /**
     * Sends only lang, with no Authorization header.
     */
    @FormUrlEncoded
    @POST("about-us")
    Call<MainModel> aboutUS(@Field("lang") String language);

    /**
     * The token goes in the header; the form body carries only lang.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<MainModel> logout(@Header("Authorization") String token,
                           @Field("lang") String language);


    /**
     * The range travels as created_at1 for the start and created_at2 for the end, the same pair
     * the other ranged reports use, and no lang is sent.
     */
    @FormUrlEncoded
    @POST("wallet/TotalSettlement")
    Call<TotalSettlmentModel> TOTAL_SETTLMENT_MODEL_CALL(@Header("Authorization") String token,
                                                         @Field("created_at1") String from,
                                                         @Field("created_at2") String to);


    /**
     * Every filter is a String, so passing null for any of them drops that field and leaves the
     * request unfiltered on it.
     */
    @FormUrlEncoded
    @POST("wallet/Transactions")
    Call<WalletModel> walletFilter(@Header("Authorization") String token,@Field("created_at1") String from,
                                   @Field("created_at2") String to, @Field("status") String status,
                                   @Field("type") String type,@Field("wallet_id") String id,
                                   @Field("lang") String language);

    @FormUrlEncoded
    @POST
    Call<NewsModel> getnews(@Header("Authorization") String token,
                            @Url String url,
                            @Field("lang") String language);

    /**
     * Returns WalletModel, the same type walletFilter returns, so filtered and unfiltered wallet
     * lists share one model.
     */
    @FormUrlEncoded
    @POST
    Call<WalletModel> getWalletReports(@Header("Authorization") String token,
                                       @Url String url,
                                       @Field("lang") String language);

    /**
     * Returns ReportsModel, as reportsFilter does for the filtered form.
     */
    @FormUrlEncoded
    @POST
    Call<ReportsModel> getreports(@Header("Authorization") String token,
                                  @Url String url,
                                  @Field("lang") String language);

    /**
     * Each String filter, including merchant_staff_id, is omitted when null, so a caller can
     * combine any subset of date range, transaction id, client number, service, status and staff.
     */
    @FormUrlEncoded
    @POST("payment/invoice")
    Call<ReportsModel> reportsFilter(@Header("Authorization") String token,@Field("created_at1") String from,
                                     @Field("created_at2") String to, @Field("payment_transaction_id") String transaction_id,
                                     @Field("client_number") String phone,
                                     @Field("payment_services_id") String service_id,
                                     @Field("status") String status,
                                     @Field("merchant_staff_id") String merchant_staff_id,
                                     @Field("lang") String language);

    /**
     * transactionId is an int and always sent; the reply is a single-transaction model.
     */
    @FormUrlEncoded
    @POST("wallet/OneTransaction")
    Call<OneWalletTransactionModel> detailsTransaction_id(@Header("Authorization") String token,
                                                          @Field("transaction_id") int transactionId,
                                                          @Field("lang") String language);


    /**
     * Sends token and lang only and reads the reply as RamadanModel.
     */
    @FormUrlEncoded
    @POST("content-data")
    Call<RamadanModel> ramadan(@Header("Authorization") String token,
                               @Field("lang") String language);


    /**
     * Takes the OTP together with a status string; receiveMoneyOTP sends the OTP alone and returns
     * a different model.
     */
    @FormUrlEncoded
    @POST("receiveMoneyAction")
    Call<ReceiveMoneyActionModel> receiveMoneyAction(@Header("Authorization") String token,
                                                     @Field("otp") String otp,
                                                     @Field("status") String status,
                                                     @Field("lang") String language);


    @FormUrlEncoded
    @POST("receiveMoneyOTP")
    Call<ReceiveMoneyOTPModel> receiveMoneyOTP(@Header("Authorization") String token,
                                               @Field("otp") String otp,
                                               @Field("lang") String language);

    /**
     * Sent without an Authorization header.
     */
    @FormUrlEncoded
    @POST("OTP")
    Call<OTPModel> OTP(@Field("merchant_id") String merchant,
                       @Field("id") String user,
                       @Field("code") String code,
                       @Field("imei") String imei,
                       @Field("lang") String language);

    /**
     * Same merchant, id, imei and lang fields as OTP but without a code, with the same OTPModel
     * response and no Authorization header.
     */
    @FormUrlEncoded
    @POST("OTPSMS")
    Call<OTPModel> OTPSMS(@Field("merchant_id") String merchant,
                       @Field("id") String user,
                       @Field("imei") String imei,
                       @Field("lang") String language);

    /**
     * Returns LoyaltyProgramPojoModel, the same type as getLoyaltyPrograms and subscribe.
     */
    @FormUrlEncoded
    @POST("get_loy_list")
    Call<LoyaltyProgramPojoModel> GET_LOY_PROGRAMES(@Header("Authorization") String token,
                                                    @Field("lang") String language);

    /**
     * Shares the volume path with SEND_REQUEST_TO_TRANSFER_TO_CREDIT; this form sends no transfer
     * flag.
     */
    @FormUrlEncoded
    @POST("volume")
    Call<LoyaltyVolumPojo> GET_LOY_VOL(@Header("Authorization") String token,
                                                    @Field("lang") String language);

    /**
     * Takes one date string rather than the created_at1 and created_at2 pair the ranged reports
     * use.
     */
    @FormUrlEncoded
    @POST("daily-report")
    Call<DailyReportModel> DAILY_REPORT_MODEL_CALL(@Header("Authorization") String token,
                                                   @Field("date") String date,
                                                   @Field("lang") String language);

    @FormUrlEncoded
    @POST("total-consumed")
    Call<TotalConsumedModel> TOTAL_CONSUMED_MODEL_CALL(@Header("Authorization") String token,
                                                       @Field("created_at1") String from,
                                                          @Field("created_at2") String to,
                                                          @Field("lang") String language);


    /**
     * A date range sent without lang, like TOTAL_SETTLMENT_MODEL_CALL.
     */
    @FormUrlEncoded
    @POST("payment/totalInvoices")
    Call<TotalInvoicesModel> TOTAL_INVOICES_MODEL_CALL(@Header("Authorization") String token,
                                                       @Field("created_at1") String from,
                                                       @Field("created_at2") String to);

    /**
     * subscribe posts to a child path of this one and returns the same model type.
     */
    @FormUrlEncoded
    @POST("loyalty-program-by-period")
    Call<LoyaltyProgramPojoModel> getLoyaltyPrograms(@Header("Authorization") String token, @Field("lang") String language);


    /**
     * id is a primitive int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("loyalty-program-by-period/subscribe")
    Call<LoyaltyProgramPojoModel> subscribe(@Header("Authorization") String token,@Field("id") int id, @Field("lang") String language);


    @FormUrlEncoded
    @POST("banks-list")
    Call<BanksModel> bankAccounts(@Header("Authorization") String token,
                                  @Field("lang") String language);


    /**
     * amount and transId are boxed Longs, so null omits them, while bank_id is an int and always
     * present; image is a String, so any encoding happens before the call.
     */
    @FormUrlEncoded
    @POST("create-deposit")
    Call<DepositModel> sendBankReciept(@Header("Authorization") String token,
                                       @Field("bank_id") int id,
                                       @Field("amount") Long amount,
                                       @Field("transaction_id") Long transId,
                                       @Field("image") String image,
                                       @Field("lang") String language);

    /**
     * Sends only lang, with no token and no version field.
     */
    @FormUrlEncoded
    @POST("checkversion")
    Call<MainModel> checkVersion(@Field("lang") String language);

    /**
     * id is a String here, though the other transaction lookups take an int; no lang is sent.
     */
    @FormUrlEncoded
    @POST("payment/transaction-status-log")
    Call<BalancePojoModel> getBalance(@Header("Authorization") String token,
                                      @Field("id") String id);

    /**
     * Has no fixed path and no token, so the whole address comes from the caller.
     */
    @FormUrlEncoded
    @POST
    Call<SecureHashPojo> GET_SECURE_HAS_KEY(@Url String url,
                                            @Field("lang") String language);

    /**
     * app_list is a single String field, so any list must be joined by the caller; no lang is
     * sent.
     */
    @FormUrlEncoded
    @POST("merchant-device-info")
    Call<MainModel> deviceinfo(@Header("Authorization") String token,@Field("imei") String imei,
                               @Field("mobile") String mobile,
                               @Field("model_number") String model_number,
                               @Field("app_list") String app_list);

    /**
     * Only token and lang go in the form.
     */
    @FormUrlEncoded
    @POST("payment/getUserServiceByTransaction")
    Call<FilterUsersServices> getServiceId(@Header("Authorization") String token,
                                            @Field("lang") String language);


    /**
     * Posts to user/info like viewUserInfo but adds device token, version, model and serial
     * fields; only the parameter lists tell the two apart.
     */
    @FormUrlEncoded
    @POST("user/info")
    Call<MainModel> fcmToken(@Header("Authorization")String token,@Field("device_token")
                             String devicetoken,@Field("device_version")String deviceversion,@Field("device_model")
                             String devicemodel,@Field("device_serial")String deviceserial,@Field("lang")String lang);

    /**
     * Retrofit turns the boolean into the text true or false in the form; the path and response
     * type are the same as GET_LOY_VOL.
     */
    @FormUrlEncoded
    @POST("volume")
    Call<LoyaltyVolumPojo> SEND_REQUEST_TO_TRANSFER_TO_CREDIT(@Header("Authorization")String authorization,
                                                              @Field("send_request_transfer_points")boolean sendRequestTransferPoints,
                                                              @Field("lang")String lang);
    @FormUrlEncoded
    @POST("sub-merchant/merchants")
    Call<MerchantsModel>MERCHANTS_MODEL_CALL(@Header("Authorization") String token,
                                             @Field("id")String id,
                                             @Field("name")String name,
                                             @Field("lang") String language);
    /**
     * Returns the same MerchantsModel as the filtered overload.
     */
    @FormUrlEncoded
    @POST
    Call<MerchantsModel>MERCHANTS_MODEL_CALL(@Header("Authorization") String token,
                                             @Url String url,
                                             @Field("lang") String language);

    /**
     * id is a String, as in MERCHANT_SUMMARY_REPORT_MODEL_CALL.
     */
    @FormUrlEncoded
    @POST("sub-merchant/info")
    Call<SubMerchantInfoModel> MERCHANT_INFO_MODEL_CALL(@Header("Authorization") String token,
                                        @Field("id") String id,
                                        @Field("lang") String language);

    /**
     * Adds the created_at1 and created_at2 range to the sub-merchant id.
     */
    @FormUrlEncoded
    @POST("sub-merchant/summary")
    Call<MerchantSummaryReportModel> MERCHANT_SUMMARY_REPORT_MODEL_CALL(@Header("Authorization") String token,
                                                                        @Field("id") String id,
                                                                        @Field("created_at1") String from,
                                                                        @Field("created_at2") String to,
                                                                        @Field("lang") String language);
    /**
     * Posts to navbar and reads the reply as CompetitionPojo.
     */
    @FormUrlEncoded
    @POST("navbar")
    Call<CompetitionPojo> getCompetition(@Header("Authorization") String token,
                                         @Field("lang") String language);
    /**
     * Sends token and lang only and returns MessageCallModel.
     */
    @FormUrlEncoded
    @POST("messages")
    Call<MessageCallModel> GET_MERCHANT_MESSAGES_CALL(@Header("Authorization") String token,
                                                      @Field("lang") String language);

    /**
     * Sends no message ids, only token and lang, so the request names no particular message.
     */
    @FormUrlEncoded
    @POST("read_messages")
    Call<ReadMessageCall> MAKE_MESSAGES_READ_CALL(@Header("Authorization") String token,
                                                  @Field("lang") String language);
}
