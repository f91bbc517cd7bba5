/*
 * Shows the contest title with collapsible description and terms panels that act like an
 * accordion, with at most one panel open. onCreateView inflates the layout, binds the views, hides
 * every panel and the winners button, and fills the texts from the arguments the contest activity
 * supplies. onDestroyView releases the bindings.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;

public class RamadanDetailsFragment extends Fragment {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_Desc)
    Button btnDesc;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.panel_Desc)
    LinearLayout panelDesc;
    @BindView(R.id.btn_Terms)
    Button btnTerms;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.panel_Terms)
    LinearLayout panelTerms;
    @BindView(R.id.btn_Winners)
    Button btnWinners;
    @BindView(R.id.txt_winners)
    TextView txtWinners;
    @BindView(R.id.panel_Winners)
    LinearLayout panelWinners;
    Unbinder unbinder;


    /**
     * Opening one panel closes the others, and tapping the open panel's button closes it. For
     * example, with all panels hidden, tapping Desc shows panelDesc; tapping Terms then shows
     * panelTerms and hides panelDesc. Winners taps reach the default branch and change nothing,
     * and that button is hidden anyway.
     */
    @OnClick({R.id.btn_Desc, R.id.btn_Terms, R.id.btn_Winners})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Desc:
                if (panelDesc.getVisibility() == View.GONE) {
                    panelDesc.setVisibility(View.VISIBLE);
                    panelTerms.setVisibility(View.GONE);
                    panelWinners.setVisibility(View.GONE);

                } else {
                    panelDesc.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_Terms:
                if (panelTerms.getVisibility() == View.GONE) {
                    panelTerms.setVisibility(View.VISIBLE);
                    panelDesc.setVisibility(View.GONE);
                    panelWinners.setVisibility(View.GONE);
                } else {
                    panelTerms.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ramadan_details, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Panels start hidden, so the first tap on a button always opens its panel.
        panelDesc.setVisibility(View.GONE);
        panelTerms.setVisibility(View.GONE);
        btnWinners.setVisibility(View.GONE);
        panelWinners.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // Only the "name" key is checked. When it is present, "desc" and "terms" are read too, and
        // a missing one is read as null.
        if (bundle != null && bundle.containsKey("name")) {
            txtTitle.setText(bundle.getString("name"));
            txtDesc.setText(bundle.getString("desc"));
            txtTerms.setText(bundle.getString("terms"));
        }

        return view;

    }

    /**
     * Unbinding nulls the view fields, so onClick must not run after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
