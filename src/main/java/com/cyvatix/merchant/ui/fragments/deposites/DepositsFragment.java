/*
 * Collects a bank deposit. The merchant picks a bank from a spinner filled from the "bankList"
 * argument, types a transaction number and an amount, and attaches a receipt photo taken with the
 * camera or picked from the gallery. The photo returns through onActivityResult, is shown, and is
 * kept as a Base64 string in encodedImage. Pressing deposit parses the numbers and then requires
 * Wi-Fi, a chosen bank and an image before sending everything, with the merchant token and
 * language, through Retrofit; success opens MainActivity. The pending call and the progress dialog
 * live in fields so onDestroyView can cancel and dismiss them.
 */
package com.cyvatix.merchant.ui.fragments.deposites;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.BankAccountParcelableModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.DepositModel;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.dialog.CameraAlertDialog;
import com.cyvatix.merchant.ui.dialog.CameraDialogClickInterface;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.ImageUtils;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  A simple {@link Fragment} subclass.
 */
public class DepositsFragment extends Fragment implements DialogClickInterface, CameraDialogClickInterface
{
    private static final String TAG = "DepositsFragment";
    /**
     * REQUEST_CAMERA tells a camera result apart in onActivityResult. It is also the permission
     * request code the picker buttons use, which onRequestPermissionsResult matches against.
     */
    private static final int REQUEST_CAMERA = 102;
    private static final int SELECT_FILE = 1;


    String token;
    Unbinder unbinder;
    /**
     * 0 means no bank is chosen: the spinner's placeholder row maps to 0, and the deposit button
     * refuses to send while bankId is 0.
     */
    int bankId;
    /**
     * Null until a receipt image comes back; sending requires it to be non-null.
     */
    String encodedImage;
    Long transactionNumber,amount;
    String language;
    @BindView(R.id.spinner_bank)
    Spinner spinnerBank;
    @BindView(R.id.btn_deposit)
    Button btnDeposit;
    @BindView(R.id.chk)
    ImageView chk;
    @BindView(R.id.input_amount)
    EditText inputAmount;
    @BindView(R.id.input_transaction_number)
    EditText inputTransactionNumber;
    @BindView(R.id.pic_deposit_reciept)
    ImageView picDepositReciept;
    /**
     * Remembers which picker button was pressed, so onRequestPermissionsResult can resume that
     * action once permission is granted.
     */
    private String userChoosenTask;

    /**
     * Absolute path of the file the camera writes to; onActivityResult decodes it after
     * REQUEST_CAMERA.
     */
    private String path;

    MerchantManager merchantManager;
    @BindView(R.id.txt_deposit_reciept)
    TextView txtDepositReciept;
    List<BankAccountParcelableModel> bankAccounts=new ArrayList<>();
    Dialog progressDialog;
    /** The deposit request still running, cancelled when the view goes so that its reply touches nothing. */
    private Call<DepositModel> pendingCall;


    // Camera and storage permissions
    private String[] PERMISSIONS={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_deposits, container, false);
        unbinder =  ButterKnife.bind(this,rootView);


        language = PreferencesHelper.getLanguage(getActivity());
        merchantManager = new MerchantManager(getActivity());
        token = merchantManager.getMerchant().getToken();

        // fun to request permission
        PermissionHelper.checkMultiPermission(getActivity(),PERMISSIONS,39);


        Bundle bundle = getArguments();
        if(bundle!=null && bundle.containsKey("bankList"))
        {
            bankAccounts = bundle.getParcelableArrayList("bankList");
        }

        // bankNames and bankIds are built in parallel: index 0 is the placeholder with id 0, and
        // index i+1 holds bankAccounts.get(i). For example, with accounts of ids 5 and 9, spinner
        // positions 0, 1 and 2 map to bankId 0, 5 and 9.
        List<String> bankNames = new ArrayList<>();
        bankNames.add(getString(R.string.choose_bank));
        for(int i=0; i<bankAccounts.size();i++){
            bankNames.add(bankAccounts.get(i).getName());
        }

