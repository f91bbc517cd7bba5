/*
 * Second step of merchant sign-up. It gathers three document pictures (ID front, ID back and a
 * utility image), each from the camera or the gallery, and sends them to the register API together
 * with the name, mobile, store and address handed in through start. Tapping a card records the
 * slot in selectedCard and opens the source chooser. The chooser's buttons copy that slot into
 * pictureTarget, and onActivityResult decodes the returned picture, shows it, shows the slot's
 * check mark and keeps a Base64 copy. register checks NetworkUtils.isConnectedWifi and that every
 * value is set before sendRequest enqueues the call; a successful reply opens a dialog tagged 2,
 * which onClickPositiveButton maps to the login screen.
 */
package com.cyvatix.merchant.ui.activities.registration;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.LoginModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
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
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements DialogClickInterface, CameraDialogClickInterface {
    @BindView(R.id.pic_id_front)
    ImageView picIdFront;
    @BindView(R.id.check_id_front)
    ImageView checkIdFront;
    @BindView(R.id.card_id_front)
    CardView cardIdFront;

    @BindView(R.id.pic_id_back)
    ImageView picIdBack;
    @BindView(R.id.check_id_back)
    ImageView checkIdBack;
    @BindView(R.id.card_id_back)
    CardView cardIdBack;

    @BindView(R.id.pic_utility)
    ImageView picUtility;
    @BindView(R.id.check_utility)
    ImageView checkUtility;
    @BindView(R.id.card_utility)
    CardView cardUtility;

    @BindView(R.id.btn_register)
    Button btnRegister;
    Dialog progressDialog;
    /**
     * Static so that start can fill them before the activity instance exists; register and
     * sendRequest read them from here, not from the Intent.
     */
    static String name, mobile, store, address;
    /**
     * Base64 strings for the three slots, null until a picture is picked for that slot; register
     * refuses to send while any of them is null. message holds the server's msg text for the
     * result dialogs.
     */
    String frontIdImage, backIdImage, utilityImage, message;
    ApiInterface apiService;
    private static final int REQUEST_CAMERA = 102;
    /**
     * selectedCard is set by the card clicks (0 ID front, 1 ID back, 2 utility). pictureTarget is
     * copied from it when a source is chosen and decides which slot a returned picture fills; any
     * value other than 0 or 1 goes to the utility slot.
     */
    int selectedCard, pictureTarget;
    private static final int SELECT_FILE = 1;
    /**
     * Records which source was asked for, so onRequestPermissionsResult can launch the same intent
     * after the permission prompt; its two string values must match the ones compared there.
     */
    private String userChoosenTask;
    private final int CAMERA_REQUESTCODE = 100;
    /**
     * The same pair is requested for both the camera and the gallery path, and both use
     * CAMERA_REQUESTCODE.
     */
    private String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Absolute path of the file the camera app writes into; onActivityResult decodes it for
     * REQUEST_CAMERA.
     */
    private String path;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<LoginModel> registerCall;

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int whichButton) {
        // Tag 1 marks the info and error dialogs, which are simply closed; tag 2 marks the success
        // dialog.
        if (whichButton == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (whichButton == 2) {
            // The screen is finished so that going back from the login screen does not return to
            // it.
            finish();
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        }
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int whichButton) {
        if (whichButton == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickCancelButton(DialogInterface dialog, int whichButton) {
        if (whichButton == 1) {
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);
        }

    }

    @Override
    public void onClickTakePhotoButton(DialogInterface dialog, int whichButton) {
        if (whichButton == 1) {
            userChoosenTask = "Take Photo";
            // Below API 23 permissions are granted at install time, so the intent is launched
            // directly. On 23 and above, when checkMultiPermission returns false, the launch is
            // left to onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.checkMultiPermission(RegisterActivity.this, PERMISSIONS, CAMERA_REQUESTCODE)) {
                    cameraIntent();
                }
            } else {
                cameraIntent();
            }
            // Assigning after the launch still works, because the picture comes back through
            // onActivityResult only after this handler has returned.
            if (selectedCard == 0) {
                pictureTarget = 0;
            } else if (selectedCard == 1) {
                pictureTarget = 1;
            } else {
                pictureTarget = 2;
            }
            // Closes the chooser through the dialog class's own cancel handler.
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);
        }
    }

    private void cameraIntent() {//RUN IF TAKE PHOTO BTN CLICK
        Uri uri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        File photoFile;
        // With no app able to handle ACTION_IMAGE_CAPTURE nothing is launched, and the tap has no
        // effect.
        if (intent.resolveActivity(getPackageManager()) != null) {

            try {
                // The camera app writes the full-size photo into this file instead of returning
                // only a small thumbnail in the result.
                photoFile = createImageFileWith();
                // Save a file: path for use with ACTION_VIEW intents
                path = photoFile.getAbsolutePath();
                // The camera runs in another app, so it is given a FileProvider content URI rather
                // than a raw file path.
                uri = FileProvider.getUriForFile(this,
                        "com.cyvatix.merchant" + ".provider", photoFile);

            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("TakePicture", ex.getMessage());
                // When the file cannot be created the camera is not launched, and path keeps its
                // earlier value.
                return;
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // On API 21 and below the URI is also put into ClipData with the write flag, so that
            // the grant reaches the camera app; on later versions the output extra alone is
            // passed.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            startActivityForResult(intent, REQUEST_CAMERA);

        }
    }

    /**
     * Opens a chooser for any image type; the picked content URI comes back to onActivityResult
     * under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onClickGalleryButton(DialogInterface dialog, int whichButton) {

        if (whichButton == 1) {
            userChoosenTask = "Choose from Library";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionHelper.checkMultiPermission(RegisterActivity.this, PERMISSIONS, CAMERA_REQUESTCODE)) {
                    galleryIntent();
                }
            } else {
                galleryIntent();
            }
            if (selectedCard == 0) {
                pictureTarget = 0;
            } else if (selectedCard == 1) {
                pictureTarget = 1;
            } else {
                pictureTarget = 2;
            }
            CameraAlertDialog.getInstance().onClickCancelButton(dialog, 1);

        }
    }

    /**
     * Loads the full bitmap from the returned content URI; if reading fails the method returns and
     * the slot keeps its earlier picture.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Fills the slot chosen in onClickGalleryButton: it shows the image and the slot's check
        // mark and stores the Base64 form that sendRequest uploads.
        if (pictureTarget == 0) {
            picIdFront.setImageBitmap(bm);
            checkIdFront.setVisibility(View.VISIBLE);
            frontIdImage = ImageUtils.encodeBase64(bm);
        } else if (pictureTarget == 1) {
            picIdBack.setImageBitmap(bm);
            checkIdBack.setVisibility(View.VISIBLE);
            backIdImage = ImageUtils.encodeBase64(bm);
        } else {
            picUtility.setImageBitmap(bm);
            checkUtility.setVisibility(View.VISIBLE);
            utilityImage = ImageUtils.encodeBase64(bm);
        }
    }

    /**
     * Decodes the full pixels, not just the bounds, as RGB_565, which uses two bytes per pixel
     * instead of the four of ARGB_8888. For example, a 4000x3000 photo needs about 24 MB instead
     * of 48 MB.
     */
    private static BitmapFactory.Options provideCompressionBitmapFactoryOptions() {
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inJustDecodeBounds = false;
        bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return bitmapFactoryOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    /**
     * selectImage only shows the dialog, so selectedCard is set before any of that dialog's
     * buttons can be pressed.
     */
    @OnClick({R.id.card_id_front, R.id.card_id_back, R.id.card_utility, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.card_id_front:
                selectImage();
                selectedCard = 0;
                break;
            case R.id.card_id_back:
                selectImage();
                selectedCard = 1;
                break;
            case R.id.card_utility:
                selectImage();
                selectedCard = 2;
                break;
        }

    }

    /**
     * Nothing is sent when the Wi-Fi check fails or any text or image is still null; each case
     * only shows a toast.
     */
    private void register() {
        if (NetworkUtils.isConnectedWifi(this)) {
            if (name == null
                    || mobile == null
                    || store == null
                    || address == null
                    || frontIdImage == null
                    || backIdImage == null
                    || utilityImage == null) {
                Toast.makeText(RegisterActivity.this, R.string.PleaseUploadIdImage, Toast.LENGTH_SHORT).show();

            } else {
                sendRequest();
            }
        } else {
            Toast.makeText(RegisterActivity.this, R.string.registerNeedWIFI, Toast.LENGTH_SHORT).show();
        }

    }

    private void selectImage() {
        CameraAlertDialog.getInstance().showConfirmDialog(RegisterActivity.this, 1);
    }

    private void sendRequest() {

        // The progress dialog stays up until onResponse dismisses it or onFailure does for a call
        // that was not cancelled.
        progressDialog = CustomProgressDialog.showProgressDialog(RegisterActivity.this, getString(R.string.loading));

        apiService = ApiClient.getClient().create(ApiInterface.class);
        // All seven values are sent as parameters of one call, with the images as Base64 strings.
        Call<LoginModel> call = apiService.register(name, mobile, store, address, frontIdImage, backIdImage, utilityImage);
        registerCall = call;
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    message = response.body().getMsg();
                    response.body().getCode();
                    // A true status leads to the success dialog (tag 2); otherwise the server
                    // message is shown in a dialog tagged 1, which only closes.
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else {
                        // Appending "" turns a null msg into the text "null" instead of passing
                        // null to the dialog.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), message + "", getString(R.string.close), RegisterActivity.this, 1);
                    }
                } else {
                    //ERR_RESPONSE_ERROR
                    CustomAlertDialog.getInstance().showErrDialog(RegisterActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginModel> call, @NonNull Throwable t) {
                // A call cancelled in onDestroy ends here, so no dialog is touched after the
                // screen is gone.
                if (call.isCanceled()) {
                    return;
                }
                progressDialog.dismiss();

                // An IOException means the request failed in transport; any other throwable, such
                // as a body that could not be parsed, is reported as a conversion issue.
                if (t instanceof IOException) {
                    //ERR_NETWORK_FAILURE
                    CustomAlertDialog.getInstance().showErrDialog(RegisterActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(RegisterActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }


    private void responseTodo(Response<LoginModel> response) {
        // Tag 2 routes this dialog's positive button to the branch in onClickPositiveButton that
        // opens the login screen.
        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.attention), message + "", getString(R.string.close), RegisterActivity.this, 2);
    }

    /**
     * Stores the four values in static fields instead of Intent extras and then opens the screen,
     * so they are already set when register runs.
     */
    public static void start(Context context, String userName, String userMobile, String userStore, String userAddress) {
        Intent starter = new Intent(context, RegisterActivity.class);
        name = userName;
        mobile = userMobile;
        store = userStore;
        address = userAddress;

        context.startActivity(starter);
    }

    /**
     * Creates an empty .jpg in a "pics" folder under this app's own Pictures directory, which other
     * apps cannot read and which is removed with the app. createTempFile adds a unique part, so two
     * shots in the same second do not collide.
     */
    public File createImageFileWith() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;
        // If the folder still cannot be made, createTempFile throws an IOException, which
        // cameraIntent catches.
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pics");
        storageDir.mkdirs();
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the slot stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                // Decodes the file the camera wrote at path with the RGB_565 options;
                // pictureTarget picks the slot in the same way as the gallery path.
                Bitmap thumbnail = BitmapFactory.decodeFile(path, provideCompressionBitmapFactoryOptions());
                if (pictureTarget == 0) {
                    picIdFront.setImageBitmap(thumbnail);
                    checkIdFront.setVisibility(View.VISIBLE);
                    frontIdImage = ImageUtils.encodeBase64(thumbnail);
                } else if (pictureTarget == 1) {
                    picIdBack.setImageBitmap(thumbnail);
                    checkIdBack.setVisibility(View.VISIBLE);
                    backIdImage= ImageUtils.encodeBase64(thumbnail);
                } else {
                    picUtility.setImageBitmap(thumbnail);
                    checkUtility.setVisibility(View.VISIBLE);
                    utilityImage= ImageUtils.encodeBase64(thumbnail);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and cancelling the call keeps callbacks from touching this
        // activity after it is destroyed; onFailure returns early for the cancelled call.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (registerCall != null) {
            registerCall.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Launches the source recorded in userChoosenTask when the first result, the camera
        // permission, is granted; a denial or an empty result does nothing.
        if (requestCode == CAMERA_REQUESTCODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            }
        }
    }
}
