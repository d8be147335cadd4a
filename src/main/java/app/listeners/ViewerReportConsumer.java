/*
 * RxJava success callback for a chord report sent from ViewerActivity. It shows the report-success
 * toast only when the response's error flag is false.
 */
package app.listeners;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.galvivo.uchord.R;
import com.galvivo.uchord.activity.ViewerActivity;

import app.api.ChordActionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ViewerReportConsumer implements Consumer {
    public final ViewerActivity activity;

    @Override
    public final void accept(Object t) {
        ViewerActivity this$0 = activity;
        ChordActionResponse it = (ChordActionResponse) t;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Boolean error = it.getError();
        // A null error flag throws NullPointerException here.
        Intrinsics.checkNotNull(error);

        // When the flag is true the method returns with no toast and no state change.
        if (!error) {
            Toast.makeText(
                    this$0,
                    this$0.getString(R.string.msg_report_success),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public ViewerReportConsumer(ViewerActivity activity) {
        this.activity = activity;
    }
}