        List<Integer> bankIds=new ArrayList<>();
        bankIds.add(0);
        for(int i=0; i<bankAccounts.size();i++){
            bankIds.add(bankAccounts.get(i).getId());
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, bankNames);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBank.setAdapter(spinnerArrayAdapter);

        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks the id up by spinner position, which works only because both lists share
                // the same order.
                bankId = bankIds.get(position);
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        return rootView;
    }

    // camera intent
    private void cameraIntent() {
        File photoFile = null;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mImageCaptureUri = null;

        try {
            photoFile = createImageFileWith();
            path=photoFile.getAbsolutePath();
            // FileProvider turns the file into a content URI under the
            // "com.cyvatix.merchant.provider" authority, which must match a FileProvider declared
            // with that authority.
            mImageCaptureUri = FileProvider.getUriForFile(getActivity(),
                    "com.cyvatix.merchant.provider",
                    photoFile);
            Log.d(TAG, "cameraIntent: try is true ");
        } catch (IOException ex) {
            Log.e("TakePicture", ex.getMessage());
            Log.d(TAG, "cameraIntent: catch ");
            // Without a file the camera would have nowhere to write, and path would still name an
            // earlier photo, so the camera is not opened.
            return;
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

        // On API 21 and below, write access to the URI is granted explicitly through ClipData and
        // the flag, because the camera app has to write the photo into it.
        if (Build.VERSION.SDK_INT <= 21) {
            intent.setClipData(ClipData.newRawUri("", mImageCaptureUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    // gallery intent
    private void galleryIntent()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Wrapped in a chooser so the user picks the app; the result comes back under SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);
    }

    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm=null;
        if (data != null) {
            try {
                // Loads the full-size bitmap from the content URI returned by the picker.
                bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        picDepositReciept.setImageBitmap(bm);
        chk.setVisibility(View.VISIBLE);
        encodedImage = ImageUtils.encodeBase64(bm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, leaves the previous image and
        // encodedImage untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE ){
                onSelectFromGalleryResult(data);
            }
            else if (requestCode == REQUEST_CAMERA ) {
                // Decodes the file the camera wrote at path. The RGB_565 options use 2 bytes per
                // pixel instead of ARGB_8888's 4, so a 4000x3000 photo takes about 24 MB instead
                // of 48 MB.
                Bitmap thumbnail = BitmapFactory.decodeFile(path,provideCompressionBitmapFactoryOptions());
                picDepositReciept.setImageBitmap(thumbnail);
                chk.setVisibility(View.VISIBLE);
                encodedImage = ImageUtils.encodeBase64(thumbnail);
            }
        }
    }
    // fun to create image file in the public pictures folder
    public File createImageFileWith() throws IOException {
        // Create an image file name
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Files go under the public Pictures/pics directory. createTempFile adds a random part
        // after the "JPEG_yyyyMMdd_HHmmss" prefix, so two photos taken in the same second still
        // get distinct names.
        File storageDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File savedImagedir=new File(storageDir,"pics");
        savedImagedir.mkdirs();
        return File.createTempFile(timeStamp,".jpg",savedImagedir);

    }
    // options for decoding a compressed bitmap
    private static BitmapFactory.Options provideCompressionBitmapFactoryOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Pixels are decoded, not just the bounds. No inSampleSize is set, so the image keeps its
        // full resolution.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
   //fun click
    @OnClick({R.id.pic_deposit_reciept,R.id.btn_deposit})
    public void onClick(View v)
    {
        // Both clickable views share this handler: the receipt image opens the picker dialog, and
        // the deposit button validates the input and sends it.
        switch(v.getId())
        {
            case R.id.pic_deposit_reciept:
                showCameraDialog();
                    break;
            case R.id.btn_deposit:
                try {
                    // An empty or non-numeric transaction number or amount sends nothing and
                    // shows emptyFields.
                    transactionNumber = Long.parseLong(inputTransactionNumber.getText().toString());
                    amount = Long.parseLong(inputAmount.getText().toString());
                } catch (Exception e) {
                    Log.d(TAG, "onClick: exception");
                    Toast.makeText(getActivity(), R.string.emptyFields, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a Wi-Fi connection passes this check; on any other network the user sees
                // depositNeedWifi.
                if (NetworkUtils.isConnectedWifi(getActivity())) {
                    if (bankId != 0 && encodedImage != null)
                        sendRequest();
                    else
                        Toast.makeText(getActivity(), R.string.emptyFields, Toast.LENGTH_SHORT).show();
                }
                else
                        Toast.makeText(getActivity(), R.string.depositNeedWifi, Toast.LENGTH_SHORT).show();
        }
    }
    //fun to send request
    private void sendRequest()
    {
        Log.d("---data----","  "+bankId+" "+amount+" "+transactionNumber+" "+encodedImage);
        // Kept in a field so the callbacks and onDestroyView can dismiss it.
        progressDialog = CustomProgressDialog.showProgressDialog(getActivity(),getString(R.string.loading));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // All entered values go in one call, together with the token and language read in
        // onCreateView.
        Call<DepositModel> call = apiService.sendBankReciept(token,bankId,amount,transactionNumber,encodedImage,language);
        // Each send replaces pendingCall, so onDestroyView cancels only the most recent request.
        pendingCall = call;
        call.enqueue(new Callback<DepositModel>()
        {
            @Override
            public void onResponse(Call<DepositModel> call, Response<DepositModel> response)
            {
                // Dismissed before branching so every kind of response closes the progress dialog.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    response.body().getCode();
                    Log.d(TAG, "onResponse: response   "+response.body().getMsg());
                    // status is a Boolean that is unboxed here; when it is false, the server's msg
                    // is shown in an error dialog.
                    if(status)
                    {
                        responseTodo(response);
                    }
                    else
                    {
                        Log.d(TAG, "onResponse: else   "+response.body().getMsg());
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), getActivity(), 1);
                    }
                }
                else {
                    Log.d(TAG, "onResponse: error   "+response.message());
                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }
            @Override
            public void onFailure(Call<DepositModel> call, Throwable t)
            {
                Log.d("fail", t.toString());
                // Retrofit also reports a cancelled call through onFailure. Returning here keeps a
                // call cancelled in onDestroyView from showing a network error or touching the
                // dialog.
                if (call.isCanceled()) return;
                progressDialog.dismiss();
                // An IOException means the transport failed; any other throwable, such as a
                // failure to read the body, is reported as a conversion issue.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }
    // fun to use on onResponse methode
    private void responseTodo(Response<DepositModel> response)
    {
        // The response body is not used: a success only shows a toast and starts MainActivity.
        Toast.makeText(getActivity(), R.string.deposit_done, Toast.LENGTH_SHORT).show();
        Intent depositIntent=new Intent(getActivity(),MainActivity.class);
        startActivity(depositIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding lets onFailure see the cancel and return before any view or
        // dialog is used.
        if (pendingCall != null) pendingCall.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        unbinder.unbind();
    }

    // Dialog OnClick Methods
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int which) {
        // DialogClickInterface callbacks close the alert dialog only when which is 1; any other
        // value is ignored.
        if (which == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int which) {
        if (which == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    /**
     * Does the same as the camera button in showCameraDialog. On API 23 and up, the camera opens
     * only if checkMultiPermission returns true; otherwise onRequestPermissionsResult resumes the
     * action using userChoosenTask.
     */
    @Override
    public void onClickTakePhotoButton(DialogInterface dialog, int which) {
        if (which == 1) {
            userChoosenTask ="Take Photo";

            if (Build.VERSION.SDK_INT >= 23) {
                if(PermissionHelper.checkMultiPermission(getActivity(),PERMISSIONS, REQUEST_CAMERA)) {
                    cameraIntent();
                }
            } else {
                cameraIntent();
            }
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);
        }
    }

    @Override
    public void onClickGalleryButton(DialogInterface dialog, int which) {
        if (which == 1) {
            userChoosenTask ="Choose from Library";

            if (Build.VERSION.SDK_INT >= 23) {
                // Opening the gallery also checks the camera and storage permissions, under the
                // REQUEST_CAMERA code.
                if(PermissionHelper.checkMultiPermission(getActivity(),PERMISSIONS, REQUEST_CAMERA)) {
                    galleryIntent();
                }
            } else {
                galleryIntent();
            }
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);
        }
    }

    @Override
    public void onClickCancelButton(DialogInterface dialog, int which) {
        if (which == 1) {
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is the CAMERA entry given the order of
        // PERMISSIONS.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The pickers set userChoosenTask before checking permissions, so it is set whenever
            // this request code came from them.
            if (userChoosenTask.equals("Take Photo")) {
                cameraIntent();
            } else if (userChoosenTask.equals("Choose from Library")) {
                galleryIntent();
            }
        }
    }

    // Show Camera Alert Dialog
    public void showCameraDialog() {
        // Texts come from the language preference: "ar" gets Arabic labels, and any other value
        // gets English. On API 17 and up, the Arabic buttons also get right-to-left layout and
        // system icons, since setLayoutDirection and setTextAlignment exist only from that level.
        String language = PreferencesHelper.getLanguage(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.camera_alertdialog);
        TextView title = dialog.findViewById(R.id.textTitle);
        if (language.equals("ar")) {
            title.setText("اضف صورة !");
        } else {
            title.setText("ADD Photo");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button camera = dialog.findViewById(R.id.button);
        if (language.equals("ar")) {
            camera.setText("التقط صورة");
            if (Build.VERSION.SDK_INT >= 17) {
                camera.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                camera.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                camera.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_camera,0,0,0);
            }
        } else {
            camera.setText("Take Photo");
        }
        Button gallery = dialog.findViewById(R.id.button1);
        if (language.equals("ar")) {
            gallery.setText("اختر من معرض الصور");
            if (Build.VERSION.SDK_INT >= 17) {
                gallery.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                gallery.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                gallery.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_gallery,0,0,0);
            }
        } else {
            gallery.setText("Choose from Library");
        }
        Button cancel = dialog.findViewById(R.id.button2);
        if (language.equals("ar")) {
            cancel.setText("الغاء");
            if (Build.VERSION.SDK_INT >= 17) {
                cancel.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                cancel.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                cancel.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_close_clear_cancel,0,0,0);
            }
        } else {
            cancel.setText("Cancel");
        }
        // Not cancelable, so an outside touch leaves it open; only the cancel button and the back
        // key close it.
        dialog.setCancelable(false);
        dialog.show();
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userChoosenTask ="Take Photo";

                if (Build.VERSION.SDK_INT >= 23) {
                    if(PermissionHelper.checkMultiPermission(getActivity(),PERMISSIONS, REQUEST_CAMERA)) {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userChoosenTask ="Choose from Library";

                if (Build.VERSION.SDK_INT >= 23) {
                    if(PermissionHelper.checkMultiPermission(getActivity(),PERMISSIONS, REQUEST_CAMERA)) {
                        galleryIntent();
                    }
                } else {
                    galleryIntent();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.setCancelable(true);
            }
        });
        // Returns true for every key, so all key events are consumed while the dialog is open, not
        // only back.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    dialog.setCancelable(true);
                }
                return true;
            }
        });
    }
}
