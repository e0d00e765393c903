/*
 * Shows a titleless dialog with an order button, a decline button and an info text, styled through
 * ViewHelper colours, font weights and text scaling. Tapping the order button posts an
 * OrderRequestEvent on the default EventBus and then dismisses the dialog. Tapping the decline
 * button or the root view only dismisses it. The dialog carries no coupon data, so the order event
 * reaches only subscribers registered on the bus when it is posted.
 */
package mobi.telvonia.demo.controllers.category_coupons.details.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import mobi.telvonia.demo.controllers.category_coupons.details.events.OrderRequestEvent;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;

public class CouponDialogFragment extends DialogFragment {

    private AppCompatButton orderButton;
    private AppCompatButton declineButton;
    private TextView infoText;

    /**
     * A tap on the root layout outside the buttons closes the dialog, because each button has its
     * own listener.
     */
    private void onRootClick(View view) {
        this.dismiss();
    }

    private void onDeclineClick(View view){
        this.dismiss();
    }

    /**
     * Posts a bare OrderRequestEvent that carries no fields, then closes the dialog.
     */
    private void onOrderClick(View view) {
        EventBus.getDefault().post(new OrderRequestEvent());
        this.dismiss();
    }

    /**
     * The arguments bundle is empty, because the dialog needs no input to build its view.
     */
    public static CouponDialogFragment newInstance() {
        Bundle args = new Bundle();
        CouponDialogFragment fragment = new CouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This no-title style and the window feature request in onCreateView both remove the title
        // bar. The theme comes from R.style.ProgressDialogNew.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ProgressDialogNew);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.used_dialog, container);
        // requestFeature has to run before the window content is shown, so it runs here while the
        // view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        orderButton = rootView.findViewById(R.id.used_dialog_order);
        declineButton = rootView.findViewById(R.id.used_dialog_decline);
        infoText = rootView.findViewById(R.id.textView3);

        // The two buttons get stroked outlines in opposite colour roles: order uses alternative
        // and decline uses primary. Their text colours below are set to the other role of each
        // pair.
        ViewHelper.applyStrokedBackground(getDialog().getContext(),orderButton,ViewHelper.getColorForRole(getDialog().getContext(), ViewHelper.ColorRole.alternativeColor),0, 1);
        ViewHelper.applyStrokedBackground(getDialog().getContext(),declineButton,ViewHelper.getColorForRole(getDialog().getContext(), ViewHelper.ColorRole.primaryColor),0, 1);

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, orderButton, declineButton);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, infoText);
        // Only the two button texts are scaled, by 1.2. The info text keeps its size but is made
        // bold.
        ViewHelper.applyTextSizeScale(getActivity(),1.2F, orderButton, declineButton);

        orderButton.setTextColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.primaryColor));
        declineButton.setTextColor(ViewHelper.getColorForRole(getActivity(), ViewHelper.ColorRole.alternativeColor));

        rootView.setOnClickListener(this::onRootClick);
        declineButton.setOnClickListener(this::onDeclineClick);
        orderButton.setOnClickListener(this::onOrderClick);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
