/*
 * Offers three ways to collect for a campaign: being near the beacon whose major and minor came in
 * the arguments, typing a number, or scanning a QR code once the camera permission is granted.
 * While the dialog is resumed it is registered on the default EventBus, and it dismisses itself
 * when an EmptyStampResult from BeaconScanner or a ResultHolder arrives, including the
 * ResultHolder it posts itself from the send button. The scanner is created in onCreateView or
 * onResume when absent, then stopped and dropped in onPause, so each resume after a pause starts a
 * new scan.
 */
package mobi.telvonia.demo.controllers.stamps.details.dialogs;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.ScannerController;
import mobi.telvonia.demo.controllers.stamps.details.beacons.BeaconScanner;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampResult;
import mobi.telvonia.demo.controllers.stamps.details.extras.ResultHolder;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanDialog extends DialogFragment {


  /**
   * Compared with the beacon's second and third identifiers and passed to every new BeaconScanner.
   */
  private String major;
  private String minor;
  private BeaconScanner beaconScanner;

  private Integer campId;
  private TextInputEditText numberInput;
  private MaterialButton sendButton;
  private MaterialButton qrButton;
  private TextView bottomSheetText;

  private TextView scanText;
  private TextInputLayout numberInputLayout;
  private LinearLayout bottomSheet;
  private View divider;

  /**
   * A denied permission does nothing and the dialog stays open; on grant the host must be a
   * MainActivity because it is cast directly, and the dialog dismisses after navigating.
   */
  private void onPermissionResult(Boolean granted) {
    if (granted) {
      MainActivity activity = (MainActivity) getActivity();
      ScannerController scannerController = new ScannerController();
      scannerController.setTargetId(campId);
      ControllerParams controllerParams = new ControllerParams(scannerController, "ControllerQrScan", true, false, true);
      activity.navigateTo(controllerParams);
      dismiss();
    }
  }

  public static ScanDialog newInstance(Integer campaignId, String major, String minor) {
    Bundle args = new Bundle();
    // putInt unboxes campaignId, so a null id throws NullPointerException here.
    args.putInt("CAMP_ID_SCAN", campaignId);
    args.putString("MAJOR_KEY", major);
    args.putString("MINOR_KEY", minor);
    ScanDialog scanDialog = new ScanDialog();
    scanDialog.setArguments(args);
    return scanDialog;
  }

  private void initBeaconScanner() {
    // The null check keeps onCreateView and the onResume that follows from creating two scanners
    // for one showing.
    if (beaconScanner == null) {
      beaconScanner = new BeaconScanner(getActivity(), major, minor);
    }
  }

  private void onBottomSheetClick(View view) {
    // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet's layout
    // parameters carry a bottom sheet behavior.
    BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  private void onSendClick(View view) {
    // Only an empty field is skipped; a single space is not equal to "" and is posted as it is.
    if (!numberInput.getText().toString().equals(""))
    EventBus.getDefault().post(new ResultHolder(numberInput.getText().toString()));
  }

  private void onQrClick(View view) {
    RxPermissions rxPermissions = new RxPermissions(getActivity());
    // Permission errors go to the empty error handler, so the dialog stays as it was.
    rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> onPermissionResult(granted), requestError -> {
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onResume and unregistered in onPause.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProgressDialogNew);
    // Without arguments campId, major and minor stay null; a missing campaign key in a present
    // bundle gives campId 0 from getInt.
    if (getArguments() != null) {
      campId = getArguments().getInt("CAMP_ID_SCAN");
      major = getArguments().getString("MAJOR_KEY");
      minor = getArguments().getString("MINOR_KEY");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.scan_dialog, container);
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    SVGImageView image = root.findViewById(R.id.scan_dialog_image);
    numberInput = root.findViewById(R.id.scan_dialog_number);
    sendButton = root.findViewById(R.id.scan_dialog_send);
    qrButton = root.findViewById(R.id.scan_dialog_qr);
    bottomSheet = root.findViewById(R.id.bottom_sheet);
    scanText = root.findViewById(R.id.scan_dialog_text);

    LinearLayout colorQrContainer = root.findViewById(R.id.scan_dialog_color_container_qr);
    LinearLayout qrContainer = root.findViewById(R.id.scan_dialog_container_qr);

    LinearLayout colorSendContainer = root.findViewById(R.id.scan_dialog_color_container_send);
    LinearLayout sendContainer = root.findViewById(R.id.scan_dialog_container_send);

    numberInputLayout = root.findViewById(R.id.scan_dialog_number_input);

    divider = root.findViewById(R.id.campaign_divider);
    divider.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.kolor2));

    qrButton.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.kolor2));
    sendButton.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.kolor2));

    bottomSheetText = root.findViewById(R.id.scan_dialog_bottom_sheet_text);

    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    bottomSheetText.setTextColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.kolor2));
    bottomSheetText.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));
    qrButton.setTextColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));
    sendButton.setTextColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));
    bottomSheetText.setBackgroundColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));

    ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, bottomSheetText, numberInput, sendButton, qrButton, scanText);

    bottomSheetText.setOnClickListener(v -> onBottomSheetClick(v));

    numberInputLayout.setBoxStrokeColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));
    numberInputLayout.setHintTextColor(ColorStateList.valueOf(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor)));
    numberInputLayout.setTypeface(ViewHelper.getFontForWeight(ViewHelper.FontWeight.light));

    ViewHelper.applyColoredFileBackground(image, AppConfig.getIconFile(Icon.i_beacons_off), 355, 355, ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.alternativeColor));

    // Each animator runs 1000 ms and reverses forever, so the image pulses between transparent at
    // 80% scale and opaque at 88% scale in a 2000 ms cycle.
    ObjectAnimator alpha = ObjectAnimator.ofFloat(image, View.ALPHA, 0f, 1f);
    alpha.setDuration(1000);
    alpha.setRepeatCount(ObjectAnimator.INFINITE);
    alpha.setRepeatMode(ObjectAnimator.REVERSE);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(image, "scaleX", .8f, .88f);
    scaleX.setDuration(1000);
    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
    scaleX.setRepeatMode(ObjectAnimator.REVERSE);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(image, "scaleY", .8f, .88f);
    scaleY.setDuration(1000);
    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
    scaleY.setRepeatMode(ObjectAnimator.REVERSE);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(alpha, scaleX, scaleY);
    set.start();

    sendButton.setOnClickListener(v -> onSendClick(v));
    qrButton.setOnClickListener(v -> onQrClick(v));

    // Starts beacon scanning as soon as the view exists; onResume then finds the scanner already
    // set and keeps it.
    initBeaconScanner();
    return root;
  }

  @Override public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
    initBeaconScanner();
  }

  @Override public void onPause() {
    // Clearing the field after stopping makes the next onResume build a fresh scanner; events
    // posted after the unregister no longer reach this dialog.
    beaconScanner.stopScanning();
    beaconScanner = null;
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  /**
   * Both subscriptions only dismiss the dialog and do not read the event.
   */
  @Subscribe public void onEvent(EmptyStampResult emptyStampResult) {
    dismiss();
  }

  @Subscribe public void onEvent(ResultHolder resultHolder) {
    dismiss();
  }
}
