/*
 * Shows the merchant's loyalty programs in an expandable list and lets the merchant ask to move
 * loyalty points to credit. onCreate reads the language and token, starts the program fetch, and
 * builds the adapter over SectionList. The fetch callback fills that same list through
 * setUpLoyaltyPrograms, which groups entries by program name in mySection. Choosing an item in the
 * adapter stores its id and name and opens a dialog with request code 3, whose positive button
 * calls sendRequestToChangeToCredit. Dialog buttons come back through DialogClickInterface, where
 * request code 1 is logout.
 */
package com.cyvatix.merchant.ui.activities.loyaltyProgram;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.LoyaltyChildModel;
import com.cyvatix.merchant.data.model.LoyaltyHeaderModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.LoyaltyProgramPojoModel;
import com.cyvatix.merchant.data.remote.pojo.LoyaltyVolumPojo;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.ItemClickListenerInterface;
import com.cyvatix.merchant.ui.adapter.LoyaltyProgramAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyProgramActivity extends BaseActivity implements DialogClickInterface {
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.myList)
    ExpandableListView expandableListView;
    private String currentlanguage;
    private String programName;
    /**
     * Set by the adapter's item callback and read when the dialog with request code 3 is
     * confirmed.
     */
    private int programId_toRequestCredit;
    /**
     * Holds the progress dialog of the latest request; each callback dismisses whatever this
     * points to, so a second request started before the first ends replaces the reference.
     */
    private ProgressDialog Dialog;
    private MerchantManager merchantManager;
    /**
     * The merchant's auth token, sent with both requests and passed to logout.
     */
    private String getToken;
    /**
     * Maps program name to its header so entries sharing a name land in one group; the linked map
     * keeps first-seen order.
     */
    private LinkedHashMap<String, LoyaltyHeaderModel> mySection = new LinkedHashMap<>();
    /**
     * Shared by reference with the adapter, so an index here is the list's group position.
     */
    private ArrayList<LoyaltyHeaderModel> SectionList = new ArrayList<>();
    private LoyaltyProgramAdapter listAdapter;
    private ExpandableListView.OnChildClickListener myListItemClicked = new ExpandableListView.OnChildClickListener()
    {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
        {
            LoyaltyChildModel childInfo = SectionList.get(groupPosition).getChildList().get(childPosition);
            Toast.makeText(LoyaltyProgramActivity.this, "Clicked" , Toast.LENGTH_SHORT).show();
            // Returning false leaves the child click to the list view's default handling.
            return false;
        }
    };

    //to process clicking on the group headers of the list
    private ExpandableListView.OnGroupClickListener myListGroupClicked = new ExpandableListView.OnGroupClickListener()
    {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
        {
            LoyaltyHeaderModel headerInfo = SectionList.get(groupPosition);

            // Returning false lets the list expand or collapse the tapped group as usual.
            return false;
        }

    };
    private void collapseAll() {
        // Get the number of groups
        int count = listAdapter.getGroupCount();

        // Walks group positions 0 to count-1; with no groups count is 0 and nothing happens.
        for (int i = 0; i < count; i++)
            expandableListView.collapseGroup(i);
    }

    private void expandAll() {
        // Get the number of groups
        int count = listAdapter.getGroupCount();
        // When called from onCreate, the program fetch has only been enqueued, so the group count
        // may still be 0.
        for (int i = 0; i < count; i++)
            expandableListView.expandGroup(i);
    }
    private void initToolbar() {
        // This local shadows the bound toolbar field; both refer to the same view id.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.loyaltyPoints);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar's up arrow behaves like the back button.
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Fetches the programs for the stored token and language, showing a progress dialog that each
     * callback path dismisses.
     */
    private void requestProgrames() {

        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<LoyaltyProgramPojoModel> call = apiService.GET_LOY_PROGRAMES(getToken,currentlanguage);
        call.enqueue(new Callback<LoyaltyProgramPojoModel>() {
            @Override
            public void onResponse(Call<LoyaltyProgramPojoModel> call, Response<LoyaltyProgramPojoModel> response) {
                Dialog.dismiss();
                // isSuccessful covers HTTP 2xx only; a false status in the body is a separate,
                // server-level rejection.
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status)
                    {
                    // Each program becomes a child under its name's header; the group is expanded
                    // and selected as it is added.
                    for (int i = 0; i <response.body().getData().getPrograms().size(); i++) {


                                int groupPosition=setUpLoyaltyPrograms(
                                        response.body().getData().getPrograms().get(i).getId(),
                                        response.body().getData().getPrograms().get(i).getName(),
                                        response.body().getData().getPrograms().get(i).getDescription()
                                        );

                        expandableListView.expandGroup(groupPosition);
                        expandableListView.setSelectedGroup(groupPosition);
                    }
                        // Runs after the loop, so every group ends collapsed while the last
                        // selection stays.
                        collapseAll();

                    }
                    else {
                        // Code 102 is treated as an expired or invalid session and handed to
                        // Utils.unauthenticated.
                        if (code == 102) {
                            Utils.unauthenticated(LoyaltyProgramActivity.this);
                        } else {
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of passing null.
                            CustomAlertDialog.getInstance()
                                    .showInfoDialog(getString(R.string.error),
                                            msg + "",
                                            getString(R.string.close),
                                            LoyaltyProgramActivity.this, 0);
                        }
                    }


                } else {
                    // Non-2xx HTTP responses get a generic response error.
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_RESPONSE_ERROR, 0);


                }
            }

            @Override
            public void onFailure(Call<LoyaltyProgramPojoModel> call, Throwable t) {
                // Log error here since request failed
                Log.d("fail", t.toString());
                Dialog.dismiss();
                // IOException means the request never completed over the network; any other
                // throwable, such as a parse failure, is reported as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_NETWORK_FAILURE, 0);

                } else {
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_CONVERSION_ISSUE, 0);

                }

            }
        });


    }
    /**
     * Sends the transfer-to-credit request with the token, a true flag and the language, using the
     * same progress and error handling as the program fetch.
     */
    private void sendRequestToChangeToCredit(int programId) {

        Dialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<LoyaltyVolumPojo> call = apiService.SEND_REQUEST_TO_TRANSFER_TO_CREDIT(getToken,true,currentlanguage);
        call.enqueue(new Callback<LoyaltyVolumPojo>() {
            @Override
            public void onResponse(Call<LoyaltyVolumPojo> call, Response<LoyaltyVolumPojo> response) {
                Dialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status)
                    {
                        // Success and server rejection both show the server's message in an info
                        // dialog with request code 0; only code 102 is handled differently.
                        CustomAlertDialog.getInstance()
                                .showInfoDialog(getString(R.string.info),
                                        msg+"",
                                        getString(R.string.close),
                                        LoyaltyProgramActivity.this,0);

                    }
                    else {
                        if (code == 102) {
                            Utils.unauthenticated(LoyaltyProgramActivity.this);
                        } else {
                            CustomAlertDialog.getInstance()
                                    .showInfoDialog(getString(R.string.info),
                                            msg + "",
                                            getString(R.string.close),
                                            LoyaltyProgramActivity.this, 0);
                        }
                    }

                }
                else {

                    // Non-2xx HTTP responses get a generic response error.
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_RESPONSE_ERROR,0);

                }
            }

            @Override
            public void onFailure(Call<LoyaltyVolumPojo> call, Throwable t) {
                // Log error here since request failed
                Log.d("fail",t.toString());
                Dialog.dismiss();
                // Network failures and other throwables are told apart as in the program fetch.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_NETWORK_FAILURE,0);

                } else {
                    CustomAlertDialog.getInstance()
                            .showErrDialog(LoyaltyProgramActivity.this,
                                    ErrorCodes.ERR_CONVERSION_ISSUE,0);

                }

            }
        });


    }
    //adds the program to its header, creating the header on first use; returns the group position

    private int setUpLoyaltyPrograms(int programId,String programName, String Programdesc )
    {
        // Example: (1,"Gold","a"), (2,"Gold","b"), (3,"Silver","c") give Gold at position 0 with
        // children a and b and id 1, since the first id seen is kept, and Silver at position 1.
        LoyaltyHeaderModel header = mySection.get(programName);

        if (header == null) {
            header = new LoyaltyHeaderModel();
            header.setName(programName);
            header.setId(programId);
            mySection.put(programName, header);
            SectionList.add(header);
        }

        // Needs getChildList to return a list even for a freshly made header.
        ArrayList<LoyaltyChildModel> childList = header.getChildList();

        LoyaltyChildModel detail = new LoyaltyChildModel();
        detail.setDesc(Programdesc);
        childList.add(detail);
        header.setChildList(childList);
        // The header is either found or just added, so indexOf finds it; the search is linear in
        // the number of groups.
        return SectionList.indexOf(header);

    }


    @OnClick(R.id.btn_logout)
    public void onClick() {
        // Request code 1 routes the answer to the logout branch of the button callbacks.
        CustomAlertDialog.getInstance()
                .showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes),
                        getString(R.string.no),
                        this, 1);//logout
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        // For codes 0 to 4 the negative button only dismisses the dialog; other codes do nothing.
        if (requestCode == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 1)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//logout
        if (requestCode == 2)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 3)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//request
        if (requestCode == 4)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        // Closes the confirm dialog first, then logs out with the stored token.
        if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//logout
            Utils.logout(LoyaltyProgramActivity.this, getToken);
        }
        if (requestCode == 2)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (requestCode == 3){
                // Starts the request, which shows its own progress dialog, before closing the
                // confirm dialog.
                sendRequestToChangeToCredit(programId_toRequestCredit);
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);//request
        }
        if (requestCode == 4)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_program);

        // Binding must come before any use of the bound views.
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // The token and language are read before requestProgrames, which sends both.
        getToken = merchantManager.getMerchant().getToken();

        initToolbar();
        requestProgrames();
        //expandable list initialized
        listAdapter=new LoyaltyProgramAdapter(this, SectionList,new ItemClickListenerInterface(){

            @Override
            public void onItemClick(int id,String programName) {
                Log.d("id--------- =  ", String.valueOf(id));
                // Records the choice and opens the loyalty dialog. The request itself is sent from its
                // send button (dialog code 3), which reads programId_toRequestCredit.
                programId_toRequestCredit=id;
                // Qualified because the field shares its name with the parameter.
                LoyaltyProgramActivity.this.programName=programName;
                CustomAlertDialog.getInstance().showLoyaltyDialog(getString(R.string.confirm), programName,
                        getString(R.string.send), getString(R.string.close), LoyaltyProgramActivity.this, 3);
            }
        });

        // Both click listeners are set after the adapter, so they index into SectionList as the
        // adapter shows it.
        expandableListView.setAdapter(listAdapter);
        expandAll();
        expandableListView.setOnChildClickListener(myListItemClicked);
        expandableListView.setOnGroupClickListener(myListGroupClicked);
    }
}
