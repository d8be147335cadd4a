/*
 * Lists the available themes in a RecyclerView. onCreate binds the layout and wires the back
 * button. It then gives a ThemeAdapter a mutable list of all theme values together with the
 * current theme from ThemeManager. The Realm opened when the activity is constructed is the one
 * that ThemeManager receives.
 */
package com.galvivo.uchord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.uchord.R;

import app.adapter.ThemeAdapter;
import app.listeners.ThemeBackClickListener;
import app.theme.ThemeManager;
import app.ui.binding.ItemListBinding;
import app.ui.binding.ToolbarBinding;

import io.realm.Realm;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ThemeActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public ItemListBinding viewMain;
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
        View view = getLayoutInflater().inflate(R.layout.activity_theme, null, false);
        // Id of the view reported when a required child is missing
        int missingId = R.id.themeRecyclerView;
        RecyclerView themeRecyclerView = (RecyclerView) view.findViewById(R.id.themeRecyclerView);
        if (themeRecyclerView != null) {
            // missingId is advanced before each lookup so the exception names whichever view was
            // absent.
            missingId = R.id.toolbar;
            View toolbarView = view.findViewById(R.id.toolbar);
            if (toolbarView != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                LinearLayout root = (LinearLayout) view;
                viewMain = new ItemListBinding(root, themeRecyclerView, toolbar);
                Intrinsics.checkNotNullExpressionValue(viewMain, "inflate(layoutInflater)");
                setContentView(root);
                viewMain.toolbar.txtTitle.setText(getString(R.string.change_theme));
                viewMain.toolbar.btnBack.setOnClickListener(new ThemeBackClickListener(this));
                viewMain.itemList.setLayoutManager(new LinearLayoutManager(this));
                viewMain.itemList.setAdapter(
                        new ThemeAdapter(
                                CollectionsKt.toMutableList(((LinkedHashMap) ThemeManager.getThemes()).values()),
                                themeHelper.getCurrentTheme()
                        )
                );
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The theme manager holds this activity's realm, and releasing it closes that realm.
        themeHelper.release();
    }
}
