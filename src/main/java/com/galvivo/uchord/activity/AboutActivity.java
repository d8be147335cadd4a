/*
 * Shows the about screen: it inflates activity_about, checks that each required child view exists,
 * wraps them in a HeaderInfoBinding, and wires the back button and the two link texts to listeners
 * that receive this activity. The instance initializer opens the default Realm when the activity
 * is constructed, so App must already have set the default configuration. That Realm goes to the
 * ThemeManager, whose release() is called in onDestroy.
 */
package com.galvivo.uchord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.uchord.R;

import app.listeners.AboutBackClickListener;
import app.listeners.AboutEmailClickListener;
import app.listeners.AboutLinkClickListener;
import app.theme.ThemeManager;
import app.ui.binding.HeaderInfoBinding;
import app.ui.binding.ToolbarBinding;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public HeaderInfoBinding viewMain;
    public Realm realm;
    public ThemeManager themeHelper;

    {
        realm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(realm, "getDefaultInstance()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeManager(this, realm);
        View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // Id of the view reported when a required child is missing
        int missingId = R.id.toolbar;
        View toolbarView = view.findViewById(R.id.toolbar);
        if (toolbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            // Each lookup first advances missingId to the id it is about to find, so a failed
            // lookup leaves the right id for the error; for example, a missing txtLinkWebsite
            // leaves missingId at R.id.txtLinkWebsite.
            missingId = R.id.txtLinkEmail;
            TextView txtLinkEmail = (TextView) view.findViewById(R.id.txtLinkEmail);
            if (txtLinkEmail != null) {
                missingId = R.id.txtLinkWebsite;
                TextView txtLinkWebsite = (TextView) view.findViewById(R.id.txtLinkWebsite);
                if (txtLinkWebsite != null) {
                    missingId = R.id.txtProVersion;
                    TextView txtProVersion = (TextView) view.findViewById(R.id.txtProVersion);
                    if (txtProVersion != null) {
                        missingId = R.id.txtVersion;
                        TextView txtVersion = (TextView) view.findViewById(R.id.txtVersion);
                        if (txtVersion != null) {
                            LinearLayout root = (LinearLayout) view;
                            viewMain = new HeaderInfoBinding(root, toolbar, txtLinkEmail, txtLinkWebsite, txtProVersion, txtVersion);
                            Intrinsics.checkNotNullExpressionValue(viewMain, "inflate(layoutInflater)");
                            setContentView(root);
                            viewMain.toolbar.txtTitle.setText(getString(R.string.about));
                            viewMain.toolbar.btnBack.setOnClickListener(new AboutBackClickListener(this));
                            viewMain.valueText.setVisibility(View.GONE);
                            // The version is a string literal, the same one TextActivity
                            // substitutes for %version%, followed by the localized "version"
                            // label.
                            viewMain.footerText.setText((getString(R.string.version) + " " + "1.01.019"));
                            viewMain.titleText.setOnClickListener(new AboutEmailClickListener(this));
                            viewMain.subtitleText.setOnClickListener(new AboutLinkClickListener(this));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        themeHelper.release();
    }
}
