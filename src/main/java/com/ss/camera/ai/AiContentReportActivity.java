/*
 * Builds a JSON report of the last AI result and posts it to the AI server's hub report endpoint.
 * It snapshots the task id, request id, type, params and result URL from ReportHelper, then adds
 * the chosen reason and the note. The answer goes to a TaskResponseCallback in mode 4, which wraps
 * an AiTaskCallback of type 8. Any exception before the call is queued is routed to that same
 * callback.
 */
package com.ss.camera.ai;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ai.enhance.ReportHelper;
import app.ai.enhance.TaskResponseCallback;
import app.ai.tasks.AiTaskCallback;

import com.camera.x.R;

import emoji.HubTaskClient;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Lets the user report the content of the last AI result ({@link ReportHelper}): a reason and a
 * note are sent to the AI server; {@link TaskResponseCallback} mode 4 hands the answer back.
 */
public class AiContentReportActivity extends AppCompatActivity {
    public RadioGroup reasonGroup;
    public EditText noteText;
    public TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_content_report);
        reasonGroup = findViewById(R.id.report_reason_group);
        noteText = findViewById(R.id.report_note);
        submitButton = findViewById(R.id.report_submit);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the report of the last task with the reason chosen and the note written. */
    public void submit() {
        // Created before the try so the catch block can report failures through the same callback
        // the network response uses.
        AiTaskCallback callback = new AiTaskCallback(8, this);
        try {
            // With no radio button checked the id is -1, this lookup returns null, and the
            // instanceof test below sends an empty reason.
            View reason = findViewById(reasonGroup.getCheckedRadioButtonId());
            JSONObject report = new JSONObject();
            // All five ReportHelper values are read under its lock, so they come from the same
            // task and not from one being replaced midway.
            synchronized (ReportHelper.lock) {
                // With no current task the value is null, and JSONObject.put with null removes the
                // key, so the id is left out of the report.
                report.put("taskId", ReportHelper.current == null ? null : ReportHelper.current.taskId);
                report.put("requestId", ReportHelper.current == null ? null : ReportHelper.current.requestId);
                report.put("logicalType", ReportHelper.logicalType);
                report.put("params", ReportHelper.payload);
                report.put("resultUrl", ReportHelper.resultUrl);
            }
            report.put("reason", reason instanceof TextView ? ((TextView) reason).getText().toString() : "");
            report.put("note", noteText.getText().toString());
            report.put("deviceId", AIEnhanceImageActivity.getDeviceId(this));
            String base = (String) new HubTaskClient("https://api.example/", Base64.decode("WRrsh+NZFRlqsLarw+eB+4m0FJREafv3SiLKqv9XDyc=", 0)).primary;
            okhttp3.Request request = new okhttp3.Request.Builder().url(base + "api/client/hub/report")
                    .post(okhttp3.RequestBody.create(report.toString(), ReportHelper.mediaType)).build();
            // Disabled before the call is queued, so repeated taps cannot send the same report
            // twice.
            submitButton.setEnabled(false);
            new okhttp3.OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                    .build().newCall(request).enqueue(new TaskResponseCallback(4, callback));
        } catch (Exception e) {
            // JSON, request-building and decoding errors end here and go through the callback's
            // failure path instead of leaving the screen waiting.
            callback.postToUiThread();
        }
    }
}
