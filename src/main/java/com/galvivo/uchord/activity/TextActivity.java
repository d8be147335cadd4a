/*
 * Displays a text asset as HTML. The launching intent names a title and a file through its "title"
 * and "filename" extras, and the file is read from assets/menu/. The %year% and %version%
 * placeholders are filled in, and the lines are joined with HTML breaks before being shown in the
 * label view. Unlike the other screens, it opens no Realm and passes null to ThemeManager.
 */
package com.galvivo.uchord.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.uchord.R;

import app.listeners.TextBackClickListener;
import app.theme.ThemeManager;
import app.ui.binding.LabelToolbarBinding;
import app.ui.binding.ToolbarBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public final class TextActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public LabelToolbarBinding viewMain;
    public ThemeManager themeHelper;
    /**
     * Both fields start as empty strings, and missing extras are reset to "", so neither is ever
     * null when the path and title are built.
     */
    public String title = "";
    public String fileName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeManager(this, null);
        View view = getLayoutInflater().inflate(R.layout.activity_text_viewer, null, false);
        // Id of the view reported when a required child is missing
        int missingId = R.id.textViewer;
        TextView textViewer = (TextView) view.findViewById(R.id.textViewer);
        if (textViewer != null) {
            missingId = R.id.toolbar;
            View toolbarView = view.findViewById(R.id.toolbar);
            if (toolbarView != null) {
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                LinearLayout root = (LinearLayout) view;
                viewMain = new LabelToolbarBinding(root, textViewer, toolbar);
                Intrinsics.checkNotNullExpressionValue(viewMain, "inflate(layoutInflater)");
                setContentView(root);
                try {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        // Bundle.getString returns null for a missing key, which is why each value
                        // is checked right after.
                        title = bundle.getString("title");
                        if (title == null) {
                            title = "";
                        }
                        fileName = bundle.getString("filename");
                        if (fileName == null) {
                            fileName = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example, a filename of x.txt reads assets/menu/x.txt.
                String file = ("menu/" + fileName);
                // Read the asset line by line, filling in placeholders and joining lines with HTML breaks
                StringBuilder output = new StringBuilder();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open(file)));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        output.append(StringsKt.replace(StringsKt.replace(line, "%year%",
                                String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), false),
                                "%version%", "1.01.019", false));
                        // Every line, the last included, gets a break, because HTML parsing would
                        // otherwise collapse the source newlines into spaces.
                        output.append("<br />");
                    }
                } catch (IOException e) {
                    // An IOException during open or mid-read appends the error text after any
                    // lines already read, so a partly read file shows those lines and then the
                    // message.
                    output.append("File not found!");
                } finally {
                    // reader stays null when opening the asset failed, and a failure to close is
                    // ignored because the text is already collected.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
                Spanned text;
                // API 24 and later take the mode argument; older versions only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(output.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(output.toString());
                }
                viewMain.labelText.setText(text);
                // The title goes both to the window title and to the custom toolbar text.
                setTitle(title);
                viewMain.toolbar.txtTitle.setText(title);
                viewMain.toolbar.btnBack.setOnClickListener(new TextBackClickListener(this));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        themeHelper.release();
    }
}
