/*
 * Lists wrong-transaction complaints, each row showing its id, amount with currency, creation time
 * and a status colour. Tapping a row sends the item id with the merchant token and language to one
 * endpoint; a true status shows an info dialog about the existing ticket, otherwise a message
 * dialog opens and its submitted text goes to a second endpoint whose reply message is shown.
 * Token and language are read once in the constructor and reused by both requests. Each request
 * shows a progress dialog that its callbacks dismiss before anything else.
 */
package com.cyvatix.merchant.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionItemsModel;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionModel;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.ErrorCodes;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.ViewHolder> {
    // let's cache all the views
    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView statusImage;
        TextView idText;
        TextView totalAmountText;
        TextView createdAtText;

        public ViewHolder(View v) {
            super(v);


            statusImage = v.findViewById(R.id.imgStatus);
            idText = v.findViewById(R.id.tvId);
            totalAmountText = v.findViewById(R.id.tvTotalAmount);
            createdAtText = v.findViewById(R.id.tvCreatedAt);


        }


    }


    MerchantManager merchantManager;
    String token;
    String language;

    // Store the results of the network call in a list of items
    private List<WrongTransactionItemsModel.Item> dataList;
    Context context;

    /**
     * Keeps the caller's list itself, so clearData and addMore change it in place while setData
     * swaps it out; the merchant token read here stays in use even if the stored merchant changes
     * later.
     */
    public ComplaintsAdapter(Context context, List<WrongTransactionItemsModel.Item> dataList) {
        this.context = context;
        this.dataList = dataList;

        merchantManager = new MerchantManager(context);
        token = merchantManager.getMerchant().getToken();
        language = PreferencesHelper.getLanguage(context);
    }

    /**
     * Appends more results to the list.
     */
    public void addMore(List<WrongTransactionItemsModel.Item> data) {
        // No notify call follows, so the caller must notify the adapter for the new rows to
        // appear; dataList must be non-null and support addAll.
        this.dataList.addAll(data);
    }


    /**
     * Emptying in place also empties any list the caller still holds, since it is the same object.
     */
    public void clearData() {
        // clear the data
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

  @Override
    public int getItemCount() {
        // dataList must be non-null here, unlike in clearData which checks for it.
        return dataList.size();
    }


    public void setData(List<WrongTransactionItemsModel.Item> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

          final WrongTransactionItemsModel.Item item = dataList.get(position);


        // A null field clears its text, so a recycled row does not keep the text it last showed.
        if (item.getId() != null) {
            holder.idText.setText(item.getId() + "");
        } else {
            holder.idText.setText("");
        }
        if (item.getTotalAmount() != null) {
            holder.totalAmountText.setText(item.getTotalAmount() + " " + context.getString(R.string.currency));
        } else {
            holder.totalAmountText.setText("");
        }
        if (item.getCreatedAt() != null) {
            holder.createdAtText.setText(item.getCreatedAt() + "");
        } else {
            holder.createdAtText.setText("");
        }


        // A null or any other status clears the image, so a recycled row does not keep its
        // previous colour.
        switch (String.valueOf(item.getStatus())) {
            // The switch works on String.valueOf of the status, so a null status becomes the text
            // "null" and reaches the default branch instead of throwing.
            case "pending":
                holder.statusImage.setImageResource(R.drawable.bg_colorful_btn_yellow);
                break;
            case "solved":
                holder.statusImage.setImageResource(R.drawable.bg_colorful_btn_green);
                break;
            case "error":
                holder.statusImage.setImageResource(R.drawable.bg_colorful_btn_red);
                break;
            default:
                holder.statusImage.setImageDrawable(null);
                break;

        }





        // The lambda captures the item from bind time. A tap on a row with a null id is ignored.
        holder.itemView.setOnClickListener(view -> {
            if (item.getId() != null) {
                // The boxed id is unboxed into sendWrongTransactionRequest's int parameter, which
                // is why the null check comes first.
                sendWrongTransactionRequest(item.getId());
            }
        });




    }

    /**
     * Looks up the transaction by id; the reply decides between showing an existing ticket and
     * opening the complaint dialog that leads to sendWrongTransactionSubmitRequest.
     */
    private void sendWrongTransactionRequest(int id) {
         // The dialog is shown before the call is queued, and every callback path dismisses it
         // first, so it does not outlive the request.
         ProgressDialog dialog = CustomProgressDialog.showProgressDialog(context, context.getString(R.string.loading));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<WrongTransactionModel> call = apiService.WRONG_TRANSACTION_MODEL_CALL(token, id, language);


        call.enqueue(new Callback<WrongTransactionModel>() {



            @Override
            public void onResponse(Call<WrongTransactionModel> call, Response<WrongTransactionModel> response) {
                dialog.dismiss();
                // An unsuccessful HTTP response only dismisses the progress dialog; nothing else
                // is shown.
                if (response.isSuccessful()) {
                    // A successful response is expected to carry a body, since status, msg and
                    // code are read from it directly.
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();

                    if (status) {
                        // there is old ticket
                        WrongTransactionModel.Data data = response.body().getData();

                        Log.d("ComplaintsAdapter", "onResponse: ComplaintsAdapter : Here Data Will Change " + data.getStatus_description());


                        // Builds three lines: the ticket description, the localized status label
                        // with the status description, and the localized created-at label with the
                        // creation time.
                        String Status = data.getStatus_description();
                        String message = data.getDescription() + "\n" + context.getString(R.string.status) +
                                ": " + Status +
                                "\n" + context.getString(R.string.created_at) +
                                ": " + data.getCreatedAt();

                        // show info  dialog
                        CustomAlertDialog.getInstance().showInfoDialog(context.getString(R.string.info), message, context.getString(R.string.ok), context, 1);


                    }

                    else {
                        // Show complain dialog

                        CustomAlertDialog.getInstance().showMessageDialog(context.getString(R.string.complaint), "", context.getString(R.string.send), context.getString(R.string.cancel), context, new CustomAlertDialog.MessageInterface() {


                            // The dialog opens with empty text; submit passes what the user typed,
                            // which is sent with the same transaction id.
                            @Override
                            public void submit(String text) {
                                sendWrongTransactionSubmitRequest(id, text);
                            }


                        });
                    }


                }

            }

            @Override
            public void onFailure(Call<WrongTransactionModel> call, Throwable t) {
                dialog.dismiss();
                // An IOException means no readable reply arrived, such as with no connection; any
                // other throwable, such as a parse failure, is reported as a conversion error.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_NETWORK_FAILURE, 1);

                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }


    /**
     * Sends the complaint text for the transaction and, on a successful HTTP reply, shows the
     * server's message whatever its status flag; failures map to the same error codes as the
     * lookup.
     */
    final void sendWrongTransactionSubmitRequest(int id, String description) {
         ProgressDialog dialog = CustomProgressDialog.showProgressDialog(context, context.getString(R.string.loading));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<WrongTransactionModel> call = apiService.WRONG_TRANSACTION_SUBMIT_MODEL_CALL(token, id, description, language);


        call.enqueue(new Callback<WrongTransactionModel>() {



            @Override
            public void onResponse(Call<WrongTransactionModel> call, Response<WrongTransactionModel> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();


                    CustomAlertDialog.getInstance().showInfoDialog(context.getString(R.string.info), msg, context.getString(R.string.ok), context, 1);


                }





            }

            @Override
            public void onFailure(Call<WrongTransactionModel> call, Throwable t) {
                dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_NETWORK_FAILURE, 1);

                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }


    /**
     * Inflating with the parent's context uses the RecyclerView's theme, while strings in
     * onBindViewHolder still come from the constructor's context.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_complaint, parent, false);

        return new ViewHolder(itemLayoutView);



    }
}
