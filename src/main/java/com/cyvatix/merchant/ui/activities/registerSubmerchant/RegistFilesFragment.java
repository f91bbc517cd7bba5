/*
 * Lets the user attach one photo per required document type and then submits the whole
 * registration. Document titles come from RegistrationHelper's paper list and fill a spinner.
 * Picking a title opens a camera/gallery popup, and onActivityResult records the chosen image in
 * parallel collections: listModel, which the RecyclerView shows, and filesToUpload, which holds
 * each title with its base64 image. Tapping a row removes that row and reopens the popup for the
 * same title. The next button flattens filesToUpload into two arrays, loadData posts them with the
 * other registration data through Retrofit, and mCreateMerchant then navigates to
 * RegistDoneFragment or shows an error.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.cyvatix.merchant.data.model.FileModel;
import com.cyvatix.merchant.data.model.SpinnerModel;
import com.cyvatix.merchant.data.model.UploadFile;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.CreateMerchantActionPojo;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.FilesAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.PermissionHelper;
import com.cyvatix.merchant.util.RealPathUtil;
import com.cyvatix.merchant.util.RegistrationHelper;
import com.cyvatix.merchant.util.SpinnerHelper;
import com.cyvatix.merchant.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

public class RegistFilesFragment extends Fragment {

    /**
     * Used as the log tag, and passed by RegistIdentityFragment as the fragment tag when it
     * navigates here.
     */
    public static final String TAG = "RegistFiles";
    @BindView(R.id.registFileSpinner)
    Spinner registFileSpinner;
    @BindView(R.id.registFileRecycler)
    RecyclerView registFileRecycler;
    @BindView(R.id.nextFragment)
    Button nextFragment;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    Unbinder unbinder;
    /**
     * onRequestPermissionsResult matches the two permission codes and onActivityResult matches the
     * two request codes, so each pair must stay distinct.
     */
    private int CAMERA_PERMISSION = 12;
    private int CAMERA_REQUEST = 10;
    private int GALLERY_PERMISSION = 13;
    private int GALLERY_REQUEST = 11;
    /**
     * Camera output file, created in openCamera and read back in onActivityResult; the photo is
     * decoded from this file, not from the result intent.
     */
    private File file;
    private Uri fileUri;
    private FilesAdapter filesAdapter;
    private RegistrationHelper registrationHelper;
    Merchant merchant;
    MerchantManager merchantManager;
    /**
     * Rebuilt from filesToUpload on each next click, so imgArr[i] is the image for titleArr[i].
     */
    private String[] imgArr, titleArr;
    /**
     * Title of the document being added. A spinner pick or a row tap sets it, and onActivityResult
     * uses it as the title of the new FileModel and UploadFile.
     */
    private String currentFile = "";
    /**
     * Kept in the same order as listModel: each picked image appends one entry to both, and a row
     * tap removes the same position from both, so their indexes must stay aligned.
     */
    private ArrayList<UploadFile> filesToUpload = new ArrayList<>();
    private SpinnerHelper spinnerAdapter;
    /**
     * Extra final spinner entry that is not a document; onItemSelected ignores it and does not
     * open the picker.
     */
    String addOptionText = "إضافة مستند";
    /**
     * Spinner entries: the paper titles, then addOptionText. Titles put back after a row tap are
     * inserted at size - 1, so addOptionText stays last.
     */
    private ArrayList<SpinnerModel> list = new ArrayList<>();
    private ArrayList<FileModel> listModel = new ArrayList<>();
    String[] paperList;
    /**
     * Holds the picker popup from setupDialog. The progress dialog shown by loadData is kept
     * separately in progressDialog.
     */
    Dialog dialog;
    private Dialog progressDialog;
    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    private Call<CreateMerchantActionPojo> callFormRegister;


    @OnClick({R.id.btn_add, R.id.nextFragment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextFragment:
                // Copies titles and base64 images into two arrays of equal length, in
                // filesToUpload order.
                imgArr = new String[filesToUpload.size()];
                titleArr = new String[filesToUpload.size()];
                for (int i = 0; i < filesToUpload.size(); i++) {
                    imgArr[i] = filesToUpload.get(i).getImage();
                    titleArr[i] = filesToUpload.get(i).getTitle();
                }

                Log.d(TAG, "onClick: " + Arrays.asList(titleArr));
                // With no file attached the submit is refused. Otherwise the button stays disabled
                // until mCreateMerchant re-enables it in onResponse or in a non-cancelled
                // onFailure, so a second tap cannot enqueue another request meanwhile.
                if (imgArr.length < 1) {
                    Toast.makeText(getActivity(), "قم بإتمام البيانات أولاً", Toast.LENGTH_SHORT).show();
                } else {
                    nextFragment.setEnabled(false);
                    loadData();
                }
                break;
            case R.id.btn_add:
                // Opens the spinner dropdown; the user's pick then arrives in
                // OnItemSelected.onItemSelected.
                registFileSpinner.performClick();
                if (registFileSpinner.getSelectedItem() == null) {
                    registFileSpinner.performClick();
                }
                break;
        }
    }

    /**
     * Sends the whole registration in one request. The merchant fields come from
     * RegistrationHelper, the contact name, mobile and ID number are the values
     * RegistIdentityFragment stored there, and the images and titles come from the arrays built in
     * onClick.
     */
    private void loadData() {


        progressDialog = CustomProgressDialog.showProgressDialog(getActivity(), getString(R.string.loading));

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Both arrays are sent as List.toString text; for example, titles {"A","B"} become the
        // string "[A, B]".
        callFormRegister = apiInterface.createMerchant(merchant.getToken(), registrationHelper.getMerchantName(),
                registrationHelper.getSelectedCategory(), registrationHelper.getAreaId(), registrationHelper.getMerchantLocation(),
                registrationHelper.getMerchantLatitude(), registrationHelper.getMerchantLongitude(),
                registrationHelper.getIdNumber(), String.valueOf(Arrays.asList(imgArr)), String.valueOf(Arrays.asList(titleArr)),
                registrationHelper.getMerchantDescription(), registrationHelper.getName(), registrationHelper.getMobile());
        // Asynchronous; Retrofit delivers the result to mCreateMerchant on the main thread.
        callFormRegister.enqueue(mCreateMerchant);
    }

    /**
     * Success needs an HTTP 2xx plus a body with status true and code 200. The returned merchant
     * name, IDs, staff credentials and wallet ID are then passed as strings to RegistDoneFragment.
     */
    private Callback<CreateMerchantActionPojo> mCreateMerchant = new Callback<CreateMerchantActionPojo>() {
        @Override
        public void onResponse(@NonNull Call<CreateMerchantActionPojo> call, @NonNull Response<CreateMerchantActionPojo> response) {
            // Re-enabling the button and dismissing the progress dialog first leaves the screen
            // usable in every branch below.
            nextFragment.setEnabled(true);
            progressDialog.dismiss();
            if (response.isSuccessful()) {
                Boolean isSuccess = response.body().getStatus();
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (isSuccess && code == 200) {
                    Fragment fragDone = null;
                    fragDone = new RegistDoneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.MERCHANT_NAME, response.body().getData().getName());
                    bundle.putString(Constants.MERCHANT_ID, String.valueOf(response.body().getData().getMerchant_id()));
                    bundle.putString(Constants.STAFF_ID, String.valueOf(response.body().getData().getStaff_id()));
                    bundle.putString(Constants.STAFF_PASSWORD, String.valueOf(response.body().getData().getStaff_password()));
                    bundle.putString(Constants.WALLET_ID, String.valueOf(response.body().getData().getWallet_id()));
                    fragDone.setArguments(bundle);
                    Utils.navigateToFragment(fragDone, RegistDoneFragment.TAG, true, getActivity(), false);

                } else {
                    // Rejected by the server: shows the body's msg. Appending "" turns a null msg
                    // into the text "null".
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), getActivity(), 1);
                }
            } else {
                // Non-2xx HTTP status.
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 1);
            }
        }

        @Override
        public void onFailure(Call<CreateMerchantActionPojo> call, Throwable t) {
            // A call cancelled by onDestroyView ends here. By then unbind has set nextFragment to
            // null and the dialogs are dismissed, so the rest of this method must not run.
            if (call.isCanceled()) {
                return;
            }
            nextFragment.setEnabled(true);
            progressDialog.dismiss();
            Log.d("RegistInfo", "onFailure: Faiiil" + t.getMessage());
            // IOException covers connectivity problems and timeouts; anything else, such as a body
            // that could not be parsed, is reported as a conversion problem.
            if (t instanceof IOException) {
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 1);
            } else {
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 1);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist_files, container, false);
        // Fills the @BindView fields, which setupRecycleView and the spinner setup below both
        // need.
        unbinder = ButterKnife.bind(this, view);

        merchantManager = new MerchantManager(getActivity());
        merchant = merchantManager.getMerchant();
        registrationHelper = new RegistrationHelper(getActivity());
        setupRecycleView();
        // The picker dialog must exist before the spinner listener is attached, because
        // onItemSelected calls dialog.show().
        setupDialog();
        // One spinner entry per CRLF-separated line; for example, "A\r\nB" gives A and B, followed
        // by addOptionText.
        paperList = registrationHelper.getPaperList().split("\r\n");
        for (String aPaperList : paperList) {
            list.add(new SpinnerModel(aPaperList, 0, 0));
        }
        list.add(new SpinnerModel(addOptionText, 0, 0));
        spinnerAdapter = new SpinnerHelper(getActivity(), list, true);
        spinnerAdapter.setAdapter(registFileSpinner);
        registFileSpinner.setOnItemSelectedListener(new OnItemSelected());
        return view;
    }


    /**
     * The photo goes into a new timestamped JPEG in the external cache directory, shared with the
     * camera app through the FileProvider authority "<package name>.provider".
     */
    private void openCamera() {

        // Both branches build the same intent; only on SDK 21 and below are read and write URI
        // grants added to it explicitly.
        if (Build.VERSION.SDK_INT <= 21) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            file = new File(getActivity().getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg");
            fileUri = Uri.fromFile(file);
            fileUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_REQUEST);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            file = new File(getActivity().getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg");
            fileUri = Uri.fromFile(file);
            fileUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_REQUEST);
        }

    }

    /**
     * Asks any app that can return an image for a content Uri; onActivityResult then resolves that
     * Uri to a file path.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * Built once per view. Its three buttons start the camera, start the gallery, or close the
     * dialog.
     */
    private void setupDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.pop_up_file);
        dialog.setTitle("اضف صورة !");
        TextView camBtn = dialog.findViewById(R.id.pickFromCamera);
        TextView galBtn = dialog.findViewById(R.id.pickFromGallery);
        TextView dismiss = dialog.findViewById(R.id.dismiss);
        camBtn.setOnClickListener(new chooseCamera());
        galBtn.setOnClickListener(new chooseGallery());
        dismiss.setOnClickListener(new closeDialoge());

    }

    class chooseCamera implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Below API 23 permissions are granted at install, so the camera opens directly.
            // Otherwise openCamera runs here only when the check passes, or later from
            // onRequestPermissionsResult once CAMERA_PERMISSION is granted.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionHelper.checkSinglePermission(getActivity(), Manifest.permission.CAMERA, CAMERA_PERMISSION)) {
                    openCamera();
                }
            } else {
                openCamera();
            }
        }
    }

    class chooseGallery implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (PermissionHelper.checkSinglePermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, GALLERY_PERMISSION)) {
                openGallery();
            } else {
                openGallery();

            }
        }
    }

    class closeDialoge implements View.OnClickListener {
        closeDialoge() {
            dialog.dismiss();
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    /**
     * Both branches do the same bookkeeping for the chosen image under currentFile. The dialog is
     * dismissed whatever the result, including a cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // Whole megabytes, rounded down. A 5.5 MB photo gives 5 and compression value 40,
            // while 4.9 MB gives 4 and value 75, so the lower value starts at 5 MB.
            long sizeFactor = file.length() / 1024 / 1024;
            Log.d(TAG, "onActivityResultFileSize: " + sizeFactor * 1024);
            int compSize = 75;
            if (sizeFactor > 4) {
                compSize = 40;
            }
            spinnerAdapter.removeItem(currentFile);
            // listModel and filesToUpload are appended together so their positions line up for the
            // row tap in setupRecycleView.
            listModel.add(new FileModel(currentFile, file));
            spinnerAdapter.notifyDataChange();
            filesAdapter.notifyItemInserted(listModel.size() - 1);
            filesAdapter.notifyDataSetChanged();
            filesToUpload.add(new UploadFile(currentFile, Utils.getEncoded64ImageStringFromBitmap(bitmap, compSize)));
        }
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            String Fpath;
            // Uses one path resolver below API 19 and another from API 19 up; the resulting file
            // is then decoded the same way as the camera file.
            if (Build.VERSION.SDK_INT < 19) {
                Fpath = RealPathUtil.getRealPathFromURI_API11to18(getActivity(), data.getData());
            } else {
                Fpath = RealPathUtil.getRealPathFromURI_API19(getActivity(), data.getData());
            }
            File fileImage = new File(Fpath);
            Log.d(TAG, "onActivityResult: Path: " + fileImage.getPath());
            Bitmap bitmap = BitmapFactory.decodeFile(fileImage.getPath());
            long sizeFactor = fileImage.length() / 1024 / 1024;
            Log.d(TAG, "onActivityResultFileSize: " + sizeFactor * 1024);
            int compSize = 75;
            if (sizeFactor > 4) {
                compSize = 40;
            }
            spinnerAdapter.removeItem(currentFile);
            listModel.add(new FileModel(currentFile, fileImage));
            spinnerAdapter.notifyDataChange();
            filesAdapter.notifyItemInserted(listModel.size() - 1);
            filesAdapter.notifyDataSetChanged();
            filesToUpload.add(new UploadFile(currentFile, Utils.getEncoded64ImageStringFromBitmap(bitmap, compSize)));
        }
        dialog.dismiss();

    }

    private void setupRecycleView() {
        filesAdapter = new FilesAdapter(getActivity(), listModel);
        registFileRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        registFileRecycler.setItemAnimator(new DefaultItemAnimator());
        registFileRecycler.setAdapter(filesAdapter);
        filesAdapter.setOnItemClickListener(new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a row replaces that document. The row and its upload entry are removed
                // at the same position, the title goes back into list just before addOptionText,
                // and the picker opens with currentFile set to that title.
                listModel.remove(position);
                currentFile = filesToUpload.remove(position).getTitle();
                list.add(list.size() - 1, new SpinnerModel(currentFile, 0, 0));
                spinnerAdapter.notifyDataChange();
                filesAdapter.notifyDataSetChanged();
                dialog.show();
            }
        });
    }

    class OnItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Picking a document title opens the picker and records the title in currentFile;
            // picking addOptionText does nothing.
            if (!registFileSpinner.getSelectedItem().toString().equals(addOptionText)) {
                dialog.show();
                currentFile = registFileSpinner.getSelectedItem().toString();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission request is interrupted, so the length is
        // checked before reading index 0.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == CAMERA_PERMISSION && granted) {
            openCamera();
        }

        if (requestCode == GALLERY_PERMISSION && granted) {
            openGallery();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also dismisses the picker and progress dialogs, so they do not outlive the view.
        if (callFormRegister != null) {
            // A cancelled call still reaches onFailure, which returns early because isCanceled is
            // true.
            callFormRegister.cancel();
        }
        unbinder.unbind();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
