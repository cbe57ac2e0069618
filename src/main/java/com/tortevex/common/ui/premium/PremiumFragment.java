/*
 * Shows the premium price and a buy button, and reacts to the billing helper's callbacks. onCreate
 * gets the helper from the factory and registers the fragment as a listener with the application;
 * onDestroy removes it. Callbacks can therefore arrive even while no view exists. Both callbacks
 * go through runOnUi, which drops the work when the fragment is detached. Activity results are
 * passed on to the helper.
 */
package com.tortevex.common.ui.premium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tortevex.common.FitifyApplication;
import com.tortevex.common.R;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.common.util.BasePremiumHelper;
import com.tortevex.common.util.PremiumHelperFactory;

/**
 * Offer of premium: shows the price once the billing helper has loaded it and starts the billing
 * flow. Premium comes only from the helper's purchase callback; then the main screen goes back to
 * the dashboard, or the purchase activity closes with RESULT_OK.
 */
public class PremiumFragment extends Fragment implements BasePremiumHelper.PremiumHelperListener {

    private BasePremiumHelper mPremiumHelper;
    private TextView mPriceView;
    private Button mBuyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPremiumHelper = PremiumHelperFactory.getInstance(requireContext());
        ((FitifyApplication) requireActivity().getApplication()).addPremiumListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        mPriceView = view.findViewById(R.id.price);
        mBuyButton = view.findViewById(R.id.btn_buy);
        // Gives the helper the hosting activity. updatePrice enables the button only once product
        // details are present.
        mBuyButton.setOnClickListener(v -> mPremiumHelper.launchBillingFlow(requireActivity()));
        // Covers a price that loaded before this view existed, because onPriceLoaded found no view
        // then and did nothing.
        updatePrice();
        return view;
    }

    @Override
    public void onDestroy() {
        ((FitifyApplication) requireActivity().getApplication()).removePremiumListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the helper without checking requestCode.
        mPremiumHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPriceLoaded(String price) {
        // The price argument is not used; updatePrice reads the price from the helper again. It
        // goes through runOnUi because it touches views.
        runOnUi(this::updatePrice);
    }

    @Override
    public void onPremiumActive(boolean active) {
        // A false state leaves the screen as it is.
        if (!active) {
            return;
        }
        runOnUi(() -> {
            Activity activity = getActivity();
            // Inside MainActivity the fragment hands over to the activity. Inside any other
            // activity, the caller gets RESULT_OK and the screen closes.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).onPremiumPurchase();
            } else if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    private void updatePrice() {
        // The view is null until onCreateView has run. A callback before then is skipped here and
        // picked up by the call in onCreateView.
        if (mPriceView == null) {
            return;
        }
        // Without product details there is nothing to buy yet: the button waits for the price.
        boolean loaded = mPremiumHelper.hasProductDetails();
        mPriceView.setText(loaded ? mPremiumHelper.getPrice() : getString(R.string.premium_price_loading));
        mBuyButton.setEnabled(loaded);
    }

    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        // When the fragment is detached, getActivity returns null and the update is dropped, not
        // queued.
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
