/*
 * Runs a camera QR scanner screen as a Conductor controller and sends each decoded code to a
 * screen or a server call based on its content. On attach it checks connectivity, styles the info
 * texts, installs a barcode processor on a shared CameraSource and starts the preview. Pausing or
 * detaching stops the preview. Codes containing a stamp marker go to the stamp API through
 * addStamp, whose response may open coupon screens. Item, category and bare numeric codes open
 * item or nested list screens, and item scans may also be reported through confirmStamp. Each
 * accepted code stops the preview, which is restarted only when a code is rejected or a stamp call
 * fails.
 */
package mobi.telvonia.demo.controllers;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.snackbar.Snackbar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.controllers.stamps.details.dialogs.CollectedDialog;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.qrScanner.BarcodeProcessor;
import mobi.telvonia.demo.qrScanner.CameraSource;
import mobi.telvonia.demo.qrScanner.CameraSourcePreview;
import mobi.telvonia.demo.qrScanner.FrameMetadata;
import mobi.telvonia.demo.qrScanner.GraphicOverlay;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class ScannerController extends Controller {

    private static final String TAG = "SCANNER_ML";

    @BindView(R.id.container)
    protected RelativeLayout container;

    @BindView(R.id.preview)
    protected CameraSourcePreview preview;

    @BindView(R.id.fireFaceOverlay)
    protected GraphicOverlay graphicOverlay;

    @BindView(R.id.qr_top_info)
    protected TextView topInfo;

    @BindView(R.id.qr_bottom_info)
    protected TextView bottomInfo;

    @BindView(R.id.qr_bottom_info_text)
    protected TextView bottomInfoBold;

    @BindView(R.id.qr_frame)
    protected SVGImageView qrFrame;

    /**
     * Latest no-connection snackbar, kept so onDetach can dismiss it; it is replaced each time the
     * connectivity check fails again.
     */
    private Snackbar noInternetSnackbar;

    /**
     * Created lazily by startScanning and shared with the preview. resumeCamera sets it to null
     * when the camera fails to start, which makes later resumeCamera calls do nothing until
     * startScanning runs again.
     */
    private CameraSource cameraSource;

    /**
     * Set through setTargetId and sent as the id field of each stamp request; it stays null if
     * never set.
     */
    private Integer targetId;
    /**
     * Body of the last stamp response, read afterwards by showCollectedCoupons.
     */
    private CouponsResponse stampResult;


    /**
     * Runs after a permission prompt and restarts scanning only when every permission the app
     * declares is granted; otherwise the preview stays off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        if (hasAllPermissions()) {
            startScanning();
            resumeCamera();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Stops the preview, hides any pending no-connection snackbar and frees the camera when
        // the view leaves the screen.
        preview.stop();
        if (noInternetSnackbar != null) {
            noInternetSnackbar.dismiss();
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the camera if a source still exists when the controller is destroyed.
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // The return value is discarded, and scanning starts below whether or not a network is
        // present.
        isNetworkAvailable(); //SHOW SNACKBAR

        ViewHelper.applyPrimaryTextColor(getActivity(), topInfo, bottomInfo, bottomInfoBold);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, topInfo, bottomInfo);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, bottomInfoBold);
        topInfo.setText(getActivity().getString(R.string.qr_scanner_top_info));
        // Newlines in the string resource become <br> so that Html.fromHtml keeps the line breaks,
        // which HTML parsing would otherwise fold into spaces.
        bottomInfo.setText(Html.fromHtml(getActivity().getString(R.string.qr_scanner_bottom_info_karta_tatra).replace("\n", "<br>")));

        qrFrame.setSVG(AppConfig.getIconFile(Icon.i_scanner_edge));
        // The frame processor must be installed before resumeCamera starts the preview, since
        // resumeCamera does nothing while cameraSource is null.
        startScanning();
        resumeCamera();
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_qr, container, false);
        // Fields must be bound here, before onAttach and the scan callbacks use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // onActivityResumed restarts the preview through resumeCamera.
        preview.stop();
    }

    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        Log.d(TAG, "onResume");
        resumeCamera();
    }

    /**
     * Creates the camera source once and installs a new frame processor on every call, so repeated
     * attaches reuse the same source with a fresh callback.
     */
    private void startScanning() {
        if (cameraSource == null) {
            cameraSource = new CameraSource(getActivity(), graphicOverlay);
        }

        cameraSource.setFrameProcessor(new BarcodeProcessor() {
            @Override
            protected void onFailure(Exception e) {
                super.onFailure(e);
            }

            @Override
            protected void onSuccess(List<com.google.zxing.Result> items, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
                super.onSuccess(items, frameMetadata, graphicOverlay);
                // Each decoded result is checked in turn. The marker tests use contains, so a
                // marker may sit anywhere in the text, and the stamp_ marker takes priority over
                // items_ and category_.
                for (int i = 0; i < items.size(); i++) {
                    com.google.zxing.Result item = items.get(i);
                    String code = item.getText();
                    if (code.contains("stamp_")) {
                        preview.stop();
                        // A split with limit -1 keeps a trailing empty part, so index 1 always
                        // exists after the contains check. For example, xyz_stamp_A7 yields A7, a
                        // code ending in stamp_ yields an empty value, and text after a second
                        // marker is dropped.
                        String codeValue = code.split("stamp_", -1)[1];
                        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(100);
                        // The camera stays stopped here; the stamp response callback restarts it
                        // only on error or a bad response.
                        addStamp(getActivity(), codeValue);

                    } else if (code.contains("items_") && code.length() > 6) {
                        preview.stop();

                        String codeValue = code.split("items_", -1)[1];
                        // An optional minus sign and then digits only, within int range; for
                        // example, items_42 opens the item with id 42.
                        if (codeValue.matches("-?\\d+") && parseIntOrNull(codeValue) != null) {
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(100);
                            MainActivity activity = (MainActivity) getActivity();
                            ItemController controller = new ItemController();
                            controller.setFromScanner(true);
                            controller.setPageIndex(Integer.parseInt(codeValue));
                            activity.navigateTo(new ControllerParams(controller, "ItemController", true, false));
                            // the scan is also reported when module 20 is enabled
                            boolean add21Module = false;
                            for (MenuModule m : ThisApplication.getSettings().getAppInfo().getModules())
                                if (m.getIdModule() == 20) {
                                    add21Module = true;
                                    break;
                                }

                            if (add21Module) {
                                confirmStamp(getActivity(), codeValue);
                            }
                        } else {
                            // For a rejected value the preview is restarted first so scanning
                            // continues, and then a fixed message toast is shown.
                            try {
                                preview.start(cameraSource);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            Toast.makeText(getActivity(), "Nieprawidłowy kod QR", Toast.LENGTH_LONG).show();
                        }
                    } else if (code.contains("category_")) {
                        preview.stop();

                        String codeValue = code.split("category_", -1)[1];
                        // Uses the same numeric check as the item branch; for example, category_7
                        // opens the nested list with tour id 7.
                        if (codeValue.matches("-?\\d+") && parseIntOrNull(codeValue) != null) {
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(100);
                            MainActivity activity = (MainActivity) getActivity();
                            NestedController controller = new NestedController();
                            controller.setTourId(Integer.parseInt(codeValue));
                            activity.navigateTo(new ControllerParams(controller, "NestedController", true, false));
                        } else {
                            try {
                                preview.start(cameraSource);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            Toast.makeText(getActivity(), "Nieprawidłowy kod QR", Toast.LENGTH_LONG).show();
                        }
                    } else if (code.matches("-?\\d+") && parseIntOrNull(code) != null) {
                        preview.stop();
                        MainActivity activity = (MainActivity) getActivity();
                        ItemController controller = new ItemController();
                        controller.setFromScanner(true);
                        controller.setPageIndex(Integer.parseInt(code));
                        activity.navigateTo(new ControllerParams(controller, "ItemController", true, false));
                    }
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when the text is not an int. After the digit regex this
     * catches only overflow: 3000000000 matches -?\d+ but exceeds 2147483647, so it yields null
     * and the code is rejected.
     */
    private static Integer parseIntOrNull(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reads the permissions declared in the manifest. It returns an empty array when there are
     * none or the lookup throws, and an empty array makes hasAllPermissions return true.
     */
    private String[] getRequestedPermissions() {
        try {
            PackageInfo info = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] ps = info.requestedPermissions;
            if (ps != null && ps.length > 0) {
                return ps;
            } else {
                return new String[0];
            }
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Stops at the first permission not granted; an empty list counts as all granted.
     */
    private boolean hasAllPermissions() {
        for (String permission : getRequestedPermissions()) {
            if (!isPermissionGranted(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission granted: " + permission);
            return true;
        }
        Log.i(TAG, "Permission NOT granted: " + permission);
        return false;
    }

    /**
     * Retry runs the connectivity check again, which shows a new snackbar and replaces the stored
     * one if the device is still offline.
     */
    private void onRetryClicked(final View v) {
        isNetworkAvailable();
    }

    private void showNoInternetSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar visible until its action is tapped or onDetach
        // dismisses it.
        Snackbar s = Snackbar.make(container, getActivity().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE);
        s.setAction(getActivity().getString(R.string.no_internet_connection_retry_btn), v -> onRetryClicked(v));
        s.setActionTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        noInternetSnackbar = s;
        noInternetSnackbar.show();
    }

    /**
     * Posts the device id, targetId and scanned stamp code asynchronously. The callback runs
     * later, so stampResult and the camera state are updated there, not here.
     */
    private void addStamp(Context context, String code) {
        ApiService service = RetrofitClient.createService(ApiService.class);

        JsonObject jsonObject = new JsonObject();
        SessionManager sessionManager = SessionManager.getInstance(context);
        String deviceId = sessionManager.getDeviceId();

        jsonObject.add("uuid", new Gson().toJsonTree(deviceId));
        jsonObject.add("id", new Gson().toJsonTree(targetId));
        jsonObject.add("code", new Gson().toJsonTree(code));

        service.addCampaignStampCode(jsonObject).enqueue(new retrofit2.Callback<CouponsResponse>() {


            @Override
            public void onFailure(retrofit2.Call<CouponsResponse> call, Throwable t) {
                // Logs the failure, informs the user and resumes scanning.
                Log.e("Error", "failure while adding stamp");
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                resumeCamera();
            }

            @Override
            public void onResponse(retrofit2.Call<CouponsResponse> call, Response<CouponsResponse> response) {
                // There are three outcomes. An error flag shows the server status and resumes
                // scanning, and success either shows coupons or leaves the screen. A missing body
                // or missing inner response shows a fixed bad-code message and resumes scanning.
                stampResult = response.body();
                if (stampResult != null) {
                    if (stampResult.getResponse() != null) {
                        // The error flag is a string, and Boolean.parseBoolean is true only for
                        // "true" in any case. Any other value, including null, counts as success.
                        if (Boolean.parseBoolean(stampResult.getResponse().getError())) {
                            Toast.makeText(getActivity(), stampResult.getResponse().getStatus(), Toast.LENGTH_LONG).show();
                            resumeCamera();
                        } else {
                            Toast.makeText(getActivity(), "Dodano pieczątkę", Toast.LENGTH_LONG).show();
                            // On success the camera is not restarted, because the screen either
                            // opens coupon views or closes through onBackPressed.
                            if (stampResult.getCoupons() != null && stampResult.getCoupons().size() > 0) {
                                showCollectedCoupons(getActivity());
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Zły kod QR pieczątki", Toast.LENGTH_LONG).show();
                        resumeCamera();
                    }
                } else {
                    Toast.makeText(getActivity(), "Zły kod QR pieczątki", Toast.LENGTH_LONG).show();
                    resumeCamera();
                }
            }

        });
    }

    /**
     * Reports a scanned item code together with the device id and the current language name;
     * neither the response nor a failure is acted on.
     */
    private void confirmStamp(Context context, String code) {
        ApiService service = RetrofitClient.createService(ApiService.class);

        JsonObject jsonObject = new JsonObject();
        SessionManager sessionManager = SessionManager.getInstance(context);
        String deviceId = sessionManager.getDeviceId();

        jsonObject.add("uuid", new Gson().toJsonTree(deviceId));
        jsonObject.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        jsonObject.add("code", new Gson().toJsonTree(code));

        service.scanAwards(jsonObject).enqueue(new retrofit2.Callback<BasicResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BasicResponse> call,
                          Response<BasicResponse> response) {
                response.code();
            }

            @Override
            public void onFailure(retrofit2.Call<BasicResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Starts the preview with the overlay when a camera source exists. On an IOException the
     * source is released and cleared, so later calls skip it.
     */
    private void resumeCamera() {
        if (cameraSource != null) {
            try {
                if (preview == null) {
                    Log.d(TAG, "resume: Preview is null");
                }

                if (graphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null");
                }

                preview.startWithOverlay(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }


    /**
     * Returns true for an active network that is connected or connecting; otherwise it shows the
     * no-connection snackbar before returning false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            showNoInternetSnackbar();
            return false;
        }
    }

    /**
     * Shows the collected dialog, then navigates: exactly one coupon opens that coupon's details,
     * and two or more open the coupon categories list with category id 0. Within this class it
     * runs only after addStamp has stored a non-null stampResult, and context is cast to
     * MainActivity.
     */
    public void showCollectedCoupons(Context context) {
        if (stampResult.getCoupons() != null && stampResult.getCoupons().size() > 0) {
            final DialogFragment newFragment = CollectedDialog.newInstance();
            newFragment.show(getActivity().getFragmentManager(), "CollectedDialog");
            if (stampResult.getCoupons().size() == 1) {
                MainActivity activity = (MainActivity) context;
                CouponDetailsController controller = new CouponDetailsController();
                controller.withCouponId(stampResult.getCoupons().get(0).getCouponId());
                activity.navigateTo(new ControllerParams(controller, "ControllerCouponDetail", true, false));
            } else {
                MainActivity activity = (MainActivity) context;
                CategoriesController controller = new CategoriesController();
                controller.setCategoryId(0);
                activity.navigateTo(new ControllerParams(controller, "CouponsController", true, false));
            }
        } else {
            Toast.makeText(getActivity(), "Brak przyznanych kuponów", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns this so the id can be set in the same expression that creates the controller.
     */
    public ScannerController setTargetId(Integer targetId) {
        this.targetId = targetId;
        return this;
    }
}
