package com.ss.camera.billing;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.x.R;

/**
 * The AI Prime offers alone (weekly and monthly). Buying works as on {@link PrimeActivity};
 * receiver_finish closes the screen.
 */
public class AIPrimeActivity extends PrimeScreenActivity {
    /**
     * Stores the AI Prime state value under "ai_prime_state".
     */
    public static void updatePrimeState(Context context, String state) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ai_prime_state", state).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_prime);
        findViewById(R.id.prime_close).setOnClickListener(this);
        findViewById(R.id.prime_ai_weekly).setOnClickListener(this);
        findViewById(R.id.prime_ai_monthly).setOnClickListener(this);
        startBilling(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.prime_close) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else {
            PrimeActivity.buy(this, billingManager, v.getId());
        }
    }
}
